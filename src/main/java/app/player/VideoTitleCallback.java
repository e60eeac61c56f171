package app.player;

import android.util.Log;

import playerui.PlayerUiController;
import playerui.PlayerUiImpl;

/**
 * Writes the fetched title into the player UI; a failure is only logged, leaving the title
 * unchanged.
 */
public final class VideoTitleCallback implements l7.b_2 {
    public final PlayerUiController playerUi;

    public VideoTitleCallback(PlayerUiController playerUi) {
        this.playerUi = playerUi;
    }

    @Override
    public void b(n7.b_2 subscription) {
    }

    @Override
    public void a(Object result) {
        // The result must be a String, and playerUi a PlayerUiImpl.
        String title = (String) result;
        ((PlayerUiImpl) playerUi).videoTitle.setText(title);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(VideoTitleCallback.class.getSimpleName(), "Can't retrieve video title, are you connected to the internet?");
    }
}
