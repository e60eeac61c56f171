/*
 * Holds one item's details as plain strings (an id, title, description, a video id, a PDF name, a
 * type and an image field) and implements Serializable so the whole object can be written by Java
 * serialization.
 */
package com.quavatro.scrsskapp.pojo;

import java.io.Serializable;

public class UsVikasBean implements Serializable {
    /**
     * Every field starts null and stays null until its setter runs; no getter substitutes a
     * default value.
     */
    private String uv_id;
    private String uvdescription;
    private String uvtitle;
    private String vporimg;

    public final String getUvId() {
        return this.uv_id;
    }

    public final String getUvtitle() {
        return this.uvtitle;
    }

    public final String getUvdescription() {
        return this.uvdescription;
    }

    public void setUv_id(String uv_id) {
        this.uv_id = uv_id;
    }

    public void setUvdescription(String uvdescription) {
        this.uvdescription = uvdescription;
    }

    public void setUvtitle(String uvtitle) {
        this.uvtitle = uvtitle;
    }

    public void setVporimg(String vporimg) {
        this.vporimg = vporimg;
    }

    private String video_id;

    public final String getVideoId() {
        return this.video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    private String vpdfname;

    public final String getVpdfname() {
        return this.vpdfname;
    }

    public void setVpdfname(String vpdfname) {
        this.vpdfname = vpdfname;
    }

    private String vptype;

    public final String getVptype() {
        return this.vptype;
    }

    public void setVptype(String vptype) {
        this.vptype = vptype;
    }

    public final String getVporimg() {
        return this.vporimg;
    }
}
