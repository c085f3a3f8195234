/*
 * Holds paging and sort settings for a task list request and exposes them to ksoap2 as four
 * properties. register maps the getTasksRequest element to this class. Serialization then calls
 * getPropertyCount, getPropertyInfo and getProperty for indexes 0 to 3, so names, types and values
 * must stay in the same order.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class ListLoadConfig extends BaseObject {
	
	protected int limit;
	protected int sortDir;
	protected String sortField;
	protected int start;

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "getTasksRequest", this.getClass());
	}
	
	 public Object getProperty(int propertyIndex) {
	        switch(propertyIndex)
	        {
	        case 0:
	            // The int fields are boxed to Integer here, which matches INTEGER_CLASS in
	            // getPropertyInfo.
	            return limit;
	        case 1:
	            return sortDir;
	        case 2:
	            // sortField is null until it is set, while the int fields default to 0.
	            return sortField;
	        case 3:
	            return start;
	        }
	        // Any index outside 0 to 3 yields null.
	        return null;
	    }
	 
	 public int getPropertyCount() {
	        // Must equal the number of cases handled in getProperty and getPropertyInfo. A larger
	        // count would expose indexes that have no name or value.
	        return 4;
	    }

	    public void setProperty(int index, Object value) {
	        // Request-only object: incoming values are ignored.
	    }

	    public void getPropertyInfo(int propertyIndex,  Hashtable properties,  PropertyInfo info) {
	        switch(propertyIndex)
	        {
	        case 0:
	            info.name = "limit";
	            info.type = PropertyInfo.INTEGER_CLASS;
	            break;
	        case 1:
	            info.name = "sortDir";
	            info.type = PropertyInfo.INTEGER_CLASS;
	            break;
	        case 2:
	            info.name = "sortField";
	            info.type = PropertyInfo.STRING_CLASS;
	            break;
	        case 3:
	            info.name = "start";
	            info.type = PropertyInfo.INTEGER_CLASS;
	            break;
	        default:
	            break;
	        }
	    }

		public int getLimit() {
			return limit;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public int getSortDir() {
			return sortDir;
		}

		public void setSortDir(int sortDir) {
			this.sortDir = sortDir;
		}

		public String getSortField() {
			return sortField;
		}

		public void setSortField(String sortField) {
			this.sortField = sortField;
		}

		public int getStart() {
			return start;
		}

		public void setStart(int start) {
			this.start = start;
		}
	
}
