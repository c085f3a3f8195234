/*
 * Holds a session id string and a nested UsagePlanItem parsed from one SOAP element.
 * getPropertyInfo gives index 1 the type UsagePlanItem.class, so the envelope parses that child
 * into a UsagePlanItem before setProperty casts it.
 */
package com.fendedor.timesheet.loginObjects;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Result of mobileLogin: the new session id (empty when the login failed) and the company's
 * usage plan.
 */
public class UserSignUPSessionID implements KvmSerializable {

	private String sessionID;
	private UsagePlanItem usagePlan;

	@Override
	public Object getProperty(int i) {
		Object obj = null;
		switch (i) {
			case 0:
				obj = sessionID;
				break;
			case 1:
				obj = usagePlan;
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void setProperty(int i, Object obj) {
		switch (i) {
			case 0:
				sessionID = (String) obj;
				break;
			case 1:
				// The cast throws ClassCastException if the child arrives as any other type.
				usagePlan = (UsagePlanItem) obj;
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sessionID";
				break;
			case 1:
				info.type = UsagePlanItem.class;
				info.name = "usagePlan";
				break;
		}
	}

	public String getSessionID() {
		return sessionID;
	}

	public UsagePlanItem getUsagePlan() {
		return usagePlan;
	}
}
