package api.youtube;

import java.io.IOException;
import java.util.Collections;

import p4.i_2;
import p4.k_2;
import p4.l_2;
import s4.g_2;
import t4.u;

public abstract class YouTubeRequest<T> extends n4.c_2<T> {
    public final Object placeholder = null;

    public YouTubeRequest(YouTubeClient youTubeClient, Class<T> cls) {
        super(youTubeClient, null, cls);
    }

    @Override
    public void c(Object obj, String str) {
        setup(obj, str);
    }

    @Override
    public n4.a_2 f() {
        return getClient();
    }

    /**
     * Turns a failed response into an m4.b_2 exception. An IOException while reading the body is
     * printed and swallowed, so an exception is always returned, possibly without detail.
     */
    @Override
    public final IOException g(k_2 response) {
        androidx.activity.result.c_2 jsonFactory = ((s4.c_2) getClient().e).a;
        l_2.a_2 exceptionBuilder = new l_2.a_2(response.f, response.g, response.h.c);
        String detailString = null;
        try {
            // Only a non-2xx reply with a JSON content type has its body parsed; anything else
            // takes its detail from response.c().
            boolean isSuccess = response.f >= 200 && response.f < 300;
            boolean isJson = false;
            if (!isSuccess) {
                String contentType = response.c;
                if (contentType != null) {
                    // For example, "application/json" or "APPLICATION/JSON; charset=utf-8" both
                    // match.
                    i_2 jsonMediaType = new i_2("application/json; charset=UTF-8");
                    i_2 responseMediaType = new i_2(contentType);
                    // compare type and subtype only, ignoring parameters
                    isJson = jsonMediaType.a.equalsIgnoreCase(responseMediaType.a)
                            && jsonMediaType.b.equalsIgnoreCase(responseMediaType.b);
                }
            }
            if (isJson && response.a() != null) {
                k4.c_2 jsonParser = null;
                m4.a_2 details = null;
                try {
                    jsonParser = jsonFactory.x(response.a());
                    g_2 jsonToken = jsonParser.p;
                    if (jsonToken == null) {
                        jsonToken = jsonParser.d();
                    }
                    if (jsonToken != null) {
                        // move to the "error" member of the body
                        jsonParser.x(Collections.singleton("error"));
                        g_2 currentToken = jsonParser.p;
                        // A string "error" value becomes the detail directly; an object is parsed
                        // into m4.a_2 and rendered through g().
                        if (currentToken == g_2.VALUE_STRING) {
                            detailString = jsonParser.q;
                        } else if (currentToken == g_2.START_OBJECT) {
                            Object parsed;
                            try {
                                parsed = jsonParser.l(m4.a_2.class, false);
                            } finally {
                                jsonParser.close();
                            }
                            details = (m4.a_2) parsed;
                            detailString = details.g();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (jsonParser == null) {
                        response.b();
                    } else if (details == null) {
                        jsonParser.close();
                    }
                }
            } else {
                detailString = response.c();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        StringBuilder message = l_2.a(response);
        // A null or empty detail leaves the status message alone; otherwise the detail follows it
        // after u.a.
        if (detailString != null && !detailString.isEmpty()) {
            message.append(u.a);
            message.append(detailString);
        }
        exceptionBuilder.a = message.toString();
        return new m4.b_2(exceptionBuilder);
    }

    public YouTubeClient getClient() {
        return (YouTubeClient) this.m;
    }

    public YouTubeRequest<T> setup(Object obj, String str) {
        super.h(obj, str);
        return this;
    }
}
