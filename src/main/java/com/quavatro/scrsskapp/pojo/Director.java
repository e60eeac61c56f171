/*
 * Holds one director's record. The getters expose the name, the designation as getTitle, and the
 * photo, while the id and admin can be set but nothing here reads them back.
 */
package com.quavatro.scrsskapp.pojo;

public class Director {

    private String directorId;
    private String directorName;
    private String directorDesignation;
    private String directorPhoto;
    private String admin;

    public final String getName() {
        return directorName;
    }

    /**
     * Returns the designation field; there is no separate title field.
     */
    public final String getTitle() {
        return directorDesignation;
    }

    public final String getPhoto() {
        return directorPhoto;
    }

    public void setDirectorId(String directorId) {
        this.directorId = directorId;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public void setDirectorDesignation(String directorDesignation) {
        this.directorDesignation = directorDesignation;
    }

    public void setDirectorPhoto(String directorPhoto) {
        this.directorPhoto = directorPhoto;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }
}
