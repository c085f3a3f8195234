/*
 * Wraps the single CreatedCompany carried by a createCompanyResponse SOAP message. register must
 * run on the envelope before parsing. It maps the response element and registers CreatedCompany
 * under the same namespace, so the "return" child declared in getPropertyInfo is decoded as a
 * CreatedCompany and stored through setProperty.
 */
package com.fendedor.timesheet.company;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CreatedCompanyReturn implements KvmSerializable{
	private static final String NAMESPACE = "http://app.server.signup.gwt.workforce.edatasite.com/";
	private CreatedCompany company;
	
	public CreatedCompanyReturn() {
		
	}
	
	public void register(SoapSerializationEnvelope sse) {
		sse.addMapping(NAMESPACE, "createCompanyResponse", this.getClass());
		new CreatedCompany().register(NAMESPACE, sse, "");
	}

	@Override
	public Object getProperty(int index) {
		Object p = null;
		switch(index){
		case 0:
			p = company;
			break;
		}
		
		return p;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void setProperty(int index, Object obj) {
		switch(index)
        {
		  case 0:
			  // A second "return" element would replace the stored company rather than add to it.
			  company = (CreatedCompany) obj;
			  break;
      }
		
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo pi) {
		switch(index)
        {
		  case 0:
			  // The type given here must match the class registered in register, or the child
			  // cannot be decoded.
			  pi.type = CreatedCompany.class;
			  pi.name = "return";
			  break;
        }
	}

	public CreatedCompany getCompany() {
		return company;
	}

	public void setCompany(CreatedCompany company) {
		this.company = company;
	}
}
