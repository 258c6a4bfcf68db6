// Stand-in for androidx.core.content.PermissionChecker (AndroidX core is served only as an AAR): the member the project calls.
package androidx.core.content;

import android.content.Context;

public final class PermissionChecker {

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
