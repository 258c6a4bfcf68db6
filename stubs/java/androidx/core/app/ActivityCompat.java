// Stand-in for androidx.core.app.ActivityCompat (AndroidX core, served only as an AAR): the member the project calls.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
