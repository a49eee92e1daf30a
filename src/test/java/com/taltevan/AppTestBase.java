package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltevan.activity.HomeActivity;
import com.taltevan.backend.Backend;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the app under Robolectric against the backend stand-in, started once at the app's setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    private static final Map<String, Backend.Handler> brokenRoutes = new HashMap<>();

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = new Backend(Backend.settingBaseUrl());
            backend.start();
        }
        backend.reset();
    }

    /** Puts back every path that {@link #failHttp} broke. */
    @After
    public void mendRoutes() {
        for (Map.Entry<String, Backend.Handler> route : brokenRoutes.entrySet()) {
            backend.route(route.getKey(), route.getValue());
        }
        brokenRoutes.clear();
    }

    /** Makes the backend stand-in answer that path with an HTTP 500 error until the test ends. */
    @SuppressWarnings("unchecked")
    protected static void failHttp(String path) {
        try {
            Field field = Backend.class.getDeclaredField("routes");
            field.setAccessible(true);
            brokenRoutes.putIfAbsent(path, ((Map<String, Backend.Handler>) field.get(backend)).get(path));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        backend.route(path, req -> {
            throw new IllegalStateException("server error");
        });
    }

    /** True while the app's loading dialog (DialogPopup) is on screen. */
    protected static boolean loaderShown() {
        try {
            Field field = com.taltevan.utilities.DialogPopup.class.getDeclaredField("loadingDialog");
            field.setAccessible(true);
            Dialog loader = (Dialog) field.get(null);
            return loader != null && loader.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no call to the backend is in flight and nothing is left to run now. */
    protected static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        okhttp3.Dispatcher dispatcher = client().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 4000 && quiet < 3; i++) {
            looper.idle();
            if (dispatcher.runningCallsCount() == 0 && looper.isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    private static OkHttpClient client() {
        try {
            Field field = RetrofitInit.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(RetrofitInit.getConnect());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that {@code from} started last, which must be of the given type, now running. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** A finger's tap: down, then up, as a touch listener sees it. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String pref(String key) {
        return SharedPreferenceWriter.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }

    /** HomeActivity as the app opens it after log-in, with the permissions its Home tab asks for granted. */
    protected static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", ""));
    }

    /** The row at that position of a list, laid out on a tall screen so that every row exists. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Grants location and gives the device this last known position, which GPSTracker reads. */
    protected static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Posts a form to the backend stand-in as the app would, and gives the answer's JSON. */
    protected static JsonObject post(String path, String token, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.settingBaseUrl() + path)
                .header("Authorization", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user with the backend and stores the session the way LoginActivity does. */
    protected static JsonObject logIn(String fullName, String email, String mobile, String password) throws IOException {
        JsonObject user = post("user/userSignup", "", "email", email, "password", password, "fullName", fullName,
                "countryCode", "+91", "mobileNumber", mobile, "address", "12 Park Street, Kolkata",
                "deviceType", "Android", "deviceToken", "").getAsJsonObject("data");
        SharedPreferenceWriter prefs = SharedPreferenceWriter.getInstance(RuntimeEnvironment.getApplication());
        prefs.writeStringValue("_id", user.get("_id").getAsString());
        prefs.writeStringValue("jwtToken", user.get("jwtToken").getAsString());
        prefs.writeStringValue("fullname", fullName);
        prefs.writeStringValue("email", email);
        prefs.writeStringValue("mobileNumber", mobile);
        return user;
    }

    /**
     * Test-only payment: marks the newest payment request paid, as the gateway would after a real
     * payment, and lets the payment screen's page return with the gateway's redirect URL.
     */
    protected static void payOnGateway(Activity paymentScreen) {
        JsonArray payments = backend.col("payments");
        JsonObject request = payments.get(payments.size() - 1).getAsJsonObject();
        String paymentId = "MOJO" + Backend.newId().substring(0, 10).toUpperCase();
        request.addProperty("status", "Credit");
        request.addProperty("paymentId", paymentId);
        WebView page = paymentScreen.findViewById(R.id.webUrl);
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl() + "payment/done?payment_id="
                + paymentId + "&payment_status=Credit&payment_request_id=" + Backend.str(request, "_id"));
        settle();
    }

    /** The dialog shown last (the code's own Dialogs and BottomSheetDialogs). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected static JsonObject logIn() throws IOException {
        return logIn("Asha Rao", "asha@example.com", "9876543210", "Pet@12345");
    }
}
