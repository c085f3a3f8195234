/*
 * Extends the ksoap2 serialization envelope to read and write KvmSerializable objects more
 * leniently. Each incoming child element is matched to a property index by name and namespace, and
 * elements matching no property are skipped rather than stopping the parse. On output, null and
 * empty Vector properties are left out, and Vector properties are written as repeated element tags
 * with no wrapping element. The constructor also maps SOAP-encoded elements of type Array to
 * Vector.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class WfmSoapSerializationEnvelope extends SoapSerializationEnvelope {

    private static final String ARRAY_MAPPING_NAME = "Array";

    public WfmSoapSerializationEnvelope(int version) {
        super(version);

        // Add support for parsing the array mapping name of vector.
        addMapping(enc, ARRAY_MAPPING_NAME, PropertyInfo.VECTOR_CLASS);

        DEFAULT_MARSHAL.register(this);
    }

    /**
     * Read a full set of properties from the XML Parser. Elements that match
     * no property are skipped up to their closing tag.
     */
    @Override
    protected void readSerializable(XmlPullParser parser, KvmSerializable obj)
            throws IOException, XmlPullParserException {

        // defaultType persists across child elements, so the search for each element starts at the
        // index after the last match and wraps at propertyCount.
        int defaultType = -1;

        int propertyCount = obj.getPropertyCount();

        PropertyInfo info = new PropertyInfo();

        while (parser.nextTag() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            int startDepth = parser.getDepth();
            boolean error = false;

            // Tries each property index at most once per element. Example:
            // ProjectTreeForMobileReturn has a count of 1, so each repeated return element moves
            // the index to 1, wraps to 0 and matches, and setProperty(0) appends one more list
            // entry.
            for (int countdown = propertyCount; ; ) {
                if (countdown-- == 0) {
                    System.out.println("throw new RuntimeException(Unknown Property: " + name);
                    error = true;
                    String endName;
                    int endDepth;
                    // Skips the unmatched element by reading until an end tag with the same name
                    // at the starting depth, so a nested tag with the same name is not taken as
                    // its end.
                    do {
                        parser.next();
                        endName = parser.getName();
                        endDepth = parser.getDepth();
                    } while (endName == null || !endName.equals(name)
                            || startDepth != endDepth);
                    break;
                }

                defaultType++;

                if (defaultType >= propertyCount) {
                    defaultType = 0;
                }

                obj.getPropertyInfo(defaultType, properties, info);

                // A property matches when its namespace is null and its name equals the element's,
                // when index 0 has no name, or when both name and namespace are equal.
                if ((info.namespace != null || !name.equals(info.name))
                        && (info.name != null || defaultType != 0)
                        && (!name.equals(info.name) || !parser.getNamespace().equals(info.namespace))) {
                    continue;
                }

                break;
            }

            if (!error) {
                obj.setProperty(defaultType,
                        read(parser, obj, defaultType, null, null, info));
            }
        }

        // Checks that the loop stopped on the parent's own end tag.
        parser.require(XmlPullParser.END_TAG, null, null);
    }

    @Override
    public void writeObjectBody(XmlSerializer writer, KvmSerializable obj)
            throws IOException {


        PropertyInfo info = new PropertyInfo();
        int cnt = obj.getPropertyCount();
        for (int i = 0; i < cnt; i++) {
            obj.getPropertyInfo(i, properties, info);

            // Null properties produce no output.
            if (obj.getProperty(i) != null) {
                boolean isArray = false;
                if (obj.getProperty(i) instanceof Vector) {
                    isArray = true;
                }

                if ((obj.getProperty(i) instanceof Vector)
                        && ((Vector) obj.getProperty(i)).size() == 0) {
                    // Empty vectors are not written.
                } else {
                    if (!isArray) {
                        // Properties flagged TRANSIENT are never written.
                        if ((info.flags & PropertyInfo.TRANSIENT) == 0) {
                            String nsp = info.namespace;
                            writer.startTag(nsp, info.name);
                            writeProperty(writer, obj.getProperty(i), info);
                            writer.endTag(nsp, info.name);
                        }
                    } else {
                        // The Vector's elements are written directly inside the parent, one tag
                        // per element, named by the property info.
                        writeVectorBody(writer, (Vector)obj.getProperty(i), info);
                    }
                }
            }
        }
    }

    @Override
    protected void writeVectorBody(
            XmlSerializer writer, Vector vector, PropertyInfo elementType)
            throws IOException {
        // Without element type info, elements fall back to the generic object type and its name.
        if (elementType == null) {
            elementType = PropertyInfo.OBJECT_TYPE;
        }

        int cnt = vector.size();

        boolean skipped = false;

        for (int i = 0; i < cnt; i++) {
            if (vector.elementAt(i) == null) {
                skipped = true;
            } else {
                writer.startTag(null, elementType.name);

                // After one or more null entries, the next written element records its index, e.g.
                // [a, null, b] writes b with position "[2]"; nulls themselves write nothing.
                if (skipped) {
                    writer.attribute(enc, "position", "[" + i + "]");
                    skipped = false;
                }

                writeProperty(writer, vector.elementAt(i), elementType);
                writer.endTag(null, elementType.name);
            }
        }
    }
}
