/*
 * Checks that each listed permission is granted, returning false at the first one that is not.
 */
package privacyview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    // The permissions that must be granted before the ad SDK is set up; the manifest declares each.
    private static final String[] NECESSARY_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static boolean hasNecessaryPMSGranted(Context context) {
        // Checks at the moment of the call, so a grant made later shows up on the next call; an
        // empty list would give true.
        for (String permission : NECESSARY_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
