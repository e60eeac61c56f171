/*
 * Builds a client and a GET request on the videos path, sets id, part and key as request values,
 * runs it and reads the title from the reply's first item. Each call builds its own transport and
 * client.
 */
package title;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.gson.GsonFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import api.youtube.YouTubeClient;
import api.youtube.YouTubeRequest;

/**
 * Fetches a video's title: the snippet of videos?id=... through the api.youtube client. Runs off
 * the main thread (VideoStartTask's chain); an error reply throws GoogleJsonResponseException.
 */
public final class VideoTitleRequest implements Callable<String> {
    public final String videoId;
    public final String apiKey;

    public VideoTitleRequest(String videoId, String apiKey) {
        this.videoId = videoId;
        this.apiKey = apiKey;
    }

    @Override
    public String call() throws Exception {
        YouTubeClient client = (YouTubeClient) new YouTubeClient.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance()) {
            @Override
            public YouTubeClient build() {
                return new YouTubeClient(this) {
                };
            }
        }.setRootUrl().setServicePath().build();
        YouTubeRequest<GenericJson> request = new YouTubeRequest<GenericJson>(client, "GET", "videos", GenericJson.class) {
        };
        GenericJson reply = request.set("id", videoId).set("part", "snippet").set("key", apiKey).execute();
        // Only the first element of items is read; an empty list makes get(0) throw, so call ends
        // with an exception instead of a title.
        Map<?, ?> video = (Map<?, ?>) ((List<?>) reply.get("items")).get(0);
        return (String) ((Map<?, ?>) video.get("snippet")).get("title");
    }
}
