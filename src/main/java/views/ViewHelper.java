package views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Hides the system bars and the given views while the player is fullscreen; FullscreenListener
 * shows them again on exit.
 */
public final class ViewHelper {
    public final Context context;
    public final View[] views;

    public ViewHelper(Context context, View[] views) {
        this.context = context;
        this.views = views;
    }

    public void hideViews() {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        for (View view : views) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }
}
