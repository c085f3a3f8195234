/*
 * Holds a project's name and its task rows parsed from one SOAP element. Index 1 is declared as
 * ProjectTaskForMobile.class, so each repeated "tasks" child becomes a ProjectTaskForMobile.
 * setProperty appends each one instead of replacing a value, which builds the list one child at a
 * time.
 */
package com.fendedor.timesheet.timsheet.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * One project of the day's timesheet with its tasks, as a "return" element of
 * getDataForMobileResponse.
 */
public class ProjectTreeForMobile extends TimesheetBaseObjects {
    /** Name of the project, shown on its header row. */
    private String name;
    /** Tasks of the project; each repeated "tasks" element is appended. */
    private ArrayList<ProjectTaskForMobile> tasks = new ArrayList<ProjectTaskForMobile>();

    /**
     * Maps the empty element name in NAMESPACE to this class, so the envelope builds one per
     * matching element.
     */
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(NAMESPACE, "", this.getClass());
    }

    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0: {
                result = this.name;
                break;
            }
            case 1: {
                result = this.tasks;
                break;
            }
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0: {
                this.name = (String) value;
                break;
            }
            case 1: {
                // The list is created with the field, so the first append needs no null check;
                // parsing into the same instance again adds to the rows already there.
                this.tasks.add((ProjectTaskForMobile) value);
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0: {
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "name";
                break;
            }
            case 1: {
                info.type = ProjectTaskForMobile.class;
                info.name = "tasks";
                break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public ArrayList<ProjectTaskForMobile> getTasks() {
        return tasks;
    }
}
