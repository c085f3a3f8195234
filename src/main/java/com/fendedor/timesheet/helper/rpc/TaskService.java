/*
 * Task-related SOAP calls: reading projects, priorities and assignee positions into PageConfig
 * lookup maps, and loading, saving, updating and deleting single tasks. Each method builds a
 * request in the task namespace and registers any marshals and response mappings on a fresh
 * envelope. It posts the request to the task service address with the session string as the query,
 * and every call uses the bare namespace as its SOAP action. The list readers print failures and
 * return what they hold. The methods that load or change one task wrap any failure in a
 * RuntimeException, so callers see it.
 */
package com.fendedor.timesheet.helper.rpc;

import com.fendedor.timesheet.core.obj.PositionsSelectItem;
import com.fendedor.timesheet.core.obj.ReturnPositionSelectItem;
import com.fendedor.timesheet.core.obj.SelectItem;
import com.fendedor.timesheet.core.obj.SelectItemReturn;
import com.fendedor.timesheet.helper.Constants;
import com.fendedor.timesheet.helper.PageConfig;
import com.fendedor.timesheet.task.obj.EditTask;
import com.fendedor.timesheet.task.obj.EditTaskReturn;
import com.fendedor.timesheet.task.obj.IdTime;
import com.fendedor.timesheet.task.obj.ProjectItem;
import com.fendedor.timesheet.task.obj.ProjectList;
import com.fendedor.timesheet.task.obj.TaskSingleItem;

