/*
 * Shared base for the SOAP-serializable task objects, giving every subclass one common NAMESPACE.
 */
package com.fendedor.timesheet.task.obj;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {
	protected final static String NAMESPACE= "http://rpc.client.task.gwt.workforce.edatasite.com/";
	
}
