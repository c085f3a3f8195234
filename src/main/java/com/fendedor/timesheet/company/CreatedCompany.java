/*
 * Carries a created company's admin user name, admin password, company id and admin id as a ksoap2
 * KvmSerializable object. getProperty, getPropertyInfo and setProperty share the property indexes
 * 0 to 3. The index order must stay the same across those three methods, because the parser pairs
 * each name and type from getPropertyInfo with the value it passes to setProperty under the same
 * index.
 */
package com.fendedor.timesheet.company;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CreatedCompany implements KvmSerializable{
	private String adminUserName;
	private String adminPwd;
	private Integer companyId;
	private Integer adminId;
	
	public CreatedCompany() {
		
	}
	
	public void register(String nameSpace,SoapSerializationEnvelope sse, String str) {
		// The class is mapped under the caller's namespace with an empty element name rather than
		// a named element.
		sse.addMapping(nameSpace, "", this.getClass());
	}
	@Override
	public Object getProperty(int index) {
        Object ret=null;
	
        switch(index)
        {
	        case 0:
	            ret = adminUserName;
	            break;
	        case 1:
	            ret = adminPwd;
	            break;
	        case 2:
	            ret = companyId;
	            break;
	        case 3:
	        	ret = adminId;
	        	break;
        }
        // Any index outside 0 to 3 yields null.
        return ret;
	 }
	@Override
	public int getPropertyCount() {
		return 4;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adminUserName";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "adminPwd";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "companyId";
                break;
            case 3:
            	info.type = PropertyInfo.INTEGER_CLASS;
            	info.name = "adminId";
            	break;
        }
	}

	@Override
	public void setProperty(int index, Object val) {
		 // Indexes outside 0 to 3 are ignored and leave every field unchanged.
		 switch(index)
	        {
	        case 0:
	            // A direct cast, so a value that is not a String throws ClassCastException.
	            adminUserName = (String)val;
	            break;
	        case 1:
	            // toString accepts any value type, but a null value throws NullPointerException
	            // here and in cases 2 and 3.
	            adminPwd = val.toString();
	            break;
	        case 2:
	            // Parses the value's text, so "42" becomes Integer 42, while non-numeric text
	            // throws NumberFormatException.
	            companyId = Integer.valueOf(val.toString());
	            break;
	        case 3:
	        	adminId = Integer.valueOf(val.toString());
	        	break;
	      
	        }
	    
	}

	public String getAdminUserName() {
		return adminUserName;
	}

	public void setAdminUserName(String adminUserName) {
		this.adminUserName = adminUserName;
	}

	public String getAdminPwd() {
		return adminPwd;
	}

	public void setAdminPwd(String adminPwd) {
		this.adminPwd = adminPwd;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getAdminId() {
		return adminId;
	}

	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
	}
}
