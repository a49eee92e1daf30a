/*
 * Shows a list of pet events fetched from the server for the device's position. onCreate reads
 * latitude and longitude once from GPSTracker, loads the stored token and user id, then requests
 * page "1". The asynchronous callback refills events_list and either refreshes the list through
 * updateAdapter or shows the no-data text instead. The coordinates, events_list and the views are
 * shared between onCreate, the request and its callback, so the position must be read before
 * serviceEventList runs.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.EventsListModel.EventListResponse;
import com.taltevan.R;
import com.taltevan.adapter.PetEventsAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.GPSTracker;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PetEventsActivity extends AppCompatActivity {
    String token,userId;
    ImageView img_back;
    RecyclerView recyle_pet_events;
    PetEventsAdapter petEventsAdapter;
    LinearLayoutManager mLayoutManager;
    GPSTracker gpsTracker;
    String droplat;
    String droplong;
    /**
     * Gate for the scroll listener: the listener sets it to false just before requesting, so
     * reaching the end again does not repeat the call while it stays false.
     */
    boolean loading = true;
    int PAGE_NUM = 1;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * The callback clears and refills this list rather than replacing the object, so the reference
     * handed to the adapter in updateAdapter stays the one that gets refilled.
     */
    private ArrayList<EventListResponse.DataBean> events_list = new ArrayList<>();
    /**
     * Position read once in onCreate; both values are sent as strings with every event request,
     * longitude first.
     */
    private double Lat = 0.0;
    private double Long=0;
    private double dropLat = 0.0;
    private double dropLong = 0.0;
    String lat = "", lang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_events);
        ButterKnife.bind(this);
        // Read here, before serviceEventList below, because the request sends Lat and Long; later
        // movement of the device is not read again on this screen.
        gpsTracker = new GPSTracker(PetEventsActivity.this);
        Lat = gpsTracker.getLatitude();
        Long = gpsTracker.getLongitude();
        recyle_pet_events = (RecyclerView)findViewById(R.id.recyle_pet_events);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getid();

        serviceEventList("1");


    }

    private void getid() {
        // token holds the "jwtToken" preference and userId holds "_id". The request below reads
        // the token again rather than using this field.
        token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        userId = SharedPreferenceWriter.getInstance(this).getString("_id");

    }

    /**
     * Builds an adapter over events_list and attaches it; updateAdapter does the same on its first
     * call and also sets a layout manager.
     */
    private void setRecycleAdapter() {
        petEventsAdapter = new PetEventsAdapter(this, events_list);
        recyle_pet_events.setAdapter(petEventsAdapter);
    }

    private void setUpRecyclview() {
        mLayoutManager = new LinearLayoutManager(PetEventsActivity.this, LinearLayoutManager.VERTICAL, false);
        recyle_pet_events.setLayoutManager(mLayoutManager);
        recyle_pet_events.hasFixedSize();
        recyle_pet_events.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ListView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) are checked for reaching the end.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end counts as reached when the first visible position plus the
                        // visible count covers the item count: with 20 items, 5 visible and the
                        // first at 15, 15 + 5 = 20 >= 20 triggers the request.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            serviceEventList("1");
                        }
                    }
                }
            }
        });

    }

    /**
     * On the first call, when no adapter exists, creates it with a vertical layout manager and
     * fixed size; later calls only tell the existing adapter that its data changed.
     */
    void updateAdapter() {
        if (petEventsAdapter != null) {
            petEventsAdapter.notifyDataSetChanged();
        } else {
            petEventsAdapter = new PetEventsAdapter(this, events_list);
            recyle_pet_events.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyle_pet_events.setHasFixedSize(true);
            recyle_pet_events.setAdapter(petEventsAdapter);
        }
    }

    /**
     * Requests one page of events when a connection exists, showing a loading dialog that every
     * outcome dismisses; without a connection it shows only a centered toast. The views change
     * later, in the callback.
     */
    private void serviceEventList(String page) {
        if (new InternetCheck(PetEventsActivity.this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(PetEventsActivity.this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(PetEventsActivity.this);
            dialog.showLoadingDialog(PetEventsActivity.this, "");
            Call<EventListResponse> eventListResponseCall = RetrofitInit.getConnect().createConnection().getEventList("application/x-www-form-urlencoded", token, page, "1000", String.valueOf(Long), String.valueOf(Lat));
            eventListResponseCall.enqueue(new Callback<EventListResponse>() {
                @Override
                public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                    if (response.isSuccessful()) {
                        EventListResponse eventListResponse = response.body();
                        // This is the status inside the response body, checked only after the HTTP
                        // status above succeeded.
                        if (eventListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<EventListResponse.DataBean> list = (ArrayList<EventListResponse.DataBean>) eventListResponse.getData();
                            // A non-empty page replaces the whole list rather than appending; an
                            // empty page hides the list and shows the no-data text but leaves
                            // events_list unchanged.
                            if (list.size() > 0) {
                                recyle_pet_events.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                events_list.clear();
                                events_list.addAll(list);
                                updateAdapter();
                            } else {
                                recyle_pet_events.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (eventListResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (eventListResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(PetEventsActivity.this, eventListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<EventListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            Toast toast = Toast.makeText(PetEventsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
