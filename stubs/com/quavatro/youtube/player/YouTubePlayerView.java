/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package com.quavatro.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import playback.PlaybackPlayer;
import playback.ReadyListener;
import playerui.DefaultPlayerUi;
import playerui.PlayerUiController;

/**
 * The player view. initialize hands the listener its player once the view is attached to a window
 * (the real player is ready only after its page has loaded).
 */
public class YouTubePlayerView extends FrameLayout {
    public final FullscreenManager fullscreenManager = new FullscreenManager();
    public final PlaybackPlayer player = new PlaybackPlayer();
    private final DefaultPlayerUi playerUi;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerUi = new DefaultPlayerUi(this);
    }

    public PlayerUiController getPlayerUIController() {
        return playerUi;
    }

    public void initialize(final ReadyListener listener) {
        post(() -> listener.onReady(player));
    }
}
