/*
 * Shows the user's appointments in one RecyclerView under three tabs, Past, Upcoming and Ongoing,
 * and opens on Past. A tab click restyles the three tab labels and then requests page "1" from the
 * booking-list endpoint, passing the tab name as the type. Each fetch clears and refills the
 * single shared appointments_list, then calls updatePastAdapter or updateAdapter. Those two
 * methods attach the matching adapter, and both adapters are built over that same list. Upcoming
 * and Ongoing first read the stored token and show a login prompt instead of fetching when it is
 * empty.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import butterknife.OnClick;

import com.taltevan.Model.AppointmentModel.AppointmentBookingListResponse;
import com.taltevan.R;
import com.taltevan.adapter.AdapterBookingAppointments;
import com.taltevan.adapter.AdapterPastBookingAppointments;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The five bound views are filled by ButterKnife.bind in onCreate and stay null until that call.
 */
public class MyAppointmentsActivity extends AppCompatActivity {

    /**
     * This one list serves all three tabs. Its adapter and layout manager are replaced when
     * switching between Past and the other two tabs, and it is hidden when a fetch returns no
     * rows.
     */
    @BindView(R.id.frameAppointments)
    RecyclerView frameAppointments;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_past)
    TextView txt_past;

    @BindView(R.id.txt_ongoing)
    TextView txt_ongoing;

    @BindView(R.id.txt_upcoming)
    TextView txt_upcoming;
    LinearLayoutManager mLayoutManager;
    /**
     * Gates the scroll listener: a fetch is started only while this is true, and it is set false
     * when the bottom is reached.
     */
    boolean loading = true;
    int PAGE_NUM = 1;
    /**
     * Created lazily on the first Upcoming or Ongoing result and then kept, so later results for
     * those tabs reuse it.
     */
    AdapterBookingAppointments adapterBookingAppointments;
    AdapterPastBookingAppointments adapterPastBookingAppointments;
    /**
     * Both adapters are constructed with this same instance, and the fetch callbacks clear and
     * refill it in place instead of assigning a new list.
     */
    private ArrayList<AppointmentBookingListResponse.DataBean> appointments_list = new ArrayList<>();
    /**
     * Holds the login prompt so its No button can dismiss it; the fetch methods use their own
     * local DialogPopup for the loading spinner.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any styling, since every call below dereferences the bound
        // fields. The steps then repeat the txt_past branch of onClick so the screen opens on
        // Past.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointments);

        ButterKnife.bind(this);
        txt_past.setBackgroundColor(getResources().getColor(R.color.blue));
        txt_ongoing.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
        txt_upcoming.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
        txt_past.setTextColor(getResources().getColor(R.color.textWhite));
        txt_ongoing.setTextColor(getResources().getColor(R.color.textDarkGrey));
        txt_upcoming.setTextColor(getResources().getColor(R.color.textDarkGrey));
        txt_upcoming.setTypeface(txt_upcoming.getTypeface(), Typeface.NORMAL);
        txt_ongoing.setTypeface(txt_ongoing.getTypeface(), Typeface.NORMAL);
        txt_past.setTypeface(txt_past.getTypeface(), Typeface.BOLD);
        serviceBookingListPast("1", "Past");

    }

    /**
     * Builds a fresh Upcoming/Ongoing adapter over appointments_list and attaches it, replacing
     * any earlier instance held in the field.
     */
    private void setRecycleAdapter() {
        adapterBookingAppointments = new AdapterBookingAppointments(this, appointments_list);
        frameAppointments.setAdapter(adapterBookingAppointments);
    }

    private void setUpRecyclview() {
        // The layout manager is kept in mLayoutManager because the scroll listener reads child
        // count and first visible position from it.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        frameAppointments.setLayoutManager(mLayoutManager);
        frameAppointments.hasFixedSize();
        frameAppointments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.e("ListView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the content moves up, so only scrolling toward the end is
                // checked.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The bottom counts as reached when the visible row count plus the first
                        // visible index reaches the total. For example, 6 visible rows starting at
                        // index 14 of 20 gives 20 >= 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // The flag is cleared before the request is sent, so further scroll
                            // events do not start more fetches.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            serviceBookingListPast("1", "Past");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the Upcoming/Ongoing adapter on first use and attaches it with a fresh vertical
     * layout manager whenever the list holds the other tab's adapter. Otherwise it only notifies,
     * since callers have already refilled appointments_list in place.
     */
    void updateAdapter() {
        // Example: after a Past fetch the list holds the past adapter, so an Upcoming fetch takes
        // the else branch. A second Upcoming fetch, or an Ongoing fetch after that, finds this
        // adapter attached and only notifies it.
        if (adapterBookingAppointments != null && frameAppointments.getAdapter() == adapterBookingAppointments) {
            adapterBookingAppointments.notifyDataSetChanged();
        } else {
            if (adapterBookingAppointments == null) {
                adapterBookingAppointments = new AdapterBookingAppointments(this, appointments_list);
            }
            // Each swap installs a new layout manager, so the list starts again from the top when
            // moving between Past and the other tabs.
            frameAppointments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            frameAppointments.setHasFixedSize(true);
            frameAppointments.setAdapter(adapterBookingAppointments);
        }

    }

    /**
     * Works like updateAdapter for the Past adapter: it notifies when already attached, and
     * otherwise creates the adapter if needed and attaches it with a new vertical layout manager.
     */
    void updatePastAdapter() {
        if (adapterPastBookingAppointments != null && frameAppointments.getAdapter() == adapterPastBookingAppointments) {
            adapterPastBookingAppointments.notifyDataSetChanged();
        } else {
            if (adapterPastBookingAppointments == null) {
                adapterPastBookingAppointments = new AdapterPastBookingAppointments(this, appointments_list);
            }
            frameAppointments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            frameAppointments.setHasFixedSize(true);
            frameAppointments.setAdapter(adapterPastBookingAppointments);
        }

    }

    /**
     * Each tab branch sets all three labels, so exactly one has its highlight background and white
     * bold text while the other two get grey background and dark grey normal text. The tab changes
     * its look even when the fetch that follows is skipped.
     */
    @OnClick({R.id.img_back, R.id.txt_upcoming, R.id.txt_past, R.id.txt_ongoing})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:

                onBackPressed();
                break;

            case R.id.txt_upcoming:
                txt_upcoming.setBackgroundColor(getResources().getColor(R.color.bgDarkYellow));
                txt_past.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_ongoing.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_past.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_ongoing.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_upcoming.setTextColor(getResources().getColor(R.color.textWhite));
                txt_upcoming.setTypeface(txt_upcoming.getTypeface(), Typeface.BOLD);
                txt_ongoing.setTypeface(txt_ongoing.getTypeface(), Typeface.NORMAL);
                txt_past.setTypeface(txt_past.getTypeface(), Typeface.NORMAL);
                // Upcoming and Ongoing go through the token check in
                // serviceBookingOnGoingComingList; Past does not.
                serviceBookingOnGoingComingList("1", "Upcoming");
                break;

            case R.id.txt_past:
                txt_past.setBackgroundColor(getResources().getColor(R.color.blue));
                txt_ongoing.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_upcoming.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_past.setTextColor(getResources().getColor(R.color.textWhite));
                txt_ongoing.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_upcoming.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_upcoming.setTypeface(txt_upcoming.getTypeface(), Typeface.NORMAL);
                txt_ongoing.setTypeface(txt_ongoing.getTypeface(), Typeface.NORMAL);
                txt_past.setTypeface(txt_past.getTypeface(), Typeface.BOLD);

                serviceBookingListPast("1", "Past");

                break;


            case R.id.txt_ongoing:
                txt_past.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_ongoing.setBackgroundColor(getResources().getColor(R.color.bgDarkGreen));
                txt_upcoming.setBackgroundColor(getResources().getColor(R.color.bgGreyAppointments));
                txt_past.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_ongoing.setTextColor(getResources().getColor(R.color.textWhite));
                txt_upcoming.setTextColor(getResources().getColor(R.color.textDarkGrey));
                txt_upcoming.setTypeface(txt_upcoming.getTypeface(), Typeface.NORMAL);
                txt_ongoing.setTypeface(txt_ongoing.getTypeface(), Typeface.BOLD);
                txt_past.setTypeface(txt_past.getTypeface(), Typeface.NORMAL);
                serviceBookingOnGoingComingList("1", "Ongoing");
                break;
        }
    }

    /**
     * Requests the given page and type. On body status 200 with rows, it replaces
     * appointments_list and shows it through the past adapter. Without connectivity it shows a
     * centred toast and sends nothing. Otherwise a loading dialog opens, and each branch of both
     * callbacks dismisses it.
     */
    private void serviceBookingListPast(String pageNum, String type) {
        InternetCheck net = new InternetCheck(this);
        if (!net.isConnect()) {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            String jwtToken = SharedPreferenceWriter.getInstance(MyAppointmentsActivity.this).getString("jwtToken");
            String useId = SharedPreferenceWriter.getInstance(MyAppointmentsActivity.this).getString("_id");
            String contentType = "application/x-www-form-urlencoded";

            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // Arguments go in this order: content type, token, user id, type, page and a fixed
            // "1000". Retrofit runs the call asynchronously and delivers the callbacks on the main
            // thread, which lets them touch views directly.
            Call<AppointmentBookingListResponse> call = RetrofitInit.getConnect().createConnection().getAppointBookingListResponse(contentType, jwtToken, useId, type, pageNum, "1000");
            call.enqueue(new Callback<AppointmentBookingListResponse>() {
                @Override
                public void onResponse(Call<AppointmentBookingListResponse> call, Response<AppointmentBookingListResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentBookingListResponse bookingListPast = response.body();
                        // The HTTP success check and the body's status field are separate tests,
                        // and only body status 200 changes the list.
                        if (bookingListPast.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<AppointmentBookingListResponse.DataBean> listData = (ArrayList<AppointmentBookingListResponse.DataBean>) bookingListPast.getData();

                            // An empty result hides the list but leaves appointments_list and the
                            // attached adapter as they were.
                            if (listData.size() > 0) {
                                frameAppointments.setVisibility(View.VISIBLE);
                                // The list is refilled before the adapter call, so notify or
                                // attach sees the new rows.
                                appointments_list.clear();
                                appointments_list.addAll(listData);
                                updatePastAdapter();

                            } else {
                                frameAppointments.setVisibility(View.GONE);
                            }

                        } else if (bookingListPast.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(MyAppointmentsActivity.this, bookingListPast.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentBookingListResponse> call, Throwable t) {
                    // Network or conversion failures only close the spinner; the user gets no
                    // message.
                    dialog.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Shows the login prompt when the stored token is empty. Otherwise it does the same
     * connectivity check, request and status handling as serviceBookingListPast, but success goes
     * through updateAdapter.
     */
    private void serviceBookingOnGoingComingList(String pageNum, String type) {
        String jwtToken = SharedPreferenceWriter.getInstance(MyAppointmentsActivity.this).getString("jwtToken");
        if (jwtToken.equals("")) {
            // Not logged in: ask the user to log in before showing appointments
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The prompt uses a full-screen theme with no title and a transparent window
            // background, so only the dialog_proceed_login layout is drawn.
            dialog.setContentView(R.layout.dialog_proceed_login);
            TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
            TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);
            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No opens HomeActivity with an empty "id" extra and then dismisses the
                    // prompt; this activity stays on the back stack.
                    Intent intent = new Intent(MyAppointmentsActivity.this, HomeActivity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);
                    dialog.dismiss();
                }

            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes opens LoginActivity without dismissing the prompt, so the prompt is
                    // still showing if the user returns here.
                    startActivity(new Intent(MyAppointmentsActivity.this, LoginActivity.class));
                }
            });
            dialog.show();
        } else {
            InternetCheck net = new InternetCheck(MyAppointmentsActivity.this);
            if (!net.isConnect()) {
                Toast toast = Toast.makeText(MyAppointmentsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                String jwtTokenUp = SharedPreferenceWriter.getInstance(MyAppointmentsActivity.this).getString("jwtToken");
                String useId = SharedPreferenceWriter.getInstance(MyAppointmentsActivity.this).getString("_id");
                String contentType = "application/x-www-form-urlencoded";

                // This local DialogPopup shadows the dialog field, so the callbacks below close
                // the spinner and never touch the login prompt.
                final DialogPopup dialog = new DialogPopup(MyAppointmentsActivity.this);
                dialog.showLoadingDialog(MyAppointmentsActivity.this, "");

                Call<AppointmentBookingListResponse> call = RetrofitInit.getConnect().createConnection().getAppointBookingListResponse(contentType, jwtTokenUp, useId, type, pageNum, "1000");
                call.enqueue(new Callback<AppointmentBookingListResponse>() {
                    @Override
                    public void onResponse(Call<AppointmentBookingListResponse> call, Response<AppointmentBookingListResponse> response) {
                        if (response.isSuccessful()) {
                            AppointmentBookingListResponse bookingList = response.body();
                            if (bookingList.getStatus() == 200) {
                                dialog.dismissLoadingDialog();
                                ArrayList<AppointmentBookingListResponse.DataBean> listData = (ArrayList<AppointmentBookingListResponse.DataBean>) bookingList.getData();

                                if (listData.size() > 0) {
                                    frameAppointments.setVisibility(View.VISIBLE);
                                    appointments_list.clear();
                                    appointments_list.addAll(listData);
                                    // Upcoming and Ongoing share one adapter, so switching between
                                    // those two only notifies it, while coming from Past attaches
                                    // it.
                                    updateAdapter();

                                } else {
                                    frameAppointments.setVisibility(View.GONE);
                                }

                            } else if (bookingList.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(MyAppointmentsActivity.this, bookingList.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppointmentBookingListResponse> call, Throwable t) {
                        dialog.dismissLoadingDialog();
                    }
                });
            }
        }

    }

}
