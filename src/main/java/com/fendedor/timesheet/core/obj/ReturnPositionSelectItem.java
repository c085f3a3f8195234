/*
 * Gathers the PositionsSelectItem rows of a getAssigneesWithPositions1Response SOAP reply into a
 * list, registering both classes on an envelope through register.
 */
package com.fendedor.timesheet.core.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class ReturnPositionSelectItem implements KvmSerializable {

	/**
	 * Only setItem sets this field and getProperty reads it; parsing adds rows to items instead.
	 */
	private PositionsSelectItem item;
	private ArrayList<PositionsSelectItem> items = new ArrayList<PositionsSelectItem>();
	protected static final String NAMESPACE = "http://rpc.client.task.gwt.workforce.edatasite.com/";

	/**
	 * Passes its own NAMESPACE to PositionsSelectItem.register, so the rows map under this same
	 * namespace.
	 */
	public void register(WfmSoapSerializationEnvelope envelope) {

		envelope.addMapping(NAMESPACE, "getAssigneesWithPositions1Response", getClass());
		(new PositionsSelectItem()).register(NAMESPACE, envelope);
	}

	@Override
	public Object getProperty(int i) {

		Object obj = null;
		switch (i) {
			case 0:
				obj = item;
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

		// Each "return" element arrives at index 0 and is appended, so rows accumulate in items in
		// arrival order. Reusing one instance for a second reply keeps the earlier rows.
		switch (i) {
			case 0:
				items.add((PositionsSelectItem) obj);
				break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		
		switch (i) {
		
			case 0:
				info.type = PositionsSelectItem.class;
				info.name = "return";
				break;
			}
	}

	public PositionsSelectItem getItem() {
		return item;
	}

	public void setItem(PositionsSelectItem item) {
		this.item = item;
	}

	public ArrayList<PositionsSelectItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<PositionsSelectItem> items) {
		this.items = items;
	}
}
