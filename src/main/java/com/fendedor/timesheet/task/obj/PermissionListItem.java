/*
 * Maps a given element name in a given namespace to this class, so matching elements parse into
 * instances. A property count of 0 declares no children, so getProperty, setProperty and
 * getPropertyInfo have nothing to handle.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * One entry of a task list's "permissions". Nothing reads its fields, so it declares none.
 */
public class PermissionListItem extends BaseObject {

	public void register(String nameSpace, WfmSoapSerializationEnvelope envelope, String elementName){
		envelope.addMapping(nameSpace, elementName, this.getClass());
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
