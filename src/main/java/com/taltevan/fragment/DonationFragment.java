/*
 * Shows a server-provided donation list in a RecyclerView, or a "no data" text when the server
 * returns no items. On view creation it binds the views, caches the saved token and id, and starts
 * two asynchronous requests: one for the donation list and one for the user's details. Each
 * request is sent only when InternetCheck reports a connection; otherwise a centered long toast is
 * shown. The list callback refills customer_list in place and then refreshes or creates the
 * adapter that shares that list. A scroll listener can request the list again when the last row
 * comes into view.
 */
package com.taltevan.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.DonationModel.DonationListResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.adapter.DonationAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationFragment extends Fragment {
    View view;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.donation_recycle)
    RecyclerView donation_recycle;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    RelativeLayout rel_donate;
    /**
     * Guards the scroll listener. The listener sets it to false before requesting, so later
     * scrolls to the end send no request while it stays false.
     */
    boolean loading = true;
    int PAGE_NUM = 1;
    DonationAdapter donationAdapter;
    String token ;
    String userId ;
    /**
     * Handed to DonationAdapter by reference, so it is cleared and refilled in place rather than
     * replaced; the adapter then sees the new rows after notifyDataSetChanged.
     */
    private ArrayList<DonationListResponse.DataBean.DocsBean> customer_list = new ArrayList<>();
    public DonationFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view=inflater.inflate(R.layout.fragment_donations, container, false);

         // Must run before any callback touches donation_recycle or no_data_tv, because the
         // generated binding class is what fills those fields.
         ButterKnife.bind(this,view);
         getid();
         // Both calls only enqueue requests, so the view is returned at once and the callbacks run
         // later on the main thread.
         serviceDonationList("1");
         serviceUserDetail();
           return view;
    }

    private void serviceUserDetail() {
        if (new InternetCheck(getActivity()).isConnect()) {
            String userToken = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
            RetrofitInit.getConnect().createConnection().getUserDetails(userToken).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    // The getActivity() check skips all handling once the fragment is detached,
                    // since Toast needs a context.
                    if (response.isSuccessful() && getActivity() != null) {
                        UserDetailResponse responseData = response.body();
                        // The status checked here is the one inside the response body, not the
                        // HTTP code. 400 and 500 are ignored silently, and any other non-200
                        // status shows the server's message.
                        if (responseData.getStatus() == 200) {

                            responseData.getData().getJwtToken();
                            responseData.getData().get_id();
                            if(!responseData.getData().getProfilePic().isEmpty()) {
                            }
                        }else if(responseData.getStatus()==500||responseData.getStatus()==400){

                        }
                        else  {
                            Toast.makeText(getActivity(), responseData.getMessage(), Toast.LENGTH_SHORT).show();


                        }
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {

                }
            });
        } else {
            // Reached when InternetCheck reports no connection; no request is sent.
            Toast toast= Toast.makeText(getActivity(),"Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
        }
    }


    private void getid() {
        // token is filled from the "jwtToken" preference and userId from "_id".
        token = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
        userId = SharedPreferenceWriter.getInstance(getActivity()).getString("_id");
    }

    private void setRecycleAdapter() {
        donationAdapter = new DonationAdapter(getActivity(), customer_list);
        donation_recycle.setAdapter(donationAdapter);
    }

    private void setUpRecyclview() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        donation_recycle.setLayoutManager(mLayoutManager);
        donation_recycle.hasFixedSize();
        donation_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ListView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can trigger a request.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // End-of-list test: for example, 10 visible children with the first
                        // visible at position 90 out of 100 items gives 10 + 90 >= 100, so a
                        // request is sent.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            serviceDonationList("1");
                        }
                    }
                }
            }
        });
    }

    void updateAdapter() {
        // The first call after a list response creates the adapter; later calls only notify it,
        // because it already holds customer_list.
        if (donationAdapter != null)
            donationAdapter.notifyDataSetChanged();
        else {
            donationAdapter = new DonationAdapter(getActivity(), customer_list);
            // Sets its own layout manager so the list can lay out without depending on
            // setUpRecyclview having run.
            donation_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            donation_recycle.setHasFixedSize(true);
            donation_recycle.setAdapter(donationAdapter);
        }
    }

    private void serviceDonationList( String pn) {
        if (new InternetCheck(getActivity()).isConnect()) {

            String jwtToken = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
            // Every caller passes "1" as pn.
            RetrofitInit.getConnect().createConnection().getDonationList(jwtToken,pn,"1000").enqueue(new Callback<DonationListResponse>() {
                @Override
                public void onResponse(Call<DonationListResponse> call, Response<DonationListResponse> response) {
                    // The getActivity() null check avoids touching views or showing toasts after
                    // the fragment is detached.
                    if (response.isSuccessful() && getActivity() != null) {
                        DonationListResponse responseData = response.body();
                        if (responseData.getStatus() == 200) {
                            // The cast works only if getDocs returns an actual ArrayList; any
                            // other List type throws ClassCastException here.
                            ArrayList<DonationListResponse.DataBean.DocsBean> mData = (ArrayList<DonationListResponse.DataBean.DocsBean>) responseData.getData().getDocs();
                            // An empty result hides the list and shows no_data_tv, but leaves
                            // customer_list and the adapter unchanged.
                            if (mData.size() > 0) {
                                donation_recycle.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Clearing before addAll makes each response replace the rows
                                // rather than append, so repeated page "1" requests do not
                                // duplicate entries.
                                customer_list.clear();
                                customer_list.addAll(mData);
                                updateAdapter();
                            } else {
                                donation_recycle.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }

                        } else if (responseData.getStatus() == 400 || responseData.getStatus() == 500) {
                        } else {
                            Toast.makeText(getActivity(), responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DonationListResponse> call, Throwable t) {

                }
            });
        } else {
            // Offline path: a centered long toast, and the list views keep whatever state they
            // had.
            Toast toast= Toast.makeText(getActivity(),"Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
        }

    }



}
