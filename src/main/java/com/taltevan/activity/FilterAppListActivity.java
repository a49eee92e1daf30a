/*
 * Lists the pet types from the server and, on Apply, opens AppointmentListActivity with the
 * incoming "id" extra and the last id the adapter reported. onCreate reads "id" and "filter" from
 * the starting intent, binds the views and wires the back, Reset and Apply buttons. It then calls
 * servicePetTypeList, whose callback fills filter_response and shows it through updateAdapter. Row
 * clicks reach onClickListener, which records the id in filtertext. Apply goes on only when some
 * item in filter_response is flagged selected, and Reset clears those flags and rebuilds the
 * adapter with updateAdapters.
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

/**
 * Same pet-type list as FilterActivity, but Apply opens AppointmentListActivity for the service
 * this screen was started with, filtered by the chosen pet type.
 */
public class FilterAppListActivity extends AppCompatActivity implements FilterInterface {
    RecyclerView listview;
    ImageView img_back;
    TextView tv_appointment, tv_pet_category;
    RelativeLayout rel_apply;
    /**
     * The list the adapter is built over; each fetch replaces its contents rather than the list
     * object, so notify calls reach the adapter already showing it.
     */
    ArrayList<PetTypeListResponse.DataBean> filter_response = new ArrayList<>();
    /**
     * Assigned only by ButterKnife.bind, so it is null before that call in onCreate.
     */
    @BindView(R.id.rel_reset)
    RelativeLayout rel_reset;
    /**
     * Stays null until the first successful fetch, which is how updateAdapter knows to build
     * rather than notify.
     */
    FilterAdapter adapter;
    /**
     * id and filter come from the starting intent; id is passed on unchanged. filtertext holds
     * the pet name of the chosen row, which Apply passes on as the filter.
     */
    String filter, id, filtertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as FilterActivity, so the view ids looked up below are the same.
        setContentView(R.layout.activity_filter);
        // Runs before the Reset listener is attached, since rel_reset has no findViewById call of
        // its own.
        ButterKnife.bind(this);
        Intent i = getIntent();
        // Null if the starting intent has no "id" extra; Apply sends this value on without change.
        id = i.getStringExtra("id");
        filter = i.getStringExtra("filter");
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
                // Checks all items and keeps the flag true once any one is selected. For example,
                // with items A and B and only A selected, the flag is true, and the next screen
                // starts.
                for (int i = 0; i < filter_response.size(); i++) {
                    if (filter_response.get(i).getSelected()) {
                        checkbox_service = true;
                    }
                }
                if (checkbox_service == true) {
                    Intent i = new Intent(FilterAppListActivity.this, AppointmentListActivity.class);
                    // Forwards the incoming id, with the chosen pet name as the filter.
                    i.putExtra("id", id);
                    i.putExtra("filter", filtertext);
                    startActivity(i);
                } else {
                    // With no item selected nothing is started and the user stays on this list.
                    Toast.makeText(FilterAppListActivity.this, "Please Select filter", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request starts only after all views used by its callback are assigned.
        servicePetTypeList();
    }

    /**
     * Add Updated Details To the Recyclerview
     */
    void updateAdapter() {
        // The first call creates the adapter, the layout manager and the fixed size; later calls
        // only tell the adapter that the shared list changed.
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

        // Replaces the adapter every time, so all rows are bound again from the items' selected
        // flags after Reset clears them.
        adapter = new FilterAdapter(this, filter_response, this);
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listview.setHasFixedSize(true);
        listview.setAdapter(adapter);

    }

    private void servicePetTypeList() {

        InternetCheck internetCheck = new InternetCheck(this);
        // When the connectivity check fails, no request is made and a centered long toast is the
        // only feedback.
        if (internetCheck.isConnect()) {

            SharedPreferenceWriter writer = SharedPreferenceWriter.getInstance(this);
            // The stored "jwtToken" value authorizes the GetPetTypeList call.
            String jwt = writer.getString("jwtToken");
            DialogPopup dialog = new DialogPopup(this);
            // Each branch of both callbacks below dismisses this loading dialog.
            dialog.showLoadingDialog(this, "");

            Call<PetTypeListResponse> getCategory = RetrofitInit.getConnect().createConnection().GetPetTypeList(jwt);

            getCategory.enqueue(new Callback<PetTypeListResponse>() {
                @Override
                public void onResponse(Call<PetTypeListResponse> call, Response<PetTypeListResponse> response) {
                    if (response.isSuccessful()) {
                        PetTypeListResponse getCategoryResponse = response.body();
                        // Branches on the status in the response body; only a body status of 200
                        // loads data.
                        if (getCategoryResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<PetTypeListResponse.DataBean> response_data = (ArrayList<PetTypeListResponse.DataBean>) getCategoryResponse.getData();
                            // Clear followed by addAll keeps the list identity the adapter relies
                            // on.
                            filter_response.clear();
                            filter_response.addAll(response_data);
                            updateAdapter();
                        } else if (getCategoryResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                            // A body status of 500 starts LoginActivity without finishing this
                            // screen.
                            startActivity(new Intent(FilterAppListActivity.this, LoginActivity.class));
                        } else {
                            dialog.dismissLoadingDialog();
                            // Other body statuses show the message the server returned.
                            Toast.makeText(FilterAppListActivity.this, getCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Non-2xx HTTP responses leave the list unchanged and only close the
                        // dialog.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<PetTypeListResponse> call, Throwable t) {
                    // Failures such as a lost connection only close the dialog, with no message
                    // shown.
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
        // Restyles the two header labels and puts three fixed AppointmentList rows in the list
        // through a separate adapter; the adapter field is not changed.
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
        // Shows the reported id and overwrites filtertext, so only the most recent click is sent
        // by Apply.
        Toast.makeText(this, "" + id, Toast.LENGTH_SHORT).show();
        filtertext = id;
    }
}
