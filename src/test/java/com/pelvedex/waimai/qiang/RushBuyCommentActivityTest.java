/*
 * Runs the comment screen against a local JDK HttpServer that records the path and raw body of the
 * request it receives and answers with a success JSON. The gallery picker is replaced so that it
 * returns two files written to the cache dir. The test clicks the photo cell, sets a rating and
 * text, and presses publish. After the activity finishes, the recorded multipart body is searched
 * for each field and file part. startRecorder sets Api.URL before the activity is built, and
 * stopRecorder clears the picker again.
 */
package com.pelvedex.waimai.qiang;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.pelvedex.common.utils.Api;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.RushBuyCommentActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The comment screen posts the order, score, text and the picked photos as a multipart form to
 * client/qiang/order/comment, then closes with the code the order list waits for. A small
 * recording server takes the post (the stub server reads no multipart bodies).
 */
@RunWith(RobolectricTestRunner.class)
public class RushBuyCommentActivityTest {

    private HttpServer recorder;
    /**
     * posted[0] holds the path and posted[1] the body. Each request overwrites both, so only the
     * last request is kept.
     */
    private final String[] posted = new String[2];

    @Before
    public void startRecorder() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build Api.URL.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", ex -> {
            posted[0] = ex.getRequestURI().getPath();
            // ISO-8859-1 maps each byte to one char, so the binary file parts survive. UTF-8 text
            // can then be matched by decoding it the same way.
            posted[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // The success reply the screen finishes on; its length is sent first because
            // sendResponseHeaders needs it.
            byte[] reply = "{\"error\":0,\"message\":\"success\",\"data\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            // Closing the exchange completes the response.
            ex.close();
        });
        recorder.start();
        Api.URL = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
    }

    @After
    public void stopRecorder() {
        // The picker is reset to null after the test.
        GalleryFinal.setPicker(null);
        // stop(0) closes at once without waiting for open exchanges.
        recorder.stop(0);
    }

    @Test
    public void postsTheCommentWithThePickedPhotos() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File one = new File(dir, "one.png");
        File two = new File(dir, "two.png");
        // Three bytes per file are enough, because only the part headers and filenames are
        // checked.
        Files.write(one.toPath(), new byte[]{1, 2, 3});
        Files.write(two.toPath(), new byte[]{4, 5, 6});
        GalleryFinal.setPicker(config -> Arrays.asList(one.getPath(), two.getPath()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RushBuyCommentActivity.class)
                .putExtra("order_id", "1003").putExtra("title", "拉面+饺子").putExtra("image", "");
        RushBuyCommentActivity activity = Robolectric.buildActivity(RushBuyCommentActivity.class, intent).setup().get();

        // The add cell opens the gallery; the two picks replace it.
        RecyclerView photos = activity.findViewById(R.id.rv_photo);
        // The RecyclerView has no children until it is laid out; after layout, child 0 is the add
        // cell.
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        await(() -> photos.getAdapter().getItemCount() == 2);

        ((RatingBar) activity.findViewById(R.id.rbCommentStarRB)).setRating(4);
        ((EditText) activity.findViewById(R.id.rbCommentET)).setText("很好吃 Muy rico");
        activity.findViewById(R.id.rbCommentPublicTV).performClick();
        await(activity::isFinishing);

        assertEquals("/client/qiang/order/comment", posted[0]);
        String body = posted[1];
        // Each text part carries a Content-Length: 4 bytes for 1003, and 1 byte for the score 4.
        assertTrue(body.contains("name=\"order_id\"\r\nContent-Length: 4\r\n\r\n1003"));
        assertTrue(body.contains("name=\"score\"\r\nContent-Length: 1\r\n\r\n4"));
        // The text is matched as its UTF-8 bytes read as ISO-8859-1, the same way the body was
        // decoded.
        assertTrue(body.contains(new String("很好吃 Muy rico".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)));
        assertTrue(body.contains("name=\"images[]\"; filename=\"one.png\""));
        assertTrue(body.contains("name=\"images[]\"; filename=\"two.png\""));
        // The result code is recorded on the activity's shadow when it finishes.
        assertEquals(102, shadowOf(activity).getResultCode());
    }

    /**
     * Lays a view out 1080 wide and at most 400 high, so that a RecyclerView binds its children.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }
}