import java.util.ArrayList;
import java.util.Collection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class TaskService implements Constants {
	private static final String METHOD_NAME = "getTasks";

	private static final String NAMESPACE_RPC = "http://rpc.client.task.gwt.workforce.edatasite.com/";

	private static final String URL = "http://api.hours.example/services/TaskService?";

	private static final String SOAP_ACTION = "http://rpc.client.task.gwt.workforce.edatasite.com/";
	PageConfig pageConfig = PageConfig.get();
	
	
	public ArrayList<ProjectItem> getProjectList(String session) {
		SoapObject request = null;

		// The address ends in "?", so the session string becomes the query.
		String url = URL + session;
		ArrayList<ProjectItem> projectList = new ArrayList<ProjectItem>();
		request = new SoapObject(NAMESPACE_RPC, "getProjects");
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
        // Registering ProjectList is what lets the parsed body be cast below; without it the cast
        // fails and the empty list is returned.
        new ProjectList().register(envelope);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
		
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			projectList =  ((ProjectList) envelope.bodyIn).getProjectList();
			for (ProjectItem p  : projectList) {
				// Project ids are stored under project names; a repeated name is put again with
				// the later id.
				pageConfig.getProjectList().put(p.getName(), p.getId());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		 return projectList;
	}
	
	public ArrayList<SelectItem> getPriorities(String session) {
		SoapObject request;
		ArrayList<SelectItem> priorityList = new ArrayList<SelectItem>();
		String url = "http://api.hours.example/services/TaskService?";
		String namespace = "http://rpc.client.task.gwt.workforce.edatasite.com/";
		String method_name = "getPriorities";
		String soap_Action = namespace;
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		
		new SelectItemReturn().register(namespace, method_name + "Response", envelope);
		// The session is appended here, at the transport, rather than in url.
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url + session);
		
		try {
			androidHttpTransport.call(soap_Action, envelope);
			priorityList =  ((SelectItemReturn) envelope.bodyIn).getItem();
			for (SelectItem p  : priorityList) {
				// Fills the priority lookup map by name the same way as projects, but only after a
				// successful cast.
				pageConfig.getPriorityList().put(p.getName(), p.getId());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		 return priorityList;
	}

	/**
	 * arg0 is the task with declared type TaskSingleItem. Each tag entry follows as its own
	 * property, all named arg1, in the collection's iteration order: two entries send two arg1
	 * elements, and an empty collection sends the task alone. A null tagsInfo throws before any
	 * network call.
	 */
	public void saveTask(TaskSingleItem tsItem, Collection<IdTime> tagsInfo, String session) {
		SoapObject request;
		String namespace = "http://rpc.client.task.gwt.workforce.edatasite.com/";
		String method_name = "saveTask";
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
				SoapEnvelope.VER11);
		PropertyInfo pi = new PropertyInfo();
		pi.name = "arg0";
		pi.type = TaskSingleItem.class;
		pi.setValue(tsItem);
		request.addProperty(pi);
		// Date and float marshals are registered on this envelope so those value types can be
		// written into the request.
		Marshal dateMarshal = new MarshalDate();
		dateMarshal.register(envelope);
		MarshalFloat marshalFloat = new MarshalFloat();
		marshalFloat.register(envelope);
		for (IdTime tinfo : tagsInfo) {
			PropertyInfo pi2 = new PropertyInfo();
			pi2.type = IdTime.class;
			pi2.setValue(tinfo);
			pi2.name = "arg1";
			request.addProperty(pi2);
		}
		envelope.setOutputSoapObject(request);

		String url = "http://api.hours.example/services/TaskService?";
		String soap_action = namespace;
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url + session);
		try {
			androidHttpTransport.call(soap_action, envelope);			
		} catch (Exception ex) {
			// Failure is rethrown wrapped, because the method returns nothing else a caller could
			// check.
			throw new RuntimeException(ex);
		}

	}
	
	
	/**
	 * Returns nothing; the result reaches callers only through PageConfig.getPositionList(), keyed
	 * by position name. The project id is sent as an integer arg0.
	 */
	public void getAssigneesWithPositions1(Integer project_id, String session) {
		SoapObject request = null;
		ArrayList<PositionsSelectItem> PosList = new ArrayList<PositionsSelectItem>();
		String url = URL + session;
		
		
		request = new SoapObject(NAMESPACE_RPC, "getAssigneesWithPositions1");
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(
		SoapEnvelope.VER11);
		PropertyInfo pi = new PropertyInfo();
			pi.setName("arg0");
			pi.type = PropertyInfo.INTEGER_CLASS;
			pi.setValue(project_id);
			request.addProperty(pi);

			Marshal dateMarshal = new MarshalDate();
			dateMarshal.register(envelope);
			MarshalFloat marshalFloat = new MarshalFloat();
			marshalFloat.register(envelope);
			// Maps the response so bodyIn can be cast to ReturnPositionSelectItem below.
			new ReturnPositionSelectItem().register(envelope);

		envelope.setOutputSoapObject(request);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url);
	
	try {
		androidHttpTransport.call(SOAP_ACTION, envelope);
		 PosList = ((ReturnPositionSelectItem) envelope.bodyIn).getItems();
		 for (PositionsSelectItem p  : PosList) {
			pageConfig.getPositionList().put(p.getName(), p.getId());
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	}


	/**
	 * A failure throws, so the default EditTask built above is never returned; a successful call
	 * returns whatever getEditTask yields.
	 */
	public EditTask getTaskForEdit(Integer id, String session) {
		SoapObject request;
		EditTask taskItems = new EditTask();
		String url = "http://api.hours.example/services/TaskService?";
		String namespace = "http://rpc.client.task.gwt.workforce.edatasite.com/";
		String method_name = "getTaskForEdit";
		String soap_Action = namespace;
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(SoapEnvelope.VER11);

		PropertyInfo pI = new PropertyInfo();
		pI.setName("arg0");
		pI.type = PropertyInfo.INTEGER_CLASS;
		pI.setValue(id);
		request.addProperty(pI);

		new EditTaskReturn().register(envelope);
		
		envelope.setOutputSoapObject(request);
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url
				+ session);

		try {
			androidHttpTransport.call(soap_Action, envelope);
			taskItems = ((EditTaskReturn) envelope.bodyIn).getEditTask();

		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return taskItems;
	}

	/**
	 * Sends the whole EditTask as arg0. The date and float marshals are registered so its values
	 * can be serialized, and a failure is rethrown wrapped.
	 */
	public void updateTask(EditTask et, String session) {
		SoapObject request;
		String namespace = "http://rpc.client.task.gwt.workforce.edatasite.com/";
		String method_name = "updateTask";

		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(SoapEnvelope.VER11);
		PropertyInfo pI = new PropertyInfo();
		pI.name = "arg0";
		pI.type = EditTask.class;

		pI.setValue(et);
		request.addProperty(pI);
		Marshal dateMarshal = new MarshalDate();
		dateMarshal.register(envelope);
		MarshalFloat floatMarshal = new MarshalFloat();
		floatMarshal.register(envelope);
		envelope.setOutputSoapObject(request);
		// URL
		String url = "http://api.hours.example/services/TaskService?";
		String soap_action = namespace;
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(url
				+ session);
		try {
			androidHttpTransport.call(soap_action, envelope);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}
	
	/**
	 * Only the integer task id is sent, so no marshals are registered. Nothing comes back; success
	 * shows only as the absence of an exception.
	 */
	public void deletTask(Integer taskId,String session) {
		SoapObject request;
		String namespace = "http://rpc.client.task.gwt.workforce.edatasite.com/";
		String method_name = "deleteTask";
		request = new SoapObject(namespace, method_name);
		WfmSoapSerializationEnvelope envelope = new WfmSoapSerializationEnvelope(SoapEnvelope.VER11);
		request.addProperty("arg0", taskId);
		envelope.setOutputSoapObject(request);

		String url = "http://api.hours.example/services/TaskService?";
		String soap_action = namespace;
		AndroidHttpTransport androidHttpTransport = new AndroidHttpTransport(
				url + session);
		try {
			androidHttpTransport.call(soap_action, envelope);		
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}
}
