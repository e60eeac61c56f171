/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package com.quavatro.youtube.player;

import java.util.LinkedHashSet;
import java.util.Set;

import playback.FullscreenCallback;

/** The listeners told when the player view enters or leaves fullscreen. */
public class FullscreenManager {
    public final Set<FullscreenCallback> listeners = new LinkedHashSet<>();
    public boolean fullscreen;

    /** Enters fullscreen, or leaves it when in it, and tells every listener. */
    public void toggle() {
        fullscreen = !fullscreen;
        for (FullscreenCallback listener : listeners) {
            if (fullscreen) {
                listener.enterFullscreen();
            } else {
                listener.exitFullscreen();
            }
        }
    }
}
