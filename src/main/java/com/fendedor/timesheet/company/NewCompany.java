/*
 * Carries a new company and its administrator's nine fields for sending as a SOAP object. The
 * setters fill it in; the ksoap2 serializer then walks indices 0 to getPropertyCount()-1. For each
 * index it calls getPropertyInfo for the element's name and type and getProperty for the value.
 * setProperty serves the reverse direction, turning parsed values back into fields. The three
 * switches must list the same field under the same index; a field added to only one of them is
 * sent under the wrong name or dropped.
 */
package com.fendedor.timesheet.company;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The company that SignUpview sends to createCompany, with its admin's details. Indices 0 to 8
 * mean the same field in getProperty, setProperty and getPropertyInfo.
 */
public class NewCompany implements KvmSerializable{
	private String name;
	private String adminFName;
	private String adminLName;
	private String adminEmail;
	private String phone;
	private Integer countryID;
	private String countryName;
	private String companySignedUpFrom;
	private Boolean active;

	@Override
	public Object getProperty(int index) {
		Object ret=null;
		switch(index)
		{
			case 0:
				ret = name;
				break;
			case 1:
				ret = adminFName;
				break;
			case 2:
				ret = adminLName;
				break;
			case 3:
				ret = adminEmail;
				break;
			case 4:
				ret = phone;
				break;
			case 5:
				ret = countryID;
				break;
			case 6:
				ret = countryName;
				break;
			case 7:
				ret = companySignedUpFrom;
				break;
			case 8:
				ret = active;
				break;
		}
		return ret;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the highest switch index plus one: with 9, indices 0 to 8 are written, and a
		// smaller count leaves out trailing fields such as active.
		return 9;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "name";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "adminFName";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "adminLName";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "adminEmail";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "phone";
				break;
			case 5:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "countryID";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "countryName";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "companySignedUpFrom";
				break;
			case 8:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "active";
				break;
		}
	}

	@Override
	public void setProperty(int index, Object val) {
		switch(index)
		{
			case 0:
				name = (String)val;
				break;
			case 1:
				adminFName = (String)val;
				break;
			case 2:
				adminLName = (String)val;
				break;
			case 3:
				adminEmail = (String)val;
				break;
			case 4:
				phone = (String)val;
				break;
			case 5:
				// Goes through toString, so both the string "3" and an Integer give 3; text that
				// is not a number throws NumberFormatException.
				countryID = Integer.valueOf(val.toString());
				break;
			case 6:
				countryName = (String)val;
				break;
			case 7:
				companySignedUpFrom = (String)val;
				break;
			case 8:
				// Boolean.valueOf of the text is true only for "true", ignoring case; any other
				// string, such as "1", gives false.
				active = Boolean.valueOf(val.toString());
				break;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAdminFName(String adminFName) {
		this.adminFName = adminFName;
	}

	public void setAdminLName(String adminLName) {
		this.adminLName = adminLName;
	}

	public void setAdminEmail(String adminEmail) {
		this.adminEmail = adminEmail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getCountryID() {
		return countryID;
	}

	public void setCountryID(Integer countryID) {
		this.countryID = countryID;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCompanySignedUpFrom(String companySignedUpFrom) {
		this.companySignedUpFrom = companySignedUpFrom;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
