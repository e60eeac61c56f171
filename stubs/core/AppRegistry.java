// Stand-in for the push service's app registry (its instance-id API is not served here): holds the components, among them the instance-id one.
package core;

import java.util.HashMap;
import java.util.Map;

import instanceid.AuthComponent;
import instanceid.AuthComponentKey;

/**
 * The one registry of the app. Its components are looked up by their key class.
 */
public final class AppRegistry {
    private static AppRegistry instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    private AppRegistry() {
        components.put(AuthComponentKey.class, new AuthComponent());
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            instance = new AppRegistry();
        }
        return instance;
    }

    /** The registry is never deleted here, so there is nothing to check. */
    public void checkNotDeleted() {
    }
}
