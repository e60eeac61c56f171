/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playerui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavatro.youtube.player.YouTubePlayerView;

/**
 * The default controls: loading indicator, thumbnail and a bar of buttons, seek bar and duration;
 * the fullscreen button, a blue placeholder with its word, toggles fullscreen.
 */
public class DefaultPlayerUi extends PlayerUiImpl {
    public final ProgressBar loadingIndicator;
    public final LinearLayout controlsLayout;
    public final ImageView thumbnailView, playButton, pauseButton;
    public final SeekBar seekBar;
    public final TextView durationView, fullscreenButton;

    public DefaultPlayerUi(YouTubePlayerView playerView) {
        super(playerView);
        Context context = playerView.getContext();
        loadingIndicator = new ProgressBar(context);
        thumbnailView = new ImageView(context);
        controlsLayout = new LinearLayout(context);
        controlsLayout.setGravity(Gravity.BOTTOM); // the bar at the foot, clear of the title
        playButton = new ImageView(context);
        pauseButton = new ImageView(context);
        seekBar = new SeekBar(context);
        durationView = new TextView(context);
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("Fullscreen");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setBackgroundColor(0xFF1565C0); // blue, apart from the amber Pause
        fullscreenButton.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        fullscreenButton.setMinHeight(4 * padding); // 48dp, a finger's tap
        fullscreenButton.setOnClickListener(v -> playerView.fullscreenManager.toggle());
        for (View view : new View[]{playButton, pauseButton, seekBar, durationView, fullscreenButton}) {
            controlsLayout.addView(view);
        }
        for (View view : new View[]{thumbnailView, loadingIndicator, controlsLayout}) {
            playerView.addView(view);
        }
    }
}
