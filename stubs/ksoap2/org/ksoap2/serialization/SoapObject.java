/*
 * Stand-in for ksoap2-android's SoapObject: a request element and its named properties, in the
 * order they were added.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Unlike ksoap2's SoapObject, this stub has no lookup by property name, such as
 * getProperty(String), and no attributes or addSoapObject.
 */
public class SoapObject implements KvmSerializable {

    protected String namespace;
    protected String name;
    private final Vector<PropertyInfo> properties = new Vector<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.type = value == null ? PropertyInfo.OBJECT_CLASS : value.getClass();
        info.setValue(value);
        return addProperty(info);
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.addElement(info);
        return this;
    }

    public Object getProperty(int index) {
        return properties.elementAt(index).getValue();
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public void setProperty(int index, Object value) {
        properties.elementAt(index).setValue(value);
    }

    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
        PropertyInfo p = properties.elementAt(index);
        info.name = p.name;
        info.namespace = p.namespace;
        info.type = p.type;
        info.flags = p.flags;
    }
}
