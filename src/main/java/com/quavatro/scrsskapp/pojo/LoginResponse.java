/*
 * Adds nothing to MainResponse; a login reply uses only the shared fields.
 */
package com.quavatro.scrsskapp.pojo;

public class LoginResponse extends MainResponse {
}
