/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playerui;

/** The player's controls. */
public interface PlayerUiController {
}
