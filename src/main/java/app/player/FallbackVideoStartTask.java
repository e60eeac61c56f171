/*
 * Start task for the untitled path. It switches the activity to landscape, hides its views, wires
 * the pause button, then posts a cue of the stored video to the player's handler instead of
 * loading it.
 */
package app.player;

import android.content.pm.ActivityInfo;

import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;

import playback.CueVideoRunnable;
import playback.PlaybackItem;
import playback.PlaybackPlayer;
import playback.StartTask;

public final class FallbackVideoStartTask extends StartTask {
    public final FallbackPlayerSetup setup;
    public final PlaybackItem controller;

    public FallbackVideoStartTask(FallbackPlayerSetup setup, PlaybackPlayer controller) {
        this.setup = setup;
        this.controller = controller;
    }

    @Override
    public void run() {
        setup.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setup.activity.viewHelper.hideViews();
        PlayYoutubeVideoActivity.setupPauseButton(setup.activity, controller, setup.playerView);
        // The field is declared as PlaybackItem, but the constructor only accepts a
        // PlaybackPlayer, so this cast holds for every instance.
        PlaybackPlayer player = (PlaybackPlayer) controller;
        player.handler.post(new CueVideoRunnable(player, setup.videoId, 0.0F));
    }
}
