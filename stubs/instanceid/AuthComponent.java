// Stand-in for the push service's instance-id API: hands out this install's token.
package instanceid;

import java.util.UUID;

import tasks.Task;

public final class AuthComponent {
    private String token;

    /** The token is made once and then kept, as the push service keeps one per install. */
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Task.completed(new InstanceIdResult(token));
    }
}
