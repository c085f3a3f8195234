package com.fendedor.timesheet.timsheet.obj;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Class used to store values from the get projects tree service from the Timesheet server.
 *
 * @structure Return Array (ProjectTreeForMobile[])
 *              1) ProjectTreeForMobile
 *
 */
public class ProjectTreeForMobileReturn extends TimesheetBaseObjects {
    /** ProjectTreeForMobile object stored in the return. */
    private ProjectTreeForMobile projectTreeForMobile;
    /** List of ProjectTreeForMobile objects stored in the return response. */
    private ArrayList<ProjectTreeForMobile> projectTreeForMobiles;

    /**
     * Instantiates a new ProjectTreeForMobileReturn object.
     */
    public ProjectTreeForMobileReturn() {
        // The list is created here because setProperty appends to it without a null check.
        this.projectTreeForMobiles = new ArrayList<ProjectTreeForMobile>();
    }

    /**
     * Registers the response mapping and the ProjectTreeForMobile mapping with the envelope.
     *
     * @param envelope the envelope
     */
    public void register(SoapSerializationEnvelope envelope) {
        // Maps the response element to this class so the envelope builds this type when it reads
        // the reply.
        envelope.addMapping(NAMESPACE, "getDataForMobileResponse", this.getClass());
        // Registers the element type too, so nested entries can be mapped to ProjectTreeForMobile.
        ProjectTreeForMobile ptfm = new ProjectTreeForMobile();
        ptfm.register(envelope);
    }

    /**
     * Returns Property at correct index.
     *
     * @param index index for desired property.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0: {
                result = this.projectTreeForMobile;
                break;
            }
        }
        return result;
    }

    /**
     * Gets the property count.
     *
     * @return the property count
     */
    @Override
    public int getPropertyCount() {
        // With one property, the reader tries only index 0 for each child element.
        return 1;
    }

    /* (non-Javadoc)
     * @see org.ksoap2.serialization.KvmSerializable#setProperty(int, java.lang.Object)
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0: {
                // Each repeated "return" element arrives at index 0 and is appended, so the list
                // keeps the response's element order.
                this.projectTreeForMobiles.add((ProjectTreeForMobile) value);
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see org.ksoap2.serialization.KvmSerializable#getPropertyInfo(int, java.util.Hashtable, org.ksoap2.serialization.PropertyInfo)
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0: {
                info.type = ProjectTreeForMobile.class;
                // This must equal the child element name, because the reader matches elements to
                // properties by name.
                info.name = "return";
                break;
            }
        }
    }

    /**
     * Gets list of ProjectTreeForMobile objects stored in the return response.
     *
     * @return the projectTreeForMobiles ProjectTreeForMobile object list.
     */
    public ArrayList<ProjectTreeForMobile> getProjectTreeForMobiles() {
        return projectTreeForMobiles;
    }

    /**
     * Sets the list of ProjectTreeForMobile objects stored in the return response.
     *
     * @param projectTreeForMobiles the projectTreeForMobiles to set.
     */
    public void setProjectTreeForMobiles(
            ArrayList<ProjectTreeForMobile> projectTreeForMobiles) {
        this.projectTreeForMobiles = projectTreeForMobiles;
    }
}
