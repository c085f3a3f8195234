/*
 * Holds an id and a name parsed from SOAP list elements; toString returns only the name, so an
 * adapter that prints items shows just the name. One register overload maps the empty element name
 * in the given namespace to this class, the other a given element name.
 */
package com.fendedor.timesheet.core.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * An id and a name, as a "return" element of the list responses (countries, priorities,
 * statuses). Spinners show the name.
 */
public class SelectItem extends BaseObject {

	private Integer id;
	private String name;

	@Override
	public String toString() {
		// Returns null until setProperty has filled index 1.
		return name;
	}

	public void register(String nameSpace, WfmSoapSerializationEnvelope envelope) {
		envelope.addMapping(nameSpace, "", getClass());
	}

	public void register(String nameSpace, WfmSoapSerializationEnvelope envelope, String elementName) {
		envelope.addMapping(nameSpace, elementName, getClass());
	}

	@Override
	public Object getProperty(int i) {
		Object obj = null;
		switch (i) {
			case 0:
				obj = id;
				break;

			case 1:
				obj = name;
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
				// parseInt of the text accepts an Integer or its string form; non-numeric text
				// throws NumberFormatException.
				id = Integer.parseInt(obj.toString());
				break;

			case 1:
				name = (String) obj;
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "id";
				break;

			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "name";
				break;
		}
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
