/*
 * Robolectric tests of the account screens: login, guest skip, sign-up with an SMS code, forgot
 * password, and Google and Facebook sign-in. The tests drive the real activities and dialogs
 * through AppTestBase helpers such as start, type, click, toast and dialog, and check the effects
 * in three places. Those are the stored preferences, the activity started next, and the users
 * collection of the backend the app talks to. failHttp makes one route fail so a test can check
 * that the loader closes, and mendRoutes restores the routes.
 */
package com.taltevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.taltevan.SocialLogin.FirebaseFacebookLogin;
import com.taltevan.SocialLogin.GoogleLoginFirebase;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.activity.SignUpActivity;
import com.taltevan.backend.Backend;
import com.taltevan.sharedpreference.SharedPreferenceWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountJobsTest extends AppTestBase {

    /**
     * Valid under every rule the login form enforces: 9 characters, within 6-15, with upper and
     * lower case, a digit and a symbol.
     */
    private static final String PASSWORD = "Pet@12345";

    /**
     * Creates an account directly through user/userSignup with an empty token, so a test starts
     * with a known user without going through the sign-up screens.
     */
    private static JsonObject register(String name, String email, String mobile) throws Exception {
        return post("user/userSignup", "", "email", email, "password", PASSWORD, "fullName", name,
                "countryCode", "+91", "mobileNumber", mobile, "address", "12 Park Street, Kolkata",
                "deviceType", "Android", "deviceToken", "").getAsJsonObject("data");
    }

    /**
     * The decor view is the root the helpers search for view ids.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Types the login fields, taps the log-in button and gives the toast (null if none). */
    private static String logInWith(LoginActivity login, String mobileOrEmail, String password) {
        // Reset first so toast() returns only this attempt's toast, or null when a successful
        // login shows none.
        ShadowToast.reset();
        type(root(login), R.id.et_mobile_email, mobileOrEmail);
        type(root(login), R.id.et_password, password);
        click(root(login), R.id.login_rel);
        return toast();
    }

    /** The code of the latest SMS, as the phone's user reads it. */
    private static String smsCode() {
        // Codes reach the test as log entries tagged "SMS". The newest entry is used, and \b means
        // only a standalone run of exactly six digits matches.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        assertFalse("no SMS sent", sms.isEmpty());
        Matcher m = Pattern.compile("\\b(\\d{6})\\b").matcher(sms.get(sms.size() - 1).msg);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void assertHome(Activity from) {
        // getNextStartedActivity consumes the entry, so each assertHome checks the next
        // navigation. Home must be opened with an empty "id" extra.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("id"));
    }

    /** Taps a sign-in button, runs the sign-in activity LoginActivity starts and hands its result back. */
    private static void socialSignIn(LoginActivity login, int button, Class<? extends Activity> type) {
        click(root(login), button);
        // LoginActivity must start the given sign-in activity for a result. That activity is then
        // run with the same intent and must finish on its own. Its result code and data are handed
        // back to login, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(type, started.intent).setup().get();
        settle();
        assertTrue(signIn.isFinishing());
        shadowOf(login).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        settle();
    }

    @Test
    public void logInWithEmailOrMobile() throws Exception {
        JsonObject user = register("Asha Rao", "asha@example.com", "9876543210");
        LoginActivity login = start(LoginActivity.class);
        // A null toast means the login went through without an error message.
        assertNull(logInWith(login, "asha@example.com", PASSWORD));
        assertHome(login);
        assertTrue(login.isFinishing());
        assertEquals(Backend.str(user, "_id"), pref("_id"));
        assertEquals("Asha Rao", pref("fullname"));
        assertEquals("9876543210", pref("mobileNumber"));
        assertEquals("User", pref("usertype"));
        assertEquals("", pref("user_id_forgot"));
        // The stored jwtToken is accepted by the server and names the same user, so the token is
        // the real one.
        assertEquals(Backend.str(user, "_id"), Backend.str(post("user/getUserDetails", pref("jwtToken")).getAsJsonObject("data"), "_id"));

        // A fresh screen checks the mobile-number path to the same account.
        login = start(LoginActivity.class);
        logInWith(login, "9876543210", PASSWORD);
        assertHome(login);
    }

    @Test
    public void logInRefusals() throws Exception {
        register("Asha Rao", "asha@example.com", "9876543210");
        LoginActivity login = start(LoginActivity.class);
        // Both refusals come from the server: a wrong password, then an email with no account.
        assertEquals("Incorrect password", logInWith(login, "9876543210", "Wrong@1234"));
        assertEquals("No account found with this mobile number or email", logInWith(login, "ravi@example.com", PASSWORD));

        // Client-side checks, each with its exact message, trailing spaces included. "12345" has 5
        // digits and "1234567890123456" has 16, and both fail the mobile check. "Pet@1" has 5
        // characters, below 6. "petpassword" lacks upper case, digits and symbols.
        String[][] cases = {
                {"", PASSWORD, "Please enter valid mobile number or email "},
                {"12345", PASSWORD, "Please enter valid mobile number"},
                {"1234567890123456", PASSWORD, "Please enter valid mobile number"},
                {"asha", PASSWORD, "Please enter valid email address "},
                {"asha@example", PASSWORD, "Please enter valid email address "},
                {"asha@example.com", "", "Please enter  password "},
                {"asha@example.com", "Pet@1", "Password should be between 6-15 characters  "},
                {"asha@example.com", "petpassword", "Password should be the combination of letters in uppercase and lowercase, numbers and symbols (@,#,$,%,etc.)  "},
        };
        for (String[] c : cases) {
            assertEquals(c[0] + "/" + c[1], c[2], logInWith(login, c[0], c[1]));
        }
        // After all refusals nothing was started and no token was stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("jwtToken"));
    }

    @Test
    public void skipContinuesAsGuest() {
        // A stale token written first shows that skipping clears it rather than merely not setting
        // it.
        SharedPreferenceWriter.getInstance(RuntimeEnvironment.getApplication()).writeStringValue("jwtToken", "old");
        LoginActivity login = start(LoginActivity.class);
        click(root(login), R.id.tv_skip);
        assertHome(login);
        assertEquals("", pref("_id"));
        assertEquals("", pref("jwtToken"));
    }

    /**
     * Goes from the login screen to sign-up and fills every field with valid data without
     * submitting, so each test changes only what it checks.
     */
    private static SignUpActivity fillSignUp(String email, String mobile) {
        LoginActivity login = start(LoginActivity.class);
        click(root(login), R.id.tv_sign_up);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        View v = root(signUp);
        type(v, R.id.et_full_name, "Meera Iyer");
        type(v, R.id.et_phone_number, mobile);
        type(v, R.id.et_email_id, email);
        type(v, R.id.et_address, "4 Lake Road, Pune");
        type(v, R.id.et_password, PASSWORD);
        type(v, R.id.et_con_password, PASSWORD);
        return signUp;
    }

    @Test
    public void signUpWithSmsCode() throws Exception {
        SignUpActivity signUp = fillSignUp("meera@example.com", "9123456780");
        click(root(signUp), R.id.sign_up_bt);
        // Submitting valid data first sends a code and opens the code dialog.
        assertEquals("Sending otp...", toast());
        Dialog otp = dialog();
        type(root(otp), R.id.et_numbers, smsCode());
        click(root(otp), R.id.submit);
        assertEquals("User Registered Successfully", toast());
        // The account exists only after the correct code is submitted.
        JsonObject user = backend.find("users", u -> "meera@example.com".equals(Backend.str(u, "email")));
        assertEquals("Meera Iyer", Backend.str(user, "fullName"));
        assertEquals("9123456780", Backend.str(user, "mobileNumber"));
        assertEquals(Backend.str(user, "_id"), pref("_id"));
        assertTrue(signUp.isFinishing());
        HomeActivity home = next(signUp, HomeActivity.class);
        // The greeting uses the first word of the full name.
        assertEquals("Hello Meera!", text(root(home), R.id.tv_hello));
    }

    @Test
    public void signUpRefusals() throws Exception {
        // The email conflict is reported first. With a free email and a taken mobile number, the
        // mobile conflict is reported, and neither case sends an SMS.
        register("Asha Rao", "asha@example.com", "9876543210");
        SignUpActivity signUp = fillSignUp("asha@example.com", "9123456780");
        click(root(signUp), R.id.sign_up_bt);
        assertEquals("This email is already registered", toast());
        type(root(signUp), R.id.et_email_id, "meera@example.com");
        type(root(signUp), R.id.et_phone_number, "9876543210");
        click(root(signUp), R.id.sign_up_bt);
        assertEquals("This mobile number is already registered", toast());
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());

        // A confirm password one digit off is refused before any code is sent.
        type(root(signUp), R.id.et_con_password, "Pet@12346");
        click(root(signUp), R.id.sign_up_bt);
        assertEquals("Password and Confirm Password doesn't match", toast());

        type(root(signUp), R.id.et_con_password, PASSWORD);
        type(root(signUp), R.id.et_phone_number, "9123456780");
        click(root(signUp), R.id.sign_up_bt);
        Dialog otp = dialog();
        // A 5-digit entry is refused on the client without a server check.
        type(root(otp), R.id.et_numbers, "12345");
        click(root(otp), R.id.submit);
        assertEquals("Please enter 6 digits otp", toast());
        // Picks a code that surely differs from the one sent, so the refusal cannot be luck.
        String wrong = smsCode().equals("000000") ? "111111" : "000000";
        type(root(otp), R.id.et_numbers, wrong);
        click(root(otp), R.id.submit);
        assertEquals("Incorrect OTP", toast());
        // The refused sign-ups left only the account made by register.
        assertEquals(1, backend.col("users").size());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void signUpWithAnotherCountryAndServerErrors() throws Exception {
        SignUpActivity signUp = fillSignUp("meera@example.com", "9123456780");
        ((CountryCodePicker) signUp.findViewById(R.id.countryCodePicker)).setCountryForNameCode("GB");
        type(root(signUp), R.id.et_phone_number, "7123456780");
        click(root(signUp), R.id.sign_up_bt);
        type(root(dialog()), R.id.et_numbers, smsCode());
        click(root(dialog()), R.id.submit);
        assertEquals("User Registered Successfully", toast());
        // The only user in this test's backend is the one just created.
        assertEquals("+44", Backend.str(backend.find("users", u -> true), "countryCode"));

        signUp = fillSignUp("ravi@example.com", "9123456781");
        // Signup fails after a correct code, then the availability check fails. In both cases the
        // loader must not stay on screen.
        failHttp("user/userSignup");
        click(root(signUp), R.id.sign_up_bt);
        type(root(dialog()), R.id.et_numbers, smsCode());
        click(root(dialog()), R.id.submit);
        assertFalse(loaderShown());
        failHttp("user/checkEmailAndMobileAvailability");
        click(root(signUp), R.id.sign_up_bt);
        assertFalse(loaderShown());
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() throws Exception {
        JsonObject user = register("Asha Rao", "asha@example.com", "9876543210");
        LoginActivity login = start(LoginActivity.class);
        click(root(login), R.id.forgot_password_tv);
        type(root(dialog()), R.id.opt_et, "9876543210");
        click(root(dialog()), R.id.submit_bt);
        // The forgot-password flow stores the found user's id under "user_id_forgot" before the
        // code is sent.
        assertEquals(Backend.str(user, "_id"), pref("user_id_forgot"));
        Dialog otp = dialog();
        type(root(otp), R.id.et_numbers, smsCode());
        click(root(otp), R.id.submit);
        assertEquals("Verified OTP", toast());
        View change = root(dialog());
        type(change, R.id.et_change_password, "New@Pass99");
        type(change, R.id.et_change_con_password, "New@Pass99");
        click(change, R.id.reset_change_bt);
        assertEquals("Password changed successfully", toast());

        // The old password stops working and the new one logs in.
        assertEquals("Incorrect password", logInWith(login, "9876543210", PASSWORD));
        logInWith(login, "9876543210", "New@Pass99");
        assertHome(login);
    }

    @Test
    public void forgotPasswordRefusals() throws Exception {
        register("Asha Rao", "asha@example.com", "9876543210");
        LoginActivity login = start(LoginActivity.class);
        click(root(login), R.id.forgot_password_tv);
        Dialog number = dialog();
        // Submitting an empty number, then a 5-digit one, gives client-side messages.
        click(root(number), R.id.submit_bt);
        assertEquals("Please enter mobile number", toast());
        type(root(number), R.id.opt_et, "12345");
        click(root(number), R.id.submit_bt);
        assertEquals("Please enter valid mobile number", toast());
        type(root(number), R.id.opt_et, "9000000001");
        click(root(number), R.id.submit_bt);
        // A well-formed number with no account sends no code.
        assertTrue("an unknown number gets no code", ShadowLog.getLogsForTag("SMS").isEmpty());

        type(root(number), R.id.opt_et, "9876543210");
        click(root(number), R.id.submit_bt);
        Dialog otp = dialog();
        String wrong = smsCode().equals("000000") ? "111111" : "000000";
        type(root(otp), R.id.et_numbers, wrong);
        click(root(otp), R.id.submit);
        assertEquals("Incorrect OTP", toast());
        // const_down closes the code dialog without submitting.
        click(root(otp), R.id.const_down);
        assertFalse(otp.isShowing());
    }

    @Test
    public void serverErrorsCloseTheLoader() throws Exception {
        register("Asha Rao", "asha@example.com", "9876543210");
        LoginActivity login = start(LoginActivity.class);
        // Each route in turn is made to fail, and the loader must be closed afterwards: login,
        // social login, the number check and the password change.
        failHttp("user/userLogin");
        logInWith(login, "asha@example.com", PASSWORD);
        assertFalse(loaderShown());
        failHttp("user/socialLogin");
        socialSignIn(login, R.id.gmail_bt, GoogleLoginFirebase.class);
        assertFalse(loaderShown());

        failHttp("user/checkMobileForForgotPassword");
        click(root(login), R.id.forgot_password_tv);
        Dialog number = dialog();
        type(root(number), R.id.opt_et, "9876543210");
        click(root(number), R.id.submit_bt);
        assertFalse(loaderShown());
        // Routes are restored so the flow can reach the password-change step, which is then made
        // to fail.
        mendRoutes();
        click(root(number), R.id.submit_bt);
        Dialog otp = dialog();
        type(root(otp), R.id.et_numbers, smsCode());
        click(root(otp), R.id.submit);
        View change = root(dialog());
        type(change, R.id.et_change_password, "New@Pass99");
        type(change, R.id.et_change_con_password, "New@Pass99");
        failHttp("user/forgotPassword");
        click(change, R.id.reset_change_bt);
        assertFalse(loaderShown());
    }

    @Test
    public void googleAndFacebookSignIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        socialSignIn(login, R.id.gmail_bt, GoogleLoginFirebase.class);
        assertHome(login);
        // A social login sets "user_id_forgot" to "Social".
        assertEquals("Social", pref("user_id_forgot"));
        JsonObject google = backend.find("users", u -> "Gmail".equals(Backend.str(u, "socialType")));
        // The account name comes from the Google sign-in activity's configured account.
        assertEquals("Asha Rao", Backend.str(google, "fullName"));
        assertEquals(Backend.str(google, "_id"), pref("_id"));
        assertEquals(Backend.str(google, "_id"), Backend.str(post("user/getUserDetails", pref("jwtToken")).getAsJsonObject("data"), "_id"));

        login = start(LoginActivity.class);
        socialSignIn(login, R.id.fb_login, FirebaseFacebookLogin.class);
        assertHome(login);
        JsonObject facebook = backend.find("users", u -> "Facebook".equals(Backend.str(u, "socialType")));
        assertEquals("Ravi Kumar", Backend.str(facebook, "fullName"));
        assertEquals(Backend.str(facebook, "_id"), pref("_id"));

        login = start(LoginActivity.class);
        socialSignIn(login, R.id.gmail_bt, GoogleLoginFirebase.class);
        assertEquals("the same account signs in again", Backend.str(google, "_id"), pref("_id"));
        // Signing in again with Google finds the existing account, so only the Google and Facebook
        // users exist.
        assertEquals(2, backend.col("users").size());
    }

    @Test
    public void cancelledSignInShowsRequestCancel() throws Exception {
        // The sign-in stand-ins read signin.properties from the class path; a copy without accounts
        // ahead of the app's (test output comes first) makes both services cancel for this run.
        File settings = new File(new File(AccountJobsTest.class.getResource("/robolectric.properties").toURI()).getParentFile(),
                "signin.properties");
        // Written before the activities start so the sign-in activities read these empty ids.
        Files.write(settings.toPath(), "google.id=\nfacebook.id=\n".getBytes(StandardCharsets.UTF_8));
        try {
            LoginActivity login = start(LoginActivity.class);
            socialSignIn(login, R.id.gmail_bt, GoogleLoginFirebase.class);
            assertEquals("request cancel", toast());
            // Reset so the next assertion sees the Facebook attempt's toast, not the Google one.
            ShadowToast.reset();
            socialSignIn(login, R.id.fb_login, FirebaseFacebookLogin.class);
            assertEquals("request cancel", toast());
            // A cancelled sign-in leaves the login screen open and creates no account.
            assertFalse(login.isFinishing());
            assertEquals(0, backend.col("users").size());
        } finally {
            // Deleting the written file, and asserting that it worked, means later tests read the
            // app's own signin.properties.
            assertTrue(settings.delete());
        }
    }
}
