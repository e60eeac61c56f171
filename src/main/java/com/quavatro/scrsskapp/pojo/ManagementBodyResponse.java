/*
 * Adds a list of Director entries to the shared reply fields; getDirectors returns null until the
 * list is set.
 */
package com.quavatro.scrsskapp.pojo;

import java.util.List;

public class ManagementBodyResponse extends MainResponse {


    private List<Director> directors;

    public final List<Director> getDirectors() {
        return directors;
    }

    public void setDirectors(List<Director> directors) {
        this.directors = directors;
    }
}
