/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playback;

/** Told when the player view enters or leaves fullscreen. */
public interface FullscreenCallback {
    void enterFullscreen();

    void exitFullscreen();
}
