/*
 * Base for typed requests sent through a YouTubeClient. Query fields go through set, which hands
 * off to setup so that chained calls keep the YouTubeRequest type. getClient narrows the stored
 * client to YouTubeClient. When a call fails, newExceptionOnError builds the exception message
 * from the body: a JSON body contributes its "error" member, and any other body contributes its
 * raw text.
 */
package api.youtube;

import java.io.IOException;
import java.util.Collections;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.util.StringUtils;

public abstract class YouTubeRequest<T> extends AbstractGoogleJsonClientRequest<T> {
    public final Object placeholder = null;

    /**
     * Requests carry no body, because the content argument passed to the superclass is always
     * null; method and uriTemplate alone define the call.
     */
    public YouTubeRequest(YouTubeClient youTubeClient, String method, String uriTemplate, Class<T> responseClass) {
        super(youTubeClient, method, uriTemplate, null, responseClass);
    }

    /**
     * Overrides the library setter only to return YouTubeRequest; the work happens in setup, whose
     * parameters come in the opposite order, value first and then field name.
     */
    @Override
    public YouTubeRequest<T> set(String fieldName, Object value) {
        return setup(value, fieldName);
    }

    /**
     * Narrows the type through getClient, which calls the superclass getter directly; if getClient
     * called this override instead, the two would recurse without end.
     */
    @Override
    public YouTubeClient getAbstractGoogleClient() {
        return getClient();
    }

    /**
     * Turns a failed response into a GoogleJsonResponseException. An IOException while reading the body is
     * printed and swallowed, so an exception is always returned, possibly without detail.
     */
    @Override
    public final GoogleJsonResponseException newExceptionOnError(HttpResponse response) {
        JsonFactory jsonFactory = getClient().getJsonFactory();
        HttpResponseException.Builder exceptionBuilder = new HttpResponseException.Builder(response.getStatusCode(), response.getStatusMessage(), response.getHeaders());
        String detailString = null;
        GoogleJsonError details = null;
        try {
            // Only a non-2xx reply with a JSON content type has its body parsed; anything else
            // takes its detail from response.parseAsString().
            boolean isSuccess = response.isSuccessStatusCode();
            boolean isJson = false;
            if (!isSuccess) {
                String contentType = response.getContentType();
                if (contentType != null) {
                    // Example: "application/json; charset=ISO-8859-1" still counts as JSON, while
                    // "text/html" sends the body to parseAsString instead.
                    HttpMediaType jsonMediaType = new HttpMediaType("application/json; charset=UTF-8");
                    HttpMediaType responseMediaType = new HttpMediaType(contentType);
                    // compare type and subtype only, ignoring parameters
                    isJson = jsonMediaType.getType().equalsIgnoreCase(responseMediaType.getType())
                            && jsonMediaType.getSubType().equalsIgnoreCase(responseMediaType.getSubType());
                }
            }
            if (isJson && response.getContent() != null) {
                JsonParser jsonParser = null;
                try {
                    jsonParser = jsonFactory.createJsonParser(response.getContent());
                    // A new parser may not yet sit on a token, so it is advanced once; an empty
                    // body leaves the token null, and no detail is read.
                    JsonToken jsonToken = jsonParser.getCurrentToken();
                    if (jsonToken == null) {
                        jsonToken = jsonParser.nextToken();
                    }
                    if (jsonToken != null) {
                        // move to the "error" member of the body
                        jsonParser.skipToKey(Collections.singleton("error"));
                        JsonToken currentToken = jsonParser.getCurrentToken();
                        // A string "error" value becomes the detail directly; an object is parsed
                        // into GoogleJsonError and rendered through toPrettyString().
                        if (currentToken == JsonToken.VALUE_STRING) {
                            detailString = jsonParser.getText();
                        } else if (currentToken == JsonToken.START_OBJECT) {
                            GoogleJsonError parsed;
                            try {
                                // The parser is closed right after parsing, whether parsing
                                // succeeds or not; this is why the finally block below closes it
                                // only while details is still null.
                                parsed = jsonParser.parse(GoogleJsonError.class);
                            } finally {
                                jsonParser.close();
                            }
                            details = parsed;
                            detailString = details.toPrettyString();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // If creating the parser failed, the content is released with
                    // response.ignore(); otherwise the parser is closed here, unless the
                    // START_OBJECT branch has already closed it.
                    if (jsonParser == null) {
                        response.ignore();
                    } else if (details == null) {
                        jsonParser.close();
                    }
                }
            } else {
                detailString = response.parseAsString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: a 404 whose JSON body is {"error": "not found"} gets the message built from the
        // status, then a line separator, then "not found".
        StringBuilder message = HttpResponseException.computeMessageBuffer(response);
        // A null or empty detail leaves the status message alone; otherwise the detail follows it
        // after StringUtils.LINE_SEPARATOR.
        if (detailString != null && !detailString.isEmpty()) {
            message.append(StringUtils.LINE_SEPARATOR);
            message.append(detailString);
        }
        exceptionBuilder.setMessage(message.toString());
        // details is null unless the "error" member was an object, so callers may receive an
        // exception with no GoogleJsonError attached.
        return new GoogleJsonResponseException(exceptionBuilder, details);
    }

    /**
     * The cast holds because the only constructor accepts a YouTubeClient.
     */
    public YouTubeClient getClient() {
        return (YouTubeClient) super.getAbstractGoogleClient();
    }

    public YouTubeRequest<T> setup(Object value, String fieldName) {
        super.set(fieldName, value);
        return this;
    }
}
