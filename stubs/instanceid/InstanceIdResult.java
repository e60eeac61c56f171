// Stand-in for the push service's instance-id API: the result of a token request.
package instanceid;

public final class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
