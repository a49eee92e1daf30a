/*
 * Shows the signed-in user's purchased subscriptions in a vertical list, below a horizontal strip
 * of fixed service shortcuts. On creation it binds the views and fills the shortcut strip from a
 * hard-coded list. It then requests the purchase list with the stored JWT token and user id. A
 * non-empty reply replaces the contents of purchase_list, and updateAdapter builds or refreshes
 * the list adapter. If no token is stored, a login prompt dialog opens on top, offering the login
 * screen or a return to the home screen.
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

import com.ItemClickListener;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.Model.SubscriptionModel.PurchaseSubcriptionListResponse;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentServiceAdapter;
import com.taltevan.adapter.MySubscriptionAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener so the activity itself can be passed to the shortcut adapter as its
 * click callback; the callback body below is empty, so a tap on a shortcut does nothing here.
 */
public class MySubscriptionActivity extends AppCompatActivity implements ItemClickListener {
    @BindView(R.id.rvServiceAppointment)
    RecyclerView rvServiceAppointment;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rvMySubscriptions)
    RecyclerView rvMySubscriptions;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * Adapter and data for the horizontal shortcut strip, both filled once by setUpData.
     */
    private AppointmentServiceAdapter appointmentServiceAdapter;
    private List<AppointmentServiceModel> appointmentServiceModelList;
    /**
     * Holds the login prompt so its click listeners can dismiss it after the user chooses.
     */
    Dialog dialog;
    String key;

    LinearLayoutManager mLayoutManager;
    boolean loading = true;
    int PAGE_NUM = 1;

    /**
     * Stays null until the first non-empty response; updateAdapter uses that null check to tell
     * the first fill from a later refresh.
     */
    private MySubscriptionAdapter mySubscriptionAdapter;

    /**
     * One list instance for the activity's whole life; the response handler clears and refills it,
     * then asks updateAdapter to show the new rows.
     */
    ArrayList<PurchaseSubcriptionListResponse.DataBean> purchase_list = new ArrayList<PurchaseSubcriptionListResponse.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription);
        // Must run after setContentView and before setUpData or any view use, since every
        // @BindView field is null until it runs.
        ButterKnife.bind(this);

        appointmentServiceModelList = new ArrayList<>();

        // Builds the shortcut strip first, so it shows even while the network request is pending
        // or has failed.
        setUpData();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sent before the token check below, so the request goes out whether or not a token is
        // stored.
        serviceSubscriptionList();

        String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        // An empty stored token is read as signed out; the login prompt is shown over the screen.
        if (jwtToken.equals("")) {
            // A full-screen theme without a title, on a transparent background, so only the prompt
            // layout's own drawing is visible.
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);

            TextView noView = dialog.findViewById(R.id.txt_no);
            TextView yesView = dialog.findViewById(R.id.txt_yes);


            // "No" opens HomeActivity with an empty "id" extra, then closes the prompt.
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent loginIntent = new Intent(MySubscriptionActivity.this, HomeActivity.class);
                    loginIntent.putExtra("id", "");
                    startActivity(loginIntent);
                    dialog.dismiss();
                }
            });

            // "Yes" opens LoginActivity; the prompt is not dismissed in this handler.
            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MySubscriptionActivity.this, LoginActivity.class));
                }
            });
            dialog.show();

        }
    }

    /**
     * The first call creates the adapter over purchase_list and attaches it with a vertical layout
     * manager; each later call only notifies the existing adapter. It is called only after
     * purchase_list has been refilled.
     */
    void updateAdapter() {
        if (mySubscriptionAdapter != null) {
            mySubscriptionAdapter.notifyDataSetChanged();
        } else {
            mySubscriptionAdapter = new MySubscriptionAdapter( MySubscriptionActivity.this, purchase_list);
            rvMySubscriptions.setLayoutManager(new LinearLayoutManager(MySubscriptionActivity.this, RecyclerView.VERTICAL, false));
            rvMySubscriptions.setHasFixedSize(true);
            rvMySubscriptions.setAdapter(mySubscriptionAdapter);
        }
    }

    /**
     * Checks connectivity, shows a loader and queues the request; Retrofit on Android delivers the
     * callbacks on the main thread, so they can touch views directly. Every outcome path dismisses
     * the loader.
     */
    private void serviceSubscriptionList() {
        InternetCheck connect = new InternetCheck(this);
        if (connect.isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String user_id = SharedPreferenceWriter.getInstance(this).getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            RetrofitInit.getConnect().createConnection().getPurchaseSubList(jwtToken,user_id).enqueue(new Callback<PurchaseSubcriptionListResponse>() {
                @Override
                public void onResponse(Call<PurchaseSubcriptionListResponse> call, Response<PurchaseSubcriptionListResponse> response) {
                    if (response.isSuccessful()) {
                        PurchaseSubcriptionListResponse response_status = response.body();
                        // The status checked here is a field in the response body, separate from
                        // the HTTP code. A 200 fills the list, a 500 only closes the loader, and
                        // any other value shows the server's message as a toast.
                        if (response_status.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<PurchaseSubcriptionListResponse.DataBean> list_data = (ArrayList<PurchaseSubcriptionListResponse.DataBean>) response_status.getData();
                            if (list_data.size() > 0) {
                                rvMySubscriptions.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                // Clearing before adding replaces the rows rather than appending,
                                // so a repeated call does not duplicate entries.
                                purchase_list.clear();
                                purchase_list.addAll(list_data);
                                updateAdapter();
                            } else {
                                rvMySubscriptions.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        } else if (response_status.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(MySubscriptionActivity.this, response_status.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<PurchaseSubcriptionListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onItemClickListener(int position, String label) {
    }

    /**
     * Adds eight entries, four icon and label pairs each listed twice, and attaches them with a
     * horizontal layout manager; this activity is passed in as the adapter's click listener.
     */
    private void setUpData() {
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));
        rvServiceAppointment.setLayoutManager(new LinearLayoutManager(MySubscriptionActivity.this, RecyclerView.HORIZONTAL, false));
        appointmentServiceAdapter = new AppointmentServiceAdapter(MySubscriptionActivity.this, appointmentServiceModelList, this);
        rvServiceAppointment.setAdapter(appointmentServiceAdapter);
    }
}
