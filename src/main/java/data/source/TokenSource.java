package data.source;

import d3.i_2;

/**
 * Gives the token both as a String and as an i_2<String>.
 */
public interface TokenSource {
    void clearToken();

    String getToken();

    i_2<String> getTokenTask();
}
