package com.pelvedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.waimai.utils.ProgressDialogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts to the server at Api.URL. A path such as "client/member/info" is appended to the base URL;
 * the body is JSON ("{}" when null or empty). Each request carries the headers "token" (Api.TOKEN)
 * and "city_id" (Api.CITY_ID) when they are set. Callbacks run on the main thread.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.get("image/*");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /** What a request hands back, on the main thread. */
    private interface Reply {
        void onBody(String body);

        void onError(Exception e);
    }

    /**
     * Posts and parses the reply into cb's type argument. A BaseResponse with error 0 goes to
     * onSuccess(path, reply); any other error goes to onFailure with the server's message. onAfter
     * follows either way.
     */
    public static <T> void postUrlWithBaseResponse(Context context, String path, String json, boolean showLoading,
                                                   OnRequestSuccess<T> cb) {
        enqueue(context, path, jsonBody(json), showLoading, new Reply() {
            @Override
            public void onBody(String body) {
                T reply;
                try {
                    reply = GSON.fromJson(body, replyType(cb.getClass()));
                } catch (RuntimeException e) {
                    onError(e);
                    return;
                }
                if (reply == null) {
                    cb.onFailure(new ResponseException("empty reply"));
                } else if (reply instanceof BaseResponse && ((BaseResponse<?>) reply).getError() != 0) {
                    cb.onFailure(new ResponseException(((BaseResponse<?>) reply).getMessage()));
                } else {
                    cb.onSuccess(path, reply);
                }
                cb.onAfter();
            }

            @Override
            public void onError(Exception e) {
                cb.onFailure(e);
                cb.onAfter();
            }
        });
    }

    /** Posts and hands the raw body to cb.onSuccess(path, body), or calls onErrorAnimate. */
    public static void postUrl(Context context, String path, String json, boolean showLoading,
                               OnRequestSuccessCallback cb) {
        runOnMain(cb::onBeforeAnimate);
        enqueue(context, path, jsonBody(json), showLoading, rawReply(path, cb));
    }

    /**
     * Posts a multipart form: each top-level field of json as a text part, each file of files as an
     * "images[]" part. The reply goes to cb as in postUrl.
     */
    public static void postWithImages(Context context, String path, String json, List<String> files,
                                      boolean showLoading, OnRequestSuccessCallback cb) {
        runOnMain(cb::onBeforeAnimate);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        JsonObject fields = jsonObject(json);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            JsonElement v = e.getValue();
            form.addFormDataPart(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            empty = false;
        }
        if (files != null) {
            for (String name : files) {
                File file = name == null ? null : new File(name);
                if (file != null && file.isFile()) {
                    form.addFormDataPart("images[]", file.getName(), RequestBody.create(IMAGE, file));
                    empty = false;
                }
            }
        }
        enqueue(context, path, empty ? jsonBody(null) : form.build(), showLoading, rawReply(path, cb));
    }

    /**
     * The raw body of the reply, as one item. The request runs on the io scheduler when the
     * Flowable is subscribed; an HTTP error status ends it with an IOException.
     */
    public static Flowable<String> postWithObserver(String path, String json) {
        return Flowable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request(path, jsonBody(json))).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + path);
                }
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        }).subscribeOn(Schedulers.io());
    }

    // ---- internals ----

    private static Reply rawReply(String path, OnRequestSuccessCallback cb) {
        return new Reply() {
            @Override
            public void onBody(String body) {
                cb.onSuccess(path, body);
            }

            @Override
            public void onError(Exception e) {
                cb.onErrorAnimate();
            }
        };
    }

    /** Sends the request; the loading dialog shows only for an Activity that is still alive. */
    private static void enqueue(Context context, String path, RequestBody body, boolean showLoading, Reply reply) {
        Activity activity = showLoading ? liveActivity(context) : null;
        if (activity != null) {
            runOnMain(() -> ProgressDialogUtil.showProgressDialog(activity));
        }
        Request request;
        try {
            request = request(path, body);
        } catch (RuntimeException e) {
            deliver(activity, () -> reply.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(activity, () -> reply.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody b = response.body()) {
                    text = b == null ? "" : b.string();
                } catch (IOException e) {
                    deliver(activity, () -> reply.onError(e));
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(activity, () -> reply.onBody(text));
                } else {
                    IOException e = new IOException("HTTP " + response.code() + " for " + path);
                    deliver(activity, () -> reply.onError(e));
                }
            }
        });
    }

    /** Closes the loading dialog, then runs the callback, on the main thread. */
    private static void deliver(Activity activity, Runnable callback) {
        MAIN.post(() -> {
            if (activity != null) {
                ProgressDialogUtil.dismiss(activity);
            }
            callback.run();
        });
    }

    static Request request(String path, RequestBody body) {
        if (TextUtils.isEmpty(Api.URL)) {
            throw new IllegalStateException("No server address: set the system property waimai.api.url or the api_url string");
        }
        String p = path == null ? "" : path.replaceFirst("^/+", "");
        Request.Builder b = new Request.Builder().url(Api.URL + p).post(body);
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            b.header("token", Api.TOKEN);
        }
        if (!TextUtils.isEmpty(Api.CITY_ID)) {
            b.header("city_id", Api.CITY_ID);
        }
        return b.build();
    }

    private static RequestBody jsonBody(String json) {
        return RequestBody.create(JSON, TextUtils.isEmpty(json) ? "{}" : json);
    }

    private static JsonObject jsonObject(String json) {
        try {
            JsonElement e = TextUtils.isEmpty(json) ? null : JsonParser.parseString(json);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The type argument T that the callback's class gives OnRequestSuccess. */
    private static Type replyType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == OnRequestSuccess.class) {
                Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (t instanceof Class || t instanceof ParameterizedType) {
                    return t;
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " does not name the reply type of OnRequestSuccess");
    }

    private static Activity liveActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return a.isFinishing() || a.isDestroyed() ? null : a;
        }
        return null;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
