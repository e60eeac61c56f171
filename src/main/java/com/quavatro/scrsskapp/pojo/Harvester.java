/*
 * Holds a harvester's code and name; it has only setters, so nothing in this class reads them
 * back.
 */
package com.quavatro.scrsskapp.pojo;

public class Harvester {

    private String harvesterCode;
    private String harvesterName;

    public void setHarvesterCode(String harvesterCode) {
        this.harvesterCode = harvesterCode;
    }

    public void setHarvesterName(String harvesterName) {
        this.harvesterName = harvesterName;
    }
}
