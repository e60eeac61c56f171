/*
 * On ready, it hooks fullscreen changes to a FullscreenListener and hands itself to a
 * VideoStartTask. That task both starts the video and fetches its title with the stored API key,
 * while FallbackPlayerSetup takes the same steps without the title.
 */
package app.player;

import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;
import com.quavatro.youtube.player.YouTubePlayerView;

import playback.PlaybackPlayer;
import playback.ReadyListener;

/**
 * Ready listener for the titled player; keeps activity, view, video id and API key until the
 * player reports ready.
 */
public final class PlayerSetup implements ReadyListener {
    public final PlayYoutubeVideoActivity activity;
    public final YouTubePlayerView playerView;
    public final String videoId;
    public final String apiKey;

    public PlayerSetup(PlayYoutubeVideoActivity activity, YouTubePlayerView playerView, String videoId, String apiKey) {
        this.activity = activity;
        this.playerView = playerView;
        this.videoId = videoId;
        this.apiKey = apiKey;
    }

    @Override
    public void onReady(PlaybackPlayer player) {
        // The listener receives the ready player, so later fullscreen entries can rebuild the
        // pause button against it.
        FullscreenListener fullscreenListener = new FullscreenListener(activity, player, playerView);
        playerView.fullscreenManager.listeners.add(fullscreenListener);
        player.start(new VideoStartTask(this, player));
    }
}
