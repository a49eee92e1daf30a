/*
 * Runs the sign-in screen: credential login, Google and Facebook login, a skip path, and a
 * forgot-password flow across three stacked dialogs. Credential login goes isValidate, then
 * serviceLogin, then setPreferences, then HomeActivity. Social logins start helper activities
 * whose results arrive in onActivityResult and are posted by serviceSocialLogin. The forgot flow
 * runs showDialogForgotOtp, then the server mobile check, then a phone-number SMS check
 * (fireBaseAction, verifyVerificationCode, SignInWithPhone), then showDialogChangePassword and
 * ServiceForgotPassword. Steps hand data to each other through fields and the "user_id_forgot"
 * preference.
 */
package com.taltevan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.taltevan.Model.SocialTypeResponse.SocialResponse;
import com.taltevan.Model.forgotpasswordmodel.ForgotMobileConfirmResponse;
import com.taltevan.Model.forgotpasswordmodel.ForgotPassword;
import com.taltevan.Model.loginmodel.LoginResponse;
import com.taltevan.R;
import com.taltevan.SocialLogin.FirebaseFacebookLogin;
import com.taltevan.SocialLogin.GoogleLoginFirebase;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;
import com.taltevan.utils.KeyBoardUtils;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the picker listener so country changes in the forgot-password dialog land in
 * onCountrySelected, which updates countrycode.
 */
public class LoginActivity extends AppCompatActivity implements CountryCodePicker.OnCountryChangeListener {

