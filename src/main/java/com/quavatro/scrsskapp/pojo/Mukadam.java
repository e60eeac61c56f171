/*
 * Holds a mukadam's code and name; it has only setters, so nothing in this class reads them back.
 */
package com.quavatro.scrsskapp.pojo;

public class Mukadam {

    private String mukadamCode;
    private String mukadamName;

    public void setMukadamCode(String mukadamCode) {
        this.mukadamCode = mukadamCode;
    }

    public void setMukadamName(String mukadamName) {
        this.mukadamName = mukadamName;
    }
}
