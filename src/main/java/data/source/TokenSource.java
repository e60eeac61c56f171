package data.source;

import com.google.android.gms.tasks.Task;

/**
 * Gives the token both as a String and as a Task<String>.
 */
public interface TokenSource {
    void clearToken();

    String getToken();

    Task<String> getTokenTask();
}
