/*
 * Drives the sign-up screen: it checks the form, asks the server whether the email and mobile
 * number are free, confirms the phone with an SMS code through Firebase phone auth, then registers
 * the user and opens the home screen. The path is button tap, validation,
 * serviceEmailMobileAvailability, then fireBaseAction with showDialogotp, then
 * verifyVerificationCode or an automatic credential, then SignInWithPhone, serviceSignUp and
 * setPreferences. Form values live in shared string fields that getData and validation refresh.
 * countrycode is shared by the availability call, both Firebase requests and the sign-up call. The
 * Firebase callbacks, verification ID and resend token are kept in fields set by
 * StartFireBaseLogin and onCodeSent.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.taltevan.Model.signupmodel.EmailAvailablity;
import com.taltevan.Model.signupmodel.SignUpResponse;
import com.taltevan.R;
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
 * Listens for country changes from the picker, so the dial code used in every request follows the
 * user's choice.
 */
public class SignUpActivity extends AppCompatActivity implements CountryCodePicker.OnCountryChangeListener {

    private static final String PHONE_REGEX = "^[0-9, ,+]{10}$";
    ConstraintLayout parent_ll;
    @BindView(R.id.tv_con_pass)
    TextView tv_con_pass;
    @BindView( R.id.tv_pass )
    TextView tv_pass;
    @BindView( R.id.countryCodePicker )
    CountryCodePicker countryCodePicker;
    /**
     * Dial code with a leading plus, such as "+91". It stays empty until a country is picked or
     * the availability call fills in the picker's default.
     */
    String countrycode = "";
    @BindView( R.id.txt_login )
    TextView txt_login;
    @BindView(R.id.parent_lls)
   ConstraintLayout parent_lls;
    @BindView(R.id.sign_up_bt)
    TextView sign_up_bt;

