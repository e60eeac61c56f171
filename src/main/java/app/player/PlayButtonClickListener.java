/*
 * Click handler that queues a PlayRunnable on the player's handler instead of playing inside the
 * click. A null controller makes the click do nothing.
 */
package app.player;

import android.view.View;

import playback.PlayRunnable;
import playback.PlaybackItem;
import playback.PlaybackPlayer;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final PlaybackItem controller;

    public PlayButtonClickListener(PlaybackItem controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        PlaybackItem controller = this.controller;
        if (controller != null) {
            // The cast requires the controller to be a PlaybackPlayer.
            PlaybackPlayer player = (PlaybackPlayer) controller;
            player.handler.post(new PlayRunnable(player));
        }
    }
}
