/*
 * Abstract base for KSOAP-serializable objects that carries one shared SOAP namespace constant.
 */
package com.fendedor.timesheet.core.obj;

import org.ksoap2.serialization.KvmSerializable;

public abstract class BaseObject implements KvmSerializable {
	protected static final String NAMESPACE = "http://rpc.client.task.gwt.workforce.edatasite.com/";
}
