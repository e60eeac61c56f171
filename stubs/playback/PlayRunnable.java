/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playback;

/** Posted to the player's handler: play(). */
public final class PlayRunnable implements Runnable {
    private final PlaybackPlayer player;

    public PlayRunnable(PlaybackPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.play();
    }
}
