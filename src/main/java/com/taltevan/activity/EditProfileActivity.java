/*
 * Lets the signed-in user edit their name, email, address, profile picture and mobile number,
 * using Retrofit calls authorized with the "jwtToken" preference. On start it fetches the current
 * details to fill the fields and countryCode. Save validates name and email, then sends a
 * multipart update with an optional picture and closes the screen on status 200. A picture comes
 * either from the camera (a file in the app's external "temp" folder) or from the gallery (a path
 * read from the MediaStore DATA column), and its path waits in userImagePath until Save. A number
 * change runs as a chain: change dialog, availability check, Firebase phone verification with a
 * "+91" prefix, OTP dialog, credential sign-in, change-number call, then a fresh details fetch;
 * the shared dialog field holds whichever popup of that chain is open.
 */
package com.taltevan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.taltevan.Model.UpdateProfileModel.ChangeMobileNumberResponse;
import com.taltevan.Model.UpdateProfileModel.CheckMobileAvilablityResponse;
import com.taltevan.Model.UpdateProfileModel.UserUpdateDetailResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult uses to tell a camera result from a gallery result
     * (PICK_GALLERY, 102); the permission prompt uses 101.
     */
    private static final int TAKE_PICTURE = 100;
    private static final String PHONE_REGEX = "^[0-9, ,+]{10}$";
    ImageView img_back;
    Button button;
    /**
     * File name chosen when the camera option is tapped; onActivityResult rebuilds the same File
     * from it, so it must keep its value until the camera returns.
     */
    private String imagePath;
    EditText editText;
    /**
     * countryCode is assigned only by serviceUserDetail on a 200 reply and is sent with the
     * availability check; NewMobileNumber holds the number read from the change dialog.
     */
    String address, mobilenumber, NewMobileNumber,otp, Profile_MobileNumber, countryCode;
    BottomSheetDialog bottomSheetDialog;
    private Uri mImageCaptureUri;
    private static final int PICK_GALLERY = 102;
    private String image1;
    /**
     * One slot shared by the full-screen popups (number change, OTP); later steps dismiss through
     * this field, so it refers to whichever popup was created last.
     */
    Dialog dialog;
    private File file = null;
    /**
     * Absolute path of the newly chosen picture; empty means no new picture, and CreateProfileApi
     * then sends no image part.
     */
    String userImagePath="";
    String email, profile_image,Profile_Name,Profile_Email,Profile_Address,name,phnNum;
    private FirebaseAuth mAuth;
    /**
     * Built by StartFireBaseLogin just before each verifyPhoneNumber call in fireBaseAction; the
     * OTP dialog's resend reuses the same instance.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
    /**
     * Verification ID from onCodeSent; it stays empty until a code is sent, and
     * verifyVerificationCode refuses to build a credential while it is empty.
     */
    private String verificationCode = "";
    /**
     * Token from onCodeSent; resend passes it back so Firebase treats the request as a forced
     * resend.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * The ButterKnife-bound views below are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.edt_email)
       EditText edt_email;
    @BindView(R.id.edt_address)
       EditText edt_address;
    @BindView(R.id.img_camera)
    ImageView img_camera;
    @BindView(R.id.phone_number_et)
    TextView phone_number_et;
    @BindView(R.id.save_bt)
    Button save_bt;
    @BindView(R.id.profile_et_img)
    CircleImageView profile_et_img;
    @BindView(R.id.profile_name_et)
    EditText profile_name_et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must come before anything touches the annotated views or the @OnClick handler;
        // ButterKnife fills them from the layout set just above.
        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The prompt is asynchronous and does not block the rest of onCreate; no permission result
        // handler appears here, so a denial only shows up later when camera or storage access
        // fails.
        if (!checkPermission()) {
            requestPermision();
        }
        // Starts the background fetch that fills the form; the loading popup stays until the reply
        // or failure arrives.
        serviceUserDetail();
        // Copies cached preference values into fields; the form itself is filled from the server
        // reply, not from these values.
        setPrefrencesValue();

    }

    /**
     * ButterKnife routes the three bound views here; phone_number_et is a TextView, so the number
     * is changed through the dialog rather than typed on the form.
     */
    @OnClick({R.id.img_camera,R.id.save_bt,R.id.phone_number_et})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_camera:
                selectImage();
                break;
            case R.id.phone_number_et:
                showDialogMobileNumberChange();
                break;
            case R.id.save_bt:
                // The update is sent only after validation passes; a failed check has already
                // focused the field and shown a toast.
                if(validation()){
                    CreateProfileApi();
                }
                break;
        }
    }

    /**
     * Copies the four form values into the Profile_* fields and checks name first, then email,
     * stopping at the first empty one. Address and mobile number may be empty, and the email
     * format is not checked, so "a" passes.
     */
    public boolean validation(){
        Profile_Name = profile_name_et.getText().toString();
        Profile_Email = edt_email.getText().toString();
        Profile_MobileNumber = phone_number_et.getText().toString();
        Profile_Address = edt_address.getText().toString();
        email = SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("email");

        if (TextUtils.isEmpty(Profile_Name)) {
            profile_name_et.setFocusable(true);
            profile_name_et.requestFocus();
            Toast.makeText(this, "Please enter full name", Toast.LENGTH_SHORT).show();
            return false;
        }  else if (TextUtils.isEmpty(Profile_Email)) {
            edt_email.setFocusable(true);
            edt_email.requestFocus();
            Toast.makeText(this, "Please enter email id ", Toast.LENGTH_SHORT).show();
            return false;
        }
          return true;
    }
    /**
     * Asks for storage write and camera in one prompt under request code 101.
     */
    private void requestPermision() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
    }


    /**
     * Returns true only when both permissions are granted; if either is missing, onCreate requests
     * both again on every launch.
     */
    private boolean checkPermission() {
        int cameraPermission    = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readStorage         = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readStorage == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Shows a bottom sheet with camera, gallery and cancel options; each option dismisses the
     * sheet after acting.
     */
    private void selectImage()
    {

        bottomSheetDialog = new BottomSheetDialog(EditProfileActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_camera_gallery, null);
        bottomSheetDialog.setContentView(view);
        // Clears the background of Material's sheet container so the inflated layout's own shape
        // shows through.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
        TextView gallery_tv, camera_tv, cancel_tv;
        gallery_tv = view.findViewById(R.id.gallery_tv);
        camera_tv = view.findViewById(R.id.camera_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A millisecond timestamp name gives each capture its own file, so an earlier
                // photo in the temp folder is not overwritten.
                imagePath = System.currentTimeMillis() + ".png";
                takePictureFromCamera(EditProfileActivity.this,imagePath);
                bottomSheetDialog.dismiss();

            }
        });
        gallery_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery result comes back under PICK_GALLERY, with the chosen image's
                // content Uri in the intent data.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_GALLERY);
                bottomSheetDialog.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
    }
    /**
     * Launches the camera app so it writes the full-size image to the file named imagePath in the
     * app's external "temp" folder.
     */
    private void takePictureFromCamera(Context context,String imagePath) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The same getExternalFilesDir("temp") plus imagePath is rebuilt in onActivityResult,
            // so both places must name the same folder.
            mImageCaptureUri= Uri.fromFile(new File(getExternalFilesDir("temp"), imagePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
            intent.putExtra("return-data", true);
            // Any exception while building or launching the intent is only printed, and the screen
            // stays as it was.
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes by request code; a cancelled result leaves userImagePath untouched, so a picture
     * chosen earlier is still the one uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == TAKE_PICTURE) {
                    if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK)
                    {
                        try {
                            // Rebuilds the camera's output file from the imagePath field and shows
                            // it through Glide; the same absolute path is what the upload later
                            // reads.
                            file = new File(getExternalFilesDir("temp"), imagePath);
                            userImagePath = file.getAbsolutePath();
                            Glide.with(EditProfileActivity.this).load(userImagePath).into(profile_et_img);
                            } catch (Exception e) {
                                        e.printStackTrace();
                                       }
                    }
            } else if(requestCode == PICK_GALLERY) {
                if (requestCode == PICK_GALLERY && resultCode == RESULT_OK)
                {
                    // The DATA column yields a filesystem path, which both the preview decode and
                    // the upload need as a plain file.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    try {
                        Uri selectedImage = data.getData();
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        // Any exception in this block, such as a null cursor, is caught and
                        // printed, and the preview is left as it was.
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        userImagePath = cursor.getString(columnIndex);
                        cursor.close();
                        // Decodes the file for the preview only; the upload reads the file at
                        // userImagePath, not this bitmap.
                        Bitmap bitmap = BitmapFactory.decodeFile(userImagePath);
                        profile_et_img.setImageBitmap(bitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
               }
        }

        /**
         * Shows the OTP layout full screen with no listeners attached, and replaces whatever the
         * shared dialog field held.
         */
        void showDialogchangepass(){
            dialog = new Dialog(EditProfileActivity.this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_otp);
            dialog.show();


        }
        /**
         * Reads the cached name, email, mobile number and address from preferences into fields.
         */
        private void setPrefrencesValue(){
            name = SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("fullname");
            email = SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("email");
            phnNum = SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("mobileNumber");
            address = SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("address");

        }
        /**
         * Builds the number-change popup, fetches the current number into tv_old_number, and
         * attaches the checks that start the availability call.
         */
        void showDialogMobileNumberChange(){
            dialog = new Dialog(EditProfileActivity.this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_mobile_number_change);
            final TextView tv_old_number = dialog.findViewById(R.id.tv_old_number);
            final EditText et_mobile_update_number =  dialog.findViewById(R.id.et_mobile_update_number);
            Button reset_mobile_bt =  dialog.findViewById(R.id.reset_mobile_bt);
            ConstraintLayout const_body = dialog.findViewById(R.id.const_body);
            ConstraintLayout cons_close= dialog.findViewById(R.id.cons_close);
            ConstraintLayout cons_close_first= dialog.findViewById(R.id.cons_close_first);

            cons_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            cons_close_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            NewMobileNumber = et_mobile_update_number.getText().toString();
            // The current number is fetched again just for tv_old_number; a failed request leaves
            // that label empty with no message.
            if (new InternetCheck(this).isConnect()) {
                Call<UserDetailResponse> call = RetrofitInit.getConnect().createConnection().getUserDetails(SharedPreferenceWriter.getInstance(EditProfileActivity.this).getString("jwtToken"));
                call.enqueue(new Callback<UserDetailResponse>() {
                    @Override public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                        if (response.isSuccessful()) {
                            UserDetailResponse getData = response.body();
                            // Only 200 fills the label; 400 and 500 are silent, and any other
                            // status shows the server's message.
                            switch (getData.getStatus()) {
                                case 200:
                                    tv_old_number.setText(getData.getData().getMobileNumber());
                                    break;
                                case 400:

                                    break;
                                case 500:
                                    break;
                                default:
                                    Toast.makeText(EditProfileActivity.this, getData.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                    @Override public void onFailure(Call<UserDetailResponse> call, Throwable t) { }
                });
            } else {
                final Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // Checks run in order: non-empty, then length 6 to 15 inclusive, then different from
            // the mobilenumber field. "12345" is rejected as too short, while "9876543210" (10
            // characters) goes on to the availability check.
            reset_mobile_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewMobileNumber = et_mobile_update_number.getText().toString();
                    if(TextUtils.isEmpty(NewMobileNumber)) {
                        Toast.makeText(EditProfileActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                    }
                    else if(NewMobileNumber.length() < 6 || NewMobileNumber.length() > 15){
                        Toast.makeText(EditProfileActivity.this,"Please enter valid mobile number",Toast.LENGTH_SHORT).show();
                    }
                    else if(NewMobileNumber.equals(mobilenumber)){
                        Toast.makeText(EditProfileActivity.this,"Please enter new number",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ServiceCheckMobileNumber(NewMobileNumber);
                    }

                }
            });
            // Shown only after all listeners are attached, so every control works as soon as it
            // appears.
            dialog.show();
        }
        /**
         * Asks the server whether the number is free; on 200 it closes the change popup, starts
         * Firebase verification and opens the OTP dialog.
         */
        public void ServiceCheckMobileNumber(final String mobileNumber) {
            DialogPopup dialogs ;
            if (new InternetCheck(this).isConnect()) {
                dialogs = new DialogPopup(EditProfileActivity.this);
                dialogs.showLoadingDialog(EditProfileActivity.this, "");
                // Sends the countryCode stored by serviceUserDetail; if the details fetch has not
                // succeeded yet, that value is still null.
                Call<CheckMobileAvilablityResponse> call = RetrofitInit.getConnect().createConnection().checkMobileAvailability(countryCode, mobileNumber);
                call.enqueue(new Callback<CheckMobileAvilablityResponse>() {
                    @Override public void onResponse(Call<CheckMobileAvilablityResponse> call, Response<CheckMobileAvilablityResponse> response) {
                        if (response.isSuccessful()) {
                            CheckMobileAvilablityResponse getData = response.body();
                            switch (getData.getStatus()) {
                                case 200:
                                    dialogs.dismissLoadingDialog();
                                    // The change popup must be dismissed before showDialogotp
                                    // reassigns the shared dialog field, or that popup could no
                                    // longer be closed through the field.
                                    dialog.dismiss();
                                    // Verification is requested before the OTP dialog opens;
                                    // onCodeSent arrives later and fills verificationCode, which
                                    // submit depends on.
                                    fireBaseAction(mobileNumber);
                                    showDialogotp(mobileNumber);
                                    break;
                                case 400:
                                    dialogs.dismissLoadingDialog();
                                    break;
                                default:
                                    dialogs.dismissLoadingDialog();
                                    Toast.makeText(EditProfileActivity.this, getData.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } else {
                            dialogs.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckMobileAvilablityResponse> call, Throwable t) {
                        dialogs.dismissLoadingDialog();
                    }
                });
            } else {
                final Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        /**
         * Sends the verified number with a fixed "+91" code; on 200 it refetches details so
         * phone_number_et shows the new number.
         */
        public void ServiceChangeMobileNumber(final String mobileNumber) {
            DialogPopup dialogs;
            String authToken = SharedPreferenceWriter.getInstance(getApplicationContext()).getString("jwtToken");
            if (new InternetCheck(this).isConnect()) {
                dialogs = new DialogPopup(EditProfileActivity.this);
                dialogs.showLoadingDialog(EditProfileActivity.this, "");
                Call<ChangeMobileNumberResponse> call = RetrofitInit.getConnect().createConnection().changeMobileNumberUpdateProfile("application/x-www-form-urlencoded",authToken, "+91", mobileNumber);
                call.enqueue(new Callback<ChangeMobileNumberResponse>() {
                    @Override
                    public void onResponse(Call<ChangeMobileNumberResponse> call, Response<ChangeMobileNumberResponse> response) {
                        if (response.isSuccessful()) {
                            ChangeMobileNumberResponse getData = response.body();
                            switch (getData.getStatus()) {
                                case 200:
                                    Toast.makeText(EditProfileActivity.this, "Phone Number Updated Successfully", Toast.LENGTH_SHORT).show();
                                    dialogs.dismissLoadingDialog();
                                    serviceUserDetail();
                                    break;
                                case 400:
                                    dialogs.dismissLoadingDialog();
                                    break;
                                default:
                                    dialogs.dismissLoadingDialog();
                                    break;
                            }
                        } else {
                            dialogs.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeMobileNumberResponse> call, Throwable t) {
                        dialogs.dismissLoadingDialog();
                    }
                });
            } else {
                final Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }


    /**
     * Builds the text/plain multipart fields; the keys must match what the update endpoint
     * expects, and only the address is trimmed.
     */
    public Map<String, RequestBody> getParam() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("email", RequestBody.create(MediaType.parse("text/plain"), edt_email.getText().toString()));
        map.put("fullName", RequestBody.create(MediaType.parse("text/plain"), profile_name_et.getText().toString()));
        map.put("address", RequestBody.create(MediaType.parse("text/plain"), edt_address.getText().toString().trim()));
        return map;
    }

    /**
     * Re-reads the form, adds the optional picture part, and sends the update; status 200 closes
     * the screen.
     */
    private void CreateProfileApi() {
        Profile_Name = profile_name_et.getText().toString();
        Profile_Email = edt_email.getText().toString();
        Profile_MobileNumber = phone_number_et.getText().toString();
        Profile_Address = edt_address.getText().toString();

        MultipartBody.Part userImage=null;
        // An empty userImagePath means no new picture was picked (or the gallery gave no file
        // path), so userImage stays null and the update goes out without a "profilePic" part. Any
        // picture picked or captured earlier in this screen is uploaded here.
        if (!TextUtils.isEmpty(userImagePath)) {
            // The file's own name becomes the part's filename, for example "1234567890123.png" for
            // a camera capture.
            File file = new File(userImagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            userImage = MultipartBody.Part.createFormData("profilePic", file.getName(), requestFile);
            System.out.print(userImage);
        }
        if (new InternetCheck(this).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(getApplicationContext()).getString("jwtToken");
            final DialogPopup dialogs = new DialogPopup(EditProfileActivity.this);
            dialogs.showLoadingDialog(EditProfileActivity.this, "");
            System.out.print(jwtToken);
            Call<UserUpdateDetailResponse> call = RetrofitInit.getConnect().createConnection().updateUserDetails(jwtToken,getParam(),userImage);
            call.enqueue(new Callback<UserUpdateDetailResponse>() {
                @Override
                public void onResponse(Call<UserUpdateDetailResponse> call, Response<UserUpdateDetailResponse> response) {
                    // The outcome is read from the status inside the body. A non-2xx HTTP response
                    // only closes the loading popup.
                    if (response.isSuccessful()) {
                        UserUpdateDetailResponse getData = response.body();
                        switch (getData.getStatus()) {
                            // Success shows the server's message and finishes the activity,
                            // returning to the previous screen.
                            case 200:
                                dialogs.dismissLoadingDialog();
                                Toast.makeText(EditProfileActivity.this, getData.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case 500:
                                dialogs.dismissLoadingDialog();
                                break;
                            case 400:
                                dialogs.dismissLoadingDialog();
                                break;
                            // Any status other than 200, 400 or 500 is answered with a generic
                            // fill-all-fields toast.
                            default:
                                dialogs.dismissLoadingDialog();
                                Toast.makeText(EditProfileActivity.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }
                @Override
                public void onFailure(Call<UserUpdateDetailResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            final Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * Builds the callbacks first because verifyPhoneNumber needs them, then prefixes "+91", so
     * "9876543210" is sent as "+919876543210" with a 60-second timeout; passing the activity ties
     * the callbacks to its lifecycle.
     */
    private void fireBaseAction(String mobileNumber) {
        StartFireBaseLogin();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91"+mobileNumber,
                60,
                TimeUnit.SECONDS,
                this,
                mCallback);
    }


    /**
     * onVerificationCompleted only logs, so even when a code is matched automatically the flow
     * goes on only through manual OTP entry; onCodeSent stores the ID and resend token that later
     * steps read.
     */
    private void StartFireBaseLogin() {
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Log.d("", "Verification completed");
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Toast.makeText(EditProfileActivity.this, "Number verification failed!",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCodeSent(String verificationCodeNEW, PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationCodeNEW, token);
                verificationCode = verificationCodeNEW;
                mResendToken = token;
                Log.e("OTP Code", "Code sent");
                Toast.makeText(EditProfileActivity.this, "Sending otp...", Toast.LENGTH_SHORT).show();

            }
        };
    }

    /**
     * An empty verificationCode means onCodeSent has not arrived, so the OTP is reported as
     * incorrect without contacting Firebase.
     */
    void verifyVerificationCode(String otp,String mobileNumber) {
        if (verificationCode.isEmpty()) {
            Toast.makeText(EditProfileActivity.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogPopup dialogs = new DialogPopup(EditProfileActivity.this);
        dialogs.showLoadingDialog(EditProfileActivity.this, "");

        //creating the credential
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, otp);

        SignInWithPhone(credential ,mobileNumber);

    }

    /**
     * On success it closes the OTP popup through the shared dialog field and calls the
     * change-number API; on failure the popup stays open so the user can retry.
     */
    private void SignInWithPhone(PhoneAuthCredential credential,String newMobileNumber ) {
        final DialogPopup dialogs = new DialogPopup(EditProfileActivity.this);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(EditProfileActivity.this, "Verified OTP", Toast.LENGTH_SHORT).show();
                            dialogs.dismissLoadingDialog();
                            dialog.dismiss();
                            ServiceChangeMobileNumber(newMobileNumber);

                        } else {
                            Toast.makeText(EditProfileActivity.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                            dialogs.dismissLoadingDialog();
                        }
                    }
                });
    }
    /**
     * The mobilenumber parameter hides the field of the same name, so submit and resend use the
     * number passed in. Either header area closes the popup.
     */
    void showDialogotp(final String mobilenumber){
        dialog = new Dialog(EditProfileActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        final EditText et_numbers = (EditText) dialog.findViewById(R.id.et_numbers);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView tv_resend = dialog.findViewById(R.id.resend);
        ConstraintLayout const_up = dialog.findViewById(R.id.const_up);
        ConstraintLayout const_down = dialog.findViewById(R.id.const_down);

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
            public void onClick(View view) {
                otp = et_numbers.getText().toString();
                // Only the length is checked: "12345" shows the toast, and "123456" goes on to
                // verification; characters are not checked to be digits.
                if (otp.length() == 6) {
                   verifyVerificationCode(otp,mobilenumber);
                } else {

                    Toast.makeText(EditProfileActivity.this, "Please enter 6 digits otp", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Resend asks again for the same number, with the token from onCodeSent that makes
                // Firebase send a new SMS.
                PhoneAuthProvider.getInstance().verifyPhoneNumber("+91"+mobilenumber, 60, TimeUnit.SECONDS, EditProfileActivity.this, mCallback, mResendToken);
            }
        });
        dialog.show();
    }

    void getNumber(String number){

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Runs on create and after a number change; on 200 it fills the four fields, stores
     * countryCode and loads the picture, and every other outcome just closes the loading popup.
     */
    private void serviceUserDetail() {
        if (new InternetCheck(this).isConnect()) {
            final DialogPopup dialog;
            String authToken = SharedPreferenceWriter.getInstance((EditProfileActivity.this)).getString("jwtToken");
            dialog = new DialogPopup(EditProfileActivity.this);
            dialog.showLoadingDialog(EditProfileActivity.this, "");
            Call<UserDetailResponse> call = RetrofitInit.getConnect().createConnection().getUserDetails(authToken);
            call.enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse getData = response.body();
                        switch (getData.getStatus()) {
                            case 200:
                                dialog.dismissLoadingDialog();
                                profile_name_et.setText(getData.getData().getFullName());
                                phone_number_et.setText(getData.getData().getMobileNumber());
                                edt_email.setText(getData.getData().getEmail());
                                edt_address.setText(getData.getData().getAddress());
                                // Puts the cursor at the end of the filled name so typing
                                // continues after it.
                                profile_name_et.setSelection(profile_name_et.getText().length());
                                countryCode = getData.getData().getCountryCode();
                                // An empty picture URL loads the bundled pro_pic drawable instead.
                                if (!getData.getData().getProfilePic().isEmpty())
                                    Glide.with(EditProfileActivity.this).load(getData.getData().getProfilePic()).into(profile_et_img);
                                else
                                    Glide.with(EditProfileActivity.this).load(R.drawable.pro_pic).into(profile_et_img);
                                getNumber(getData.getData().getMobileNumber());
                                break;
                            case 400:
                                dialog.dismissLoadingDialog();
                                break;
                            case 500:
                                dialog.dismissLoadingDialog();
                                break;
                            default:
                                dialog.dismissLoadingDialog();
                                // Statuses other than 200, 400 and 500 show the server's own
                                // message.
                                Toast.makeText(EditProfileActivity.this, getData.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            final Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
