/*
 * Shows the splash layout, starts a background fetch of the Firebase instance token and connects a
 * GoogleApiClient with the location API. Once the client connects, onConnected calls
 * checkPermissions, which either schedules routing at once when fine location is already granted
 * or requests location, storage and camera together. The permission result, the Ok button of the
 * settings dialog and an OK result for REQUEST_CHECK_SETTINGS_GPS each lead back to
 * checkPermissions or scheduleRouting. scheduleRouting waits SPLASH_DISPLAY_LENGTH and then opens
 * login or home depending on the stored "_id", finishing this activity.
 */
package com.taltevan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.taltevan.R;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationListener {
    /**
     * Request code matched in onActivityResult: RESULT_OK schedules routing and RESULT_CANCELED
     * opens the system location source settings.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 27;
    /**
     * Request code sent with the batched permission request in checkPermissions.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 255;
    /**
     * Rebuilt on every checkPermissions call, so it holds only the permissions asked for in the
     * latest request.
     */
    List<String> listPermissionsNeeded;
    GoogleApiClient googleApiClient;
    Dialog dialog;

    /**
     * Delay in milliseconds before the routing runnable runs: 2000 ms is 2 seconds of splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The token fetch runs on its own thread, so it does not hold up the client setup that
        // follows.
        getDeviceToken();
        setUpGClient();
    }

    /**
     * Builds a full-screen, untitled dialog with a transparent background from dialog_access_loc
     * and keeps it in the dialog field.
     */
    void showDialogAccessLocation(){
        dialog = new Dialog(SplashActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_access_loc);
        dialog.show();
    }

    /**
     * enableAutoManage ties the client to this activity's lifecycle. A successful connection calls
     * onConnected, which is how the permission check starts at launch.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();


    }

    /**
     * Only fine location is checked. When it is missing, storage and camera are asked for in the
     * same request, and when it is granted, routing is scheduled without asking for anything.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
            if (!listPermissionsNeeded.isEmpty()) {
                // The array is sized from the list, so here it holds the three permissions added
                // above.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            scheduleRouting();
        }


    }

    /**
     * Only schedules the delayed route. Every call posts its own runnable,
     * and onRequestPermissionsResult calls it once, for the granted location permission.
     */
    private void scheduleRouting() {

        // A Handler created on the main thread posts to its looper, so the runnable runs on the UI
        // thread after SPLASH_DISPLAY_LENGTH.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Opens login when no user id is stored, otherwise home. */

                String userId = SharedPreferenceWriter.getInstance(SplashActivity.this).getString("_id");
                if (userId.equals("")) {
                    Intent mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    SplashActivity.this.finish();

                } else  {
                    Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    // An empty "id" extra is passed, as the other screens here do when they open
                    // HomeActivity.
                    mainIntent.putExtra("id","");
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);

    }

    /**
     * Each requested permission is handled on its own. A rationale case shows the settings dialog,
     * a location grant schedules routing, and any other denial opens this app's details screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The loop acts once per permission. For example, if all three of location, storage and
        // camera are denied with a rationale, showSettingLocation runs three times and three
        // dialogs stack.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, permission)) {
                Log.e("denied", permission);
                showSettingLocation(this);
            } else if (ActivityCompat.checkSelfPermission(SplashActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                //Do the stuff that requires permission...
                Log.e("allowed", permission);
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    scheduleRouting();
                }
            } else {
                Log.e("set to never ask again", permission);

                Toast.makeText(this, "Grant the permission to use this app.", Toast.LENGTH_SHORT).show();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                // Request code 0 is not matched in onActivityResult, so returning from the app
                // details screen triggers nothing.
                startActivityForResult(i, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CHECK_SETTINGS_GPS is handled; results for any other code, including 0,
        // fall through.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        scheduleRouting();
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // Started with code 0, so coming back from the location settings does not
                        // re-enter this switch.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * The thread only registers a listener. A Task listener added without an executor is called on
     * the main thread. A failed task stores nothing, a null token calls getDeviceToken again,
     * which starts a new thread, and a non-null token is saved under "firebasetoken".
     */
    private void getDeviceToken() {

        Thread thread = new Thread() {

            @Override
            public void run() {
                Log.e(">>>>>>>>>>>>>>", "thred IS running");

                try {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {

                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        if (token == null) {
                            getDeviceToken();
                        } else {
                            SharedPreferenceWriter.getInstance(SplashActivity.this).writeStringValue("firebasetoken", token);

                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Thread.run with no target Runnable returns without doing anything.
                super.run();
            }
        };
        thread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The permission flow waits for the client connection, so nothing is checked or routed
        // before the connection succeeds.
        checkPermissions();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * The Ok button reruns checkPermissions, which either schedules routing or asks again. Outside
     * touches cannot cancel the dialog, and it is not shown while the activity is finishing.
     */
    public void showSettingLocation(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Turn on your GPS and give Pet Parenting access to your location.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkPermissions();
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing())
            alertDialog.show();
    }


}
