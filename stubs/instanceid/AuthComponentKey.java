// Stand-in for the push service's instance-id API: the key its component is registered under.
package instanceid;

public final class AuthComponentKey {
    private AuthComponentKey() {
    }
}
