/*
 * Receives the project items of a getProjectsResponse. Each incoming "return" element at index 0
 * is appended to projectList, so repeated elements build the list in arrival order. getProperty
 * reports the separate item field, which setProperty never changes.
 */
package com.fendedor.timesheet.task.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class ProjectList extends BaseObject {
	

	protected ProjectItem item;
	 private ArrayList<ProjectItem> projectList = new ArrayList<ProjectItem>();

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "getProjectsResponse", this.getClass());
		// ProjectItem is registered alongside, so each repeated element is parsed into that type
		// before setProperty casts it.
		new ProjectItem().register(envelope);
	}

	public Object getProperty(int index) {
		switch(index){
		case 0:
			return item;
		default:
			return null;
		}
	}
	public int getPropertyCount() {
		return 1;
	}
	public void setProperty(int index, Object o) {
		switch(index){
		case 0:
			projectList.add((ProjectItem) o);
			break;
		default:
			break;
		}
	}
	public void getPropertyInfo(int index,  Hashtable hashtable,  PropertyInfo info) {
		switch(index){
		case 0:
			info.type = ProjectItem.class;
			info.name = "return";
			break;
		default:
			break;
		}
	}
	public ProjectItem getItem() {
		return item;
	}

	public void setItem(ProjectItem item) {
		this.item = item;
	}

	public ArrayList<ProjectItem> getProjectList() {
		return projectList;
	}

	public void setProjectList(ArrayList<ProjectItem> projectList) {
		this.projectList = projectList;
	}


}
