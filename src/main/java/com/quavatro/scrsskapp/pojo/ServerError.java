/*
 * Error part of a reply: getCode returns the reason number and getMessage returns the msg text,
 * both null until set.
 */
package com.quavatro.scrsskapp.pojo;

public class ServerError {

    private Integer reason;
    private String msg;

    public final Integer getCode() {
        return reason;
    }

    public final String getMessage() {
        return msg;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
