/*
 * Collects a registration form (name, mobile number, email, address) plus one attached document,
 * either a PDF picked through TakeFiles or a photo from the camera or gallery, and uploads it all
 * as a multipart request with the stored JWT. Pressing submit first checks for a token and offers
 * login when it is empty; otherwise it runs validation() and then CreateProfileApi(). The
 * attachment arrives through onActivityResult, which records its path in userImagePath and swaps
 * the placeholder for a PDF or photo preview. Validation, upload and both remove buttons all work
 * on that one shared field, and every resume requests the user's details to fill countrycode.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taltevan.Model.DmcRegistrationModel.DmcRegistrationResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;
import com.taltevan.utils.TakeFiles;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DmcRegistrationActivity extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_phone_num)
    EditText et_phone_num;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.address_tv)
    ConstraintLayout address_tv;


    /**
     * Snapshots of the form text, refilled by validation() and again by CreateProfileApi() before
     * each upload.
     */
    String nametext,phonenumtext,emailtext,addresstext ;
    ImageView img_back;
    Button button;
    /**
     * Country code from the user-detail response, set only when serviceUserDetail() gets a
     * status-200 reply.
     */
    String countrycode;

    private  Uri mImageCaptureUri;
    Dialog dialog;

    /**
     * Request codes that onActivityResult uses to tell the gallery, camera and PDF results apart,
     * so they must all differ from each other.
     */
    private static final int PICK_GALLERY = 102;
    private static final int TAKE_PICTURE = 100;

    BottomSheetDialog bottomSheetDialog;
    String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    @BindView(R.id.const_pdf)
    ConstraintLayout const_pdf;

    @BindView(R.id.default_img)
    TextView default_img;

    @BindView(R.id.const_gallery)
    ConstraintLayout const_gallery;


    private static final String PHONE_REGEX = "^[0-9, ,+]{10}$";

    /**
     * Path of the single selected document. Empty means nothing is chosen, which validation()
     * rejects and CreateProfileApi() treats as no file part; picking a PDF or photo overwrites it.
     */
    String userImagePath="";
    String DocumentPath ="";
    private static final int PDF_DOC_REQ = 999;
    /**
     * imagePath holds the name of the pending camera file so onActivityResult can rebuild the same
     * File under the temp folder.
     */
    private String imagePath,image1;
    private File file = null;

    @BindView(R.id.img_removeClose)
    ImageView img_removeClose;

    @BindView(R.id.img_fromGallery)
    ImageView img_fromGallery;

    @BindView(R.id.img_removePhoto)
    ImageView img_removePhoto;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmc_registration);
        ButterKnife.bind(this);

        button= (Button) findViewById(R.id.button_submit);
        img_back= (ImageView) findViewById(R.id.img_back);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With no stored JWT the upload cannot be sent, so a prompt offers login instead
                // of validating the form.
                if(SharedPreferenceWriter.getInstance(DmcRegistrationActivity.this).getString("jwtToken").equals("")){

                    dialog = new Dialog(DmcRegistrationActivity.this, android.R.style.Theme_Black_NoTitleBar);
                    // The no-title feature has to be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A fully transparent background, so only the dialog layout's own background
                    // shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_proceed_login);

                    TextView txt_no, txt_yes;

                    txt_no = dialog.findViewById(R.id.txt_no);
                    txt_yes = dialog.findViewById(R.id.txt_yes);

                    txt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DmcRegistrationActivity.this, HomeActivity.class);
                            // Goes home with an empty "id" extra, the same way onBackPressed()
                            // does.
                            intent.putExtra("id", "");
                            startActivity(intent);
                            dialog.dismiss();
                        }

                    });

                    txt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(DmcRegistrationActivity.this, LoginActivity.class));
                        }
                    });
                    dialog.show();
                }

                else {

                    // Uploads only when every check passes; validation() shows its own toast for
                    // the first failing field.
                    if (validation()) {
                        CreateProfileApi();
                    }
                }

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectFile();
            }
        });

        // Asks for storage and camera together at start-up whenever either one is missing.
        if (!checkPermission()) {
            requestPermision();
        }

        // Both remove buttons clear the same userImagePath, so removing either preview leaves
        // validation() without a document.
        img_removeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userImagePath="";

                const_pdf.setVisibility(View.GONE);
                default_img.setVisibility(View.VISIBLE);

            }
        });

        img_removePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userImagePath="";

                const_gallery.setVisibility(View.GONE);
                default_img.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Requests both permissions in one dialog under request code 101.
     */
    private void requestPermision(){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 101);
    }

    /**
     * Returns true only when both storage and camera are granted; a denial of either gives false.
     */
    private boolean checkPermission(){
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED)
            return false;
        else if(cameraPermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        else {
            return true;
        }
    }



    /**
     * Full-screen chooser between a PDF and a photo. Each choice dismisses the dialog after
     * starting its picker, and the result comes back through onActivityResult.
     */
    void selectFile() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_choosefile);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView pdf = dialog.findViewById(R.id.tvPdf);
        final ImageView pickPhoto = dialog.findViewById(R.id.ivPickPhoto);
        final ImageView imgClose  = dialog.findViewById(R.id.ivCloseDialog);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        pickPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectImage();

                dialog.dismiss();
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TakeFiles is asked for a PDF; it returns the chosen path in the "path" extra
                // under PDF_DOC_REQ.
                Intent pdfNew = new Intent(DmcRegistrationActivity.this, TakeFiles.class);
                pdfNew.putExtra(TakeFiles.WANT, TakeFiles.WANT_PDF);
                startActivityForResult(pdfNew, PDF_DOC_REQ);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Bottom sheet offering camera or gallery. Each option starts its picker and dismisses the
     * sheet, and the picked image is handled in onActivityResult.
     */
    private void selectImage() {

        bottomSheetDialog = new BottomSheetDialog(this);

        final View sheetView = this.getLayoutInflater().inflate(R.layout.dialog_camera_gallery, null);

        bottomSheetDialog.setContentView(sheetView);

        // Clears the sheet container's default background so only the inflated layout's own
        // background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        bottomSheetDialog.show();

        final TextView gallery_tv, camera_tv, cancel_tv;

        gallery_tv=sheetView.findViewById(R.id.gallery_tv);
        camera_tv=sheetView.findViewById(R.id.camera_tv);
        cancel_tv=sheetView.findViewById(R.id.cancel_tv);

        camera_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A millisecond timestamp gives each capture its own .png name. It is stored in
                // imagePath because onActivityResult needs the same name to find the file.
                imagePath = System.currentTimeMillis() + ".png";

                takePictureFromCamera(DmcRegistrationActivity.this, imagePath);
                bottomSheetDialog.dismiss();
            }
        });


        gallery_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external image store; the result's data URI is resolved to a file
                // path in onActivityResult.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                startActivityForResult(pickPhoto , PICK_GALLERY);
                bottomSheetDialog.dismiss();
            }
        });


        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetDialog.dismiss();

            }
        });
    }

    /**
     * Starts the system camera so that it writes the full image to a file in the app's "temp"
     * folder, reported back under TAKE_PICTURE.
     */
    private void takePictureFromCamera(Context context, String file_name) {
        // Empty VM policy so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        try {

            // getExternalFilesDir gives an app-specific folder, so the camera writes where this
            // activity can later read the file by the same name.
            File tmpFile = new File(getExternalFilesDir("temp"), file_name);

            mImageCaptureUri = Uri.fromFile(tmpFile);

            // "output" is the key the capture action reads to know where to save the full-size
            // image.
            intent.putExtra("output", mImageCaptureUri);
            intent.putExtra("return-data", true);

            startActivityForResult(intent, TAKE_PICTURE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked PDF shows the PDF preview, and the path returned by TakeFiles becomes the
        // document to upload.
        if (requestCode == PDF_DOC_REQ && resultCode == RESULT_OK) {

            file = new File(getExternalFilesDir("temp"), userImagePath);

            const_pdf.setVisibility(View.VISIBLE);
            default_img.setVisibility(View.GONE);

            userImagePath=data.getStringExtra("path");


        }

        // The PDF, camera and gallery request codes differ, so at most one of these branches
        // handles a given result.
        if (requestCode == TAKE_PICTURE) {

            if (resultCode == RESULT_OK) {
                try {
                    // Rebuilds the camera file from the name saved in imagePath, then uses its
                    // absolute path as the upload document.
                    file = new File(getExternalFilesDir("temp"), imagePath);
                    userImagePath=file.getAbsolutePath();

                    Glide.with(this)
                            .load(file)
                            .into(img_fromGallery);

                    const_gallery.setVisibility(View.VISIBLE);
                    default_img.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else if (requestCode == PICK_GALLERY) {

            if (resultCode == RESULT_OK) {
                try {
                    Uri path = data.getData();

                    // Looks up the picked image's file path through the MediaStore DATA column.
                    // Any exception here is logged, leaving userImagePath and the preview as they
                    // were.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(path, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    userImagePath = cursor.getString(columnIndex);
                    cursor.close();

                    // Decodes the whole file into a bitmap for the preview; the upload later reads
                    // the file from userImagePath.
                    Bitmap bitmap = BitmapFactory.decodeFile(userImagePath);
                    img_fromGallery.setImageBitmap(bitmap);
                    const_gallery.setVisibility(View.VISIBLE);
                    default_img.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Checks the fields in order (name, mobile, email, address, then document). The first failure
     * focuses that field where one applies, shows a toast and returns false; the text is also
     * copied into the snapshot fields.
     */
    public boolean validation(){

        nametext=et_name.getText().toString();
        phonenumtext=et_phone_num.getText().toString();
        emailtext=et_email.getText().toString();
        addresstext=et_address.getText().toString();



        if(TextUtils.isEmpty(nametext)){
            et_name.setFocusable(true);
            et_name.requestFocus();
            Toast.makeText(this, "Please enter full name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(phonenumtext)) {
            et_phone_num.setFocusable(true);
            et_phone_num.requestFocus();
            Toast.makeText(this,"Please enter mobile number",Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the length is checked: "12345" (5 characters) is rejected, while "9876543210" (10
        // characters) passes.
        if (phonenumtext.length() < 6 || phonenumtext.length() > 15) {
            et_phone_num.setFocusable(true);
            et_phone_num.requestFocus();
            Toast.makeText(this,"Please enter valid mobile number",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(emailtext)) {
            et_email.setFocusable(true);
            et_email.requestFocus();
            Toast.makeText(this,"Please enter email address ",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!emailtext.matches(emailPattern)) {
            et_email.setFocusable(true);
            et_email.requestFocus();
            Toast.makeText(this,"Please enter valid email address ",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(addresstext)) {
            et_address.setFocusable(true);
            et_address.requestFocus();
            Toast.makeText(this,"Please enter  address ",Toast.LENGTH_SHORT).show();
            return false;
        }

        // Check for a document
        if (userImagePath.equalsIgnoreCase("")) {

            Toast.makeText(this,"Please Select  Document ",Toast.LENGTH_SHORT).show();
            return false;
        }





        return true;
    }

    /**
     * Requests user details each time the activity comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        serviceUserDetail();
    }

    /**
     * Android calls onResume after onRestart, so returning to this activity sends the detail
     * request from both methods.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        serviceUserDetail();
    }

    /**
     * Builds the text parts of the multipart upload, each sent as text/plain and read straight
     * from the form fields. The country code part is a fixed string.
     */
    public Map<String, RequestBody> getParam() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("email", RequestBody.create(MediaType.parse("text/plain"), et_email.getText().toString()));
        params.put("name", RequestBody.create(MediaType.parse("text/plain"), et_name.getText().toString()));
        params.put("countryCode", RequestBody.create(MediaType.parse("text/plain"), "+91"));
        params.put("mobileNumber", RequestBody.create(MediaType.parse("text/plain"), et_phone_num.getText().toString()));
        params.put("address", RequestBody.create(MediaType.parse("text/plain"), et_address.getText().toString()));
        return params;
    }

    /**
     * Uploads the form with the optional document. The loading dialog is dismissed on every
     * response or failure path, and only a status-200 reply moves on to the status screen.
     */
    private void CreateProfileApi() {

        nametext = et_name.getText().toString();
        phonenumtext = et_phone_num.getText().toString();
        emailtext = et_email.getText().toString();
        addresstext = et_address.getText().toString();


        MultipartBody.Part fileToUpload = null;


        if (!userImagePath.equalsIgnoreCase("")) {
            File file = new File(userImagePath);

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("document", file.getName(), requestBody);
            fileToUpload = body;
            System.out.print(fileToUpload);

        }


        // Without a connection only a centred toast is shown, and nothing is sent.
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(getApplicationContext()).getString("jwtToken");

            final DialogPopup dialogs = new DialogPopup(DmcRegistrationActivity.this);
            dialogs.showLoadingDialog(DmcRegistrationActivity.this, "");
            // updateDmc receives the JWT, the text parts from getParam() and the file part, which
            // is null when no document is set.
            RetrofitInit.getConnect().createConnection().updateDmc(token,getParam(),fileToUpload).enqueue(new Callback<DmcRegistrationResponse>() {
                @Override
                public void onResponse(Call<DmcRegistrationResponse> call, Response<DmcRegistrationResponse> response) {

                    // Only a 200 status navigates onward. 400 and 500 just close the loader, and
                    // any other status shows the server's message.
                    if (response.isSuccessful()) {
                        DmcRegistrationResponse dmcRegistrationResponse = response.body();
                        if (dmcRegistrationResponse.getStatus() == 200) {
                            dialogs.dismissLoadingDialog();

                            Intent intent = new Intent(DmcRegistrationActivity.this, DmcRegistrationStatusActivity.class);
                            startActivity(intent);
                        } else if (dmcRegistrationResponse.getStatus() == 400) {
                            dialogs.dismissLoadingDialog();

                        } else if (dmcRegistrationResponse.getStatus() == 500) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(DmcRegistrationActivity.this, dmcRegistrationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP reply closes the loader without a message.
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<DmcRegistrationResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }

    /**
     * Fetches the user's details with the stored JWT and keeps the returned country code. Replies
     * other than 200, 400 and 500 show the server's message.
     */
    private void serviceUserDetail() {

        SharedPreferenceWriter.getInstance(DmcRegistrationActivity.this).getString("jwtToken").equals("");

        if (new InternetCheck(DmcRegistrationActivity.this).isConnect()) {

            String token = SharedPreferenceWriter.getInstance(DmcRegistrationActivity.this).getString("jwtToken");

            final DialogPopup dialog = new DialogPopup(DmcRegistrationActivity.this);
            dialog.showLoadingDialog(DmcRegistrationActivity.this, "");
            RetrofitInit.getConnect().createConnection().getUserDetails(token).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        // Only a 200 status copies the country code into countrycode.
                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            countrycode=userDetailResponse.getData().getCountryCode();

                        } else if (userDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();

                        } else if (userDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(DmcRegistrationActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
            Toast toast = Toast.makeText(DmcRegistrationActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Back always goes to HomeActivity with an empty "id" extra and finishes this screen, so it is
     * not kept on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DmcRegistrationActivity.this, HomeActivity.class);
        intent.putExtra("id", "");
        startActivity(intent);
        finish();
    }
}
