/*
 * Holds a transporter's code and name; it has only setters, so nothing in this class reads them
 * back.
 */
package com.quavatro.scrsskapp.pojo;

public class Transporter  {

    private String transporterCode;

    private String transporterName;

    public void setTransporterCode(String transporterCode) {
        this.transporterCode = transporterCode;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }
}
