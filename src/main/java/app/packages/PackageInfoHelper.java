package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

/**
 * Thin wrappers over this context's PackageManager; both lookups throw NameNotFoundException for
 * an unknown package rather than returning null.
 */
public final class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // Calls from this same process are answered for this app's own context through InstantApps.isInstantApp, with
        // no lookup by uid.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // Any other caller counts as false unless PlatformVersion.isAtLeastO() holds and its uid maps to an instant app's package.
        if (!PlatformVersion.isAtLeastO()) {
            return false;
        }
        String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        return packageName != null && this.context.getPackageManager().isInstantApp(packageName);
    }
}
