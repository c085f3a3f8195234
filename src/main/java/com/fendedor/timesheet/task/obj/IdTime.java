/*
 * Holds an id, a time and a percent as three indexed SOAP properties, filled through the setters
 * before sending. The default branches make an index outside 0 to 2 return null or do nothing.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * One assignee sent with saveTask: the person's id, the time and the percent given to them.
 */
public class IdTime extends BaseObject {
	/**
	 * The fields stay null until set; saveTask in AppTestBase sets only id, so time and percent go
	 * out null.
	 */
	private Integer id;
	private Integer time;
	private Float percent;

	public Object getProperty(int index) {
		switch(index){
		case 0:
			return id;
		case 1:
			return time;
		case 2:
			return percent;
		default:
			return null;
		}
	}

	public int getPropertyCount() {
		return 3;
	}

	public void setProperty(int index, Object o) {
		switch(index){
		case 0:
			// Each branch parses the text form, so an Integer or a numeric string both work;
			// non-numeric text throws NumberFormatException.
			id = Integer.parseInt(o.toString());
			break;
		case 1:
			time = Integer.parseInt(o.toString());
			break;
		case 2:
			percent = Float.parseFloat(o.toString());
			break;
		default:
			break;
		}
	}

	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "time";
			break;
		case 2:
			info.type = Float.class;
			info.name = "percent";
			break;
		default:
			break;
		}
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}
}
