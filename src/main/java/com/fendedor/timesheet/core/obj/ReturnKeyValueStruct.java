/*
 * Collects the key and value entries of a getUserSettingsResponse SOAP reply into a list,
 * registering itself and KeyValueStruct on an envelope.
 */
package com.fendedor.timesheet.core.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class ReturnKeyValueStruct implements KvmSerializable {

	/**
	 * Not filled by serialization; only setKeyValue sets it.
	 */
	private KeyValueStruct keyValue;
	private ArrayList<KeyValueStruct> keyValueList = new ArrayList<KeyValueStruct>();
	protected static final String NAMESPACE = "http://rpc.client.core.gwt.workforce.edatasite.com/";

	/**
	 * Maps the getUserSettingsResponse element in this class's namespace to this class, then calls
	 * KeyValueStruct's register on the same envelope.
	 */
	public void register(WfmSoapSerializationEnvelope envelope) {

		envelope.addMapping(NAMESPACE, "getUserSettingsResponse", getClass());
		(new KeyValueStruct()).register(envelope);
	}

	/**
	 * Index 0 returns the whole list, not a single entry.
	 */
	@Override
	public Object getProperty(int i) {

		Object obj = null;
		switch (i) {
			case 0:
				obj = keyValueList;
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {

		return 1;
	}

	@Override
	public void setProperty(int i, Object obj) {

		// Each "return" element arrives at index 0 and is appended, so a reply with three entries
		// leaves three items in keyValueList. A value that is not a KeyValueStruct throws
		// ClassCastException.
		switch (i) {
			case 0:
				keyValueList.add((KeyValueStruct) obj);
				break;
		}

	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {

		switch (i) {
			case 0:
				info.type = KeyValueStruct.class;
				info.name = "return";
				break;		
		}		
	}

	public KeyValueStruct getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(KeyValueStruct keyValue) {
		this.keyValue = keyValue;
	}

	public ArrayList<KeyValueStruct> getKeyValueList() {
		return keyValueList;
	}

	public void setKeyValueList(ArrayList<KeyValueStruct> keyValueList) {
		this.keyValueList = keyValueList;
	}
}
