// Stand-in for Google Places (com.google.android.libraries.places). The real client needs Google's
// servers and an API key, which can't be had here. This client asks the app's server (Api.URL; the
// stub server plays Google's autocomplete at maps/place/autocomplete) for the places matching the
// query, and answers through a Task as the real one does, on the main thread.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.common.utils.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Places {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Places() {
    }

    /**
     * Context is ignored and no prior Places.initialize is needed; the Places SDK throws
     * IllegalStateException until it has run.
     */
    public static synchronized PlacesClient createClient(Context context) {
        return Places::find;
    }

    /** Posts the query; the answer's data.predictions become the predictions, in its order. */
    private static Task<FindAutocompletePredictionsResponse> find(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> task = new TaskCompletionSource<>();
        JsonObject body = new JsonObject();
        body.addProperty("input", request.getQuery());
        if (request.getOrigin() != null) {
            body.addProperty("lat", request.getOrigin().latitude);
            body.addProperty("lng", request.getOrigin().longitude);
        }
        if (request.getCountries() != null) {
            body.addProperty("countries", String.join(",", request.getCountries()));
        }
        if (request.getSessionToken() != null) {
            body.addProperty("sessiontoken", request.getSessionToken().toString());
        }
        Request post = new Request.Builder().url(Api.URL + "maps/place/autocomplete")
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build();
        HTTP.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures come as IOException; the Places SDK fails with ApiException.
                task.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (reply.get("error").getAsInt() != 0) {
                        task.setException(new IOException(reply.get("message").getAsString()));
                        return;
                    }
                    List<AutocompletePrediction> found = new ArrayList<>();
                    for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("predictions")) {
                        JsonObject p = e.getAsJsonObject();
                        // Only place_id and description are kept, so distance_meters is dropped;
                        // the Places SDK reports it through getDistanceMeters when an origin was
                        // set.
                        found.add(new AutocompletePrediction(p.get("place_id").getAsString(), p.get("description").getAsString()));
                    }
                    task.setResult(new FindAutocompletePredictionsResponse(found));
                } catch (IOException | RuntimeException e) {
                    task.setException(e instanceof IOException ? e : new IOException(e));
                }
            }
        });
        return task.getTask();
    }
}
