package api.youtube;

import java.util.Collections;

import p4.n_2;
import s4.c_2;

public abstract class YouTubeClient extends n4.a_2 {

    public static abstract class Builder extends n4.a_2.a_3 {
        public Builder(n_2 httpRequestFactory, k4.a_2 httpRequestInitializer) {
            // The parser must be built before super() runs, which is why its setup lives in a
            // static helper.
            super(httpRequestFactory, new c_2(createJsonBuilder(httpRequestInitializer)));
        }

        // parser builder without wrapper keys
        private static c_2.a_2 createJsonBuilder(k4.a_2 httpRequestInitializer) {
            c_2.a_2 initializer = new c_2.a_2(httpRequestInitializer);
            initializer.b = Collections.emptySet();
            return initializer;
        }

        /**
         * Root and service path take no arguments and always set fixed values; requests resolve
         * against root followed by service path.
         */
        public Builder setRootUrl() {
            this.d = n4.a_2.a("https://www.googleapis.com/");
            return this;
        }

        public Builder setServicePath() {
            this.e = n4.a_2.b("youtube/v3/");
            return this;
        }
    }

    public YouTubeClient(Builder builder) {
        super(builder);
    }
}
