/*
 * Stand-in for ksoap2-android's MarshalFloat: a Float as decimal text.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalFloat implements Marshal {

    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        return Float.valueOf(parser.nextText().trim());
    }

    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    public void register(SoapSerializationEnvelope envelope) {
        // Maps float only, whereas ksoap2's MarshalFloat also handles double and decimal.
        envelope.addMapping(envelope.xsd, "float", Float.class, this);
    }
}
