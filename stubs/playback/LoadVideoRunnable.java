/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playback;

/** Posted to the player's handler: loadVideo(videoId, startSeconds). */
public final class LoadVideoRunnable implements Runnable {
    private final PlaybackPlayer player;
    private final String videoId;
    private final float startSeconds;

    public LoadVideoRunnable(PlaybackPlayer player, String videoId, float startSeconds) {
        this.player = player;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override
    public void run() {
        player.loadVideo(videoId, startSeconds);
    }
}
