/*
 * Shows the pet types fetched from the server as a selectable list and, on Apply, opens
 * HomeActivity with the last pet-type id the adapter reported. onCreate binds the views and wires
 * the back, Reset and Apply buttons. It then calls servicePetTypeList, whose callback fills
 * filter_response and shows it through updateAdapter. Row clicks reach onClickListener, which
 * stores the id in filtertext, while Apply looks at the selected flags on filter_response before
 * it sends filtertext on. Reset clears those flags and rebuilds the adapter through
 * updateAdapters.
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

public class FilterActivity extends AppCompatActivity implements FilterInterface {
    RecyclerView listview;
    ImageView img_back;
    TextView tv_appointment, tv_pet_category;
    RelativeLayout rel_apply;
    /**
     * Only ButterKnife.bind assigns this field, unlike the views below that use findViewById, so
     * it is null until bind has run in onCreate.
     */
    @BindView(R.id.rel_reset)
    RelativeLayout rel_reset;
    /**
     * Null until the first successful fetch; updateAdapter uses that null to choose between
     * building the adapter and only notifying it.
     */
    FilterAdapter adapter;
    /**
     * The adapter is built over this one list object; the fetch replaces its contents in place, so
     * an adapter that already exists sees the new items after a notify.
     */
    ArrayList<PetTypeListResponse.DataBean> filter_response = new ArrayList<>();
    /**
     * Holds the last id passed to onClickListener and stays null until a row reports a click;
     * Reset does not change it.
     */
    String filtertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Must run before the Reset listener is attached below, because rel_reset is only assigned
        // by the binding.
        ButterKnife.bind(this);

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
                // Clears every item's choice, then rebuilds the adapter over the same
                // filter_response items, so the rows are redrawn unselected.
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
                // Scans every item without stopping early. With three items and only the second
                // selected the flag ends true; with none selected the toast below is shown and
                // nothing starts.
                for (int i = 0; i < filter_response.size(); i++) {
                    if (filter_response.get(i).getSelected()) {
                        checkbox_service = true;
                    }
                }
                if (checkbox_service == true) {
                    Intent i = new Intent(FilterActivity.this, HomeActivity.class);
                    // "id" carries filtertext, and "filter" carries the literal string "true", not
                    // a boolean extra.
                    i.putExtra("id", filtertext);
                    i.putExtra("filter", "true");
                    startActivity(i);
                } else {
                    Toast.makeText(FilterActivity.this, "Please Select filter", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Called last, after every view the callback touches has been looked up.
        servicePetTypeList();
    }

    /**
     * Add Updated Details To the Recyclerview
     */
    void updateAdapter() {
        // The first call builds the adapter and its vertical layout manager; later calls only
        // notify, which works because filter_response is the same list the adapter was given.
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

        // Always builds a fresh adapter over the same items, so every row is bound again from the
        // items' current selected flags.
        adapter = new FilterAdapter(this, filter_response, this);
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listview.setHasFixedSize(true);
        listview.setAdapter(adapter);

    }

    private void servicePetTypeList() {

        InternetCheck internetCheck = new InternetCheck(this);
        // Without a connection no request is sent and only the centered long toast below is shown.
        if (internetCheck.isConnect()) {

            SharedPreferenceWriter writer = SharedPreferenceWriter.getInstance(this);
            // The token stored under "jwtToken" is sent with the pet-type request.
            String jwt = writer.getString("jwtToken");
            DialogPopup dialog = new DialogPopup(this);
            // Every callback branch below dismisses this dialog, whether the call succeeds,
            // returns another status or fails.
            dialog.showLoadingDialog(this, "");

            Call<PetTypeListResponse> getCategory = RetrofitInit.getConnect().createConnection().GetPetTypeList(jwt);

            getCategory.enqueue(new Callback<PetTypeListResponse>() {
                @Override
                public void onResponse(Call<PetTypeListResponse> call, Response<PetTypeListResponse> response) {
                    if (response.isSuccessful()) {
                        PetTypeListResponse getCategoryResponse = response.body();
                        // The status field inside the body, not the HTTP code, picks the branch;
                        // isSuccessful above only decides whether the body is read at all.
                        if (getCategoryResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<PetTypeListResponse.DataBean> response_data = (ArrayList<PetTypeListResponse.DataBean>) getCategoryResponse.getData();
                            // Clearing and then adding keeps filter_response the same object,
                            // which the notify path in updateAdapter depends on.
                            filter_response.clear();
                            filter_response.addAll(response_data);
                            updateAdapter();
                        } else if (getCategoryResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                            // A body status of 500 opens LoginActivity; this screen is not
                            // finished, so it stays on the back stack.
                            startActivity(new Intent(FilterActivity.this, LoginActivity.class));
                        } else {
                            dialog.dismissLoadingDialog();
                            // Any other body status shows the server's own message.
                            Toast.makeText(FilterActivity.this, getCategoryResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP response only closes the dialog, and the list keeps what
                        // it had.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<PetTypeListResponse> call, Throwable t) {
                    // A network error or an unreadable response likewise only closes the dialog.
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
        // Replaces the list's adapter with one over three fixed AppointmentList entries and
        // restyles the two header labels; the adapter field keeps the pet-type adapter.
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
        // Echoes the reported id in a toast and keeps only the latest one, so each click
        // overwrites the earlier choice.
        Toast.makeText(this, ""+id, Toast.LENGTH_SHORT).show();
        filtertext = id;
    }
}
