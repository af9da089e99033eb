package com.pelvedex.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/** App update: the version check and installing a downloaded package. */
public class DownUtils {

    private static final String TAG = "DownUtils";

    /** Hands the downloaded package on, to be installed. */
    public interface OnApkDownloaded {
        void onDownloaded(File apk);
    }

    /**
     * Checks for a newer version. No version endpoint is known to the app yet (the callers name
     * none, and client/app/info carries no version), so there is never an update to offer and
     * the listener is not called.
     */
    public static void getAppver(Activity activity, boolean showNoUpdate, OnApkDownloaded listener) {
        Log.i(TAG, "no update source known");
    }

    /** Stops the update check and download of this screen; getAppver starts none yet. */
    public static void cancelOkGo(Activity activity) {
    }

    /**
     * Opens the system installer for the package. From Android 7 the file goes through the
     * FileProvider "<package>.fileprovider", which the manifest must declare.
     */
    public static void installApk(Context context, File apk) {
        if (context == null || apk == null || !apk.isFile()) {
            return;
        }
        try {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.e(TAG, "cannot install " + apk, e);
        }
    }
}
