/*
 * Holds one key and value pair of strings read from a SOAP response. register maps the empty
 * element name in this class's namespace to the class, so the envelope builds one per matching
 * element and fills key and value through setProperty at indices 0 and 1.
 */
package com.fendedor.timesheet.core.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * One user setting of getUserSettingsResponse, such as ACCESS_GRANTED or ROLES.
 */
public class KeyValueStruct implements KvmSerializable {

	private String key;
	private String value;
	protected static final String NAMESPACE = "http://rpc.client.core.gwt.workforce.edatasite.com/";

	public void register(WfmSoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "", getClass());
	}

	@Override
	public Object getProperty(int i) {
		Object obj = null;
		switch (i) {
			case 0:
				obj = key;
				break;
			case 1:
				obj = value;
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void setProperty(int i, Object obj) {
		switch (i) {
			case 0:
				// The cast needs a String; a value the envelope parsed into another type throws
				// ClassCastException.
				key = (String) obj;
				break;
			case 1:
				value = (String) obj;
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "key";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "value";
				break;
		}
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
