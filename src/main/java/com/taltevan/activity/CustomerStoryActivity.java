/*
 * Fetches the customer stories once in onCreate and shows them in a vertical RecyclerView, or
 * shows a no-data text when the server returns an empty list. The reply is copied into story_list,
 * and updateAdapter either builds the adapter on first use or notifies it of the change. The
 * stored JWT token and user id from shared preferences go with the request.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.Model.CustomerStoryModel.CustomerStoryListResponse;
import com.taltevan.R;
import com.taltevan.adapter.CustomerListAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the customers' stories, fetched from the server in one request. Each row can be liked.
 */
public class CustomerStoryActivity extends AppCompatActivity {

    ImageView img_back;
    RecyclerView recycle_customer_story;
    TextView no_data_tv;
    CustomerListAdapter customerListAdapter;

    /**
     * The same list object is handed to the adapter when it is created. Refreshes refill it in
     * place with clear and addAll instead of assigning a new list.
     */
    private ArrayList<CustomerStoryListResponse.DataBean> story_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_story);

        img_back = findViewById(R.id.img_back);
        recycle_customer_story = findViewById(R.id.recycle_customer_story);
        no_data_tv = findViewById(R.id.no_data_tv);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        serviceCustomerStoryList();
    }

    /**
     * Builds the adapter, the layout manager and the fixed-size setting only on the first call;
     * every later call just notifies the existing adapter.
     */
    void updateAdapter() {
        if (customerListAdapter != null) {
            customerListAdapter.notifyDataSetChanged();
        } else {
            customerListAdapter = new CustomerListAdapter(this, story_list);
            recycle_customer_story.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycle_customer_story.setHasFixedSize(true);
            recycle_customer_story.setAdapter(customerListAdapter);
        }
    }

    private void serviceCustomerStoryList() {
        // When offline, no request is made and a centered toast is shown instead.
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String userId = SharedPreferenceWriter.getInstance(this).getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // Asks for the list with the fixed arguments "1" and "1000" plus the user id, in one
            // call with no further pages requested.
            RetrofitInit.getConnect().createConnection().getCustomerList(token, "1", "1000", userId).enqueue(new Callback<CustomerStoryListResponse>() {
                @Override
                public void onResponse(Call<CustomerStoryListResponse> call, Response<CustomerStoryListResponse> response) {
                    if (response.isSuccessful()) {
                        CustomerStoryListResponse storyListResponse = response.body();
                        if (storyListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // With an empty list the RecyclerView is hidden, but story_list keeps
                            // whatever it held before.
                            if (storyListResponse.getData().size() > 0) {
                                recycle_customer_story.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Clearing first keeps rows from an earlier load from staying in
                                // the list.
                                story_list.clear();
                                story_list.addAll(storyListResponse.getData());
                                updateAdapter();
                            } else {
                                recycle_customer_story.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (storyListResponse.getStatus() == 400 || storyListResponse.getStatus() == 500) {
                            // Status 400 or 500 only closes the loader; other non-200 statuses
                            // also toast the server's message.
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(CustomerStoryActivity.this, storyListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerStoryListResponse> call, Throwable t) {
                    // A failed call closes the loader and leaves the screen as laid out, with no
                    // list shown.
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
