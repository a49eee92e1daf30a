/*
 * Fills the subscriptions tab with plans fetched from the server. onCreateView wires the
 * custom-plan and filter buttons, reads the optional "id" argument and calls
 * serviceSubscriptionList, which picks the all-plans or the by-pet-type endpoint. The callback
 * refills subscription_list in place and calls updateAdapter. updateAdapter creates the
 * SubscriptionListAdapter on the first call and afterwards only notifies it. Because the adapter
 * holds this same list, the fragment's clear and addAll are what the rows show.
 */
package com.taltevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.Model.SubscriptionModel.SubciptionlistResponse;
import com.taltevan.R;
import com.taltevan.activity.CustomizeSubscription;
import com.taltevan.activity.FilterActivity;
import com.taltevan.adapter.SubscriptionListAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subscriptions tab: the plans from the server, filtered by pet type when the "id" argument carries
 * the pet name chosen in FilterActivity. From here the user opens a custom plan or the filter.
 */
public class SupcriptionFragment extends Fragment {
    /**
     * The inflated layout, kept so the views found in it stay reachable after onCreateView
     * returns.
     */
    View view;
    RecyclerView rv_subscription;
    TextView no_data_tv, tv_custom_plan, tv_filter;
    /**
     * Null until the first non-empty response; updateAdapter uses that null to decide whether to
     * build it.
     */
    SubscriptionListAdapter subscriptionListAdapter;

    /**
     * Created once and never replaced, because the adapter keeps this reference and would not see
     * a new list.
     */
    private ArrayList<SubciptionlistResponse.DataBean> subscription_list = new ArrayList<>();

    public SupcriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_subscription, container, false);
        rv_subscription = view.findViewById(R.id.rv_subscription);
        no_data_tv = view.findViewById(R.id.no_data_tv);
        tv_custom_plan = view.findViewById(R.id.tv_custom_plan);
        tv_filter = view.findViewById(R.id.tv_filter);

        tv_custom_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom-plan screen and the filter screen are started without extras or a
                // result.
                startActivity(new Intent(getActivity(), CustomizeSubscription.class));
            }
        });

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FilterActivity.class));
            }
        });

        // Missing arguments or a missing "id" both give null, which asks for every plan.
        String filter = getArguments() != null ? getArguments().getString("id") : null;
        serviceSubscriptionList(filter);
        return view;
    }

    /**
     * Called only after the list has new contents; the first call sets up the RecyclerView and
     * later calls just redraw it.
     */
    void updateAdapter() {
        if (subscriptionListAdapter != null) {
            subscriptionListAdapter.notifyDataSetChanged();
        } else {
            subscriptionListAdapter = new SubscriptionListAdapter(getActivity(), subscription_list);
            // Plans are stacked in one vertical, non-reversed column.
            rv_subscription.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_subscription.setHasFixedSize(true);
            rv_subscription.setAdapter(subscriptionListAdapter);
        }
    }

    /**
     * A null filter asks for every plan; otherwise only the plans for that pet type.
     */
    private void serviceSubscriptionList(String filter) {
        if (new InternetCheck(getActivity()).isConnect()) {
            // Both values read "" when never written, e.g. for a guest who skipped login.
            String token = SharedPreferenceWriter.getInstance(getActivity()).getString("jwtToken");
            String userId = SharedPreferenceWriter.getInstance(getActivity()).getString("_id");
            Call<SubciptionlistResponse> call;
            if (filter == null) {
                // Each endpoint takes the form content type as its first argument; the filtered
                // one also takes the pet type.
                call = RetrofitInit.getConnect().createConnection().getSubscriptionList("application/x-www-form-urlencoded", token, userId);
            } else {
                call = RetrofitInit.getConnect().createConnection().getSubscriptionListQueery("application/x-www-form-urlencoded", token, userId, filter);
            }
            call.enqueue(new Callback<SubciptionlistResponse>() {
                @Override
                public void onResponse(Call<SubciptionlistResponse> call, Response<SubciptionlistResponse> response) {
                    if (response.isSuccessful()) {
                        SubciptionlistResponse responseData = response.body();
                        // The status checked is the body's field, not the HTTP code.
                        if (responseData.getStatus() == 200) {
                            // An empty result hides the list and shows the no-data text, but the
                            // old entries stay in subscription_list.
                            if (responseData.getData().size() > 0) {
                                rv_subscription.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Cleared first so a new response replaces the shown plans instead
                                // of adding to them.
                                subscription_list.clear();
                                subscription_list.addAll(responseData.getData());
                                updateAdapter();
                            } else {
                                rv_subscription.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (responseData.getStatus() == 400 || responseData.getStatus() == 500) {
                        } else {
                            // Statuses 400 and 500 are ignored; any other non-200 status shows the
                            // server's message.
                            Toast.makeText(getActivity(), responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubciptionlistResponse> call, Throwable t) {

                }
            });
        } else {
            // Offline, no request is made and only a centered long toast appears.
            Toast toast = Toast.makeText(getActivity(), "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
