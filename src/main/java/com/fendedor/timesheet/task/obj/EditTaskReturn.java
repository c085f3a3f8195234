/*
 * Wraps the single EditTask carried in a getTaskForEditResponse message as a one-property ksoap2
 * object. register maps that element to this class, and the envelope then reads and writes index
 * 0, the "return" element, through the methods below.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class EditTaskReturn extends BaseObject {

	EditTask editTask ;

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "getTaskForEditResponse", this.getClass());
		// The nested type is registered too, so its element can be built while parsing.
		new EditTask().register(envelope);	
	}

	public Object getProperty(int index) { 
		switch(index) {
		case 0:
			return editTask;
		default:
			return null;
		}
	} 
	public int getPropertyCount() {
		return 1;
	}
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = EditTask.class;
			info.name = "return";
			break;
		default:
			break;
		}
	}
	public void setProperty(int index, Object o) {
		switch(index){
		case 0:
			editTask = ((EditTask)o);
			break;
		default:
			break;
		}
	}
	public EditTask getEditTask() {
		return editTask;
	}
	public void setEditTask(EditTask editTask) {
		this.editTask = editTask;
	}


}
