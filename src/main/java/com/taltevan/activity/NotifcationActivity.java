/*
 * Shows the user's notifications and how many there are. onCreate binds the views, wires the back
 * arrow and calls serviceNotificationList. That method first checks for a stored JWT token. With
 * none it shows the login prompt and sends nothing; otherwise it checks connectivity and fetches
 * the list. The reply's row count goes into tv_total_notify, and the rows refill notification_list
 * before updateAdapter shows them. serviceNotificationCount follows the same request pattern
 * against a count endpoint and reads its result into a local string.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.NotificationModel.NotificationCountResponse;
import com.taltevan.Model.NotificationModel.NotificationListResponse;
import com.taltevan.R;
import com.taltevan.adapter.NotifyAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifcationActivity extends AppCompatActivity {

    /**
     * Not bound by ButterKnife; it is looked up in onCreate.
     */
    ImageView img_back;

    /**
     * Assigned by ButterKnife.bind in onCreate and null before it runs.
     */
    @BindView(R.id.tv_total_notify) TextView tv_total_notify;
    @BindView(R.id.no_data_tv) TextView no_data_tv;
    @BindView(R.id.recycle_view_notify) RecyclerView recyclerView;

    NotifyAdapter adapter;
    /**
     * One list instance, cleared and refilled by each successful reply.
     */
    private ArrayList<NotificationListResponse.DataBean> notification_list = new ArrayList<NotificationListResponse.DataBean>();

    /**
     * The login prompt, kept in a field so its "No" handler can dismiss it.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must come after setContentView and before the views are used.
        ButterKnife.bind(this);

        img_back =  findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycle_view_notify);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The token check and the request both happen inside this call.
        serviceNotificationList();

    }

    /**
     * The first call builds the adapter with a vertical layout manager and a fixed size; each
     * later call only notifies it of the refilled list.
     */
    void updateAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new NotifyAdapter(this, notification_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }

    private void serviceNotificationList() {
        String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        // Only the else branch sends a request, so with an empty token no network call is made and
        // the screen shows just the prompt.
        if(jwtToken.equals("")) {
            // A full-screen theme without a title, on a transparent background, so only the prompt
            // layout draws.
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);

            TextView noView = (TextView) dialog.findViewById(R.id.txt_no);
            TextView yesView = (TextView) dialog.findViewById(R.id.txt_yes);


            // "No" opens HomeActivity with an empty "id" extra, then closes the prompt.
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent loginIntent = new Intent(NotifcationActivity.this, HomeActivity.class);
                    loginIntent.putExtra("id","");
                    startActivity(loginIntent);
                    dialog.dismiss();
                }
            });

            // "Yes" opens LoginActivity without closing the prompt.
            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(NotifcationActivity.this, LoginActivity.class));
                }
            });
            dialog.show();

        }else {
            InternetCheck connect = new InternetCheck(this);
            if (connect.isConnect()) {

                // This local loader shadows the login-prompt field inside this branch, so every
                // dismiss call in the callbacks acts on the loader, not on the prompt.
                final DialogPopup dialog = new DialogPopup(this);
                dialog.showLoadingDialog(this, "");

                // Sends a form-encoded content type header together with the token.
                RetrofitInit.getConnect().createConnection().NotifcationList("application/x-www-form-urlencoded", jwtToken).enqueue(new Callback<NotificationListResponse>() {
                    @Override
                    public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                        if (response.isSuccessful()) {
                            NotificationListResponse response_status = response.body();
                            if (response_status.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                ArrayList<NotificationListResponse.DataBean> list_data = (ArrayList<NotificationListResponse.DataBean>) response_status.getData();
                                // The count shown is the number of rows in this reply; for
                                // example, 3 rows set the text to "3".
                                if (list_data.size() > 0) {
                                    String number = Integer.toString(list_data.size());
                                    tv_total_notify.setText(number);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    no_data_tv.setVisibility(View.GONE);
                                    // Clearing first replaces the rows rather than appending them.
                                    notification_list.clear();
                                    notification_list.addAll(list_data);
                                    updateAdapter();

                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    no_data_tv.setVisibility(View.VISIBLE);
                                }
                            } else if (response_status.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else if (response_status.getStatus() == 400) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(NotifcationActivity.this, response_status.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                        dialog.dismissLoadingDialog();
                    }
                });

            } else {
                Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        }

    }


    /**
     * Asks the server for the notification count, with the same connectivity check and loader
     * handling as the list request. A 200 result is read into count as a string.
     */
    private void serviceNotificationCount() {

        InternetCheck connect = new InternetCheck(this);
        if (connect.isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            RetrofitInit.getConnect().createConnection().NotifcationCount(jwtToken).enqueue(new Callback<NotificationCountResponse>() {
                @Override
                public void onResponse(Call<NotificationCountResponse> call, Response<NotificationCountResponse> response) {
                    if (response.isSuccessful()) {
                        NotificationCountResponse response_status = response.body();
                        if (response_status.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            String count = String.valueOf(response_status.getData());

                        } else if (response_status.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(NotifcationActivity.this, response_status.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<NotificationCountResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
}
