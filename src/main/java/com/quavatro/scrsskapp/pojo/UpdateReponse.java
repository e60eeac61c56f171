/*
 * Reply to an update check that stands alone rather than extending MainResponse, with its own
 * success flag and a ServerError under se. success, forceUpdate and updateAvailable are Boolean
 * objects that stay null until set, so a caller that unboxes them in a condition must check for
 * null first. message, p1 and p2 are plain strings returned unchanged.
 */
package com.quavatro.scrsskapp.pojo;

public class UpdateReponse {

    private Boolean success;
    private ServerError se;
    private Boolean forceUpdate;
    private Boolean updateAvailable;
    private String message;
    private String p1;
    private String p2;

    public final Boolean getSuccess() {
        return success;
    }

    public final ServerError getSe() {
        return se;
    }

    public final Boolean getForceUpdate() {
        return forceUpdate;
    }

    public final Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public final String getMessage() {
        return message;
    }

    public final String getP1() {
        return p1;
    }

    public final String getP2() {
        return p2;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setSe(ServerError se) {
        this.se = se;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateAvailable(Boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }
}
