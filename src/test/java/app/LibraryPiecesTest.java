/*
 * Robolectric unit tests for several library pieces. They cover an open-addressing hash set's
 * growth and its backward-shift removal, package lookups that also detect an instant-app caller
 * from the binder's calling uid, an overlay holder's visibility and mode rules, and chip helpers
 * that forward check changes to a ChipGroup and take an outline from the chip drawable. Each test
 * builds its own objects. The package test also installs a fake package in the shadow package
 * manager.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.quavatro.scrsskapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

import app.collect.ObjectHashSet;
import app.packages.PackageInfoHelper;
import app.state.OverlayConfig;
import ui.chip.ChipCheckChangeForwarder;
import ui.chip.ChipOutlineProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** Distinct keys that share a hash code, to build probe clusters. */
    private static final class Key {
        /**
         * Only hashCode is overridden, so equals stays identity. Two Keys with the same hash are
         * therefore distinct entries that collide on one home slot.
         */
        final int hash;

        Key(int hash) {
            this.hash = hash;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

    /**
     * Adds a lone key to an empty set and finds where it landed in the table. With nothing to
     * collide with, that slot is the hash's home slot in the 16-slot table.
     */
    private static int slotOf(int hash) {
        ObjectHashSet<Object> set = new ObjectHashSet<>();
        Key key = new Key(hash);
        set.add(key);
        return java.util.Arrays.asList(set.table).indexOf(key);
    }

    @Test
    public void hashSetAddsOnceAndGrowsAtThreeQuarters() {
        ObjectHashSet<Object> set = new ObjectHashSet<>();
        // Eleven distinct Integers stay below the 16-slot table's limit of 16 * 3/4 = 12, so there
        // is no resize yet. Adding 3 again must leave size at 11.
        for (int i = 0; i < 11; i++) {
            set.add(i);
        }
        set.add(3);
        assertEquals(11, set.size);
        assertEquals(16, set.table.length);
        // The twelfth distinct element reaches 12, so the table doubles to 32 and the threshold
        // becomes 32 * 3/4 = 24.
        set.add(11);
        assertEquals(32, set.table.length);
        assertEquals(24, set.threshold);
        // Every element must survive the rehash into the larger table.
        for (int i = 0; i < 12; i++) {
            assertTrue(java.util.Arrays.asList(set.table).contains(i));
        }
    }

    @Test
    public void removalShiftsLaterClusterEntriesBackButNotOnesAtHome() {
        // Searches for a hash whose home slot is the one just after 7's, wrapping at 16, so a key
        // can sit in that slot at its own home rather than displaced there.
        int home = slotOf(7);
        int next = 0;
        while (slotOf(next) != ((home + 1) & 15)) {
            next++;
        }
        ObjectHashSet<Object> set = new ObjectHashSet<>();
        // Three keys with hash 7 fill home, home+1 and home+2 by linear probing.
        Key a = new Key(7), b = new Key(7), c = new Key(7);
        set.add(a);
        set.add(b);
        set.add(c);
        // Clearing home moves b and c back one slot each, because both sit past their home. The
        // old last slot of the cluster becomes empty.
        set.removeShifted(home, set.mask, set.table);
        assertEquals(2, set.size);
        assertSame(b, set.table[home]);
        assertSame(c, set.table[(home + 1) & 15]);
        assertNull(set.table[(home + 2) & 15]);

        // Here the key after d already sits in its own home slot. Moving it back would place it
        // before its home, where a lookup starting at its home would miss it, so only home is
        // cleared.
        ObjectHashSet<Object> other = new ObjectHashSet<>();
        Key d = new Key(7), atHome = new Key(next);
        other.add(d);
        other.add(atHome);
        other.removeShifted(home, other.mask, other.table);
        assertNull(other.table[home]);
        assertSame(atHome, other.table[(home + 1) & 15]);
    }

    @Test
    public void packageLookupsAndInstantAppCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfoHelper helper = new PackageInfoHelper(context);
        // The app's own package is installed under Robolectric. Unknown names make both lookups
        // throw NameNotFoundException.
        assertEquals(context.getPackageName(), helper.getApplicationInfo(context.getPackageName(), 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getPackageInfo("no.such.app", 0));
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getApplicationInfo("no.such.app", 0));
        // With the default calling uid the caller is not an instant app.
        assertFalse(helper.isCallerInstantApp());

        // A package flagged PRIVATE_FLAG_INSTANT is mapped to uid 4242, so the helper finds it
        // through the binder's calling uid.
        PackageInfo instant = new PackageInfo();
        instant.packageName = "com.example.instant";
        instant.applicationInfo = new ApplicationInfo();
        instant.applicationInfo.packageName = instant.packageName;
        instant.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(context.getPackageManager()).installPackage(instant);
        shadowOf(context.getPackageManager()).setNameForUid(4242, instant.packageName);
        ShadowBinder.setCallingUid(4242);
        assertTrue(helper.isCallerInstantApp());
        // Uid 4343 has no package name mapped, and the answer is false.
        ShadowBinder.setCallingUid(4343);
        assertFalse(helper.isCallerInstantApp());
    }

    @Test
    public void overlayFollowsStateCallbacksAndKeepsModeOne() {
        OverlayConfig overlay = new OverlayConfig();
        // After states 1 and then 5 the overlay is visible. State 2 hides it, and 1 followed by 0
        // does not show it again.
        overlay.onStateChanged(1);
        overlay.onStateChanged(5);
        assertTrue(overlay.visible);
        overlay.onStateChanged(2);
        assertFalse(overlay.visible);
        overlay.onStateChanged(1);
        overlay.onStateChanged(0);
        assertFalse(overlay.visible);
        // Mode 3 leaves mode at Integer.MIN_VALUE. Once mode 1 is set, a later 2 does not replace
        // it.
        overlay.onModeChanged(3);
        assertEquals(Integer.MIN_VALUE, overlay.mode);
        overlay.onModeChanged(1);
        overlay.onModeChanged(2);
        assertEquals(1, overlay.mode);
    }

    @Test
    public void chipForwardsToItsGroupAndTakesOutlineFromItsDrawable() {
        // Material chips need a Material Components theme, so the application context is wrapped
        // in AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        Chip chip = new Chip(context);
        chip.setId(11);
        chip.setCheckable(true);
        group.addView(chip);
        // Forwarding a check from a chip in a single-selection group makes the group report that
        // chip's id, 11.
        new ChipCheckChangeForwarder(chip).onCheckedChanged(chip, true);
        assertEquals(11, group.getCheckedChipId());
        Chip alone = new Chip(context);
        // A chip with no parent group is forwarded as well, and this must not throw.
        new ChipCheckChangeForwarder(alone).onCheckedChanged(alone, true);

        // Gives the drawable fixed bounds so the provider's rectangular outline can be compared
        // exactly.
        chip.getChipDrawable().setBounds(0, 0, 120, 32);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 120, 32), rect);
    }
}
