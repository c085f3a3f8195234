/*
 * Reads and writes a user's timesheet through the timesheet SOAP service. getDataForMobile sends a
 * date and receives ProjectTreeForMobile entries, which it returns and also stores as the
 * PageConfig timesheet list. updateTimesheetForMobile sends ProjectTaskForMobile entries back and
 * throws on failure. Both append the session string after the "?" of the service address.
 */
package com.fendedor.timesheet.helper.rpc;

import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.timsheet.obj.ProjectTaskForMobile;
import com.fendedor.timesheet.timsheet.obj.ProjectTreeForMobile;
import com.fendedor.timesheet.timsheet.obj.ProjectTreeForMobileReturn;

import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class TimesheetService implements Constants {
	private static final String METHOD_NAME = "getDataForMobile";

	private static final String NAMESPACE_RPC = "http://rpc.client.timesheet.gwt.workforce.edatasite.com/";

	private static final String URL = "http://api.hours.example/services/TimesheetService?";

	private static final String SOAP_ACTION = "http://rpc.client.timesheet.gwt.workforce.edatasite.com/";
	PageConfig pageConfig = PageConfig.get();
	
	
	public ArrayList<ProjectTreeForMobile> getDataForMobile(Date time, String session) {
		SoapObject request = null;

		String url = URL + session;
		ArrayList<ProjectTreeForMobile> TimesheetList = new ArrayList<ProjectTreeForMobile>();
		request = new SoapObject(NAMESPACE_RPC, METHOD_NAME);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		// The Date goes out as arg0; the MarshalDate registered next is what lets the envelope
		// write it.
		request.addProperty("arg0", time);
		 Marshal dateMarshal = new MarshalDate();
		 dateMarshal.register(envelope);
		envelope.setOutputSoapObject(request);
		 new ProjectTreeForMobileReturn().register(envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		
		try {
			// The action here is the namespace plus METHOD_NAME, while the update call below uses
			// the namespace alone.
			androidHttpTransport.call(SOAP_ACTION + METHOD_NAME, envelope);
			TimesheetList =  ((ProjectTreeForMobileReturn) envelope.bodyIn).getProjectTreeForMobiles();
			// Replaces the whole stored list. On failure PageConfig keeps its previous list and
			// the empty list is returned.
			pageConfig.setTimesheetList(TimesheetList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		 return TimesheetList;
	} 

	/**
	 * Each array element is added as its own arg0 property in array order: three entries send
	 * three arg0 elements, and an empty array sends a request with no arguments. A null array
	 * fails in the loop before the try, so it surfaces as a bare NullPointerException rather than
	 * wrapped.
	 */
	public void updateTimesheetForMobile(ProjectTaskForMobile[] tagsInfo,String session) {
		SoapObject request;
		String namespace = "http://rpc.client.timesheet.gwt.workforce.edatasite.com/";
		String method_name = "updateTimesheetForMobile";
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(SoapEnvelope.VER11);
		 Marshal dateMarshal = new MarshalDate();
		 dateMarshal.register(envelope);
		MarshalFloat marshalFloat = new MarshalFloat();
		marshalFloat.register(envelope);
		for (ProjectTaskForMobile tinfo : tagsInfo) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = ProjectTaskForMobile.class;
			pi2.setValue(tinfo);
			pi2.name = "arg0";
			request.addProperty(pi2);
		}
		envelope.setOutputSoapObject(request);
		String url = "http://api.hours.example/services/TimesheetService?";
		String soap_action = namespace;
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url + session);
		try {
			androidHttpTransport.call(soap_action, envelope);
		} catch (Exception ex) {
			// Any transport or server failure reaches the caller as a RuntimeException wrapping
			// the cause.
			throw new RuntimeException(ex);
		}

	}

}
