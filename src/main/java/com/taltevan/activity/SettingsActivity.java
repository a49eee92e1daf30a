/*
 * Shows a settings screen where a signed-in user can turn notifications on or off and change their
 * password, using Retrofit calls authorised with the JWT read from shared preferences. On create
 * it fetches the user's details to set the toggle from the server's notification flag, and prompts
 * for login when the stored token is empty. A toggle click stores the new state in
 * togglebuttonName, which ServiceNotificationStatus then sends. The change-password dialog checks
 * its three fields before ServiceChangePassword posts the old and new passwords. Each request
 * first checks connectivity, shows a loading popup while in flight and dismisses it on every reply
 * or failure.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltevan.Model.ChangePasswordModel.ChangePasswordResponse;
import com.taltevan.Model.NotificationModel.NotificationStatusResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;
import com.taltevan.utils.KeyBoardUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {
    ImageView img_back;
    TextView textView28, textView11;
    /**
     * togglebuttonName holds "true" or "false". onClick writes it, ServiceNotificationStatus sends
     * it, and its error path reads it back to restore the toggle.
     */
    String confirmpassword, oldpassword, newpassword, togglebuttonName;
    /**
     * Holds both the login prompt built in onCreate and each change-password dialog. A successful
     * password change dismisses whichever of them was stored here last.
     */
    Dialog dialog;
    ConstraintLayout const_out;
    EditText et_old_password, et_new_password, et_con_password;
    Button reset_bt;
    /**
     * Needs at least one digit, one uppercase letter and one of @#$%^&+=!, no whitespace, and at
     * least 4 characters. For example "Abcd@1" matches, while "abcd@1" fails because it has no
     * uppercase letter.
     */
    final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
    KeyBoardUtils keyBoardUtils;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    Boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the binding looks its views up in the content, and
        // must come before serviceUserDetail, whose reply writes toggleButton.
        ButterKnife.bind(this);
        keyBoardUtils = KeyBoardUtils.getInstance(this);
        img_back = findViewById(R.id.img_back);

        // The request is asynchronous, so onCreate carries on and the toggle is set later, when
        // the reply arrives.
        serviceUserDetail();
        textView28 = findViewById(R.id.textView28);
        textView11 = findViewById(R.id.textView11);
        textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        String userIdForgot = SharedPreferenceWriter.getInstance(this).getString("user_id_forgot");
        // Password change is only offered to accounts that are not social logins
        if (!userIdForgot.equals("Social")) {
            textView28.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogchangepass();
                }
            });
        }

        // An empty stored token means no session, so a full-screen prompt offers either login or a
        // return home. The user-detail request above has already been sent regardless.
        if (jwtToken.equals("")) {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);
            TextView txt_no = dialog.findViewById(R.id.txt_no);
            TextView txt_yes = dialog.findViewById(R.id.txt_yes);
            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No" opens HomeActivity with an empty "id" extra and closes the prompt.
                    // "Yes" opens LoginActivity and leaves the prompt showing.
                    Intent i1 = new Intent(SettingsActivity.this, HomeActivity.class);
                    i1.putExtra("id", "");
                    startActivity(i1);
                    dialog.dismiss();

                }
            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i1 = new Intent(SettingsActivity.this, LoginActivity.class);
                    startActivity(i1);
                }
            });
            dialog.show();

        }
    }

    /**
     * Reached through the binding's debouncing listener. ToggleButton flips its checked state
     * before the listener runs, so isChecked() is already the new value. An HTTP error flips the
     * switch back; on a network failure or a non-200 reply it is not flipped back.
     */
    @OnClick(R.id.toggleButton)
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toggleButton) {
            // Both branches differ only in the string they store. For example, checking the switch
            // stores "true" and then sends it.
            if (toggleButton.isChecked()) {
                togglebuttonName = "true";
                ServiceNotificationStatus();
                // The toggle is enabled
            } else {
                togglebuttonName = "false";
                ServiceNotificationStatus();
                // The toggle is disabled
            }
        }
    }

    private void serviceUserDetail() {
        // This local status shadows the Boolean field of the same name.
        InternetCheck status = new InternetCheck(this);
        boolean isConnected = status.isConnect();
        if (isConnected) {
            final String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            Call<UserDetailResponse> call = RetrofitInit.getConnect().createConnection().getUserDetails(jwtToken);
            call.enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        // The server's own status code in the body is checked separately from the
                        // HTTP result, so an HTTP 200 reply can still carry 400 or 500 here.
                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // setChecked does not fire the click listener, so loading the saved
                            // state does not send it back to the server.
                            if (userDetailResponse.getData().isNotificationStatus()) {
                                toggleButton.setChecked(true);
                            } else {
                                toggleButton.setChecked(false);
                            }
                        } else if (userDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (userDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(SettingsActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On an HTTP error or a network failure the toggle keeps whatever state
                        // the layout gave it.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {

            // Offline, no request is made and the toggle is not synced with the server.
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * Builds a new dialog on each call and rebinds the three EditText fields and reset_bt to it,
     * so the reset handler always reads the dialog that is currently open.
     */
    void showDialogchangepass() {
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_settings);
        const_out = dialog.findViewById(R.id.const_out);
        et_old_password = dialog.findViewById(R.id.et_old_password);
        et_new_password = dialog.findViewById(R.id.et_new_password);
        et_con_password = dialog.findViewById(R.id.et_con_password);
        TextView tv_show = dialog.findViewById(R.id.tv_show);
        TextView tv_show1 = dialog.findViewById(R.id.tv_show1);
        TextView tv_show2 = dialog.findViewById(R.id.tv_show2);
        ConstraintLayout closeLayout = dialog.findViewById(R.id.close);
        ConstraintLayout closeLayoutFirst = dialog.findViewById(R.id.close_first);
        reset_bt = dialog.findViewById(R.id.reset_bt);
        // The label text is the only record of state: "Show" means the field is masked. An empty
        // field shows a toast instead and stays as it is.
        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SettingsActivity.this, et_old_password);

                if (et_old_password.getText().toString().isEmpty()
                ) {
                    Toast.makeText(SettingsActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    et_old_password.setSelection(et_old_password.getText().length());

                } else {
                    if (tv_show.getText().toString().equals("Show")) {
                        et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tv_show.setText("hide");
                        // Changing the transformation method can move the cursor, so it is put
                        // back at the end of the text.
                        et_old_password.setSelection(et_old_password.getText().length());
                    } else {
                        et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        tv_show.setText("Show");
                        et_old_password.setSelection(et_old_password.getText().length());
                    }
                }

            }
        });
        // Works the same way as the old-password control, but for the new-password field.
        tv_show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SettingsActivity.this, et_new_password);

                if (et_new_password.getText().toString().isEmpty()
                ) {
                    Toast.makeText(SettingsActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    et_new_password.setSelection(et_new_password.getText().length());

                } else {
                    if (tv_show1.getText().toString().equals("Show")) {
                        et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tv_show1.setText("hide");
                        et_new_password.setSelection(et_new_password.getText().length());
                    } else {
                        et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        tv_show1.setText("Show");
                        et_new_password.setSelection(et_new_password.getText().length());
                    }
                }
            }
        });
        // Works the same way again, for the confirm-password field.
        tv_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtils.hideKeyboardOutsideTouch(SettingsActivity.this, et_con_password);

                if (et_con_password.getText().toString().isEmpty()
                ) {
                    Toast.makeText(SettingsActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    et_con_password.setSelection(et_con_password.getText().length());

                } else {

                    if (tv_show2.getText().toString().equals("Show")) {
                        et_con_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tv_show2.setText("hide");
                        et_con_password.setSelection(et_con_password.getText().length());
                    } else {
                        et_con_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        tv_show2.setText("Show");
                        et_con_password.setSelection(et_con_password.getText().length());
                    }
                }

            }
        });

        // Both close controls only dismiss the dialog. Typed text is lost, because the next open
        // builds new fields.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        closeLayoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        reset_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: old password empty, new password empty, new-password
                // length, pattern, confirm empty, confirm mismatch. Only the first failing check
                // shows its toast.
                oldpassword = et_old_password.getText().toString();
                newpassword = et_new_password.getText().toString();
                confirmpassword = et_con_password.getText().toString();

                if (TextUtils.isEmpty(oldpassword)) {
                    et_old_password.setFocusable(true);
                    et_old_password.requestFocus();
                    Toast.makeText(SettingsActivity.this, "Please enter old password"
                            , Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newpassword)) {
                    et_new_password.setFocusable(true);
                    et_new_password.requestFocus();
                    Toast.makeText(SettingsActivity.this, "Please enter new  password"
                            , Toast.LENGTH_SHORT).show();
                } else if (et_new_password.getText().toString().length() >= 6 && et_new_password.getText().toString().length() < 16) {
                    if (newpassword.length() >= 6 && newpassword.length() <= 16) {
                        // Inside the length range, the new password must also match
                        // PASSWORD_PATTERN before the confirm field is looked at.
                        if (!newpassword.matches(PASSWORD_PATTERN)) {
                            Toast.makeText(SettingsActivity.this, "Password should be the combination of letters in uppercase and lowercase, numbers and symbols (@,#,$,%,etc.)  ", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(
                                confirmpassword)) {
                            et_con_password.setFocusable(true);
                            et_con_password.requestFocus();
                            Toast.makeText(SettingsActivity.this, "Please enter confirm  password"
                                    , Toast.LENGTH_SHORT).show();

                        } else if (!confirmpassword.equals(newpassword)) {
                            Toast.makeText(SettingsActivity.this, "Password and Confirm Password doesn't match"
                                    , Toast.LENGTH_SHORT).show();
                        } else {
                            // The old password is only checked for being non-empty; the server
                            // decides whether it is correct.
                            ServiceChangePassword(oldpassword, newpassword);
                        }
                    } else {

                        if (TextUtils.isEmpty(
                                confirmpassword)) {
                            et_con_password.setFocusable(true);
                            et_con_password.requestFocus();
                            Toast.makeText(SettingsActivity.this, "Please enter confirm  password"
                                    , Toast.LENGTH_SHORT).show();

                        } else if (!confirmpassword.equals(newpassword)) {
                            Toast.makeText(SettingsActivity.this, "Password and Confirm Password doesn't match"
                                    , Toast.LENGTH_SHORT).show();
                        } else {
                            ServiceChangePassword(oldpassword, newpassword);
                        }
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, "Password should be between 6-15 characters  ", Toast.LENGTH_SHORT).show();
                }

            }

        });
        dialog.show();
    }

    /**
     * Sends the old and new passwords with the stored token. The dialog closes only on body status
     * 200, so the user can correct their input and try again otherwise.
     */
    public void ServiceChangePassword(String oldpassword, String newpassword) {
        String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");

        InternetCheck status = new InternetCheck(this);
        boolean isConnected = status.isConnect();
        if (isConnected) {
            final DialogPopup dialogs = new DialogPopup(SettingsActivity.this);
            dialogs.showLoadingDialog(SettingsActivity.this, "");
            // The first argument passes the form-encoding content type along with the call.
            Call<ChangePasswordResponse> call = RetrofitInit.getConnect().createConnection().changePassword("application/x-www-form-urlencoded",
                    jwtToken, oldpassword, newpassword);
            call.enqueue(new Callback<ChangePasswordResponse>() {
                @Override
                public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                    if (response.isSuccessful()) {

                        ChangePasswordResponse changePasswordResponse = response.body();
                        if (changePasswordResponse.getStatus() == 200) {
                            Toast.makeText(SettingsActivity.this, "Password Changed Sucessfully", Toast.LENGTH_SHORT).show();
                            dialogs.dismissLoadingDialog();
                            // Closes the dialog stored in the shared field, which is the
                            // change-password dialog that started this request.
                            dialog.dismiss();
                        } else if (changePasswordResponse.getStatus() == 400) {
                            dialogs.dismissLoadingDialog();
                            // For body status 400, and for any other code below, the server's
                            // message is shown and the dialog stays open.
                            Toast.makeText(SettingsActivity.this, changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(SettingsActivity.this, changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error or a network failure only removes the popup, with no
                        // message to the user.
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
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
     * Sends togglebuttonName as the requested notification state, using the stored token.
     */
    public void ServiceNotificationStatus() {
        String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");

        InternetCheck status = new InternetCheck(this);
        boolean isConnected = status.isConnect();
        if (isConnected) {
            final DialogPopup dialogs = new DialogPopup(SettingsActivity.this);
            dialogs.showLoadingDialog(SettingsActivity.this, "");
            Call<NotificationStatusResponse> call = RetrofitInit.getConnect().createConnection().NotifcationStatus(jwtToken, togglebuttonName);
            call.enqueue(new Callback<NotificationStatusResponse>() {
                @Override
                public void onResponse(Call<NotificationStatusResponse> call, Response<NotificationStatusResponse> response) {
                    if (response.isSuccessful()) {
                        NotificationStatusResponse notificationStatusResponse = response.body();
                        if (notificationStatusResponse.getStatus() == 200) {
                            dialogs.dismissLoadingDialog();
                            // On success the server's message is shown as confirmation, and the
                            // toggle keeps its new state.
                            Toast.makeText(SettingsActivity.this, notificationStatusResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (notificationStatusResponse.getStatus() == 500) {
                            // Body codes 500 and 400 close the popup silently and leave the toggle
                            // in its new state.
                            dialogs.dismissLoadingDialog();
                        } else if (notificationStatusResponse.getStatus() == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(SettingsActivity.this, notificationStatusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogs.dismissLoadingDialog();
                        // Sets the toggle back to the opposite of what was sent. For example, the
                        // user checks the toggle, "true" is sent, the server replies with HTTP
                        // 500, and the toggle is unchecked again.
                        toggleButton.setChecked(!togglebuttonName.equals("true"));
                    }
                }

                @Override
                public void onFailure(Call<NotificationStatusResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });

        } else {

            // Offline, nothing is sent, yet the toggle keeps the state the user just clicked to.
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


}
