/*
 * Caches overlay state pushed through StateListener callbacks in public fields for visibility,
 * label, alpha and mode; each callback writes only its own field.
 */
package app.state;

import android.annotation.SuppressLint;

import app.callback.StateListener;

public final class OverlayConfig extends StateListener {

    public boolean visible = false;
    public String label;
    /**
     * Integer.MIN_VALUE means mode 1 has not been reported yet, since onModeChanged stores no
     * other value.
     */
    public int mode = Integer.MIN_VALUE;
    public float alpha;

    // State 1 makes the overlay visible, states 0 and 2 hide it; other states are ignored.
    @Override
    @SuppressLint("SwitchIntDef")
    public final void onStateChanged(int state) {
        if(state != 0) {
            if(state != 1) {
                if(state != 2)
                    return;
                visible = false;
            } else {
                visible = true;
            }
        } else {
            visible = false;
        }

    }

    @Override
    public final void onAlphaChanged(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void onLabelChanged(String label) {
        this.label = label;
    }

    @Override
    public final void onModeChanged(int mode) {
        // Any other mode leaves the field unchanged, so once it is 1 it stays 1.
        if(mode == 1) {
            this.mode = mode;
        }
    }
}
