/*
 * Static device helpers: read the display metrics, convert dp to pixels, read the app's version
 * name, and hand an APK file to the system installer.
 */
package com.jalmevik.yuelove.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;

import java.io.File;

public class UtilDevice {

    /**
     * Must match the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * for the install URI.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.jalmevik.yuelove.fileprovider";

    /**
     * Screen size of the context's display.
     */
    public static Device getDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Device(dm.widthPixels, dm.density);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 5 dp at
        // density 1.5 is 7.5 + 0.5 = 8.0, giving 8, and 3 dp at 2.75 is 8.25 + 0.5 = 8.75, giving
        // 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the system installer for the APK at path; on API 24+ the file goes through the
     * FileProvider.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be an application context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            // Through this grant the installer gets read access to the content URI, which it could
            // not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI is passed. From API 24, a file URI leaving the app in
            // an intent is rejected, hence the FileProvider branch.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static class Device {
        private int width;
        private float density;

        public Device(int width, float density) {
            this.width = width;
            this.density = density;
        }

        /**
         * Width in pixels.
         */
        public int getWidth() {
            return width;
        }

        public float getDensity() {
            return density;
        }
    }
}
