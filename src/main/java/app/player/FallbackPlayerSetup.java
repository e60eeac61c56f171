/*
 * Ready listener for the path that only cues the video. Once the player is ready, it hooks a
 * FullscreenListener into the player view's fullscreen manager and starts a
 * FallbackVideoStartTask.
 */
package app.player;

import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;
import com.quavatro.youtube.player.YouTubePlayerView;

import playback.PlaybackPlayer;
import playback.ReadyListener;

/**
 * Same as PlayerSetup but without the API key for the title, so it starts FallbackVideoStartTask instead.
 */
public final class FallbackPlayerSetup implements ReadyListener {
    public final PlayYoutubeVideoActivity activity;
    public final YouTubePlayerView playerView;
    public final String videoId;

    public FallbackPlayerSetup(PlayYoutubeVideoActivity activity, YouTubePlayerView playerView, String videoId) {
        this.activity = activity;
        this.playerView = playerView;
        this.videoId = videoId;
    }

    @Override
    public void onReady(PlaybackPlayer player) {
        FullscreenListener fullscreenListener = new FullscreenListener(activity, player, playerView);
        playerView.fullscreenManager.listeners.add(fullscreenListener);
        // The task reads the activity, view and video id back from this setup.
        player.start(new FallbackVideoStartTask(this, player));
    }
}
