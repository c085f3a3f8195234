/*
 * Fetches the list of status choices from the remote common service over SOAP. It returns the list
 * and also copies it into the status map held by the PageConfig from PageConfig.get().
 * getStatusList sends an empty request, registers SelectItemReturn for the "Response" element,
 * posts through AndroidHttpTransport and then reads the parsed items.
 */
package com.fendedor.timesheet.helper.rpc;

import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.core.obj.SelectItemReturn;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class CommonService implements Constants {
	private static final String METHOD_NAME = "getAddTaskStatusDrop";
	private static final String NAMESPACE_RPC = "http://rpc.client.core.gwt.workforce.edatasite.com/";
	private static final String SOAP_ACTION = NAMESPACE_RPC + METHOD_NAME;

	private static final String URL = "http://api.hours.example/services/CommonService?";
	
	PageConfig pageConfig = PageConfig.get();

	public ArrayList<SelectItem> getStatusList(String session) {
		SoapObject request = null;

		// The base address ends in "?", so the session string becomes the whole query part of the
		// request address.
		String url = URL + session;
		ArrayList<SelectItem> SelectList = new ArrayList<SelectItem>();
		request = new SoapObject(NAMESPACE_RPC, METHOD_NAME);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
        new SelectItemReturn().register(NAMESPACE_RPC, METHOD_NAME + "Response", envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			// The cast works only because SelectItemReturn was registered for this response
			// element above; any other body type throws and falls into the catch.
			SelectList =  ((SelectItemReturn) envelope.bodyIn).getItem();
			for (SelectItem s  : SelectList) {
				// Each status id is put under its name, so a name that repeats is put again with
				// the later item's id.
				pageConfig.getStatusList().put(s.getName(), s.getId());
			}
		} catch (Exception ex) {
			// On failure the trace is printed and the list is returned as it stands, which is the
			// empty list unless the cast had already succeeded.
			ex.printStackTrace();
		}

		 return SelectList;
	}
	
}
