/*
 * Drives one launch of the app. The launcher intent from the package manager is built through the
 * base class's start(). Optionally, the login form is filled in and the next screen is opened the
 * same way. The decor view of the resulting screen is then walked for its texts and drawn to a
 * bitmap. Both outputs go to one folder.
 */
package com.talvotec;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (README): runs the program as the phone would, with Robolectric as the host.
 * The stand-in server starts, the application and the manifest's launcher activity are created,
 * and what the screen shows is written to target/start/screen.txt (its visible texts) and
 * target/start/screen.png. With -Dstart.login=account:password the launcher's login is filled in
 * and the screen it opens is shown instead. Left out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends JobTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        Activity shown = start(launch);
        // With the default empty value there is no colon, so the login step is skipped.
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            // The value is split at its first colon only, so "a:b:c" gives account "a" and
            // password "b:c".
            type(shown, R.id.et_account, login.substring(0, login.indexOf(':')));
            type(shown, R.id.et_password, login.substring(login.indexOf(':') + 1));
            shown.findViewById(R.id.btn_login).performClick();
            Intent next = awaitStarted(shown);
            shown = start(next);
            long settled = System.currentTimeMillis() + 3000;
            // Each pass of await runs the main looper. The condition holds only after three
            // seconds of wall time, which lets the opened screen's first answers land; this is
            // well inside await's 20 second limit.
            await("the screen's first answers", () -> System.currentTimeMillis() > settled);
        }
        File out = new File("target/start");
        out.mkdirs();
        View root = shown.getWindow().getDecorView();
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            // The first line names the activity class, and the visible texts follow.
            texts.println(shown.getClass().getName());
            writeTexts(root, texts);
        }
        // Unlike shown(), the height is exact, so the drawing fills the whole 1080 by 1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps areas without a background from appearing transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen of " + shown.getClass().getName() + " written to " + out.getAbsolutePath());
    }

    private static void writeTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view falls back to its hint, and a view with neither writes nothing. A
            // hidden view is skipped together with all its children.
            CharSequence shownText = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shownText != null && shownText.length() > 0) {
                out.println(shownText);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), out);
            }
        }
    }
}
