package app.ui;

public final class AppState {

    // Which date button the picker fills: 2 = from date, 3 = to date
    public static int dateMode;
    /**
     * True between a first back press and the end of the exit wait; a second press then closes the
     * app.
     */
    public static Boolean exitPending = Boolean.FALSE;
}
