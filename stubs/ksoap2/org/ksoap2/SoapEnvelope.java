/*
 * Stand-in for ksoap2-android's SoapEnvelope, which no registry here serves: the SOAP 1.1
 * envelope's namespaces and the bodies going out and coming in.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

    public int version;
    public String env = ENV;
    public String enc = ENC;
    /** The reply's body, built by parse. */
    public Object bodyIn;
    /** The request's body, written by write. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        // Only stores version, whereas ksoap2 also picks env and enc from it, using SOAP 1.2's
        // namespaces for VER12.
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
