/*
 * Fetches the logged-in user's details with the stored JWT token when the screen opens, and shows
 * the DMC verification status from the reply. A loading dialog covers the request and is closed in
 * each branch of a successful response and on failure. Both the back arrow and the system back go
 * to HomeActivity and close this screen.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened after a DMC registration is sent. Shows the user's DMC verification status as the server
 * has it now.
 */
public class DmcRegistrationStatusActivity extends AppCompatActivity {

    ImageView img_back;
    TextView tv_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmc_registration_status);

        img_back = findViewById(R.id.img_back);
        tv_status = findViewById(R.id.tv_status);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow goes through onBackPressed, so it too lands on HomeActivity rather
                // than on the previous screen.
                onBackPressed();
            }
        });

        serviceUserDetail();
    }

    private void serviceUserDetail() {
        // When offline, no request is made and a centered toast is shown; tv_status keeps its
        // layout text.
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            RetrofitInit.getConnect().createConnection().getUserDetails(token).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // Only a 200 body fills the status, written as "Status: " followed by
                            // the value from the reply's data.
                            tv_status.setText("Status: " + userDetailResponse.getData().getDmcVerificationStatus());
                        } else if (userDetailResponse.getStatus() == 400 || userDetailResponse.getStatus() == 500) {
                            // A 400 or 500 just closes the loader; other statuses also toast the
                            // server's message.
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(DmcRegistrationStatusActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    // A failed call only closes the loader.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    // Back leads home, as it does from the registration form.
    @Override
    public void onBackPressed() {
        // Starts HomeActivity with an empty "id" extra, the same extra the booking screen's login
        // prompt sends.
        Intent intent = new Intent(DmcRegistrationStatusActivity.this, HomeActivity.class);
        intent.putExtra("id", "");
        startActivity(intent);
        // finish removes this screen, so going back from Home does not reopen it.
        finish();
    }
}
