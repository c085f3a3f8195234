/*
 * A general SOAP response holder that accumulates SelectItem entries; the caller supplies the
 * namespace and response element name when registering.
 */
package com.fendedor.timesheet.core.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class SelectItemReturn implements KvmSerializable {

	/**
	 * Created up front, so getItem returns an empty list rather than null until setItem replaces
	 * it.
	 */
	private ArrayList<SelectItem> item = new ArrayList<SelectItem>();

	public SelectItemReturn() {
	}

	/**
	 * Maps methodName in nameSpace to this class and registers SelectItem under the same
	 * namespace, so one class can serve several responses that return SelectItem lists.
	 */
	public void register(String nameSpace, String methodName, WfmSoapSerializationEnvelope envelope) {

		envelope.addMapping(nameSpace, methodName, getClass());
		(new SelectItem()).register(nameSpace, envelope);

	}

	@Override
	public Object getProperty(int index) {

		Object obj = null;
		switch (index) {
			case 0:
				obj = item;
				break;
		}

		return obj;
	}

	@Override
	public int getPropertyCount() {

		return 1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable metadata, PropertyInfo info) {

		switch (i) {
			case 0:
				info.name = "return";
				info.type = SelectItem.class;
				break;
		}
	}

	@Override
	public void setProperty(int index, Object obj) {

		// Each "return" element is appended; a reply with no entries leaves the list empty, and a
		// non-SelectItem value throws ClassCastException.
		switch (index) {
			case 0:
				item.add((SelectItem) obj);
				break;
		}

	}

	public ArrayList<SelectItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<SelectItem> item) {
		this.item = item;
	}
}
