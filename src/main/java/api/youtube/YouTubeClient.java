/*
 * Base for a Google JSON API client pointed at the YouTube v3 service path under
 * ApiClient.BASE_URL. The nested Builder starts with an empty root URL and service path, which
 * stay empty until its no-argument setRootUrl() and setServicePath() are called.
 */
package api.youtube;

import java.util.Collections;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import network.ApiClient;

public abstract class YouTubeClient extends AbstractGoogleJsonClient {

    public static abstract class Builder extends AbstractGoogleJsonClient.Builder {
        public Builder(HttpTransport transport, JsonFactory jsonFactory) {
            // The arguments are root URL, service path, request initializer and legacy
            // data-wrapper flag: both URLs start empty, and no initializer is set.
            super(transport, jsonFactory, "", "", null, false);
        }

        public Builder setRootUrl() {
            setRootUrl(ApiClient.BASE_URL);
            return this;
        }

        public Builder setServicePath() {
            setServicePath("youtube/v3/");
            return this;
        }
    }

    public YouTubeClient(Builder builder) {
        super(builder);
    }
}