    /**
     * Used only to sign in with the phone credential built from the SMS code during the
     * forgot-password flow.
     */
    private FirebaseAuth mAuth;
    TextView submit_bt, submit, forgot_password_tv, resend, tv_sign_up, login_rel;
    @BindView(R.id.et_mobile_email)
    EditText et_mobile_email;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.parent_lls)
    ConstraintLayout parent_lls;
    EditText et_numbers, opt_et;
    /**
     * Each dialog builder reassigns this one field, so a dismiss() call always closes whichever of
     * the forgot, OTP or change-password dialogs was built last.
     */
    Dialog dialog, dialogotp;
    /**
     * Set from the forgot dialog's trimmed input just before the server availability check.
     */
    String mobilenumber;
    String email, pass, password, con_password;
    /**
     * Request code that onActivityResult matches to treat the returned extras as a Google result.
     */
    private static final int RC_SIGN_IN = 9001;
    @BindView(R.id.gmail_bt)
    ImageView gmail_bt;
    @BindView(R.id.fb_login)
    ImageView fb_login;
    CountryCodePicker countryCodePicker;
    ConstraintLayout parent_ll;
    String otp;
    private static final int GOOGLE_REQUEST = 101;
    /**
     * Request code that onActivityResult matches to treat the returned extras as a Facebook
     * result.
     */
    private static final int FACEBOOK_REQ = 103;
    private static final String PHONE_REGEX = "^[0-9, ,+]{10}$"; // mobile number regex
    KeyBoardUtils keyBoardUtils;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_show)
    TextView tv_show;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Requires at least one digit, one uppercase letter and one of @#$%^&+=!, allows no
     * whitespace, and needs at least 4 characters. For example "Abc@1234" matches and "abc@1234"
     * fails for lack of an uppercase letter.
     */
    final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
    /**
     * Rebuilt by StartFireBaseLogin on every send, so it must be assigned before verifyPhoneNumber
     * uses it.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
    /**
     * Verification id from onCodeSent. It stays empty until a code has been sent, and
     * verifyVerificationCode refuses to build a credential while it is empty.
     */
    private String verificationCode = "";
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Stays empty until the user picks a country. The mobile check then falls back to the picker's
     * default code with a plus sign.
     */
    String countrycode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any @BindView field is used, because parent_lls is passed to the
        // keyboard helper a few lines below.
        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();

        forgot_password_tv = findViewById(R.id.forgot_password_tv);
        login_rel = findViewById(R.id.login_rel);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        keyBoardUtils = KeyBoardUtils.getInstance(this);
        keyBoardUtils.hideKeyboardOutsideTouch(LoginActivity.this, parent_lls);

        forgot_password_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialogForgotOtp();
            }
        });

        tv_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });

        login_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is ignored here. The toasts and the serviceLogin call inside
                // isValidate are the only effects.
                isValidate();
            }
        });

        // A tap on empty space in the root layout hides the soft keyboard.
        parent_lls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(LoginActivity.this);
            }
        });


        gmail_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, GoogleLoginFirebase.class);
                startActivityForResult(intent, RC_SIGN_IN);
            }
        });


        fb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivity.this, FirebaseFacebookLogin.class);
                startActivityForResult(intent, FACEBOOK_REQ);
            }
        });
        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBoardUtils.hideKeyboardOutsideTouch(LoginActivity.this, et_password);
                // An empty field only shows a toast, so the Show/hide label never changes while
                // nothing has been typed.
                if (et_password.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    et_password.setSelection(et_password.getText().length());
                } else if (tv_show.getText().toString().equals("Show")) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_show.setText("hide");
                    et_password.setSelection(et_password.getText().length());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_show.setText("Show");
                    et_password.setSelection(et_password.getText().length());
                }
            }
        });

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanks the stored id and token so HomeActivity opens with no logged-in user data
                // from an earlier session.
                SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("_id", "");
                SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("jwtToken", "");

                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                intent.putExtra("id", "");
                startActivity(intent);
            }
        });


    }

    //login validation
    public boolean isValidate() {
        // One field holds either a mobile number or an email. The checks below decide which rules
        // apply from the characters it contains.
        email = et_mobile_email.getText().toString().trim();
        pass = et_password.getText().toString().trim();


        if (TextUtils.isEmpty(email)) {
            et_mobile_email.setFocusable(true);
            et_mobile_email.requestFocus();
            Toast.makeText(LoginActivity.this, "Please enter valid mobile number or email ", Toast.LENGTH_SHORT).show();
        } else if (email.matches("[0-9]+") && email.length() < 6) {
            Toast.makeText(LoginActivity.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (email.matches("[0-9]+") && email.length() > 15) {
            Toast.makeText(LoginActivity.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (!email.contains("@") && email.matches("[a-zA-Z.? ]*")) {
            Toast.makeText(LoginActivity.this, "Please enter valid email address ", Toast.LENGTH_SHORT).show();
            et_mobile_email.requestFocus();
        } else if (email.contains("@") && !email.matches(emailPattern)) {
            Toast.makeText(LoginActivity.this, "Please enter valid email address ", Toast.LENGTH_SHORT).show();
            et_mobile_email.requestFocus();
        } else if (TextUtils.isEmpty(pass)) {
            et_password.setFocusable(true);
            et_password.requestFocus();
            Toast.makeText(LoginActivity.this, "Please enter  password ", Toast.LENGTH_SHORT).show();
        } else if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() >= 16) {
            Toast.makeText(LoginActivity.this, "Password should be between 6-15 characters  ", Toast.LENGTH_SHORT).show();

            return false;
        } else if (pass.length() < 6 || pass.length() > 16 || pass.matches(PASSWORD_PATTERN)) {
            serviceLogin();
        } else {

            Toast.makeText(LoginActivity.this, "Password should be the combination of letters in uppercase and lowercase, numbers and symbols (@,#,$,%,etc.)  ", Toast.LENGTH_SHORT).show();

            return false;
        }

        // Reached after every toast branch that has no return of its own, as well as after
        // starting login.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //login service
    private void serviceLogin() {
        // FCM token stored under "firebasetoken" and sent with the login so the server can link
        // this device.
        String fcmtoken = SharedPreferenceWriter.getInstance(LoginActivity.this).getString("firebasetoken");
        InternetCheck internetCheck = new InternetCheck(LoginActivity.this);
        if (internetCheck.isConnect()) {

            DialogPopup dialog = new DialogPopup(this);
            // The loading dialog is dismissed in every response branch and in onFailure, so no
            // outcome leaves it showing.
            dialog.showLoadingDialog(LoginActivity.this, "");
            Call<LoginResponse> responseCall = RetrofitInit.getConnect().createConnection()
                    .login("application/x-www-form-urlencoded", email, pass, "Android", fcmtoken);
            responseCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        // Status 200 inside the body means success, stores the session through
                        // setPreferences, and replaces this screen with HomeActivity. Status 400
                        // closes the loader silently, and any other status shows the server
                        // message.
                        if (loginResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            setPreferences(loginResponse);
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            intent.putExtra("id", "");
                            startActivity(intent);
                            finish();
                        } else if (loginResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            Toast toast = Toast.makeText(LoginActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //forgot password service
    public void MobileForForgotPasswordAvailability(String mobileNumber) {
        InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect()) {
            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(this, "");

            // countrycode is only empty if onCountrySelected never fired, so the picker default
            // fills it. The value then stays set for the later SMS request.
            if (countrycode.equalsIgnoreCase("")) {
                countrycode = countryCodePicker.getDefaultCountryCodeWithPlus();
            }

            Call<ForgotMobileConfirmResponse> responseCall = RetrofitInit.getConnect().createConnection()
                    .checkEmailAndMobileForgotAvailability(countrycode, mobileNumber);
            responseCall.enqueue(new Callback<ForgotMobileConfirmResponse>() {
                @Override
                public void onResponse(Call<ForgotMobileConfirmResponse> call, Response<ForgotMobileConfirmResponse> response) {
                    if (response.isSuccessful()) {
                        ForgotMobileConfirmResponse confirmResponse = response.body();
                        // On 200 the server user id is stored under "user_id_forgot" for the
                        // change-password step. The forgot dialog must be dismissed before
                        // showDialogotp reassigns the shared dialog field; otherwise it could no
                        // longer be reached to close it.
                        if (confirmResponse.getStatus() == 200) {
                            SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("user_id_forgot", confirmResponse.getData().get_id());
                            dialogs.dismissLoadingDialog();
                            dialog.dismiss();
                            // Sending the SMS starts first, then the OTP dialog opens, so the
                            // dialog exists when the code or auto-verification arrives.
                            fireBaseAction(mobileNumber);
                            showDialogotp(mobileNumber);

                        } else if (confirmResponse.getStatus() == 400) {
                            // Any status other than 200 only closes the loader, so the forgot
                            // dialog stays open for another try.
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                        }

                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ForgotMobileConfirmResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(LoginActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //send password service
    public void ServiceForgotPassword(String newPassword, String getid) {
        InternetCheck internetCheck = new InternetCheck(LoginActivity.this);
        if (internetCheck.isConnect()) {
            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(LoginActivity.this, "");
            Call<ForgotPassword> responseCall = RetrofitInit.getConnect().createConnection()
                    .forgotPassword("application/x-www-form-urlencoded", newPassword, getid);
            responseCall.enqueue(new Callback<ForgotPassword>() {
                @Override
                public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                    if (response.isSuccessful()) {
                        ForgotPassword forgotPassword = response.body();
                        // On 200 the server message is shown and the shared dialog is dismissed.
                        // On 400 the loader closes silently; other statuses show the server
                        // message.
                        if (forgotPassword.getStatus() == 200) {
                            Toast.makeText(LoginActivity.this, forgotPassword.getMessage(), Toast.LENGTH_SHORT).show();
                            dialogs.dismissLoadingDialog();
                            dialog.dismiss();

                        } else if (forgotPassword.getStatus() == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(LoginActivity.this, forgotPassword.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPassword> call, Throwable t) {
                    dialogs.dismissLoadingDialog();

                }
            });
        } else {
            Toast toast = Toast.makeText(LoginActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //shared preference
    private void setPreferences(LoginResponse loginResponse) {

        // Copies user type, verification status and notification flag from the response so other
        // screens can read them from preferences.
        SharedPreferenceWriter.getInstance(this).writeStringValue("usertype", loginResponse.getData().getUserType());
        SharedPreferenceWriter.getInstance(this).writeStringValue("dmcVerfication", loginResponse.getData().getDmcVerificationStatus());
        SharedPreferenceWriter.getInstance(this).writeBooleanValue("notify_status", loginResponse.getData().isNotificationStatus());

        // Clears any id left over from an earlier forgot-password attempt before the logged-in
        // user's data is written.
        SharedPreferenceWriter.getInstance(this).writeStringValue("user_id_forgot", "");
        // _id and jwtToken are the same keys the skip path blanks and the social login fills.
        SharedPreferenceWriter.getInstance(this).writeStringValue("_id", loginResponse.getData().get_id());
        SharedPreferenceWriter.getInstance(this).writeStringValue("jwtToken", loginResponse.getData().getJwtToken());
        SharedPreferenceWriter.getInstance(this).writeStringValue("fullname", loginResponse.getData().getFullName());
        SharedPreferenceWriter.getInstance(this).writeStringValue("email", loginResponse.getData().getEmail());
        SharedPreferenceWriter.getInstance(this).writeStringValue("mobileNumber", loginResponse.getData().getMobileNumber());
        SharedPreferenceWriter.getInstance(this).writeStringValue("address", loginResponse.getData().getAddress());

        SharedPreferenceWriter.getInstance(this).writeStringValue("profile_pic", loginResponse.getData().getProfilePic());
    }

    //popup for forget password
    void showDialogForgotOtp() {
        // First dialog of the forgot flow. It is stored in the shared field so the mobile check
        // callback can dismiss it on success.
        dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideKeyboard(LoginActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_forgot_pass);
        countryCodePicker = dialog.findViewById(R.id.countryCodePicker);
        // Registered here, so onCountrySelected can only run after opt_et has been looked up from
        // this dialog.
        countryCodePicker.setOnCountryChangeListener(this);
        parent_ll = dialog.findViewById(R.id.parent_ll);
        submit_bt = dialog.findViewById(R.id.submit_bt);
        opt_et = dialog.findViewById(R.id.opt_et);
        // The keyboard starts hidden and is switched to always visible only once the number field
        // is tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        opt_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        // Tapping the full-screen backdrop closes the dialog without submitting.
        parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobilenumber = opt_et.getText().toString().trim();

                if (TextUtils.isEmpty(mobilenumber)) {
                    opt_et.setFocusable(true);
                    opt_et.requestFocus();
                    Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();

                } else if (mobilenumber.length() < 6 || mobilenumber.length() > 15) {
                    opt_et.setFocusable(true);
                    opt_et.requestFocus();
                    Toast.makeText(getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    MobileForForgotPasswordAvailability(mobilenumber);
                }

            }
        });
        hideKeyboard(LoginActivity.this);

        dialog.show();

    }

    //popup for change password
    void showDialogChangePassword() {
        // Final dialog of the forgot flow, opened by SignInWithPhone after the SMS code is
        // accepted.
        dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_change_password);
        // This local shadows the field of the same name, so the checks below read the dialog's
        // field and not the login screen's.
        EditText et_password;
        et_password = dialog.findViewById(R.id.et_change_password);
        EditText et_con_password = dialog.findViewById(R.id.et_change_con_password);
        ConstraintLayout const_close = dialog.findViewById(R.id.const_close);
        ConstraintLayout const_close1 = dialog.findViewById(R.id.const_close1);
        parent_ll = dialog.findViewById(R.id.parent_ll);
        Button reset_change_bt = dialog.findViewById(R.id.reset_change_bt);
        const_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        const_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        reset_change_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are read untrimmed, so leading or trailing spaces count toward
                // length and must match exactly.
                String newPassword = et_password.getText().toString();

                String con_newpassword = et_con_password.getText().toString();


                if (TextUtils.isEmpty(newPassword)) {
                    Toast.makeText(LoginActivity.this, "Please enter password ", Toast.LENGTH_SHORT).show();
                } else if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() >= 16) {
                    Toast.makeText(LoginActivity.this, "Password should be between 6-15 characters  ", Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() < 6 || newPassword.length() > 16 || newPassword.matches(PASSWORD_PATTERN)) {

                    // The confirmation is checked only once the new password has passed the length
                    // and pattern branch.
                    if (TextUtils.isEmpty(con_newpassword)) {
                        Toast.makeText(LoginActivity.this, "please enter confirm password ", Toast.LENGTH_SHORT).show();
                    } else if (!newPassword.equals(con_newpassword)) {
                        Toast.makeText(LoginActivity.this, "Password and Confirm Password doesn't match", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reads the id stored by MobileForForgotPasswordAvailability. If that step
                        // never reached status 200, whatever value was stored last is sent.
                        String userID = SharedPreferenceWriter.getInstance(LoginActivity.this).getString("user_id_forgot");
                        // The dialog is dismissed before the request is sent, so a failed request
                        // does not reopen it.
                        dialog.dismiss();
                        ServiceForgotPassword(newPassword, userID);
                    }
                } else {

                    Toast.makeText(LoginActivity.this, "Password should be the combination of letters in uppercase and lowercase, numbers and symbols (@,#,$,%,etc.)  ", Toast.LENGTH_SHORT).show();
                }
            }

        });
        dialog.show();

    }

    //hide keyboard
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and a throwaway View keeps the call
        // below from dereferencing null.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //popup for otp on forget password
    void showDialogotp(String mobile_Number) {
        // Second dialog of the forgot flow. It replaces the shared field, so later dismiss() calls
        // close this OTP dialog.
        dialog = new Dialog(LoginActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        // Stored in a field because onVerificationCompleted writes an auto-detected code into it.
        et_numbers = dialog.findViewById(R.id.et_numbers);
        submit = dialog.findViewById(R.id.submit);
        resend = dialog.findViewById(R.id.resend);
        parent_ll = dialog.findViewById(R.id.parent_ll);
        ConstraintLayout const_up = dialog.findViewById(R.id.const_up);
        ConstraintLayout const_down = dialog.findViewById(R.id.const_down);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        et_numbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp = et_numbers.getText().toString();

                // Only the length of 6 is checked before verification. For example "12345" shows
                // the toast, and "123456" goes on to verifyVerificationCode.
                if (otp.length() == 6) {
                    verifyVerificationCode(otp);
                } else {
                    Toast.makeText(LoginActivity.this, "Please enter 6 digits otp", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both the top and bottom backdrop areas dismiss the OTP dialog without verifying.
        const_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        const_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend repeats the full send with the same number, which rebuilds mCallback and
                // replaces verificationCode when the new code is sent.
                fireBaseAction(mobile_Number);
            }

        });

        dialog.show();
    }

    //google and facebook response
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String name, socialId, email, image;
        // A null data intent is treated as a cancelled sign-in and only shows a toast.
        if (requestCode == RC_SIGN_IN) {

            if (data != null) {
                name = data.getStringExtra("name");
                socialId = data.getStringExtra("socialid");
                email = data.getStringExtra("email");
                image = data.getStringExtra("image");
                serviceSocialLogin(name, socialId, email, "Gmail");
            } else {
                Toast.makeText(this, "request cancel", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == FACEBOOK_REQ) {
            if (data != null) {
                email = data.getStringExtra("email");
                socialId = data.getStringExtra("socialid");
                // Facebook returns first and last names separately, so they are joined with a
                // space to form the single name the server expects.
                name = data.getStringExtra("f_name") + " " + data.getStringExtra("l_name");
                String add = data.getStringExtra("address");
                image = data.getStringExtra("image");
                serviceSocialLogin(name, socialId, email, "Facebook");
            } else {
                Toast.makeText(this, "request cancel", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //social login  service
    private void serviceSocialLogin(String name, String socialId, String email, String type) {
        // Same device token lookup as serviceLogin, so the social account is also linked to this
        // device.
        String fcmtoken = SharedPreferenceWriter.getInstance(LoginActivity.this).getString("firebasetoken");
        InternetCheck internetCheck = new InternetCheck(LoginActivity.this);
        if (internetCheck.isConnect()) {
            DialogPopup dialog = new DialogPopup(LoginActivity.this);
            dialog.showLoadingDialog(LoginActivity.this, "");
            Call<SocialResponse> responseCall = RetrofitInit.getConnect().createConnection()
                    .Sociallogin("application/x-www-form-urlencoded", email, socialId, type, fcmtoken, "Android", name, "", "");
            responseCall.enqueue(new Callback<SocialResponse>() {
                @Override
                public void onResponse(Call<SocialResponse> call, Response<SocialResponse> response) {
                    if (response.isSuccessful()) {

                        SocialResponse loginResponse = response.body();
                        // On 200 "user_id_forgot" is set to "Social" instead of being cleared, and
                        // the id and token are stored before HomeActivity opens. Status 400 and
                        // 500 close the loader silently; any other status shows the server
                        // message.
                        if (loginResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("user_id_forgot", "Social");
                            SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("_id", loginResponse.getData().get_id());
                            SharedPreferenceWriter.getInstance(LoginActivity.this).writeStringValue("jwtToken", loginResponse.getData().getJwtToken());
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            intent.putExtra("id", "");
                            startActivity(intent);
                            finish();
                        } else if (loginResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (loginResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<SocialResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();


                }
            });
        } else {
            Toast toast = Toast.makeText(LoginActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //firebase login
    private void fireBaseAction(String mobileNumber) {
        // Must run first, because verifyPhoneNumber needs the callbacks object built there.
        StartFireBaseLogin();
        // The full number is the country code followed by the local digits, for example "+44" and
        // "7700900123" become "+447700900123". The 60-second value is the verification timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(countrycode + mobileNumber, 60, TimeUnit.SECONDS, this, mCallback);

    }

    //start firebase login method
    private void StartFireBaseLogin() {
        // Each call creates a new callbacks object, so only the most recent send updates
        // verificationCode and mResendToken.
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                String code = phoneAuthCredential.getSmsCode();
                // A credential can arrive without an SMS code, in which case nothing is filled in
                // and the user must type the code.
                if (code != null) {
                    // The detected code fills the OTP field and goes through the same path as a
                    // manual submit.
                    et_numbers.setText(code);
                    verifyVerificationCode(code);
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Toast.makeText(LoginActivity.this, "Number verification failed!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);
                // Saved for verifyVerificationCode, which pairs it with the typed digits to build
                // the credential.
                verificationCode = s;
                mResendToken = forceResendingToken;
                Toast.makeText(LoginActivity.this, "Sending otp...", Toast.LENGTH_SHORT).show();

            }
        };
    }

    //Match  for firebase login
    void verifyVerificationCode(String code) {
        // No code has been sent yet, so there is no verification id to check the digits against.
        if (verificationCode.isEmpty()) {
            Toast.makeText(LoginActivity.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogPopup dialogs = new DialogPopup(LoginActivity.this);
        dialogs.showLoadingDialog(LoginActivity.this, "");
        // The credential combines the verification id from onCodeSent with the entered digits; a
        // wrong code is rejected only when sign-in completes.
        PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(verificationCode, code);
        SignInWithPhone(phoneAuthCredential);

    }

    //final verfication for firebase login
    private void SignInWithPhone(PhoneAuthCredential phoneAuthCredential) {
        DialogPopup dialogs = new DialogPopup(LoginActivity.this);
        // Sign-in completes asynchronously, and success is the only way the change-password dialog
        // opens.
        mAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, "Verified OTP", Toast.LENGTH_SHORT).show();
                    dialogs.dismissLoadingDialog();
                    dialog.dismiss();
                    dialog.dismiss();
                    // Opening this dialog reassigns the shared dialog field, so
                    // ServiceForgotPassword dismisses this one.
                    showDialogChangePassword();
                } else {
                    Toast.makeText(LoginActivity.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                    dialogs.dismissLoadingDialog();
                }
            }
        });

    }

    @Override
    public void onCountrySelected() {
        // Clears the typed number so a number meant for the old country is not sent with the new
        // code.
        opt_et.getText().clear();
        // The stored code is used both by the server mobile check and in the SMS request number.
        countrycode = countryCodePicker.getSelectedCountryCodeWithPlus();
        Log.e("countrycode", countrycode);
    }
}
