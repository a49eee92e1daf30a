/*
 * Drives the profile, edit-profile, mobile-number change, password change, notification settings
 * and list, and DMC registration screens through their real views under Robolectric, against a
 * backend whose collections the tests read and write directly. Most tests log in, navigate by
 * clicking view ids, and then check both what the screen shows (texts, toasts, dialogs) and what
 * the backend stored. Stored uploads are checked by downloading them and comparing their bytes
 * with the source. Pictures are supplied by copying a drawable from the source tree to the camera
 * intent's output URI, and SMS codes are read back from log lines tagged SMS. Failure tests call
 * failHttp on an endpoint before acting, then require that no loader remains shown.
 */
package com.taltevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltevan.activity.DmcRegistrationActivity;
import com.taltevan.activity.DmcRegistrationStatusActivity;
import com.taltevan.activity.EditProfileActivity;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.NotifcationActivity;
import com.taltevan.activity.SettingsActivity;
import com.taltevan.backend.Backend;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utils.TakeFiles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProfileJobsTest extends AppTestBase {
    /**
     * Resolved against the working directory, so the tests expect to run from the module root. The
     * same bytes serve as the camera's output and as the expected upload.
     */
    private static final Path PICTURE = Paths.get("src", "main", "res", "drawable", "pro_pic.png");

    /** The home screen with its Profile tab open. */
    private static View profileTab() {
        // Clicking my_profile__linear loads the profile into home_frameLayout, which callers use
        // as the root for looking up its texts.
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.my_profile__linear);
        return home.findViewById(R.id.home_frameLayout);
    }

    private static EditProfileActivity editProfile() {
        View tab = profileTab();
        click(tab, R.id.rel_select_plan);
        // The tab's context is the HomeActivity hosting it, so the edit screen is looked for among
        // the activities that HomeActivity started.
        return next((Activity) tab.getContext(), EditProfileActivity.class);
    }

    private static void tap(Dialog dialog, int id) {
        // A dialog has its own window, so clicks go to the dialog's decor view rather than the
        // activity's.
        click(dialog.getWindow().getDecorView(), id);
    }

    /** Picks "Camera" in the code's camera/gallery sheet and takes a picture as the camera app would. */
    private static void takePicture(Activity activity) throws IOException {
        tap(dialog(), R.id.camera_tv);
        // The request is taken off the shadow's queue and must be the capture intent carrying an
        // EXTRA_OUTPUT URI to write to.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera writes straight to EXTRA_OUTPUT and returns no data, so the file is copied
        // there and the result below carries a null intent.
        Files.copy(PICTURE, Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
    }

    /** The code of the latest SMS that the Firebase stand-in sent to the number. */
    private static String sentCode(String number) {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // Only the last SMS line is searched, for "To <number>: " followed by six digits and a
        // space. For example, "To +919123456789: 482913 ..." yields 482913. Pattern.quote keeps
        // the plus sign literal.
        Matcher code = Pattern.compile("To " + Pattern.quote(number) + ": (\\d{6}) ").matcher(sms.get(sms.size() - 1).msg);
        assertTrue("no SMS to " + number, code.find());
        return code.group(1);
    }

    private static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The body is read in full before try-with-resources closes the response.
            return response.body().bytes();
        }
    }

    private static JsonObject user() {
        // Matches on the _id kept in preferences, so this reflects what the backend stored rather
        // than what a screen shows.
        return backend.find("users", u -> pref("_id").equals(Backend.str(u, "_id")));
    }

    private static int loginStatus(String login, String password) throws IOException {
        // Only the status field is returned. The tests expect 200 for a working login, 401 for a
        // wrong password and 404 for an unknown number.
        return post("user/userLogin", "", "mobileOrEmail", login, "password", password, "deviceType", "Android",
                "deviceToken", "").get("status").getAsInt();
    }

    @Test
    public void profileTabShowsTheUsersDetails() throws IOException {
        logIn();
        View tab = profileTab();
        assertEquals("Asha Rao", text(tab, R.id.txt_prifileName));
        assertEquals("9876543210", text(tab, R.id.txt_phoneNumber));
        assertEquals("asha@example.com", text(tab, R.id.txt_emailId));
        assertEquals("12 Park Street, Kolkata", text(tab, R.id.txt_address1));
    }

    @Test
    public void closingTheProfileTabBeforeItsDetailsArriveCrashesNothing() throws IOException {
        logIn();
        // A controller is kept so the activity can be paused, stopped and destroyed while its
        // profile request is still pending.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("id", "")).setup();
        click(home.get().getWindow().getDecorView(), R.id.my_profile__linear);
        // The lifecycle runs to destroy before settle lets the details response arrive, so the
        // response reaches a torn-down screen. The test passes if nothing throws.
        home.pause().resume().pause().stop().destroy();
        settle();
    }

    @Test
    public void editProfileSavesDetailsAndPhoto() throws IOException {
        logIn();
        EditProfileActivity edit = editProfile();
        View screen = edit.getWindow().getDecorView();
        assertEquals("Asha Rao", text(screen, R.id.profile_name_et));
        type(screen, R.id.profile_name_et, "Asha Menon");
        type(screen, R.id.edt_email, "asha.menon@example.com");
        // The spaces around the address are entered on purpose; the profile tab must later show it
        // trimmed.
        type(screen, R.id.edt_address, " 4 Lake Road, Pune ");
        click(screen, R.id.img_camera);
        takePicture(edit);
        click(screen, R.id.save_bt);
        assertEquals("Profile updated successfully", toast());
        // A successful save closes the edit screen.
        assertTrue(edit.isFinishing());

        View tab = profileTab();
        assertEquals("Asha Menon", text(tab, R.id.txt_prifileName));
        assertEquals("asha.menon@example.com", text(tab, R.id.txt_emailId));
        assertEquals("4 Lake Road, Pune", text(tab, R.id.txt_address1));
        // The picture URL is read from the server's user details and downloaded, proving that the
        // upload stored the same bytes.
        String picture = post("user/getUserDetails", pref("jwtToken")).getAsJsonObject("data").get("profilePic").getAsString();
        assertArrayEquals(Files.readAllBytes(PICTURE), download(picture));
    }

    @Test
    public void changeMobileNumberWithTheSmsCode() throws IOException {
        logIn();
        EditProfileActivity edit = editProfile();
        View screen = edit.getWindow().getDecorView();
        click(screen, R.id.phone_number_et);
        Dialog numberDialog = dialog();
        assertEquals("9876543210", text(numberDialog.getWindow().getDecorView(), R.id.tv_old_number));
        type(numberDialog.getWindow().getDecorView(), R.id.et_mobile_update_number, "9123456789");
        tap(numberDialog, R.id.reset_mobile_bt);
        // Once the request goes through, the number dialog closes and an OTP dialog opens in its
        // place.
        assertFalse(numberDialog.isShowing());

        Dialog otp = dialog();
        // The code sent to the new number, in its +91 form, is typed in as a user reading the SMS
        // would.
        type(otp.getWindow().getDecorView(), R.id.et_numbers, sentCode("+919123456789"));
        tap(otp, R.id.submit);
        // showedToast searches every toast shown, so it finds the verification message even though
        // a later toast follows it.
        assertTrue(ShadowToast.showedToast("Verified OTP"));
        assertEquals("Phone Number Updated Successfully", toast());
        assertEquals("9123456789", text(screen, R.id.phone_number_et));
        // The change must reach the server: the new number logs in and the old one is no longer
        // known.
        assertEquals(200, loginStatus("9123456789", "Pet@12345"));
        assertEquals(404, loginStatus("9876543210", "Pet@12345"));
    }

    @Test
    public void editProfileRefusesEmptyFieldsTakenNumberAndWrongCode() throws IOException {
        // A second account is registered first, so its number 9000000001 is already taken when the
        // edit screen tries it.
        post("user/userSignup", "", "email", "ravi@example.com", "password", "Pet@12345", "fullName", "Ravi",
                "countryCode", "+91", "mobileNumber", "9000000001", "address", "Delhi");
        logIn();
        EditProfileActivity edit = editProfile();
        View screen = edit.getWindow().getDecorView();
        type(screen, R.id.profile_name_et, "");
        click(screen, R.id.save_bt);
        assertEquals("Please enter full name", toast());
        type(screen, R.id.profile_name_et, "Asha Menon");
        type(screen, R.id.edt_email, "");
        click(screen, R.id.save_bt);
        assertEquals("Please enter email id ", toast());
        // Neither refused save may reach the server, so the stored name is unchanged.
        assertEquals("Asha Rao", Backend.str(user(), "fullName"));

        click(screen, R.id.phone_number_et);
        Dialog numberDialog = dialog();
        // Five digits fail the length check before any server call.
        type(numberDialog.getWindow().getDecorView(), R.id.et_mobile_update_number, "90000");
        tap(numberDialog, R.id.reset_mobile_bt);
        assertEquals("Please enter valid mobile number", toast());
        type(numberDialog.getWindow().getDecorView(), R.id.et_mobile_update_number, "9000000001");
        tap(numberDialog, R.id.reset_mobile_bt);
        assertEquals("This mobile number is already registered", toast());
        // A taken number keeps the dialog open for another try.
        assertTrue(numberDialog.isShowing());

        type(numberDialog.getWindow().getDecorView(), R.id.et_mobile_update_number, "9123456789");
        tap(numberDialog, R.id.reset_mobile_bt);
        Dialog otp = dialog();
        type(otp.getWindow().getDecorView(), R.id.et_numbers, "12345");
        tap(otp, R.id.submit);
        assertEquals("Please enter 6 digits otp", toast());
        // Chooses a six-digit code that differs from the one sent: 000000, or 111111 if 000000 was
        // the real code.
        type(otp.getWindow().getDecorView(), R.id.et_numbers, sentCode("+919123456789").equals("000000") ? "111111" : "000000");
        tap(otp, R.id.submit);
        assertEquals("Incorrect OTP", toast());
        assertTrue(otp.isShowing());
        // A failed verification leaves the stored number as it was.
        assertEquals("9876543210", Backend.str(user(), "mobileNumber"));
    }

    @Test
    public void editProfileSavesWhenTheGalleryGivesNoFilePath() throws IOException {
        logIn();
        EditProfileActivity edit = editProfile();
        Uri picture = Uri.parse("content://com.google.android.apps.photos.contentprovider/images/7");
        // This cursor answers every column with null, so looking up a file path for the URI gives
        // null.
        shadowOf(edit.getContentResolver()).setCursor(picture, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return null; }
            @Override public void close() { }
        });
        View screen = edit.getWindow().getDecorView();
        click(screen, R.id.img_camera);
        tap(dialog(), R.id.gallery_tv);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Returns the picked URI as a gallery would. Saving must still succeed even though no file
        // path exists.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        click(screen, R.id.save_bt);
        assertEquals("Profile updated successfully", toast());
    }

    @Test
    public void editProfileClosesItsLoaderWhenACallFails() throws IOException {
        logIn();
        EditProfileActivity edit = editProfile();
        View screen = edit.getWindow().getDecorView();
        // From here on, each failHttp call comes just before the action that uses that endpoint,
        // and the loader must be gone after each one.
        failHttp("user/userUpdateDetails");
        click(screen, R.id.save_bt);
        assertFalse(loaderShown());

        click(screen, R.id.phone_number_et);
        type(dialog().getWindow().getDecorView(), R.id.et_mobile_update_number, "9123456789");
        tap(dialog(), R.id.reset_mobile_bt);
        // The change endpoint fails only after the availability check has passed, so the OTP
        // dialog still opens and the failure hits the submit.
        failHttp("user/changeMobileNumber");
        Dialog otp = dialog();
        type(otp.getWindow().getDecorView(), R.id.et_numbers, sentCode("+919123456789"));
        tap(otp, R.id.submit);
        assertFalse(loaderShown());
        // This time the availability check itself fails, tried with a different number.
        failHttp("user/checkMobileAvailability");
        click(screen, R.id.phone_number_et);
        type(dialog().getWindow().getDecorView(), R.id.et_mobile_update_number, "9123456780");
        tap(dialog(), R.id.reset_mobile_bt);
        assertFalse(loaderShown());

        failHttp("user/getUserDetails");
        start(EditProfileActivity.class);
        assertFalse(loaderShown());
        // The loader must close on an unparsable body just as on an HTTP error.
        backend.route("user/getUserDetails", req -> "offline".getBytes(StandardCharsets.UTF_8)); // no JSON: the call fails
        start(EditProfileActivity.class);
        assertFalse(loaderShown());
    }

    /** Opens Settings from the drawer and its change-password dialog. */
    private static Dialog changePasswordDialog() {
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.settings__ll);
        // Settings is found among the activities that the home screen started.
        SettingsActivity settings = next(home, SettingsActivity.class);
        // textView28 opens the change-password dialog. The social-account case in a later test
        // clicks the same id.
        click(settings.getWindow().getDecorView(), R.id.textView28);
        return dialog();
    }

    private static void fill(Dialog dialog, String old, String fresh, String confirm) {
        View view = dialog.getWindow().getDecorView();
        type(view, R.id.et_old_password, old);
        type(view, R.id.et_new_password, fresh);
        type(view, R.id.et_con_password, confirm);
        // All three fields are overwritten on every call, so one dialog can be refilled for each
        // validation case.
        tap(dialog, R.id.reset_bt);
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws IOException {
        logIn();
        Dialog dialog = changePasswordDialog();
        fill(dialog, "Pet@12345", "Cat#67890", "Cat#67890");
        assertEquals("Password Changed Sucessfully", toast());
        assertFalse(dialog.isShowing());
        // After the change, the old password gets 401 and the new one gets 200.
        assertEquals(401, loginStatus("asha@example.com", "Pet@12345"));
        assertEquals(200, loginStatus("asha@example.com", "Cat#67890"));
    }

    @Test
    public void changePasswordValidationsWrongOldPasswordAndSocialAccount() throws IOException {
        logIn();
        Dialog dialog = changePasswordDialog();
        fill(dialog, "", "Cat#67890", "Cat#67890");
        assertEquals("Please enter old password", toast());
        fill(dialog, "Pet@12345", "", "");
        assertEquals("Please enter new  password", toast());
        fill(dialog, "Pet@12345", "Ca#1", "Ca#1");
        // Four characters break the 6-15 length rule. The expected text keeps its trailing spaces.
        assertEquals("Password should be between 6-15 characters  ", toast());
        fill(dialog, "Pet@12345", "cat#67890", "cat#67890");
        // Only the prefix is checked; a password with no capital letter fails the character-mix
        // rule.
        assertTrue(toast().startsWith("Password should be the combination"));
        fill(dialog, "Pet@12345", "Cat#67890", "");
        assertEquals("Please enter confirm  password", toast());
        fill(dialog, "Pet@12345", "Cat#67890", "Cat#67891");
        assertEquals("Password and Confirm Password doesn't match", toast());
        fill(dialog, "Wrong@123", "Cat#67890", "Cat#67890");
        assertEquals("Old password is incorrect", toast());
        // A wrong old password keeps the dialog open and leaves the server password unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(200, loginStatus("asha@example.com", "Pet@12345"));

        // Marks the account as social in preferences. Clicking textView28 must then open no
        // dialog, checked by the shown-dialog count staying the same.
        SharedPreferenceWriter.getInstance(RuntimeEnvironment.getApplication()).writeStringValue("user_id_forgot", "Social");
        SettingsActivity settings = start(SettingsActivity.class);
        int shown = ShadowDialog.getShownDialogs().size();
        click(settings.getWindow().getDecorView(), R.id.textView28);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void notificationToggleIsSavedAndShown() throws IOException {
        logIn();
        SettingsActivity settings = start(SettingsActivity.class);
        ToggleButton toggle = settings.findViewById(R.id.toggleButton);
        // Notifications start switched on for a new account.
        assertTrue(toggle.isChecked());
        click(settings.getWindow().getDecorView(), R.id.toggleButton);
        assertEquals("Notifications turned off", toast());
        // The setting is stored server-side, and a freshly started Settings screen reads it back
        // as off.
        assertFalse(user().get("notificationStatus").getAsBoolean());
        toggle = start(SettingsActivity.class).findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());
    }

    @Test
    public void settingsAndNotificationsCloseTheLoaderOnAServerError() throws IOException {
        logIn();
        failHttp("user/getNotificationList");
        start(NotifcationActivity.class);
        assertFalse(loaderShown());
        failHttp("user/getUserDetails");
        failHttp("user/changeNotificationStatus");
        failHttp("user/changePassword");
        SettingsActivity settings = start(SettingsActivity.class);
        assertFalse(loaderShown());
        ToggleButton toggle = settings.findViewById(R.id.toggleButton);
        // Records the toggle's state before the failing click, because a failed request must leave
        // it unchanged.
        boolean held = toggle.isChecked();
        click(settings.getWindow().getDecorView(), R.id.toggleButton);
        assertFalse(loaderShown());
        assertEquals(held, toggle.isChecked());
        click(settings.getWindow().getDecorView(), R.id.textView28);
        fill(dialog(), "Pet@12345", "Cat#67890", "Cat#67890");
        assertFalse(loaderShown());
    }

    @Test
    public void notificationListShowsTheUsersNotificationsNewestFirst() throws IOException {
        // the backend's times are UTC; a phone set to UTC shows them as they are
        TimeZone zone = TimeZone.getDefault();
        // The previous default is saved so it can be restored below, because the default zone is
        // shared by every test running in the JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        logIn();
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.img_notify);
        NotifcationActivity empty = next(home, NotifcationActivity.class);
        // Before any notifications exist, the list shows its empty-state text.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_tv).getVisibility());

        // createdAt is overwritten so the date and time are fixed. The second notification is
        // newer, so it must be listed first.
        backend.notify(user(), "Order placed", "Your order of 2 items is placed.").addProperty("createdAt", "2024-03-09T08:05:00.000Z");
        backend.notify(user(), "Booking confirmed", "Your grooming is booked.").addProperty("createdAt", "2024-03-10T17:45:00.000Z");
        JsonObject other = post("user/userSignup", "", "email", "ravi@example.com", "password", "Pet@12345",
                "fullName", "Ravi", "countryCode", "+91", "mobileNumber", "9000000001").getAsJsonObject("data");
        // A notification addressed to another user must not appear, so the expected count stays 2.
        backend.notify(backend.byId("users", other.get("_id").getAsString()), "Not mine", "Someone else's.");

        NotifcationActivity list = start(NotifcationActivity.class);
        assertEquals("2", text(list.getWindow().getDecorView(), R.id.tv_total_notify));
        View first = ((RecyclerView) list.findViewById(R.id.recycle_view_notify)).getChildAt(0);
        // Positions are numbered from 1 and padded to two digits.
        assertEquals("01", text(first, R.id.tv_num_notify));
        assertEquals("Booking confirmed", text(first, R.id.tv_doctor_name));
        assertEquals("Your grooming is booked.", text(first, R.id.tv_msg));
        // The date shows as day-month-year and the time as 24-hour hours:minutes in the phone's
        // zone.
        assertEquals("10-03-2024", text(first, R.id.tv_current_date));
        assertEquals("17:45", text(first, R.id.time_notify_tv));

        // a phone in India shows the time in its own zone
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        list = start(NotifcationActivity.class);
        // Asia/Kolkata is UTC+5:30, so 17:45 UTC shows as 23:15.
        assertEquals("23:15", text(((RecyclerView) list.findViewById(R.id.recycle_view_notify)).getChildAt(0), R.id.time_notify_tv));
        TimeZone.setDefault(zone);
        failHttp("user/getUserDetails");
        start(NotifcationActivity.class);
        assertFalse(loaderShown());
    }

    @Test
    public void dmcRegistrationWithAPictureShowsPendingStatus() throws IOException {
        logIn();
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), R.id.dmc_regi__ll);
        DmcRegistrationActivity dmc = next(home, DmcRegistrationActivity.class);
        // A taken picture shows the image preview.
        View screen = fillRegistration(dmc);
        assertEquals(View.VISIBLE, dmc.findViewById(R.id.const_gallery).getVisibility());
        click(screen, R.id.button_submit);
        DmcRegistrationStatusActivity status = next(dmc, DmcRegistrationStatusActivity.class);
        // A new registration starts as pending.
        assertEquals("Status: Pending", text(status.getWindow().getDecorView(), R.id.tv_status));

        // The stored document path is relative, so it is joined to the backend's base URL for the
        // download.
        JsonObject registration = backend.col("dmcRegistrations").get(0).getAsJsonObject();
        assertEquals("9876543210", Backend.str(registration, "mobileNumber"));
        assertArrayEquals(Files.readAllBytes(PICTURE), download(backend.baseUrl() + Backend.str(registration, "document")));
        // Registering also creates a notification for the user.
        assertEquals("DMC registration", Backend.str(backend.col("notifications").get(0).getAsJsonObject(), "notiTitle"));
    }

    /** Fills the DMC form and takes its picture, as a user does before submitting. */
    private View fillRegistration(DmcRegistrationActivity dmc) throws IOException {
        View screen = dmc.getWindow().getDecorView();
        type(screen, R.id.et_name, "Asha Rao");
        type(screen, R.id.et_phone_num, "9876543210");
        type(screen, R.id.et_email, "asha@example.com");
        type(screen, R.id.et_address, "12 Park Street, Kolkata");
        click(screen, R.id.address_tv);
        // ivPickPhoto leads to the camera/gallery sheet that takePicture answers.
        tap(dialog(), R.id.ivPickPhoto);
        takePicture(dmc);
        return screen;
    }

    @Test
    public void dmcRegistrationClosesItsLoaderOnServerErrors() throws IOException {
        logIn();
        HomeActivity home = home();
        // Both calls fail: the details the screen loads when it opens, and the later submit.
        failHttp("user/getUserDetails");
        failHttp("user/dmcRegistration");
        click(home.getWindow().getDecorView(), R.id.dmc_regi__ll);
        DmcRegistrationActivity dmc = next(home, DmcRegistrationActivity.class);
        assertFalse(loaderShown());
        View screen = fillRegistration(dmc);
        click(screen, R.id.button_submit);
        assertFalse(loaderShown());
    }

    @Test
    public void dmcRegistrationValidationsAndAPdfFromTheDocumentPicker() throws IOException {
        logIn();
        DmcRegistrationActivity dmc = start(DmcRegistrationActivity.class);
        View screen = dmc.getWindow().getDecorView();
        // Each submit reports the first failing field, in the order name, phone, email, address,
        // document.
        click(screen, R.id.button_submit);
        assertEquals("Please enter full name", toast());
        type(screen, R.id.et_name, "Asha Rao");
        type(screen, R.id.et_phone_num, "98765");
        click(screen, R.id.button_submit);
        assertEquals("Please enter valid mobile number", toast());
        type(screen, R.id.et_phone_num, "9876543210");
        type(screen, R.id.et_email, "asha@example");
        click(screen, R.id.button_submit);
        assertEquals("Please enter valid email address ", toast());
        type(screen, R.id.et_email, "asha@example.com");
        click(screen, R.id.button_submit);
        assertEquals("Please enter  address ", toast());
        type(screen, R.id.et_address, "12 Park Street, Kolkata");
        click(screen, R.id.address_tv);
        tap(dialog(), R.id.tvPdf);
        Intent takeFiles = shadowOf(dmc).getNextStartedActivityForResult().intent;
        // A cancelled picker leaves no document, so submitting is still refused.
        shadowOf(dmc).receiveResult(takeFiles, Activity.RESULT_CANCELED, null);
        click(screen, R.id.button_submit);
        assertEquals("Please Select  Document ", toast());

        // With storage permissions granted and storage mounted, TakeFiles, started with the same
        // intent the DMC screen sent, goes straight to ACTION_GET_CONTENT as asserted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TakeFiles files = start(TakeFiles.class, takeFiles);
        Intent picker = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.pdf");
        // A minimal PDF header and trailer are enough, because only the bytes are compared after
        // upload.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        shadowOf(files).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertTrue(files.isFinishing());
        // The picker's result is passed back to the DMC screen by hand, as the framework would do
        // when TakeFiles finishes.
        shadowOf(dmc).receiveResult(takeFiles, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        // A PDF shows the document preview rather than the image preview.
        assertEquals(View.VISIBLE, dmc.findViewById(R.id.const_pdf).getVisibility());
        click(screen, R.id.button_submit);
        next(dmc, DmcRegistrationStatusActivity.class);
        JsonObject registration = backend.col("dmcRegistrations").get(0).getAsJsonObject();
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), download(backend.baseUrl() + Backend.str(registration, "document")));
    }

    @Test
    public void documentPickerTakesAnUpperCasePdfNameAndCancelsACopyThatFails() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file has an upper-case .PDF name, which must still be accepted.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "LICENCE.PDF");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        TakeFiles files = start(TakeFiles.class);
        shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        // The result carries a path extra pointing to a copy with the same bytes.
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()),
                Files.readAllBytes(Paths.get(shadowOf(files).getResultIntent().getStringExtra("path"))));

        // the picked document can no longer be read
        files = start(TakeFiles.class);
        shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(pdf.getParent(), "gone.pdf"))));
        assertTrue(files.isFinishing());
        // A failed copy finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(files).getResultCode());
    }

    @Test
    public void guestsAreAskedToLogIn() {
        // There is no logIn here: as a guest, the edit link opens a prompt whose yes button starts
        // LoginActivity.
        View tab = profileTab();
        click(tab, R.id.rel_select_plan);
        tap(dialog(), R.id.txt_yes);
        assertEquals(LoginActivity.class.getName(),
                shadowOf((Activity) tab.getContext()).getNextStartedActivity().getComponent().getClassName());

        // The Notifications and Settings screens prompt as soon as they start, while the DMC
        // screen prompts only on submit.
        for (Class<? extends Activity> screen : List.of(NotifcationActivity.class, SettingsActivity.class)) {
            start(screen);
            assertTrue(dialog().isShowing());
            assertNotNull(dialog().findViewById(R.id.txt_yes));
        }
        DmcRegistrationActivity dmc = start(DmcRegistrationActivity.class);
        click(dmc.getWindow().getDecorView(), R.id.button_submit);
        assertNotNull(dialog().findViewById(R.id.txt_yes));
    }
}
