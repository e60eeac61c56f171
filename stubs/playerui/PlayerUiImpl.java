/*
 * Stand-in for the maker's video player library (not served by any registry): YouTubePlayerView
 * with its playback.* and playerui.* parts. It plays nothing: it calls the ready listener, records
 * cue/load/play and holds the views the app touches.
 */
package playerui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quavatro.youtube.player.YouTubePlayerView;

/** The player's title and the overlay over the video, added to the player view. */
public class PlayerUiImpl implements PlayerUiController {
    public final View overlayView;
    public final TextView videoTitle;

    public PlayerUiImpl(YouTubePlayerView playerView) {
        overlayView = new View(playerView.getContext());
        videoTitle = new TextView(playerView.getContext());
        videoTitle.setTextColor(Color.WHITE); // light, over the dark video area
        playerView.addView(overlayView);
        playerView.addView(videoTitle);
    }
}
