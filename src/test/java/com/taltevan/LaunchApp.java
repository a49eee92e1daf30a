/*
 * Launches the app's launcher activity under Robolectric on a fixed 360x640dp xhdpi screen, then
 * follows it screen by screen. Each round idles the main looper, grants and reports any pending
 * permission request, lets three seconds of scheduled work run, and builds the next activity that
 * was started. The walk stops when no activity was started. The screen left in front has its
 * visible texts printed by a depth-first walk of its view tree and, where canDraw holds, is drawn
 * and written as a PNG. The two tests split on canDraw, so exactly one of them runs on any host
 * and the other is skipped by its assumption.
 */
package com.taltevan;

import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as its host does: the manifest's launcher activity, the permissions it asks for
 * granted, the splash delay let pass; then prints the screen in front and its texts, and saves a PNG
 * of it where Robolectric can draw (native graphics). Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** Robolectric's native graphics runtime here holds a Linux x86_64 library only. */
    private static boolean canDraw() {
        // os.name is lower-cased so a value such as "Linux" matches. os.arch is compared as given,
        // accepting both amd64 and x86_64 as names for 64-bit x86.
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch");
        return os.contains("linux") && (arch.equals("amd64") || arch.equals("x86_64"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchAndDraw() throws Exception {
        // A failed assumption marks the test skipped, not failed, on hosts without the native
        // library.
        assumeTrue(canDraw());
        launch(true);
    }

    @Test
    public void launchWithoutDrawing() throws Exception {
        // The mirror of launchAndDraw: it runs only where drawing is unavailable, so every host
        // still launches the app once.
        assumeFalse(canDraw());
        launch(false);
    }

    private void launch(boolean draw) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry. If the package had none, this would
        // be null and the next line would throw.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the view tree exists
        // before the loop idles the work it queued.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        while (true) {
            // Runs everything already posted to the main looper, so a permission request made
            // during startup is recorded before it is looked for.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // The result arrays must match in length, so each requested permission gets one
                // PERMISSION_GRANTED entry.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Advances the looper clock by three seconds so a delayed splash transition fires. A
            // delay longer than that would leave the splash in front.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent it returns. If it returns none, the
            // current screen stays, which ends the walk.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Drains the rest of the queued starts, so only the first intent is followed and the
            // next round sees only activities started by the new screen.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the splash schedules its route once per granted permission: the same screen again
            }
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity becomes the subject of the next round. The previous one is neither
            // paused nor destroyed.
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // The decor view is the window's root, so both the text walk and the picture include
        // window chrome as well as the content view.
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen in front: " + activity.getClass().getSimpleName());
        printTexts(root);
        if (draw) {
            System.out.println("Picture: " + save(root, activity.getClass().getSimpleName()));
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, even a child that is
     * itself visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty EditText prints its hint in brackets. For example, an empty field hinted
            // Email prints [Email].
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            // Text that is only whitespace is dropped, and the rest is printed trimmed.
            if (!shown.trim().isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown.trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static String save(View root, String name) throws IOException {
        // The bitmap takes the root's laid-out size; a full-screen window at xhdpi (scale 2) gives
        // 720x1280 pixels. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a later run for the same screen
        // overwrites the file.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out.getAbsolutePath();
    }
}