    /**
     * et_numbers, submit and resend are looked up from the OTP dialog each time showDialogotp
     * runs, not bound with the layout, so they are null before the first dialog is built.
     */
    EditText et_number,et_numbers;
    TextView submit,resend;
    @BindView(R.id.et_full_name)
    EditText et_fullname;
    @BindView(R.id.et_email_id)
    EditText et_emailid;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_phone_number)
    EditText et_mobilnenumber;
    @BindView(R.id.et_con_password)
    EditText et_con_password;
    String fullname,mobileNumber, email, address, password,con_password;
    @BindView( R.id.et_address )
   EditText et_address;
    String otp,emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
   /**
    * Holds the most recent OTP dialog; each showDialogotp call replaces it.
    */
   Dialog dialog;
   KeyBoardUtils keyBoardUtils;
    // digit, uppercase letter and symbol, no whitespace, at least 4 characters
    final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Fills the @BindView fields; the listeners set below need these views bound first.
        ButterKnife.bind(this);
        keyBoardUtils = KeyBoardUtils.getInstance(this);
        // SignInWithPhone uses mAuth, so it is fetched here once, before any verification can
        // start.
        mAuth= FirebaseAuth.getInstance();

        sign_up_bt = (TextView)findViewById(R.id.sign_up_bt);
        sign_up_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SignUpActivity.this, et_password );
                // Only a fully valid form reaches the server; validation shows its own toast on
                // failure.
                if (validation()){
                    serviceEmailMobileAvailability();
                }
            }
        });
        parent_lls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide keyboard
                hideKeyboard(SignUpActivity.this);
            }
        });

        // Without this listener onCountrySelected never runs, and countrycode stays empty until
        // the availability call falls back to the picker default.
        countryCodePicker.setOnCountryChangeListener( this );

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up screen is not finished here, so Back from login returns to this
                // form.
                Intent intent = new Intent( SignUpActivity.this, LoginActivity.class );
                startActivity(intent);
            }
        });

        /*for view user passward*/
        tv_pass.setOnClickListener(new View.OnClickListener() {

            @Override
             public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SignUpActivity.this, et_password );
                // An empty field has nothing to reveal, so the label is left unchanged and only a
                // toast shows.
                if (et_password.getText().toString().isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    et_password.setSelection(et_password.getText().length());
                }
                else {
                    // The label text is the toggle state. "Show" means the text is masked now, so
                    // it switches to plain text and the label becomes "hide"; any other label
                    // masks the text again.
                    if (tv_pass.getText().toString().equals("Show")) {
                        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tv_pass.setText("hide");
                        // Keeps the cursor after the last character once the transformation
                        // changes.
                        et_password.setSelection( et_password.getText().length() );
                    } else {
                        et_password.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                        tv_pass.setText("Show");
                        et_password.setSelection( et_password.getText().length() );
                    }
                }
            }
        });



         /*for view user confirm passward*/
        tv_con_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SignUpActivity.this, et_con_password );
                // Same toggle as the password field, driven by tv_con_pass's own label, so each
                // field is shown or hidden on its own.
                if (et_con_password.getText().toString().isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please enter confirm password", Toast.LENGTH_SHORT).show();
                    et_con_password.setSelection(et_con_password.getText().length());
                }
                else {
                    if (tv_con_pass.getText().toString().equals("Show")) {
                        et_con_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tv_con_pass.setText("hide" );
                        et_con_password.setSelection(et_con_password.getText().length());
                    } else {

                        et_con_password.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                        tv_con_pass.setText("Show");
                        et_con_password.setSelection(et_con_password.getText().length());
                    }
                }
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Re-reads every form field into the string fields, so each request sends what the inputs hold
     * at call time, even if the user edited them after validation.
     */
    void getData(){
        fullname = et_fullname.getText().toString();
        mobileNumber = et_mobilnenumber.getText().toString();
        email = et_emailid.getText().toString();
        address=et_address.getText().toString();
        password=et_password.getText().toString();
        con_password = et_con_password.getText().toString();
    }

    void showDialogotp()
    {
        // Full-screen theme without a title. A new Dialog is built on each call.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        ConstraintLayout const_up = (ConstraintLayout) dialog.findViewById(R.id.const_up);
        ConstraintLayout const_down = (ConstraintLayout) dialog.findViewById(R.id.const_down);
        // These fields now point at views in this dialog; onVerificationCompleted writes an
        // auto-read code into et_numbers.
        et_numbers = dialog.findViewById(R.id.et_numbers);
        submit = dialog.findViewById( R.id.submit);
        resend = dialog.findViewById( R.id.resend);
        // Tapping const_up or const_down only closes the dialog; the stored verification ID and
        // resend token are kept.
        const_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        const_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    otp =  et_numbers.getText().toString();
                    // Only a six-character entry is checked. "12345" just shows a toast and leaves
                    // the dialog open for another try.
                    if (otp.length()==6) {
                        verifyVerificationCode(otp);

                    } else
                        Toast.makeText(SignUpActivity.this, "Please enter 6 digits otp", Toast.LENGTH_SHORT).show();
                }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh code with the token from onCodeSent, without which Firebase sends
                // no new SMS. When onCodeSent fires again, verificationCode is replaced, so codes
                // from earlier SMS messages no longer match.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(countrycode+""+mobileNumber, 60, TimeUnit.SECONDS, SignUpActivity.this, mCallback, mResendToken);

            }
        });



        dialog.show();
    }

    /**
     * Checks fields in form order and stops at the first failure with one toast, so the user fixes
     * one problem at a time. For the first six checks it also focuses the failing field. It stores
     * the values it reads in the string fields, the same way getData does.
     */
    public boolean validation() {
        fullname = et_fullname.getText().toString();
        mobileNumber = et_mobilnenumber.getText().toString();
        email = et_emailid.getText().toString();
        address=et_address.getText().toString();
        password=et_password.getText().toString();
        con_password = et_con_password.getText().toString();
        if (TextUtils.isEmpty(fullname)) {
            et_fullname.setFocusable(true);
            et_fullname.requestFocus();
            Toast.makeText(this, "Please enter full name", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (TextUtils.isEmpty(mobileNumber)) {
            et_mobilnenumber.setFocusable(true);
            et_mobilnenumber.requestFocus();
            Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mobileNumber.length() < 6 || mobileNumber.length() > 15) {
            et_mobilnenumber.setFocusable(true);
            et_mobilnenumber.requestFocus();
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
            return false;
        }
       else if (TextUtils.isEmpty( email )) {
            et_emailid.setFocusable(true);
            et_emailid.requestFocus();
            Toast.makeText( this, "Please enter email address ", Toast.LENGTH_SHORT ).show();
            return false;

        } else if (!email.matches( emailPattern )) {
            et_emailid.setFocusable( true );
            et_emailid.requestFocus();
            Toast.makeText( this, "Please enter valid email address ", Toast.LENGTH_SHORT ).show();
            return false;
        } else if (TextUtils.isEmpty(address)) {
            et_address.setFocusable(true);
            et_address.requestFocus();
            Toast.makeText(this, "Please enter  address ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (TextUtils.isEmpty( password )) {
            et_password.setFocusable(true);
            et_password.requestFocus();
            Toast.makeText( this, "Please enter  password ", Toast.LENGTH_SHORT ).show();
            return false;

        } else if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() >= 16) {
            Toast.makeText(this, "Password should be between 6-15 characters  ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (password.length() >= 6 && password.length() <= 16 && !password.matches(PASSWORD_PATTERN)) {
            Toast.makeText(this, "Password should be the combination of letters in uppercase and lowercase, numbers and symbols (@,#,$,%,etc.)  ", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (TextUtils.isEmpty( con_password )) {
            et_con_password.setFocusable(true);
            et_con_password.requestFocus();
            Toast.makeText( this, "Please enter confirm  password ", Toast.LENGTH_SHORT ).show();
            return false;
        }else if (!password.equals(con_password))
        {
            Toast.makeText( this, "Password and Confirm Password doesn't match", Toast.LENGTH_SHORT ).show();
            return false;
        }
        return true;
    }


    /**
     * Asks the server whether the email and number are free before any SMS is sent. Only a 200
     * status in the body moves on to phone verification.
     */
    public void serviceEmailMobileAvailability()
    {
        getData();
        InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect())
        {
            DialogPopup dialogPopup = new DialogPopup(this);
            // Every branch below, including HTTP errors and network failure, dismisses this
            // loading dialog.
            dialogPopup.showLoadingDialog(this, "");
            // The first request without a picked country uses the picker's default code.
            // countrycode then keeps that value for the Firebase and sign-up calls.
            if (countrycode.equalsIgnoreCase( "" ))
            {
                countrycode = countryCodePicker.getDefaultCountryCodeWithPlus();
            }
            RetrofitInit.getConnect().createConnection().checkEmailAndMobileAvailability("application/x-www-form-urlencoded",
                    email,countrycode,mobileNumber).enqueue(new Callback<EmailAvailablity>() {
                @Override
                public void onResponse(Call<EmailAvailablity> call, Response<EmailAvailablity> response) {
                    if (response.isSuccessful()) {
                        EmailAvailablity emailAvailablity = response.body();
                        // The status is read from the body, not the HTTP code, so a successful
                        // HTTP response can still carry 400 and a message to show.
                        if (emailAvailablity.getStatus() == 200) {
                            dialogPopup.dismissLoadingDialog();

                            // fireBaseAction runs first so mCallback exists when the SMS request
                            // goes out. The dialog then waits for a typed code or one Firebase
                            // reads on its own.
                            fireBaseAction();
                            showDialogotp();


                        } else if (emailAvailablity.getStatus() == 400) {
                            dialogPopup.dismissLoadingDialog();
                            Toast.makeText(SignUpActivity.this, emailAvailablity.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            dialogPopup.dismissLoadingDialog();
                            Toast.makeText(SignUpActivity.this, emailAvailablity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error response or a network failure only hides the loading
                        // dialog, with no message.
                        dialogPopup.dismissLoadingDialog();
                    }
                }
                @Override
                public void onFailure(Call<EmailAvailablity> call, Throwable t) {
                    dialogPopup.dismissLoadingDialog();
                }
            });
        }
        else
        {
            Toast toast = Toast.makeText(SignUpActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Runs only after Firebase sign-in succeeds. It sends the form, the platform name and the
     * token stored under "firebasetoken".
     */
    private void serviceSignUp() {
        getData();
        InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect())
        {   String fcmtoken = SharedPreferenceWriter.getInstance(this).getString("firebasetoken");
            DialogPopup dialogPopup = new DialogPopup(this);
            dialogPopup.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().signupDetails("application/x-www-form-urlencoded",
                    email, password, fullname, countrycode, mobileNumber, address,"Android",fcmtoken).enqueue(new Callback<SignUpResponse>() {
                @Override
                public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                    if (response.isSuccessful()) {
                        SignUpResponse signUpResponse = response.body();
                        // On 200 it saves the session, opens the home screen and finishes this
                        // activity, so Back does not return to sign-up.
                        if (signUpResponse.getStatus() == 200) {
                            dialogPopup.dismissLoadingDialog();
                            setPreferences(signUpResponse);
                            Toast.makeText(SignUpActivity.this, "User Registered Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SignUpActivity.this, HomeActivity.class);
                            intent.putExtra( "id", "" );
                            startActivity(intent);
                            finish();
                        } else if (signUpResponse.getStatus() == 400) {
                            dialogPopup.dismissLoadingDialog();
                        } else {
                            dialogPopup.dismissLoadingDialog();
                            Toast.makeText(SignUpActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogPopup.dismissLoadingDialog();
                    }
                }
                @Override
                public void onFailure(Call<SignUpResponse> call, Throwable t) {
                    dialogPopup.dismissLoadingDialog();
                }
            });
        }
        else
        {
            Toast toast = Toast.makeText(SignUpActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Saves the returned user data under fixed preference keys, including "jwtToken" and "_id".
     * "user_id_forgot" is reset to an empty string.
     */
    private void setPreferences(SignUpResponse signInResponse) {
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("usertype", signInResponse.getData().getUserType());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("user_id_forgot", "");
        SharedPreferenceWriter.getInstance(this).writeStringValue("_id",signInResponse.getData().get_id());
        SharedPreferenceWriter.getInstance(this).writeBooleanValue("notify_status",signInResponse.getData().isNotificationStatus());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("jwtToken", signInResponse.getData().getJwtToken());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("fullname", signInResponse.getData().getFullName());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("email", signInResponse.getData().getEmail());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("mobileNumber", signInResponse.getData().getMobileNumber());
        SharedPreferenceWriter.getInstance(SignUpActivity.this).writeStringValue("address", signInResponse.getData().getAddress());
    }

  // Firebase configuration
    private FirebaseAuth mAuth;
    /**
     * Verification ID from onCodeSent. It stays empty until an SMS has been sent, and
     * verifyVerificationCode reports an empty one as an incorrect OTP.
     */
    private String verificationCode="";
    /**
     * Token from onCodeSent that lets the resend button ask for another SMS.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Built by StartFireBaseLogin, and null until fireBaseAction first runs.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;

    /**
     * getData runs first so the number is current. StartFireBaseLogin must run before
     * verifyPhoneNumber, which reads mCallback at this point. The number is the dial code joined
     * to the local digits: "+91" and "9876543210" give "+919876543210". Firebase waits up to 60
     * seconds to retrieve the code automatically.
     */
    private void fireBaseAction(){
        getData();
        StartFireBaseLogin();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(countrycode+""+mobileNumber, 60 /* timeout */, TimeUnit.SECONDS, this, mCallback);
    }

    private void StartFireBaseLogin() {
        // Each call replaces the callback object, so every new request gets fresh handlers.
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // Null when the number was verified without an SMS. In that case the credential
                // itself signs in and sign-up continues.
                String code = phoneAuthCredential.getSmsCode();
                if (code != null){
                    // Shows the auto-read code in the dialog and checks it the same way as a typed
                    // one.
                    et_numbers.setText(code);
                    verifyVerificationCode(code);
                } else {
                    SignInWithPhone(phoneAuthCredential);
                }
            }
            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Only a toast is shown; the dialog stays open and verificationCode keeps any
                // earlier value.
                Toast.makeText(SignUpActivity.this,"Number verification failed!",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);
                // Replacing the ID means only the code from the newest SMS can verify now.
                verificationCode = s;
                mResendToken = forceResendingToken;
                Log.e("OTP Code",s );
                Toast.makeText(SignUpActivity.this,"Sending otp...",Toast.LENGTH_SHORT).show();
            }
        };
    }
    /**
     * Builds a credential from the stored verification ID and the given code, then signs in. A
     * wrong code shows up only when sign-in fails.
     */
    void verifyVerificationCode(String code) {
        if (verificationCode.isEmpty()) {
            Toast.makeText(SignUpActivity.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogPopup dialogPopup = new DialogPopup(SignUpActivity.this);
        dialogPopup.showLoadingDialog(this, "");
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, code);
        SignInWithPhone(credential);
    }
    private void SignInWithPhone(PhoneAuthCredential credential) {
        DialogPopup dialogPopup = new DialogPopup(SignUpActivity.this);
        // On success the phone is confirmed and server registration starts. On failure the dialog
        // is still open, so the user can retype the code.
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(SignUpActivity.this,"Verified OTP",Toast.LENGTH_SHORT).show();
                    dialogPopup.dismissLoadingDialog();
                    serviceSignUp();
                } else {
                    Toast.makeText(SignUpActivity.this,"Incorrect OTP",Toast.LENGTH_SHORT).show();
                    dialogPopup.dismissLoadingDialog();
                }
            }
        });

    }

    @Override
    public void onCountrySelected() {

        // Clears the number because it was typed for the previous country, then stores the new
        // code, such as "+44", for every later request.
        et_mobilnenumber.getText().clear();
        countrycode = countryCodePicker.getSelectedCountryCodeWithPlus();
        Log.e( "countrycode", countrycode);

    }
}
