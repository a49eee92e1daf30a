/*
 * Lists the pet types from the server and, on Apply, opens ProductListActivity with the incoming
 * "id" extra and the last id the adapter reported. onCreate keeps that incoming id in pet_type,
 * binds the views and wires the back, Reset and Apply buttons. It then calls servicePetTypeList,
 * whose callback fills filter_response and shows it through updateAdapter. Row clicks arrive in
 * onClickListener and set filtertext. Apply requires at least one selected item in
 * filter_response, and Reset clears the flags and rebuilds the adapter via updateAdapters.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Interface.FilterInterface;
import com.taltevan.Model.AppointmentList;
import com.taltevan.Model.SubscriptionModel.PetTypeListResponse;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentAdapter;
import com.taltevan.adapter.FilterAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterProductActivity extends AppCompatActivity implements FilterInterface {
    RecyclerView listview;
    ImageView img_back;
    TextView tv_appointment, tv_pet_category;
    RelativeLayout rel_apply;
    /**
     * The adapter holds this same list; the fetch refills it in place, so the existing adapter
     * only needs a notify.
     */
    ArrayList<PetTypeListResponse.DataBean> filter_response = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind rather than findViewById; it is null before bind runs.
     */
    @BindView(R.id.rel_reset)
    RelativeLayout rel_reset;
    FilterAdapter adapter;
    /**
     * pet_type holds the starting intent's "id" extra and is sent out again under "id"; filtertext
     * holds the last id reported by a row click.
     */
    String pet_type, filtertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Must come before rel_reset gets its listener below, since the binding is what assigns
        // it.
        ButterKnife.bind(this);
        Intent i = getIntent();
        // Null if the starting intent has no "id" extra.
        pet_type = i.getStringExtra("id");

        rel_apply = (RelativeLayout) findViewById(R.id.rel_apply);
        listview = (RecyclerView) findViewById(R.id.listview);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_appointment = (TextView) findViewById(R.id.tv_appointment);
        tv_pet_category = (TextView) findViewById(R.id.tv_pet_category);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rel_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every item's choice and rebuilds the adapter over the same filter_response
                // items.
                for (PetTypeListResponse.DataBean item : filter_response) {
                    item.setSelected(false);
                }
                updateAdapters();
            }
        });

        rel_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkbox_service = false;
                // Looks at every item; one selected item is enough. With four items and the third
                // selected, the flag is true; with none selected, the toast appears.
                for (int i = 0; i < filter_response.size(); i++) {
                    if (filter_response.get(i).getSelected()) {
                        checkbox_service = true;
                    }
                }
                if (checkbox_service == true) {
                    Intent i = new Intent(FilterProductActivity.this, ProductListActivity.class);
                    // The incoming id goes out as "id", and the chosen pet-type id goes out as
                    // "filter".
                    i.putExtra("id", pet_type);
                    i.putExtra("filter", filtertext);
                    startActivity(i);
                } else {
                    Toast.makeText(FilterProductActivity.this, "Please Select filter", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Issued after all views are assigned so the callback can fill the list.
        servicePetTypeList();
    }

    /**
     * Add Updated Details To the Recyclerview
     */
    void updateAdapter() {
        // The adapter is created once on the first load; after that only a notify is sent, since
        // filter_response is the same object the adapter holds.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new FilterAdapter(this, filter_response, this);
            listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            listview.setHasFixedSize(true);
            listview.setAdapter(adapter);
        }

    }

    /**
     * Reset Adapter to reset  the Recyclerview with New Data
     */
    void updateAdapters() {

        // Builds a new adapter each time so the cleared selected flags are shown on every row.
        adapter = new FilterAdapter(this, filter_response, this);
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listview.setHasFixedSize(true);
        listview.setAdapter(adapter);

    }

    private void servicePetTypeList() {

        InternetCheck internetCheck = new InternetCheck(this);
        // If the device is offline, a centered long toast is shown and no request is sent.
        if (internetCheck.isConnect()) {

            SharedPreferenceWriter writer = SharedPreferenceWriter.getInstance(this);
            // The "jwtToken" preference value is passed to the pet-type request.
            String jwt = writer.getString("jwtToken");
            DialogPopup dialog = new DialogPopup(this);
            // Dismissed in every branch of onResponse and in onFailure.
            dialog.showLoadingDialog(this, "");

            Call<PetTypeListResponse> getCategory = RetrofitInit.getConnect().createConnection().GetPetTypeList(jwt);

            getCategory.enqueue(new Callback<PetTypeListResponse>() {
                @Override
                public void onResponse(Call<PetTypeListResponse> call, Response<PetTypeListResponse> response) {
                    if (response.isSuccessful()) {
                        PetTypeListResponse getCategoryResponse = response.body();
                        // The body's status field decides the outcome; 200 loads the data.
                        if (getCategoryResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<PetTypeListResponse.DataBean> response_data = (ArrayList<PetTypeListResponse.DataBean>) getCategoryResponse.getData();
                            // Refilling the existing list instead of assigning a new one keeps the
                            // adapter's reference valid.
                            filter_response.clear();
                            filter_response.addAll(response_data);
                            updateAdapter();
                        } else if (getCategoryResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                            // Body status 500 leads to LoginActivity, with this activity left on
                            // the back stack.
                            startActivity(new Intent(FilterProductActivity.this, LoginActivity.class));
                        } else {
                            dialog.dismissLoadingDialog();
                            // Other body statuses display the server-supplied message.
                            Toast.makeText(FilterProductActivity.this, getCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For a non-2xx HTTP response only the dialog closes.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<PetTypeListResponse> call, Throwable t) {
                    // On failure the dialog closes and the list stays as it was.
                    dialog.dismissLoadingDialog();

                }
            });

        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    void setDataAppointment() {
        // Restyles the header labels and shows three fixed AppointmentList rows through a separate
        // adapter, leaving the adapter field unchanged.
        tv_appointment.setBackgroundColor(getResources().getColor(R.color.white_color1));
        tv_appointment.setTextColor(getResources().getColor(R.color.black));
        tv_pet_category.setBackgroundColor(getResources().getColor(R.color.gray));
        AppointmentList arrayList[] = {
                new AppointmentList("Type-1"),
                new AppointmentList("Type-2"),
                new AppointmentList("Type-3")
        };

        AppointmentAdapter recyclerAdapter = new AppointmentAdapter(this, arrayList);
        listview.setHasFixedSize(true);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(recyclerAdapter);
    }

    @Override
    public void onClickListener(int position, String id) {
        // Shows the reported id as a toast and replaces filtertext, so Apply sends only the latest
        // click.
        Toast.makeText(this, "" + id, Toast.LENGTH_SHORT).show();
        filtertext = id;
    }
}
