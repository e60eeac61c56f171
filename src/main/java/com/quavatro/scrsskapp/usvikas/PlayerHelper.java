package com.quavatro.scrsskapp.usvikas;

import android.view.View;

import com.quavatro.youtube.player.YouTubePlayerView;

import playerui.PlayerUiImpl;

/**
 * Puts the player's own views in their start state before the player is initialized: no title
 * until it is fetched, no overlay over the video.
 */
public final class PlayerHelper {
    public static void prepare(YouTubePlayerView youTubePlayerView) {
        PlayerUiImpl playerUi = (PlayerUiImpl) youTubePlayerView.getPlayerUIController();
        playerUi.videoTitle.setText("");
        playerUi.overlayView.setVisibility(View.GONE);
    }
}
