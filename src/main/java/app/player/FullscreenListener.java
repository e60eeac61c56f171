/*
 * Fullscreen callback that both setup classes register once the player is ready. Entering
 * fullscreen repeats the start tasks' landscape, hide-views and pause-button steps. Exiting
 * switches back to portrait, shows the helper's views again and hides the player UI's overlay.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;
import com.quavatro.youtube.player.YouTubePlayerView;

import views.ViewHelper;
import playback.FullscreenCallback;
import playback.PlaybackItem;
import playback.PlaybackPlayer;
import playerui.PlayerUiImpl;

public final class FullscreenListener implements FullscreenCallback {
    public final PlayYoutubeVideoActivity activity;
    public final PlaybackItem controller;
    public final YouTubePlayerView playerView;

    public FullscreenListener(PlayYoutubeVideoActivity activity, PlaybackPlayer controller, YouTubePlayerView playerView) {
        this.activity = activity;
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public void enterFullscreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.viewHelper.hideViews();
        PlayYoutubeVideoActivity.setupPauseButton(activity, controller, playerView);
    }

    @Override
    public void exitFullscreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The helper's context is cast to Activity to reach its window, so the helper must hold an
        // Activity. Setting only LAYOUT_STABLE replaces any other system UI flags set earlier.
        ViewHelper viewHelper = activity.viewHelper;
        ((Activity) viewHelper.context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Every view the helper tracks is made visible and invalidated so it redraws.
        for (View view : viewHelper.views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
        ((PlayerUiImpl) playerView.getPlayerUIController()).overlayView.setVisibility(View.GONE);
    }
}
