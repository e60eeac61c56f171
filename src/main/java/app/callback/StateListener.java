package app.callback;

/**
 * Receives an overlay's state, alpha, label and mode changes.
 */
public abstract class StateListener {
    public abstract void onStateChanged(int state);

    public abstract void onAlphaChanged(float alpha);

    public abstract void onLabelChanged(String label);

    public abstract void onModeChanged(int mode);
}
