/*
 * Wraps the single "return" child of a mobileLoginResponse element. register maps that element
 * name, in the given namespace, to this class. The envelope reads the child as a
 * UserSignUPSessionID, as getPropertyInfo declares, and passes it to setProperty; getSignUP
 * returns null until that has happened.
 */
package com.fendedor.timesheet.loginObjects;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * Wrapper for mobileLoginResponse. Its single "return" element is parsed into a
 * UserSignUPSessionID.
 */
public class UserSignUPSessionIDReturn implements KvmSerializable {

	private UserSignUPSessionID signUP;

	public void register(String nameSpace, WfmSoapSerializationEnvelope envelope) {
		envelope.addMapping(nameSpace, "mobileLoginResponse", getClass());
	}

	@Override
	public Object getProperty(int i) {
		Object obj = null;
		switch (i) {
			case 0:
				obj = signUP;
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void setProperty(int i, Object obj) {
		switch (i) {
			case 0:
				signUP = (UserSignUPSessionID) obj;
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = UserSignUPSessionID.class;
				// The name must match the child's tag exactly for the envelope to pair that child
				// with index 0.
				info.name = "return";
				break;
		}
	}

	public UserSignUPSessionID getSignUP() {
		return signUP;
	}
}
