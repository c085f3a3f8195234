/*
 * Adds the id to TaskSingleItem's serialized properties as one more index, 12, and passes every
 * other index to the superclass. The count of 13 therefore assumes the superclass uses exactly
 * indices 0 to 11.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * A TaskSingleItem that also carries the task's id, at index 12, after the task's own fields.
 */
public class EditTask extends TaskSingleItem {
	private Integer id;

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "", this.getClass());
	}

	@Override
	public Object getProperty(int index) {
		// Index 12 must be the same in all three overrides; a change in the superclass's field
		// count moves the index where id belongs.
		return index == 12 ? id : super.getProperty(index);
	}

	@Override
	public int getPropertyCount() {
		return 13;
	}

	@Override
	public void setProperty(int index, Object val) {
		if (index == 12) {
			this.id = Integer.parseInt(val.toString());
		} else {
			super.setProperty(index, val);
		}
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		if (index == 12) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
		} else {
			super.getPropertyInfo(index, properties, info);
		}
	}

	public Integer getId() {
		return id;
	}
}
