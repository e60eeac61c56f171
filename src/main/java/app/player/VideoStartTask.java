/*
 * Start task for the titled path. It does the same screen setup as the fallback task, then loads
 * or cues the video depending on the activity's lifecycle state. It also fetches the video title
 * with the stored API key as an RxJava Single, subscribed on the io scheduler and observed on the
 * Android main thread, so VideoTitleCallback can write to the title view directly.
 */
package app.player;

import android.content.pm.ActivityInfo;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;

import playback.CueVideoRunnable;
import playback.LoadVideoRunnable;
import playback.PlaybackItem;
import playback.PlaybackPlayer;
import playback.StartTask;
import playerui.PlayerUiController;
import title.VideoTitleRequest;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class VideoStartTask extends StartTask {
    public final PlayerSetup setup;
    public final PlaybackItem controller;

    public VideoStartTask(PlayerSetup setup, PlaybackPlayer controller) {
        this.setup = setup;
        this.controller = controller;
    }

    @Override
    public void run() {
        setup.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setup.activity.viewHelper.hideViews();
        PlayYoutubeVideoActivity.setupPauseButton(setup.activity, controller, setup.playerView);

        ComponentActivity activity = setup.activity;
        String videoId = setup.videoId;
        // A resumed activity loads (plays) the video; any other lifecycle state only cues it.
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            // Both branches cast the controller, which the constructor only ever sets to a
            // PlaybackPlayer.
            PlaybackPlayer player = (PlaybackPlayer) controller;
            player.handler.post(new LoadVideoRunnable(player, videoId, 0.0F));
        } else {
            PlaybackPlayer player = (PlaybackPlayer) controller;
            player.handler.post(new CueVideoRunnable(player, videoId, 0.0F));
        }

        PlayerUiController playerUi = setup.playerView.getPlayerUIController();
        VideoTitleRequest titleRequest = new VideoTitleRequest(videoId, setup.apiKey);
        // fromCallable defers the network request until subscription, so nothing is fetched before
        // subscribe is called below.
        Single<String> titleSource = Single.fromCallable(titleRequest);
        Scheduler subscribeScheduler = Schedulers.io();
        // Each scheduler is checked explicitly, so a null one fails here with its own message
        // before the chain is built.
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Single<String> subscribedSource = titleSource.subscribeOn(subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Subscribing starts the request, and the title or the error reaches VideoTitleCallback on
        // the main thread.
        subscribedSource.observeOn(observeScheduler).subscribe(new VideoTitleCallback(playerUi));
    }
}
