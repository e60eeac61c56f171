package com.quavatro.scrsskapp.pojo;

/**
 * The name the server finds for a code of a role, with the common success and error fields.
 */
public class NameResponse extends MainResponse {

    private String name;

    public final String getName() {
        return name;
    }
}
