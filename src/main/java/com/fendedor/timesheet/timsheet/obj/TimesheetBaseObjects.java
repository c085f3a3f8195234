package com.fendedor.timesheet.timsheet.obj;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Base object to be used for all the Timesheet objects.
 */
public abstract class TimesheetBaseObjects implements KvmSerializable {
    /** Namespace used when creating a new SoapObject. */
    protected static final String NAMESPACE = "http://rpc.client.timesheet.gwt.workforce.edatasite.com/";
}
