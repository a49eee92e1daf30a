/*
 * Lists the user's booked tickets. onCreate looks up the views by id, reads the stored token and
 * user id into fields, and requests page "1" with a page size of "1000". A non-empty result
 * replaces events_list, and updateAdapter creates or refreshes the adapter; an empty one shows the
 * no-data text. setUpRecyclview holds a scroll listener. When the user reaches the end of the list
 * while loading is true, it sets loading to false and requests page "1" again.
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

import butterknife.ButterKnife;

import com.taltevan.Model.EventsListModel.MyTicketListResponse;
import com.taltevan.Model.MyTicketList;
import com.taltevan.R;
import com.taltevan.adapter.AdapterMyTicket;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTicketActivity extends AppCompatActivity {


    TextView no_data_tv;
    /**
     * Three fixed sample tickets, each a label and a drawable.
     */
    MyTicketList[] myListData = new MyTicketList[]{
            new MyTicketList("Tickets-1", R.drawable.t_imga),
            new MyTicketList("Tickets-2", R.drawable.t_imgb),
            new MyTicketList("Tickets-3", R.drawable.t_img)
    };

    AdapterMyTicket adapterMyTicket;
    LinearLayoutManager mLayoutManager;
    RecyclerView recycle_my_ticket;
    /**
     * Filled by getid from stored preferences.
     */
    String token, userId;
    ImageView img_back;

    /**
     * Gates the scroll listener in setUpRecyclview: the listener clears it when it fires a
     * request, and while it stays false no further end-of-list request is made.
     */
    boolean loading = true;
    int PAGE_NUM = 1;

    /**
     * Rows shown by adapterMyTicket; the response handler clears and refills this one instance.
     */
    private ArrayList<MyTicketListResponse.DataBean.DocsBean> events_list = new ArrayList<MyTicketListResponse.DataBean.DocsBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        // No @BindView fields are declared here, so the views below are looked up with
        // findViewById instead.
        ButterKnife.bind(this);

        img_back = (ImageView) findViewById(R.id.img_back);
        recycle_my_ticket = (RecyclerView) findViewById(R.id.recycle_my_ticket);
        no_data_tv = findViewById(R.id.no_data_tv);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getid();
        // The page number is passed as a string; the page size "1000" is fixed inside
        // serviceTicketList.
        serviceTicketList("1");

    }

    private void getid() {
        // token holds the stored JWT token and userId holds the stored "_id".
        token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
        userId = SharedPreferenceWriter.getInstance(this).getString("_id");
    }

    /**
     * Creates a new adapter over events_list on each call but sets no layout manager;
     * updateAdapter sets both.
     */
    private void setRecycleAdapter() {
        adapterMyTicket = new AdapterMyTicket(this, events_list);
        recycle_my_ticket.setAdapter(adapterMyTicket);
    }

    /**
     * Sets a vertical layout manager and keeps it in mLayoutManager, which the scroll listener
     * reads to find the visible range.
     */
    private void setUpRecyclview() {
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycle_my_ticket.setLayoutManager(mLayoutManager);
        recycle_my_ticket.hasFixedSize();
        recycle_my_ticket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ListView", "onScrollStateChanged");

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward its end.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // This fires once the last item is on screen. Example: 10 items, 6 visible
                        // and the first visible at position 4 gives 6 + 4 = 10, which is at least
                        // 10, so a request is sent.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Requests page "1" again; its reply replaces events_list rather than
                            // adding to it.
                            serviceTicketList("1");
                        }
                    }
                }
            }
        });
    }


    /**
     * The first call builds the adapter with a vertical layout manager and a fixed size; each
     * later call only notifies it of the refilled list.
     */
    void updateAdapter() {
        if (adapterMyTicket != null) {
            adapterMyTicket.notifyDataSetChanged();
        } else {
            adapterMyTicket = new AdapterMyTicket(this, events_list);
            recycle_my_ticket.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycle_my_ticket.setHasFixedSize(true);
            recycle_my_ticket.setAdapter(adapterMyTicket);
        }
    }

    /**
     * Reads the token afresh rather than using the token field, shows a loader and queues the
     * request; every outcome path dismisses the loader.
     */
    private void serviceTicketList(String pagenumber) {
        InternetCheck connect = new InternetCheck(this);
        if (connect.isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");


            RetrofitInit.getConnect().createConnection().getBookTicketList(jwtToken, pagenumber, "1000").enqueue(new Callback<MyTicketListResponse>() {
                @Override
                public void onResponse(Call<MyTicketListResponse> call, Response<MyTicketListResponse> response) {
                    if (response.isSuccessful()) {
                        MyTicketListResponse response_status = response.body();
                        if (response_status.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // Ticket rows sit under data.docs in the response body.
                            ArrayList<MyTicketListResponse.DataBean.DocsBean> list_data = (ArrayList<MyTicketListResponse.DataBean.DocsBean>) response_status.getData().getDocs();
                            System.out.print(list_data.size());
                            if (list_data.size() > 0) {
                                recycle_my_ticket.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Clearing first replaces the rows, so each reply shows only the
                                // latest page.
                                events_list.clear();
                                events_list.addAll(list_data);
                                updateAdapter();
                            } else {
                                recycle_my_ticket.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (response_status.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (response_status.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(MyTicketActivity.this, response_status.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<MyTicketListResponse> call, Throwable t) {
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
