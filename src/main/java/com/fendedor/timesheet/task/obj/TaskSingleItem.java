/*
 * Holds one task's fields and exposes them to ksoap2 by position, so a SOAP response can be read
 * into the object and the object written back out. getPropertyCount, getProperty, setProperty and
 * getPropertyInfo all share one fixed index order, from 0 (actualTime) to 11 (statusID). The
 * serializer asks for the count, then the name and type at each index, then reads or writes the
 * value there. The plain getters and setters give the rest of the app typed access to the same
 * fields.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.PropertyInfo;

public class TaskSingleItem extends BaseObject{

	    /**
	     * Every field except manager is a wrapper type and stays null until it is set, so a
	     * property the response leaves out reads back as null; manager is a primitive and defaults
	     * to false.
	     */
	    private	Integer actualTime;
	    private	Boolean billable;
	    private	String description;
	    private	Date dueDate;
	    private	Date endDate;
	    private	boolean manager;
	    private	String name;
	    private	Integer priorityID;
	    private	Vector<IdTime> projectEmployees;
	    private	Integer projectID;
	    private	Date startDate;
	    private	Integer statusID;
	    
	    /**
	     * Returns the field at the given position, with manager boxed into a Boolean; any index
	     * outside 0 to 11 falls through the switch and yields null.
	     */
	    @Override
	    public Object getProperty(int index) {
	        Object val = null;
	        
	        switch(index){
	            case 0:
	                val = this.actualTime;
	                break;
	            case 1:
	                val = this.billable;
	                break;
	            case 2:
	                val =  this.description;
	                break;
	            case 3:
	                val =  this.dueDate;
	                break;
	            case 4:
	                val =  this.endDate;
	                break;
	            case 5:
	                val =  this.manager;
	                break;
	            case 6:
	                val =  this.name;
	                break;
	            case 7:
	                val =  this.priorityID;
	                break;
	            case 8:
	                val =  this.projectEmployees;
	                break;
	            case 9:	                
	                val =  this.projectID;
	                break;
	            case 10:
	                val =  this.startDate;
	                break;
	            case 11:
	                val =  this.statusID;
	                break;
	            
	        }
	        return val;
	        
	    }

	    /**
	     * Must equal the number of indexes handled in getProperty, setProperty and
	     * getPropertyInfo; adding a field means raising this and adding the same index to all
	     * three.
	     */
	    @Override
	    public int getPropertyCount()
	    {
	        return 12;
	        
	    }

	    /**
	     * Converts most incoming values from their string form rather than casting them, so a
	     * value whose toString is "42" at index 7 sets priorityID to 42. A null value throws
	     * NullPointerException at every index except 2, 6 and 8. Non-numeric text at 0, 7, 9 or 11
	     * throws NumberFormatException. An index out of range is silently ignored.
	     */
	    @Override
	    public void setProperty(int index, Object val)
	    {
	    	switch(index){
	    	case 0:
	    		this.actualTime =  Integer.parseInt(val.toString());
                break;
            case 1:
                // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or
                // "yes" become false.
                this.billable= Boolean.parseBoolean(val.toString());
                break;
            case 2:
                // Description and name are cast, not converted, so a value that is not a String
                // throws ClassCastException.
                this.description =(String) val;
                break;
            case 3:
            	// Dates arrive as ISO 8601 date-time text and are parsed by IsoDate in DATE_TIME
            	// mode, the same way for endDate and startDate.
            	this.dueDate =  IsoDate.stringToDate(val.toString(),IsoDate.DATE_TIME);
                break;
            case 4:
                this.endDate = IsoDate.stringToDate(val.toString(),IsoDate.DATE_TIME);
                break;
            case 5:
                this.manager = Boolean.parseBoolean(val.toString());
                break;
            case 6:
                this.name = (String)val;
                break;
            case 7:
                this.priorityID = Integer.parseInt(val.toString());
                break;
            case 8:
                // The cast is unchecked: a value that is not a Vector throws ClassCastException
                // here, while wrong element types surface only when the elements are read.
                this.projectEmployees = (Vector<IdTime>)val;
                break;
            case 9:
                this.projectID  = Integer.parseInt(val.toString());
                break;
            case 10:
                this.startDate = IsoDate.stringToDate(val.toString(),IsoDate.DATE_TIME);
                break;
            case 11:
                this.statusID = Integer.parseInt(val.toString());
                break;
	        }
	            
	        
	    }

	    /**
	     * Supplies the XML element name and type for each index, which ksoap2 uses to match
	     * elements to positions; an index out of range leaves info unchanged.
	     */
	    @Override
	    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	    {
	        switch(index){
	            case 0:
	                info.type = PropertyInfo.INTEGER_CLASS;
	                info.name = "actualTime";
	                break;
	            case 1:
	                info.type = PropertyInfo.BOOLEAN_CLASS;
	                info.name = "billable";
	                break;
	            case 2:
	                info.type =  PropertyInfo.STRING_CLASS;
	                info.name = "description";
	                break;
	            case 3:
	                info.type = MarshalDate.DATE_CLASS;
	                info.name = "dueDate";
	                break;
	            case 4:
	                info.type =  MarshalDate.DATE_CLASS;
	                info.name = "endDate";
	                break;
	            case 5:
	                info.type =  PropertyInfo.BOOLEAN_CLASS;
	                info.name = "manager";
	                break;
	            case 6:
	                info.type =  PropertyInfo.STRING_CLASS;
	                info.name = "name";
	                break;
	            case 7:
	                info.type =  PropertyInfo.INTEGER_CLASS;
	                info.name = "priorityID";
	                break;
	            case 8:
	                info.type =  IdTime.class;
	                info.name = "projectEmployees";
	                break;
	            case 9:
	                info.type =  PropertyInfo.INTEGER_CLASS;
	                info.name = "projectID";
	                break;
	            case 10:
	                info.type =  MarshalDate.DATE_CLASS;
	                info.name = "startDate";
	                break;
	            case 11:
	                info.type =  PropertyInfo.INTEGER_CLASS;
	                info.name = "statusID";
	                break;
	        }
	            
	        
	    }

		public Integer getActualTime() {
			return actualTime;
		}

		public void setActualTime(Integer actualTime) {
			this.actualTime = actualTime;
		}

		/**
		 * Returns the wrapper, so it is null when billable was never set, and unboxing it in a
		 * condition then throws NullPointerException.
		 */
		public Boolean isBillable() {
			return billable;
		}

		public void setBillable(Boolean billable) {
			this.billable = billable;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public Date getDueDate() {
			return dueDate;
		}

		public void setDueDate(Date dueDate) {
			this.dueDate = dueDate;
		}

		public Date getEndDate() {
			return endDate;
		}

		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		public boolean isManager() {
			return manager;
		}

		public void setManager(boolean manager) {
			this.manager = manager;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getPriorityID() {
			return priorityID;
		}

		public void setPriorityID(Integer priorityID) {
			this.priorityID = priorityID;
		}

		/**
		 * Returns the stored vector itself, so a caller's changes alter this task's list.
		 */
		public Vector<IdTime> getProjectEmployees() {
			return projectEmployees;
		}

		public void setProjectEmployees(Vector<IdTime> projectEmployees) {
			this.projectEmployees = projectEmployees;
		}

		public Integer getProjectID() {
			return projectID;
		}

		public void setProjectID(Integer projectID) {
			this.projectID = projectID;
		}

		public Date getStartDate() {
			return startDate;
		}

		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

		public Integer getStatusID() {
			return statusID;
		}

		public void setStatusID(Integer statusID) {
			this.statusID = statusID;
		}

}
