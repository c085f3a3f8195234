/*
 * Maps the empty element name in NAMESPACE to this class, so matching elements become instances.
 * getPropertyCount of 0 declares no properties, so the other methods have nothing to return or
 * store.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * One task of a getTasksResponse "results" list. Nothing reads its fields, so it declares none.
 */
public class TaskListItem extends BaseObject {

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "", this.getClass());
	}

	public Object getProperty(int index) {
		return null;
	}

	public int getPropertyCount() {
		return 0;
	}

	public void setProperty(int index, Object o) {
	}

	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
	}
}
