/*
 * Models the results element of a task list response. register maps that element to this class and
 * also registers the item, permission and status types it can contain. While parsing, setProperty
 * stores params and totalCount and appends each results and taskStatus element to its own list, so
 * repeated elements accumulate in arrival order. getProperty reads results from the separate
 * results field rather than from taskList.
 */
package com.fendedor.timesheet.task.obj;

import com.fendedor.timesheet.core.obj.SelectItem;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class TaskList extends BaseObject{
	
	protected TaskListItem results;
	protected String params;
	protected int totalCount;
	private int selectItem=0; 
	
	private ArrayList<TaskListItem> taskList = new ArrayList<TaskListItem>();
	private ArrayList<SelectItem> taskStatus = new ArrayList<SelectItem>();
	
	public void register(WfmSoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "results", this.getClass());
        new TaskListItem().register(envelope);
        // These two register with an explicit namespace and element name instead of the
        // one-argument form used for TaskListItem.
        new PermissionListItem().register(NAMESPACE, envelope,"permissions");
        new SelectItem().register(NAMESPACE, envelope, "taskStatus");
    }

    public Object getProperty(int propertyIndex) {
        switch(propertyIndex)
        {
        case 0:
            return params;
        case 1:
            return results;
        case 2:
        	return totalCount;
        case 3:
        	// This returns the whole taskStatus list, not one entry.
        	return taskStatus;
        }
        return null;
    }
    public int getPropertyCount() {
        return 4;
    }

	public void setProperty(int index, Object value) {
		switch(index)
        {
        case 0:
            params = (String) value;
            break;
        case 1:
            taskList.add((TaskListItem)value);
            break;
        case 2:
        	// The value is parsed from its text form, so "25" gives 25. A null value throws
        	// NullPointerException, and non-numeric text throws NumberFormatException.
        	totalCount=  Integer.parseInt(value.toString());
        	break;
        case 3:
        	// Each taskStatus element is appended, so the list grows by one per element,
        	// duplicates included.
        	taskStatus.add((SelectItem)value);
        	break;
        default:
            break;
        }
    }

    public void getPropertyInfo(int propertyIndex,  Hashtable hashtable,  PropertyInfo ppis) {
        switch(propertyIndex)
        {
        case 0:
        	ppis.type = PropertyInfo.STRING_CLASS;
        	ppis.name = "params";
            break;
        case 1:
        	ppis.type = TaskListItem.class;
        	ppis.name = "results";
            break;
        case 2:
        	ppis.type = PropertyInfo.INTEGER_CLASS;
        	ppis.name = "totalCount";
            break;
        case 3:
        	ppis.type = SelectItem.class;
        	ppis.name = "taskStatus";
            break;
        }
    }

	public TaskListItem getResults() {
		return results;
	}

	public void setResults(TaskListItem results) {
		this.results = results;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<TaskListItem> getTaskList() {
		return taskList;
	}

	public void setTaskList(ArrayList<TaskListItem> taskList) {
		this.taskList = taskList;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}


}
