/*
 * Holds a usage plan as seven indexed SOAP properties: three flags at indices 0 to 2 and four
 * counts at 3 to 6. The envelope calls getPropertyInfo to learn each child's name and type, then
 * setProperty with the parsed value; the getters read the result. The fields are primitives, so an
 * element that never arrives reads as false or 0, never null.
 */
package com.fendedor.timesheet.loginObjects;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The company's usage plan as mobileLogin returns it. Sign in stores each value in the "session"
 * preferences, where the add-task limit check reads them.
 */
public class UsagePlanItem implements KvmSerializable {

	private boolean mobile;
	private boolean free;
	private boolean paid;
	private int taskCount;
	private int addedTaskCount;
	private int projectCount;
	private int addedProjectCount;

	@Override
	public Object getProperty(int i) {
		Object obj = null;
		switch (i) {
			case 0:
				// Each primitive is boxed here into a Boolean or an Integer; only an index outside
				// 0 to 6 returns null.
				obj = mobile;
				break;
			case 1:
				obj = free;
				break;
			case 2:
				obj = paid;
				break;
			case 3:
				obj = taskCount;
				break;
			case 4:
				obj = addedTaskCount;
				break;
			case 5:
				obj = projectCount;
				break;
			case 6:
				obj = addedProjectCount;
				break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 7;
	}

	@Override
	public void setProperty(int i, Object obj) {
		switch (i) {
			case 0:
				// parseBoolean of the text is true only for "true", ignoring case, so any other
				// text, including "1", leaves the flag false.
				mobile = Boolean.parseBoolean(obj.toString());
				break;
			case 1:
				free = Boolean.parseBoolean(obj.toString());
				break;
			case 2:
				paid = Boolean.parseBoolean(obj.toString());
				break;
			case 3:
				// parseInt of the text; non-numeric text, or a number too large for an int, throws
				// NumberFormatException and leaves the count unchanged.
				taskCount = Integer.parseInt(obj.toString());
				break;
			case 4:
				addedTaskCount = Integer.parseInt(obj.toString());
				break;
			case 5:
				projectCount = Integer.parseInt(obj.toString());
				break;
			case 6:
				addedProjectCount = Integer.parseInt(obj.toString());
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "mobile";
				break;
			case 1:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "free";
				break;
			case 2:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "paid";
				break;
			case 3:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "taskCount";
				break;
			case 4:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "addedTaskCount";
				break;
			case 5:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "projectCount";
				break;
			case 6:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "addedProjectCount";
				break;
		}
	}

	public boolean isMobile() {
		return mobile;
	}

	public boolean isFree() {
		return free;
	}

	public boolean isPaid() {
		return paid;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public int getAddedTaskCount() {
		return addedTaskCount;
	}

	public int getProjectCount() {
		return projectCount;
	}

	public int getAddedProjectCount() {
		return addedProjectCount;
	}
}
