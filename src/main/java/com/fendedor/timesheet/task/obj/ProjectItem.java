/*
 * Reuses SelectItem's id, name and name-only toString; register maps the empty element name in the
 * inherited NAMESPACE to this subclass.
 */
package com.fendedor.timesheet.task.obj;

import com.fendedor.timesheet.core.obj.SelectItem;

import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

/**
 * A project of getProjectsResponse: its id and the name the project spinner shows.
 */
public class ProjectItem extends SelectItem {

	public void register(WfmSoapSerializationEnvelope envelope){
		envelope.addMapping(NAMESPACE, "", this.getClass());
	}
}
