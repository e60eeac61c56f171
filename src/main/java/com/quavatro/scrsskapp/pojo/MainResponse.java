/*
 * Base for the server reply types. It carries the success flag, an optional ServerError, lists of
 * transporters, harvesters, mukadams and farmers, and one director, each null until set.
 * Subclasses add their own payload fields on top of these.
 */
package com.quavatro.scrsskapp.pojo;

import java.util.List;

/**
 * common fields of the server responses, including the server error
 */
public class MainResponse {

    private List<Transporter> transporters;
    private List<Harvester> harvester;
    private List<Mukadam> mukadams;
    private List<Farmer> farmers;
    private Director director;
    /**
     * Defaults to false, so a reply that never sets it counts as failed by isSuccess.
     */
    private boolean success;

    private ServerError serverError;

    /**
     * The getter name is singular while the field and setter are plural; it returns the same list.
     */
    public final List<Transporter> getTransporter() {
        return transporters;
    }

    public void setTransporters(List<Transporter> transporters) {
        this.transporters = transporters;
    }

    /**
     * Returns the harvester list even though the getter name differs from the field name.
     */
    public final List<Harvester> getTodnidar() {
        return harvester;
    }

    public void setHarvester(List<Harvester> harvester) {
        this.harvester = harvester;
    }

    public final List<Mukadam> getMukadam() {
        return mukadams;
    }

    public void setMukadams(List<Mukadam> mukadams) {
        this.mukadams = mukadams;
    }

    public final List<Farmer> getFarmer() {
        return farmers;
    }

    public void setFarmers(List<Farmer> farmers) {
        this.farmers = farmers;
    }

    public final Director getDirector() {
        return director;
    }

    public void setDirector(Director director) {
        this.director = director;
    }

    public final boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the whole ServerError, which may be null; getErrorMessage below handles that case.
     */
    public final ServerError getError() {
        return serverError;
    }

    public void setServerError(ServerError serverError) {
        this.serverError = serverError;
    }

    /**
     * The server's message for a failed reply, or null when the reply carried no error.
     */
    public final String getErrorMessage() {
        return serverError == null ? null : serverError.getMessage();
    }
}
