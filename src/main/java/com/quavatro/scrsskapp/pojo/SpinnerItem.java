/*
 * One selectable entry holding an id, image name, PDF name, display name and description. It is
 * Serializable, so it can be put into an Intent or Bundle as a serializable extra.
 */
package com.quavatro.scrsskapp.pojo;

import java.io.Serializable;

public class SpinnerItem implements Serializable {

    private String pkid;

    private String nmimgname;

    private String nmpdfname;

    private String name;

    private String messgae;

    public final String getId() {
        return pkid;
    }

    public final String getImage() {
        return nmimgname;
    }

    public final String getPdfPath() {
        return nmpdfname;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the field spelled messgae; its setter keeps that spelling.
     */
    public final String getDescription() {
        return messgae;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setNmimgname(String nmimgname) {
        this.nmimgname = nmimgname;
    }

    public void setNmpdfname(String nmpdfname) {
        this.nmpdfname = nmpdfname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }
}
