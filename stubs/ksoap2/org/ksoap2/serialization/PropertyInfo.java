/*
 * Stand-in for ksoap2-android's PropertyInfo: the name, type and value of one property.
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class PropertyInfo {

    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    public static final Class VECTOR_CLASS = Vector.class;
    /** An element of any type, named "item". */
    public static final PropertyInfo OBJECT_TYPE = new PropertyInfo();
    /** A property that writeObjectBody leaves out. */
    public static final int TRANSIENT = 1;

    static {
        OBJECT_TYPE.name = "item";
    }

    public String name;
    public String namespace;
    public Object type = OBJECT_CLASS;
    public int flags;
    private Object value;

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
