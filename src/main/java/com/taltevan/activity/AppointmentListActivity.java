/*
 * Shows a list of appointments loaded page by page from the server, with a fixed horizontal strip
 * of service tiles above it, a text search over the rows already loaded, and controls to refresh,
 * filter or leave. onCreate reads the device coordinates and the "id" and "filter" extras, then
 * asks serviceList for page one. serviceList appends each non-empty page to appointment_list and
 * rebuilds the list adapter through updateAdapter. onLoadMore, called back by
 * InfiniteScrollListener, advances PAGE_NUM and requests the next page with the same id and
 * filter, while the search listener rebuilds search_list from appointment_list and shows only the
 * matches.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ItemClickListener;
import com.taltevan.Interface.InfiniteScrollListener;
import com.taltevan.Model.AppointmentModel.AppointmentListResponse;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentListAdapter;
import com.taltevan.adapter.AppointmentServiceAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.GPSTracker;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click callback for the service tiles (ItemClickListener) and as the paging
 * callback (OnLoadMoreListener).
 */
public class AppointmentListActivity extends AppCompatActivity implements ItemClickListener, InfiniteScrollListener.OnLoadMoreListener {

    @BindView(R.id.rvServiceAppointment)
    RecyclerView rvServiceAppointment;
    private AppointmentServiceAdapter appointmentServiceAdapter;
    private List<AppointmentServiceModel> appointmentServiceModelList;
    @BindView(R.id.rv_appointmentList)
    RecyclerView rv_appointmentList;
    @BindView(R.id.textView11)
    TextView textView11;
    AppointmentListAdapter appointmentListAdapter;
    @BindView(R.id.calenderView)
    CalendarView calenderView;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    /**
     * filter is sent with every page request; it starts from the launching intent and the refresh
     * button resets it to an empty string.
     */
    String droplat, droplong, filter;
    Dialog dialog;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rel_serach)
    SearchView rel_serach;
    @BindView(R.id.rel_serach_view)
    RelativeLayout rel_serach_view;
    @BindView(R.id.rel_filter)
    RelativeLayout rel_filter;
    @BindView(R.id.rel_ref)
    RelativeLayout rel_ref;
    GPSTracker gpsTracker;
    LinearLayoutManager gridLayoutManager;
    protected int visibleItemCount, pastVisibleItems, totalItemCount;
    InfiniteScrollListener infiniteScrollListener;
    boolean loading = true;
    /**
     * One-based page index; onLoadMore increments it before the request, so its first call asks
     * for page "2".
     */
    int PAGE_NUM = 1;
    String id;
    LinearLayoutManager linearLayoutManager;

    /**
     * appointment_list holds the rows of every page loaded so far, and search_list is cleared and
     * refilled on each change of the search text.
     */
    private ArrayList<AppointmentListResponse.DataBean> appointment_list = new ArrayList<>();
    private ArrayList<AppointmentListResponse.DataBean> search_list = new ArrayList<>();

    boolean isLoading = false;
    /**
     * Set true when the server returns an empty page; the refresh button resets it to false.
     */
    boolean isLastPage = false;
    /**
     * Filled once from GPSTracker in onCreate and sent as strings with each request, longitude
     * before latitude.
     */
    private double Lat = 0.0;
    private double Long = 0.0;
    private double dropLat=0.0;
    private double dropLong=0.0;
    String lat="";
    String lang="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        ButterKnife.bind(this);
        appointmentServiceModelList = new ArrayList<>();

        // The coordinates are read before the first serviceList call because that request sends
        // them.
        gpsTracker = new GPSTracker(this);
        Lat = gpsTracker.getLatitude();
        Long = gpsTracker.getLongitude();

        // Setup data
        setUpData();

        // Both extras are read before serviceList("1", id) below, which uses id directly and
        // filter through the field.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        filter = intent.getStringExtra("filter");
        textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rel_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh clears the filter, the accumulated rows and the paging before asking for
                // page one. Otherwise the new page would be appended after the old results.
                appointment_list.clear();
                filter = "";
                PAGE_NUM = 1;
                isLastPage = false;
                serviceList("1", id);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        calenderView.setScaleY(0.8f);

        // Loads page one; the call is asynchronous, so the list is filled later in onResponse.
        serviceList("1", id);

        rel_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current id and filter on; the activity is started without asking for
                // a result.
                Intent intent = new Intent(AppointmentListActivity.this, FilterAppListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("filter", filter);
                startActivity(intent);
            }
        });

        rel_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_serach.onActionViewExpanded();

            }
        });

        searchResultCompanies();

        // The scroll listener and the RecyclerView share this layout manager, and the listener
        // calls onLoadMore when more rows are needed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        infiniteScrollListener = new InfiniteScrollListener(layoutManager, AppointmentListActivity.this);
        infiniteScrollListener.setLoaded();
        rv_appointmentList.setLayoutManager(layoutManager);
        rv_appointmentList.addOnScrollListener(infiniteScrollListener);
        rv_appointmentList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("id", "serv");
        startActivity(intent);
    }

    /**
     * Wired by the generated binding through a debouncing listener; img_filter opens
     * FilterActivity.
     */
    @OnClick({R.id.img_filter})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_filter:
                startActivity(new Intent(this, FilterActivity.class));
                break;
        }

    }


    /**
     * Must run after ButterKnife.bind, because it registers the listener on the bound rel_serach
     * view.
     */
    private void searchResultCompanies() {
        rel_serach.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Matching is effectively case-insensitive: the title upper-cased is compared with
                // the query upper-cased. For example, "groom" becomes "GROOM", which "PET
                // GROOMING" contains. Empty text matches every title, since every string contains
                // "".
                search_list.clear();

                if (appointment_list != null && appointment_list.size() >= 0) {
                    for (AppointmentListResponse.DataBean item : appointment_list) {
                        if (item.getAppointmentTitle().toLowerCase().contains(newText) || item.getAppointmentTitle().toUpperCase().contains(newText.toUpperCase())) {
                            search_list.add(item);
                            // Each match briefly rebinds the full appointment_list; the
                            // search_list adapter set after the loop is what stays shown.
                            updateAdapter();
                        }
                    }

                    // A later page load calls updateAdapter, which shows the whole
                    // appointment_list again instead of the search results.
                    appointmentListAdapter = new AppointmentListAdapter(AppointmentListActivity.this, search_list);
                    gridLayoutManager = new LinearLayoutManager(AppointmentListActivity.this);
                    rv_appointmentList.setLayoutManager(gridLayoutManager);
                    rv_appointmentList.setHasFixedSize(true);
                    rv_appointmentList.setAdapter(appointmentListAdapter);

                }

                // Returning false leaves the SearchView to do its default handling.
                return false;
            }
        });
    }

    /**
     * Builds eight fixed tiles (four entries, each added twice) in a horizontal row, with this
     * activity as their click listener.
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

        rvServiceAppointment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appointmentServiceAdapter = new AppointmentServiceAdapter(this, appointmentServiceModelList, this);
        rvServiceAppointment.setAdapter(appointmentServiceAdapter);
    }

    @Override
    public void onItemClickListener(int position, String countryname) {
        Toast.makeText(AppointmentListActivity.this, "" + position, Toast.LENGTH_SHORT).show();
        Toast.makeText(AppointmentListActivity.this, "" + countryname, Toast.LENGTH_SHORT).show();
    }

    /**
     * On every call, creates a new adapter over the whole accumulated list and a new vertical
     * layout manager, rather than notifying the old adapter.
     */
    void updateAdapter() {
        appointmentListAdapter = new AppointmentListAdapter(this, appointment_list);
        rv_appointmentList.setLayoutManager(new LinearLayoutManager(AppointmentListActivity.this, RecyclerView.VERTICAL, false));
        rv_appointmentList.setHasFixedSize(true);
        rv_appointmentList.setAdapter(appointmentListAdapter);

    }

    /**
     * Requests one page when the device is online. It reads jwtToken and _id from shared
     * preferences, shows a loading dialog and sends page, a fixed page size of "1000", filter,
     * longitude, latitude, user id and id. Every path through onResponse and onFailure dismisses
     * the dialog.
     */
    private void serviceList(String page, String id) {

        boolean isConnected = new InternetCheck(AppointmentListActivity.this).isConnect();
        if (isConnected) {
            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            String user_id = SharedPreferenceWriter.getInstance(this).getString("_id");
            // This local DialogPopup, not the dialog field, is the one the callbacks dismiss.
            DialogPopup dialog = new DialogPopup(AppointmentListActivity.this);
            dialog.showLoadingDialog(AppointmentListActivity.this, "");
            Call<AppointmentListResponse> call = RetrofitInit.getConnect().createConnection().getAppointmentList("application/x-www-form-urlencoded",
                    jwtToken,
                    page,
                    "1000",
                    filter,
                    String.valueOf(Long),
                    String.valueOf(Lat),
                    user_id, id);
            call.enqueue(new Callback<AppointmentListResponse>() {
                @Override
                public void onResponse(Call<AppointmentListResponse> call, Response<AppointmentListResponse> response) {

                    if (response.isSuccessful()) {
                        AppointmentListResponse appointmentListResponse = response.body();
                        // The status inside the body decides the outcome: 200 carries data, 500
                        // only closes the dialog, and any other status shows the server's message.
                        if (appointmentListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<AppointmentListResponse.DataBean> dataBeans = (ArrayList<AppointmentListResponse.DataBean>) appointmentListResponse.getData();

                            // For example, if page 1 returns 3 rows, the list holds 3. If page 2
                            // then comes back empty, isLastPage becomes true and the 3 rows stay
                            // visible. The no-data text appears only when nothing was ever loaded.
                            if (dataBeans.size() > 0) {
                                rv_appointmentList.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                appointment_list.addAll(dataBeans);
                                updateAdapter();
                            } else {
                                isLastPage = true;
                                if(appointment_list.size()>0){
                                    rv_appointmentList.setVisibility(View.VISIBLE);
                                    updateAdapter();
                                }else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    rv_appointmentList.setVisibility(View.GONE);

                                }


                            }
                        } else if (appointmentListResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(AppointmentListActivity.this, appointmentListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentListResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });

        } else {
            // When offline, no request is sent; a centered long toast is shown instead.
            Toast toast = Toast.makeText(AppointmentListActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onLoadMore() {

        PAGE_NUM = PAGE_NUM + 1;
        String pageNew = String.valueOf(PAGE_NUM);
        serviceList(pageNew, id);


    }


    /**
     * Fires loadMoreItems once the last visible row reaches the end of the adapter, unless the
     * subclass reports that it is loading or on the last page. For example, with 10 visible rows,
     * the first at position 90 and 100 in total, 90 + 10 >= 100 triggers a load. The
     * firstVisibleItemPosition >= 0 check excludes RecyclerView.NO_POSITION (-1), which is
     * returned when nothing is laid out.
     */
    public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager layoutManager;

        public PaginationScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading() && !isLastPage()) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {
                    loadMoreItems();
                }
            }
        }

        protected abstract void loadMoreItems();

        public abstract boolean isLastPage();

        public abstract boolean isLoading();

    }

}
