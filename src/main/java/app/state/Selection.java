/*
 * Holds an enabled flag and an untyped entry set, starting disabled and empty.
 */
package app.state;

import java.util.HashSet;

public final class Selection {
    public boolean enabled = false;
    public final HashSet entries = new HashSet();
}
