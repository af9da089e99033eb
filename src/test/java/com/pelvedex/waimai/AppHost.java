package com.pelvedex.waimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.stubserver.StubServer;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command's host (README): starts the stub server, lets Robolectric create MyApplication
 * and launch SplashActivity the way a launcher does, follows each screen the app opens, taps each
 * bottom tab of the main screen, and writes what every screen shows (its visible texts, and a PNG
 * of its window) under target/screens/. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private final File screens = new File(System.getProperty("root.dir", "."), "target/screens");
    private int shown;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        Api.URL = server.baseUrl();
        Screens.grantPermissions();
        screens.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null) {
            settle();
            write(activity, activity.getClass().getSimpleName());
            ViewGroup bar = activity.findViewById(R.id.bottom_bar);
            for (int i = 1; bar != null && i < bar.getChildCount(); i++) {
                bar.getChildAt(i).performClick();
                settle();
                write(activity, activity.getClass().getSimpleName() + "-tab" + i);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null || bar != null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
        System.out.println("screens written to " + screens);
    }

    /** Lets the main thread run what the replies of the stub server post to it, for two seconds. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void write(Activity activity, String name) throws IOException {
        String base = String.format("%02d-%s", ++shown, name);
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Files.write(new File(screens, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println(base + ":\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
