/*
 * Wraps the login and signup SOAP calls: loading user settings into PageConfig, listing a user's
 * companies, creating a company, listing countries and logging in for a session id. Every method
 * builds a SoapObject for the remote operation and adds positional arg0, arg1 and so on
 * properties. It then registers the class that maps the response, posts through
 * AndroidHttpTransport and casts envelope.bodyIn to that class. Failures are printed and turned
 * into an empty or null result rather than thrown. Only mobileLogin and getUserSettings write into
 * the PageConfig from PageConfig.get().
 */
package com.fendedor.timesheet.helper.rpc;

import com.fendedor.timesheet.company.CompanyItem;
import com.fendedor.timesheet.company.CompanyItemReturn;
import com.fendedor.timesheet.company.CreatedCompany;
import com.fendedor.timesheet.company.CreatedCompanyReturn;
import com.fendedor.timesheet.company.NewCompany;
import com.fendedor.timesheet.core.obj.KeyValueStruct;
import com.fendedor.timesheet.core.obj.ReturnKeyValueStruct;
import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.core.obj.SelectItemReturn;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.loginObjects.UserSignUPSessionID;
import com.fendedor.timesheet.loginObjects.UserSignUPSessionIDReturn;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class LoginService implements Constants {
	private static final String METHOD_NAME = "login";

	private static final String NAMESPACE = "http://rpc.client.core.gwt.workforce.edatasite.com";

	private static final String URL = "http://api.hours.example/services/LoginService";

	/**
	 * Used by getUserSettings and getUserCompanies; it joins NAMESPACE, METHOD_NAME and "Response"
	 * with no separator, whatever operation the request itself names.
	 */
	private static final String SOAP_ACTION = NAMESPACE + METHOD_NAME+"Response";
	PageConfig pageConfig = PageConfig.get();
	
	
	public String getUserSettings(String sess) {
		SoapObject  request = null;

		// URL carries no "?", so one is added here before the session string.
		String url = URL + "?" +sess;
		ArrayList<KeyValueStruct> KeyValueStructList = new ArrayList<KeyValueStruct>();
		request = new SoapObject(NAMESPACE, "getUserSettings");
		
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		new ReturnKeyValueStruct().register(envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			KeyValueStructList =  ((ReturnKeyValueStruct) envelope.bodyIn).getKeyValueList();
			// The cast above comes first, so a failed call or an unexpected body leaves the
			// previous settings untouched. Old keys are dropped only after a good response, so the
			// map then holds just this response's keys.
			if(pageConfig.getKeyValueStruct() != null && pageConfig.getKeyValueStruct().size() > 0) {
				pageConfig.getKeyValueStruct().clear();
			}
			for (KeyValueStruct k  : KeyValueStructList) {
				pageConfig.getKeyValueStruct().put(k.getKey(), k.getValue());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		 // The result is always the empty string; callers read the settings from
		 // PageConfig.getKeyValueStruct() instead.
		 return "";
	}
	
	/**
	 * Needs no session: the credentials go as arg0 and arg1, arg2 names the client platform as
	 * "Android" and arg3 is sent as false. Returns the CompanyItem list from the server, or the
	 * empty list if anything fails.
	 */
	public ArrayList getUserCompanies(String username, String password) {
		SoapObject request = null;
		ArrayList<CompanyItem> res = new ArrayList<CompanyItem>();
		request = new SoapObject(NAMESPACE, "getUserCompanies");
		request.addProperty("arg0", username);
		request.addProperty("arg1", password);
		request.addProperty("arg2", "Android");
		request.addProperty("arg3", Boolean.FALSE);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		new CompanyItemReturn().register(envelope);
		// The plain URL is used here, with no "?" and no session appended.
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(URL);

		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = ((CompanyItemReturn)envelope.bodyIn).getItem();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		 return res;
	}

	public CreatedCompany signupService(NewCompany newCompany) {
		SoapObject request;
		CreatedCompany res = null;
		// Returns null when the call or the cast fails, so callers must check for null. This
		// namespace has no trailing slash, so "/" is inserted when the SOAP action is built.
		String url = "http://api.hours.example/services/SignUpService?";
		String namespace = "http://app.server.signup.gwt.workforce.edatasite.com";
		String method_name = "createCompany";
		String soap_Action = namespace + "/" + method_name;
		request = new SoapObject(namespace, method_name);
		
		request.addProperty("arg0", newCompany);

		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		new CreatedCompanyReturn().register(envelope);
		
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		try {
			androidHttpTransport.call(soap_Action, envelope);
			res = ((CreatedCompanyReturn) envelope.bodyIn).getCompany();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		 return res;
	}

	public ArrayList<SelectItem>  getCountries(){
		SoapObject request;
		ArrayList<SelectItem> selItems = new ArrayList<SelectItem>();
		
		String url = "http://api.hours.example/services/SignUpService?";
		// This namespace ends in "/", so the action is simply namespace plus method name. The
		// response is mapped the same way as the status list, keyed on "getCountriesResponse".
		String namespace = "http://app.server.signup.gwt.workforce.edatasite.com/";
		String method_name = "getCountries";
		String soap_Action = namespace + method_name;
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		new SelectItemReturn().register(namespace, method_name + "Response", envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		
		try {
			androidHttpTransport.call(soap_Action, envelope);
			 selItems = ((SelectItemReturn) envelope.bodyIn).getItem();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return selItems;
		
	}
	
	
	/**
	 * arg3 carries the company the user picked, sent as an Integer. The result is the new session
	 * id, or "" when login does not yield an accepted one.
	 */
	public String mobileLogin(String UserName, String Password, Integer CompanyId) {
		SoapObject request;
		String res = "";
		String url = "http://api.hours.example/services/LoginService?";
		String namespace = "http://rpc.client.core.gwt.workforce.edatasite.com/";
		String method_name = "mobileLogin";
		String soap_Action = namespace + method_name;
		request = new SoapObject(namespace, method_name);
		request.addProperty("arg0", UserName);
		request.addProperty("arg1", Password);
		request.addProperty("arg2", "Android");
		request.addProperty("arg3", CompanyId);

		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		new UserSignUPSessionIDReturn().register(namespace, envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);

		try {
			androidHttpTransport.call(soap_Action, envelope);
			UserSignUPSessionID us = ((UserSignUPSessionIDReturn) envelope.bodyIn).getSignUP();
			// A session id is accepted only when it is exactly 16 characters long. A 16-character
			// id is returned and stored in PageConfig along with the usage plan; a 15-character
			// one leaves res as "" and PageConfig unchanged. A null sign-up object or session id
			// throws, and the catch gives the same "" result.
			if(us.getSessionID().length() == 16){
				res = us.getSessionID();
				pageConfig.setUsagePlanItem(us.getUsagePlan());
				pageConfig.setSessionId(us.getSessionID());
				
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		 return res;
	}
	
}
