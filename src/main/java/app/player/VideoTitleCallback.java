/*
 * Receives the title fetched by VideoStartTask's Single and puts it into the player UI's title
 * view. A failure only writes an error log line and leaves the title unchanged.
 */
package app.player;

import android.util.Log;

import playerui.PlayerUiController;
import playerui.PlayerUiImpl;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class VideoTitleCallback implements SingleObserver<Object> {
    public final PlayerUiController playerUi;

    public VideoTitleCallback(PlayerUiController playerUi) {
        this.playerUi = playerUi;
    }

    @Override
    public void onSubscribe(Disposable subscription) {
    }

    @Override
    public void onSuccess(Object result) {
        // The observer is typed for Object, so the cast relies on the source emitting a String.
        String title = (String) result;
        ((PlayerUiImpl) playerUi).videoTitle.setText(title);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(VideoTitleCallback.class.getSimpleName(), "Can't retrieve video title, are you connected to the internet?");
    }
}
