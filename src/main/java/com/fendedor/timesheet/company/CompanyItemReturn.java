/*
 * Holds the decoded result of a getUserCompaniesResponse SOAP message as a list of CompanyItem
 * objects through ksoap2's KvmSerializable contract. register must be called on the envelope
 * before parsing, so that the response element and its CompanyItem children map to these classes.
 * The parser learns from getPropertyInfo that property 0 is named "return" and typed CompanyItem,
 * then calls setProperty for each such element.
 */
package com.fendedor.timesheet.company;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CompanyItemReturn implements KvmSerializable{
	private static final String NAMESPACE = "http://rpc.client.core.gwt.workforce.edatasite.com/";
	private CompanyItem companyItem;
	private ArrayList<CompanyItem> item = new ArrayList<CompanyItem>();
	
	public CompanyItemReturn() {
		
	}
	
	public void register(SoapSerializationEnvelope sse) {
		sse.addMapping(NAMESPACE, "getUserCompaniesResponse", this.getClass());
		// CompanyItem is registered under the same namespace as the response, so nested items
		// resolve alongside it.
		new CompanyItem().register(NAMESPACE, sse, "");
	}

	@Override
	public Object getProperty(int index) {
		Object ret=null;
		switch(index)
        {
		  case 0:
			  ret = item ;
			  break;
        }
		return ret;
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
			  // each "return" element of the response is appended to the list
			  item.add ((CompanyItem) obj);
			  break;
        }
	}

	@Override
	public void getPropertyInfo(int index, Hashtable h, PropertyInfo pi) {
		switch(index)
        {
		  case 0:
			  pi.type = CompanyItem.class;
			  pi.name = "return";
			  break;
        }
	} 
	
	/**
	 * Returns the live list, so items appended by setProperty appear in it.
	 */
	public ArrayList<CompanyItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<CompanyItem> item) {
		this.item = item;
	}

	public CompanyItem getCompanyItem() {
		return companyItem;
	}

	public void setCompanyItem(CompanyItem companyItem) {
		this.companyItem = companyItem;
	}

	
}
