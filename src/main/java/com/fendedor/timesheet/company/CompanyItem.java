/*
 * Holds one company's id and name as two indexed ksoap2 properties, 0 for id and 1 for
 * companyName. register maps an element name to this class, so the envelope builds one instance
 * per matching element and fills it through setProperty.
 */
package com.fendedor.timesheet.company;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * One company of getUserCompaniesResponse: the id that mobileLogin takes and the name shown in
 * the company list.
 */
public class CompanyItem implements KvmSerializable{
	private Integer id;
	private String companyName;

	/**
	 * The no-argument constructor lets ksoap2 create instances by reflection while parsing.
	 */
	public CompanyItem() {

	}

	/**
	 * Must run before the response is parsed; an unmapped element stays a generic SoapObject in
	 * ksoap2.
	 */
	public void register(String nameSpace,SoapSerializationEnvelope sse, String str) {
		sse.addMapping(nameSpace, str, this.getClass());
	}

	@Override
	public Object getProperty(int index) {
		Object ret=null;
		switch(index)
		{
			case 0:
				ret = id;
				break;
			case 1:
				ret = companyName;
				break;
		}
		return ret;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "id";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "companyName";
				break;
		}
	}

	@Override
	public void setProperty(int index, Object val) {
		switch(index)
		{
			case 0:
				// Parses the text form, so an Integer and the string "42" both give 42; a null val
				// throws NullPointerException.
				id = Integer.valueOf(val.toString());
				break;
			case 1:
				companyName = (String)val;
				break;
		}
	}

	public Integer getId() {
		return id;
	}

	public String getCompanyName() {
		return companyName;
	}
}
