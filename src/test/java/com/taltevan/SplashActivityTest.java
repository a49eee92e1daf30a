/*
 * Robolectric tests of the launcher splash screen, checking where it routes once the location
 * permission is answered. Each test calls launch, which confirms the manifest launcher is the
 * splash screen, builds it and answers any permission request with one given result. It then
 * advances the main looper by two seconds so delayed routing runs. The tests then read the intents
 * the splash started, the dialog it showed or its toast.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.SplashActivity;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {

    /** Starts the manifest's launcher activity and answers its permission request, if it asks. */
    private static Activity launch(int answer) {
        Application app = RuntimeEnvironment.getApplication();
        // The assertion on the next line fails the test if the manifest's launcher entry ever
        // points at another activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Draining the main looper first lets work posted during setup record its permission
        // request before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // When nothing was requested, the answer is skipped and only the timed idle below runs.
        if (request != null) {
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
            // Every requested permission gets the same answer, so a request for three permissions
            // yields three identical results.
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, answer);
            // The shadow application is granted the permissions as well, so later permission
            // checks in the activity agree with the result passed in.
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // idleFor moves the paused looper clock forward, so callbacks posted with delays of up to
        // two seconds run before the caller inspects the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void routesToLoginWithoutUserAndToHomeWithOne() {
        Activity splash = launch(PackageManager.PERMISSION_GRANTED);
        assertNotNull("the splash asks for location", shadowOf(splash).getLastRequestedPermission());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Every intent started after the first must be implicit, which proves the splash started a
        // named screen only once.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("routed once", started.getComponent());
        }
        assertTrue(splash.isFinishing());
        assertFalse(pref("firebasetoken").isEmpty());

        // With a stored user id, the second launch must go to HomeActivity with an empty "id"
        // extra instead of the login screen.
        SharedPreferenceWriter.getInstance(RuntimeEnvironment.getApplication()).writeStringValue("_id", "5f1d00000000000000000001");
        splash = launch(PackageManager.PERMISSION_GRANTED);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("id"));
    }

    @Test
    public void deniedLocationAsksAgainOrSendsToSettings() {
        // Rationale is set for all three permissions the screen may ask for, so a denial takes the
        // explain-and-ask-again branch.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        for (String permission : asked) {
            shadowOf(pm).setShouldShowRequestPermissionRationale(permission, true);
        }
        Activity splash = launch(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn on your GPS and give Pet Parenting access to your location.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the permission is denied, no intent naming a component may have been started.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("no route before a grant", started.getComponent());
        }

        // Clearing the rationale flags models a permanent denial, which should give a toast and
        // open this app's details in system settings.
        for (String permission : asked) {
            shadowOf(pm).setShouldShowRequestPermissionRationale(permission, false);
        }
        splash = launch(PackageManager.PERMISSION_DENIED);
        assertEquals("Grant the permission to use this app.", toast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
