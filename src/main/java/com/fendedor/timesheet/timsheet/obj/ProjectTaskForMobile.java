/*
 * Holds one row of a timesheet day as five indexed SOAP properties: id, name, minutes, date and
 * the task flag. The envelope reads and writes them through the three switches; the list uses the
 * plain getters and setters. The task flag defaults to true and is set to false to mark a header
 * row. projectName sits outside the property indices, so it never reaches the envelope. The three
 * switches must use the same index for each field.
 */
package com.fendedor.timesheet.timsheet.obj;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.PropertyInfo;

/**
 * One task of a day's timesheet: the minutes worked on it that day, read from
 * getDataForMobileResponse and sent back with updateTimesheetForMobile. The list also uses it for
 * a project's header row, with task set to false.
 */
public class ProjectTaskForMobile extends TimesheetBaseObjects {
    private Integer id;
    private String name;
    /**
     * Starts at 0, so a row built locally reports zero minutes rather than null before any value
     * is set.
     */
    private Integer dailyWorkedMinutes = 0;
    private Date date;
    private boolean task = true;
    /** Shown with the row only, never sent. */
    private String projectName;

    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0: {
                result = this.id;
                break;
            }
            case 1: {
                result = this.name;
                break;
            }
            case 2: {
                result = this.dailyWorkedMinutes;
                break;
            }
            case 3: {
                result = this.date;
                break;
            }
            case 4: {
                result = this.task;
                break;
            }
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0: {
                this.id = Integer.parseInt(value.toString());
                break;
            }
            case 1: {
                this.name = (String) value;
                break;
            }
            case 2: {
                // parseInt of the text; empty or non-numeric text throws NumberFormatException and
                // keeps the previous minutes.
                this.dailyWorkedMinutes = Integer.parseInt(value.toString());
                break;
            }
            case 3: {
                // The cast needs the envelope to have produced a Date. Declaring
                // MarshalDate.DATE_CLASS gives that only when a MarshalDate is registered on the
                // envelope; otherwise the value arrives as a string and the cast throws
                // ClassCastException.
                this.date = (Date) value;
                break;
            }
            case 4: {
                // parseBoolean of the text, so only "true", in any case, marks a task; any other
                // text makes the row a header row.
                this.task = Boolean.parseBoolean(value.toString());
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0: {
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "id";
                break;
            }
            case 1: {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "name";
                break;
            }
            case 2: {
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "dailyWorkedMinutes";
                break;
            }
            case 3: {
                info.type = MarshalDate.DATE_CLASS;
                info.name = "date";
                break;
            }
            case 4: {
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "task";
                break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDailyWorkedMinutes() {
        return dailyWorkedMinutes;
    }

    public void setDailyWorkedMinutes(Integer dailyWorkedMinutes) {
        this.dailyWorkedMinutes = dailyWorkedMinutes;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isTask() {
        return task;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
