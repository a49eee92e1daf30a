/*
 * Fetches the user's orders once in onCreate with the stored JWT token and shows them in a
 * vertical RecyclerView, or shows a no-data text when the list comes back empty. The reply is
 * copied into orders_list, and updateAdapter builds the adapter on first use or notifies it
 * afterwards. A loading dialog covers the request.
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

import com.taltevan.Model.ProductListModel.OrderListResponse;
import com.taltevan.R;
import com.taltevan.adapter.OrdersAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the logged-in user's orders, fetched from the server in one request. Each row can rate its
 * product.
 */
public class OrdersActivity extends AppCompatActivity {

    ImageView img_back;
    RecyclerView recycle_orders;
    TextView no_data_tv;
    OrdersAdapter ordersAdapter;

    /**
     * Handed to the adapter when it is created and later refilled in place, so the adapter keeps
     * the same list object.
     */
    private ArrayList<OrderListResponse.DataBean> orders_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        img_back = findViewById(R.id.img_back);
        recycle_orders = findViewById(R.id.recycle_orders);
        no_data_tv = findViewById(R.id.no_data_tv);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        serviceOrderList();
    }

    /**
     * The first call sets up the adapter, a vertical LinearLayoutManager and fixed size; later
     * calls only call notifyDataSetChanged.
     */
    void updateAdapter() {
        if (ordersAdapter != null) {
            ordersAdapter.notifyDataSetChanged();
        } else {
            ordersAdapter = new OrdersAdapter(this, orders_list);
            recycle_orders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycle_orders.setHasFixedSize(true);
            recycle_orders.setAdapter(ordersAdapter);
        }
    }

    private void serviceOrderList() {
        // When offline, no request is sent and a centered toast says the connection is lost.
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // Sends the token with the fixed arguments "1" and "1000"; only this one request is
            // made.
            RetrofitInit.getConnect().createConnection().getOrderList(token, "1", "1000").enqueue(new Callback<OrderListResponse>() {
                @Override
                public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                    if (response.isSuccessful()) {
                        OrderListResponse orderListResponse = response.body();
                        // Only a 200 in the body counts as success; an HTTP success alone is not
                        // enough.
                        if (orderListResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // An empty list hides the RecyclerView and shows no_data_tv, leaving
                            // orders_list untouched.
                            if (orderListResponse.getData().size() > 0) {
                                recycle_orders.setVisibility(View.VISIBLE);
                                no_data_tv.setVisibility(View.GONE);
                                // Clear then addAll replaces the contents without replacing the
                                // list the adapter holds.
                                orders_list.clear();
                                orders_list.addAll(orderListResponse.getData());
                                updateAdapter();
                            } else {
                                recycle_orders.setVisibility(View.GONE);
                                no_data_tv.setVisibility(View.VISIBLE);
                            }
                        } else if (orderListResponse.getStatus() == 400 || orderListResponse.getStatus() == 500) {
                            // A 400 or 500 closes the loader with no message; any other status
                            // also toasts the server's text.
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(OrdersActivity.this, orderListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderListResponse> call, Throwable t) {
                    // A network failure only closes the loader.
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
