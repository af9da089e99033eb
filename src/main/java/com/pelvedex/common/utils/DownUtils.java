package com.pelvedex.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.pelvedex.waimai.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * App update: the version check and installing a downloaded package. client/app/info names the
 * newest version ("android_version", a version code) and its package ("android_download").
 */
public class DownUtils {

    private static final String TAG = "DownUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Hands the downloaded package on, to be installed. */
    public interface OnApkDownloaded {
        void onDownloaded(File apk);
    }

    /**
     * Checks for a newer version than the app's; when there is one, downloads its package (tagged
     * with the activity, see cancelOkGo) and hands the file to the listener on the main thread.
     * showNoUpdate says so in a toast when the app is up to date.
     */
    public static void getAppver(Activity activity, boolean showNoUpdate, OnApkDownloaded listener) {
        HttpUtils.postUrlWithBaseResponse(activity, "client/app/info", "", false, new OnRequestSuccess<BaseResponse<JsonObject>>() {
            @Override
            public void onSuccess(String url, BaseResponse<JsonObject> data) {
                JsonObject info = data.getData();
                int version = info != null && info.has("android_version") ? Utils.parseInt(info.get("android_version").getAsString()) : 0;
                String link = info != null && info.has("android_download") ? info.get("android_download").getAsString() : "";
                if (version > versionCode(activity) && !link.isEmpty()) {
                    download(activity, link, listener);
                } else if (showNoUpdate) {
                    ToastUtil.show(R.string.已是最新版本);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.w(TAG, "no version information", e);
            }
        });
    }

    /** Stops the package downloads this screen started. */
    public static void cancelOkGo(Activity activity) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (call.request().tag() == activity) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (call.request().tag() == activity) {
                call.cancel();
            }
        }
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static void download(Activity activity, String link, OnApkDownloaded listener) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File apk = new File(dir, "update.apk");
        CLIENT.newCall(new Request.Builder().url(link).tag(activity).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "download failed: " + link, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    sink.writeAll(body.source());
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + link, e);
                    return;
                }
                MAIN.post(() -> {
                    if (!activity.isFinishing()) {
                        listener.onDownloaded(apk);
                    }
                });
            }
        });
    }

    /**
     * Opens the system installer for the package. From Android 7 the file goes through the
     * FileProvider "<package>.fileprovider", which the manifest declares.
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
