/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playback;

import android.os.Handler;
import android.os.Looper;

/** The player: commands arrive on its handler (the main thread) and are recorded. */
public class PlaybackPlayer implements PlaybackItem {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String cuedVideoId, loadedVideoId;
    public float startSeconds;
    public int playCount;

    public void start(StartTask task) {
        handler.post(task);
    }

    public void cueVideo(String videoId, float startSeconds) {
        cuedVideoId = videoId;
        this.startSeconds = startSeconds;
    }

    public void loadVideo(String videoId, float startSeconds) {
        loadedVideoId = videoId;
        this.startSeconds = startSeconds;
    }

    public void play() {
        playCount++;
    }
}
