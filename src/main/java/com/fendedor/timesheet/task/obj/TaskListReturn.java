/*
 * Wraps the TaskList found in a getTasksResponse. register maps that element here and registers
 * TaskList, which in turn registers its own nested types, so one call prepares the envelope for
 * the whole response.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class TaskListReturn extends BaseObject {
	
	private TaskList item;
	
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return item;
		default:
			return null;
		}
	}
	
	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "getTasksResponse", this.getClass());
		new TaskList().register(envelope);	
	}
	
	public int getPropertyCount() {
		return 1;
	}
	
	public void setProperty(int index, Object o) {
		switch(index){
		case 0:
			// A value of another type throws ClassCastException, and a later index 0 value
			// replaces the earlier one.
			item = ((TaskList)o);
			break;
		default:
			break;
		}
	}
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.name = "return";
			info.type = TaskList.class;
			break;
		default:
			break;
		}
	}

	public TaskList getItem() {
		return item;
	}

	public void setItem(TaskList item) {
		this.item = item;
	}


}
