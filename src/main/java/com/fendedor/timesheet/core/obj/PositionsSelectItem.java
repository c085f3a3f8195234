/*
 * Holds one assignee and position row exchanged over SOAP through the KSOAP KvmSerializable
 * contract. The serializer reads getPropertyCount, then for each index calls getPropertyInfo for
 * the element name and type and getProperty or setProperty for the value. All three switches must
 * therefore use the same index order, 0 through 16. Typed getters and setters give the rest of the
 * app direct access to the same fields, and register adds the class mapping to an envelope.
 */
package com.fendedor.timesheet.core.obj;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.WfmSoapSerializationEnvelope;

public class PositionsSelectItem extends BaseObject {

	private String description;
	private Integer id;
	private String name;
	private Boolean newItem;
	private Integer positionId;
	private Integer statusId;
	private String positionName;
	private Integer time;
	private Integer actualTime;
	/**
	 * A primitive int, so it reads as 0 rather than null until set.
	 */
	private int permission;
	private Float percent;
	private Integer departmentId;
	private String departmentName;
	private Integer employeeId;
	/**
	 * These primitive booleans default to false and never read as null, unlike the Boolean
	 * newItem.
	 */
	private boolean assignee = false;
	private boolean myself = false;
	private boolean isNew = false;

	/**
	 * Returns name, so string conversion shows the name, or null if no name was set.
	 */
	@Override
	public String toString() {
		return name;
	}

	/**
	 * Maps the given namespace with an empty type name to this class; the nameSpace argument is
	 * used here, not the inherited NAMESPACE constant.
	 */
	public void register(String nameSpace, WfmSoapSerializationEnvelope envelope) {

		envelope.addMapping(nameSpace, "", getClass());
	}

	/**
	 * Returns the field at index i in the shared order; primitive fields are autoboxed, and any
	 * index outside 0 to 16 yields null.
	 */
	@Override
	public Object getProperty(int i) {

		Object obj = null;
		switch (i) {
			case 0:
				obj = description;
				break;

			case 1:
				obj = id;
				break;

			case 2:
				obj = name;
				break;

			case 3:
				obj = newItem;
				break;

			case 4:
				obj = actualTime;
				break;

			case 5:
				obj = assignee;
				break;

			case 6:
				obj = departmentId;
				break;

			case 7:
				obj = departmentName;
				break;

			case 8:
				obj = employeeId;
				break;

			case 9:
				obj = myself;
				break;

			case 10:
				obj = isNew;
				break;

			case 11:
				obj = percent;
				break;

			case 12:
				obj = permission;
				break;

			case 13:
				obj = positionId;
				break;

			case 14:
				obj = positionName;
				break;

			case 15:
				obj = statusId;
				break;

			case 16:
				obj = time;
				break;
		}


		return obj;
	}

	@Override
	public int getPropertyCount() {

		// Must equal the number of cases in the three switches. A larger value makes the
		// serializer ask for indices that yield null, and a smaller one drops the last fields.
		return 17;
	}

	@Override
	public void setProperty(int i, Object obj) {
		// Number fields are parsed from obj.toString(), so a wrapper or a text value both work: a
		// value whose text is "42" at index 1 sets id to 42. A null obj there throws
		// NullPointerException, and non-numeric text throws NumberFormatException. Indices outside
		// 0 to 16 are ignored.
		switch (i) {
			case 0:
				description = (String) obj;
				break;

			case 1:
				id = Integer.parseInt(obj.toString());
				break;

			case 2:
				name = (String) obj;
				break;

			case 3:
				newItem = (Boolean) obj;
				break;

			case 4:
				actualTime = Integer.parseInt(obj.toString());
				break;

			case 5:
				// Boolean cases cast directly, so the value must already be a Boolean; a null into
				// the primitive assignee, myself or isNew fields throws on unboxing.
				assignee = (Boolean) obj;
				break;

			case 6:
				departmentId = Integer.parseInt(obj.toString());
				break;

			case 7:
				departmentName = (String) obj;
				break;

			case 8:
				employeeId = Integer.parseInt(obj.toString());
				break;

			case 9:
				myself = (Boolean) obj;
				break;

			case 10:
				isNew = (Boolean) obj;
				break;

			case 11:
				percent = Float.parseFloat(obj.toString());
				break;

			case 12:
				permission = Integer.parseInt(obj.toString());
				break;

			case 13:
				positionId = Integer.parseInt(obj.toString());
				break;

			case 14:
				positionName = (String) obj;
				break;

			case 15:
				statusId = Integer.parseInt(obj.toString());
				break;

			case 16:
				time = Integer.parseInt(obj.toString());
				break;
		}

	}

	/**
	 * Supplies the element name and type for each index; these names are what the serializer pairs
	 * with the values from getProperty and setProperty.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		switch (i) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "description";
				break;

			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "id";
				break;

			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "name";
				break;

			case 3:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "newItem";
				break;

			case 4:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "actualTime";
				break;

			case 5:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "assignee";
				break;

			case 6:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "departmentId";
				break;

			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "departmentName";
				break;

			case 8:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "employeeId";
				break;

			case 9:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "myself";
				break;

			case 10:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				// The wire name is "new" while the field is isNew; it is a separate property from
				// newItem at index 3.
				info.name = "new";
				break;

			case 11:
				// Unlike the other cases, the Float class itself is given directly as the type.
				info.type = Float.class;
				info.name = "percent";
				break;

			case 12:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "permission";
				break;

			case 13:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "positionId";
				break;

			case 14:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "positionName";
				break;

			case 15:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "statusId";
				break;

			case 16:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "time";
				break;
		}

	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the Boolean wrapper, so it is null until set.
	 */
	public Boolean isNewItem() {
		return newItem;
	}

	public void setNewItem(Boolean newItem) {
		this.newItem = newItem;
	}

	public Integer getPositionId() {
		return positionId;
	}

	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public Integer getActualTime() {
		return actualTime;
	}

	public void setActualTime(Integer actualTime) {
		this.actualTime = actualTime;
	}

	public int getPermission() {
		return permission;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public Float getPercent() {
		return percent;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public boolean isAssignee() {
		return assignee;
	}

	public void setAssignee(boolean assignee) {
		this.assignee = assignee;
	}

	public boolean isMyself() {
		return myself;
	}

	public void setMyself(boolean myself) {
		this.myself = myself;
	}

	public boolean isNew() {
		return isNew;
	}

	/**
	 * Sets isNew, the index 10 property, not newItem.
	 */
	public void setNew(boolean aNew) {
		isNew = aNew;
	}
}
