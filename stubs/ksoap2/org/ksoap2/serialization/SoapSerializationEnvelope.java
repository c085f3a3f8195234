/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope, which no registry here serves. It
 * writes the request SoapObject as a SOAP 1.1 envelope and reads the reply into the class that
 * addMapping registered for the Body's first element. WfmSoapSerializationEnvelope supplies the
 * object and vector bodies.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapSerializationEnvelope extends SoapEnvelope {

    /** Reads and writes String, Integer and Boolean values. */
    protected static final Marshal DEFAULT_MARSHAL = new DefaultMarshal();

    public String xsd = "http://www.w3.org/2001/XMLSchema";
    public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    protected Hashtable properties = new Hashtable();
    private final HashMap<String, Object> qNameToClass = new HashMap<String, Object>();
    private final HashMap<Object, Marshal> classToMarshal = new HashMap<Object, Marshal>();

    public SoapSerializationEnvelope(int version) {
        // Registers nothing, whereas ksoap2's constructor registers DEFAULT_MARSHAL, so here
        // String, Integer and Boolean values have no Marshal until DEFAULT_MARSHAL.register is
        // called.
        super(version);
    }

    public void addMapping(String namespace, String name, Class clazz) {
        qNameToClass.put(namespace + "|" + name, clazz);
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        addMapping(namespace, name, clazz);
        classToMarshal.put(clazz, marshal);
    }

    protected abstract void readSerializable(XmlPullParser parser, KvmSerializable obj)
            throws IOException, XmlPullParserException;

    public abstract void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException;

    protected abstract void writeVectorBody(XmlSerializer writer, Vector vector, PropertyInfo elementType)
            throws IOException;

    /**
     * Reads the element the parser stands on, up to its end tag: an object of the expected
     * KvmSerializable type (or of the type mapped to the element's name), a value of a type that
     * a Marshal is registered for, or else the element's text.
     */
    public Object read(XmlPullParser parser, Object owner, int index, String namespace, String name,
            PropertyInfo expected) throws IOException, XmlPullParserException {
        Marshal marshal = classToMarshal.get(expected.type);
        if (marshal != null) {
            return marshal.readInstance(parser, namespace, name, expected);
        }
        // Attributes are never read here, whereas ksoap2 takes the type from xsi:type, follows
        // href and gives null for xsi:nil.
        Object type = expected.type;
        if (!(type instanceof Class) || !KvmSerializable.class.isAssignableFrom((Class) type)) {
            type = qNameToClass.get(parser.getNamespace() + "|" + parser.getName());
        }
        if (type == null) {
            SoapObject unmapped = new SoapObject(parser.getNamespace(), parser.getName());
            boolean complex = false;
            StringBuilder text = new StringBuilder();
            int depth = parser.getDepth();
            for (int event = parser.next(); event != XmlPullParser.END_TAG || parser.getDepth() > depth;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    complex = true;
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
            // ksoap2 gives a SoapPrimitive for a text-only element and fills the SoapObject with
            // the children it reads, whereas here text comes back as a String and the SoapObject
            // has no properties.
            return complex ? unmapped : text.toString();
        }
        KvmSerializable obj;
        try {
            obj = (KvmSerializable) ((Class) type).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + type, e);
        }
        readSerializable(parser, obj);
        return obj;
    }

    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj instanceof KvmSerializable) {
            writeObjectBody(writer, (KvmSerializable) obj);
            return;
        }
        // A null obj throws NullPointerException here, whereas ksoap2 writes an element marked
        // xsi:nil.
        Marshal marshal = classToMarshal.get(obj.getClass());
        if (marshal == null) {
            throw new RuntimeException("Cannot serialize: " + obj);
        }
        marshal.writeInstance(writer, obj);
    }

    /** Writes the envelope with the request object of setOutputSoapObject as its body. */
    public void write(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("c", enc);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writer.startTag(request.getNamespace(), request.getName());
        writeObjectBody(writer, request);
        writer.endTag(request.getNamespace(), request.getName());
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /** Reads the reply's body into bodyIn; a SOAP Fault is thrown. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        // A Header before Body fails require here, whereas ksoap2 reads it into headerIn.
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Body");
        parser.nextTag();
        if (env.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            String faultcode = null;
            String faultstring = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                String element = parser.getName();
                String text = parser.nextText();
                if ("faultcode".equals(element)) {
                    faultcode = text;
                } else if ("faultstring".equals(element)) {
                    faultstring = text;
                }
            }
            throw new SoapFault(faultcode, faultstring);
        }
        bodyIn = read(parser, null, -1, parser.getNamespace(), parser.getName(), PropertyInfo.OBJECT_TYPE);
    }

    static class DefaultMarshal implements Marshal {

        public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
                throws IOException, XmlPullParserException {
            String text = parser.nextText();
            if (expected.type == PropertyInfo.INTEGER_CLASS) {
                return Integer.valueOf(text.trim());
            } else if (expected.type == PropertyInfo.BOOLEAN_CLASS) {
                return Boolean.valueOf(text.trim());
            }
            return text;
        }

        public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
            writer.text(instance.toString());
        }

        /**
         * Registers string, int and boolean only, whereas ksoap2's default marshal also maps long.
         */
        public void register(SoapSerializationEnvelope envelope) {
            envelope.addMapping(envelope.xsd, "string", PropertyInfo.STRING_CLASS, this);
            envelope.addMapping(envelope.xsd, "int", PropertyInfo.INTEGER_CLASS, this);
            envelope.addMapping(envelope.xsd, "boolean", PropertyInfo.BOOLEAN_CLASS, this);
        }
    }
}
