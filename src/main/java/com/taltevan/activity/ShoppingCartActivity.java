/*
 * Shows the signed-in user's shopping cart fetched from the server, keeps its total, and decides
 * where the checkout button leads. onResume first recomputes the total from the list already held,
 * then asks the server for the cart and for the first page of orders. A successful cart reply
 * refills CartList in place, recomputes the total and refreshes the adapter. The adapter was given
 * this same list and this activity as both callback interfaces, and an argument of 1 in those
 * callbacks triggers a recount. The confirm button checks the login token, then whether the cart
 * is empty, and only then opens address selection with the last computed total.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Interface.RemoveCartInterface;
import com.taltevan.Interface.UpdateCartInterface;
import com.taltevan.Model.ProductListModel.OrderListResponse;
import com.taltevan.Model.ShoppingCartModel.ShoppingCartResponse;
import com.taltevan.R;
import com.taltevan.adapter.ShoppingCartAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCartActivity extends AppCompatActivity implements UpdateCartInterface, RemoveCartInterface {

    /**
     * Text of the last total from TotalAmount, sent as the "totalprice" extra; it stays null until
     * TotalAmount first runs.
     */
    String totalPrices;
    Dialog dialog;
    /**
     * Views marked with BindView are filled by ButterKnife.bind in onCreate; the other view fields
     * are found by hand below.
     */
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    TextView textView62;
    @BindView(R.id.cons)
    ConstraintLayout cons;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_orde)
    TextView tv_orde;

    RecyclerView recyclerView;
    ShoppingCartAdapter shoppingCartAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<ShoppingCartResponse.DataBean> CartList = new ArrayList<>();
    ImageView imageView34, img_back;

    Button btn_confirm;
    TextView no_data_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        recyclerView = findViewById(R.id.recycle_shopping_cart);
        btn_confirm = findViewById(R.id.btn_confirm);
        img_back = findViewById(R.id.img_back);
        no_data_tv = findViewById(R.id.no_data_tv);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        // The checks run in order: a missing token opens the login prompt, an empty list shows a
        // toast, and otherwise checkout continues.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login token the user is asked to log in before checkout
                if (SharedPreferenceWriter.getInstance(ShoppingCartActivity.this).getString("jwtToken").equals("")) {
                    dialog = new Dialog(ShoppingCartActivity.this, android.R.style.Theme_Black_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_proceed_login);

                    TextView txt_no = dialog.findViewById(R.id.txt_no);
                    TextView txt_yes = dialog.findViewById(R.id.txt_yes);
                    txt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // "No" goes to the home screen with an empty "id" extra and closes the
                            // prompt; "Yes" below opens the login screen.
                            Intent intent = new Intent(ShoppingCartActivity.this, HomeActivity.class);
                            intent.putExtra("id", "");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    txt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(ShoppingCartActivity.this, LoginActivity.class));
                        }
                    });
                    dialog.show();
                } else if (CartList.size() == 0) {
                    Toast.makeText(ShoppingCartActivity.this, "Please Add items in cart", Toast.LENGTH_SHORT).show();

                } else {
                    // Passes the total from the most recent TotalAmount call, so it matches the
                    // list last loaded or edited.
                    Intent intent = new Intent(ShoppingCartActivity.this, SelectAddressActivity.class);
                    intent.putExtra("totalprice", totalPrices);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adds quantity times unit price over CartList, skipping rows with no product or a zero price,
     * in int arithmetic; for example 2 × 150 + 1 × 40 gives 340, written to both total views and
     * kept as "340". An empty list gives "0".
     */
    void TotalAmount() {
        int subTotalAddPostion = 0;
        for (int i = 0; i < CartList.size(); i++) {
            if (CartList.get(i).getProductId() != null && CartList.get(i).getProductId().getProductPrice() != 0) {
                subTotalAddPostion = subTotalAddPostion + (CartList.get(i).getQuantity() * CartList.get(i).getProductId().getProductPrice());
            }

        }

        tv_total_amount.setText(String.valueOf(subTotalAddPostion));
        tv_total_price.setText(String.valueOf(subTotalAddPostion));
        totalPrices = String.valueOf(subTotalAddPostion);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes from the list already held, before any new server data arrives.
        TotalAmount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is set from the current list at once; the cart request below may replace the
        // list and compute it again.
        TotalAmount();
        serviceCartList();
        // Requests page "1" of the order list only to decide whether tv_orde is shown.
        serviceOrderList("1");
    }

    /**
     * The first call builds the adapter over CartList and attaches it with a vertical layout;
     * later calls only tell it the data changed.
     */
    void updateAdapter() {
        if (shoppingCartAdapter != null) {
            shoppingCartAdapter.notifyDataSetChanged();
        } else {
            // This activity is passed twice, as the update callback and as the remove callback.
            shoppingCartAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, CartList, this, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(shoppingCartAdapter);
        }
    }

    private void serviceCartList() {
        // When offline, a centred toast is shown and the current list and totals stay as they are.
        if (new InternetCheck(ShoppingCartActivity.this).isConnect()) {
            String authorization = SharedPreferenceWriter.getInstance(ShoppingCartActivity.this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            // The loading dialog is dismissed on every branch of the reply and on failure, so it
            // never stays open.
            dialog.showLoadingDialog(this, "");
            Call<ShoppingCartResponse> call = RetrofitInit.getConnect().createConnection().getCartItem(authorization);
            call.enqueue(new Callback<ShoppingCartResponse>() {
                @Override
                public void onResponse(Call<ShoppingCartResponse> call, Response<ShoppingCartResponse> response) {
                    if (response.isSuccessful()) {
                        ShoppingCartResponse cartResponse = response.body();
                        // The body carries its own status apart from the HTTP code; only 200 means
                        // cart data is present.
                        if (cartResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            ArrayList<ShoppingCartResponse.DataBean> cartDataBean = (ArrayList<ShoppingCartResponse.DataBean>) cartResponse.getData();
                            if (cartDataBean.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_data.setVisibility(View.GONE);
                                cons.setVisibility(View.VISIBLE);
                                // Clear then addAll keeps the adapter's reference valid; the total
                                // is computed before the adapter refresh.
                                CartList.clear();
                                CartList.addAll(cartDataBean);
                                TotalAmount();
                                updateAdapter();
                            } else {

                                // An empty server cart hides the list and totals block and
                                // empties CartList, so checkout asks for items again.
                                recyclerView.setVisibility(View.GONE);
                                cons.setVisibility(View.GONE);
                                CartList.clear();
                                updateAdapter();
                            }

                        } else {

                            // A body status of 500 closes the dialog silently; any other status
                            // also shows the server's message.
                            if (cartResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(ShoppingCartActivity.this, cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A non-success HTTP code only closes the dialog, leaving the last shown
                        // cart in place.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ShoppingCartResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(ShoppingCartActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void serviceOrderList(String num) {
        if (new InternetCheck(ShoppingCartActivity.this).isConnect()) {
            String authorization = SharedPreferenceWriter.getInstance(ShoppingCartActivity.this).getString("jwtToken");
            // Asks for page num with a page size of "1000"; the rows are only counted, never shown
            // here.
            Call<OrderListResponse> call = RetrofitInit.getConnect().createConnection().getOrderList(authorization, num, "1000");
            call.enqueue(new Callback<OrderListResponse>() {
                @Override
                public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                    if (response.isSuccessful()) {
                        OrderListResponse orderListResponse = response.body();
                        if (orderListResponse.getStatus() == 200) {
                            ArrayList<OrderListResponse.DataBean> orderList = (ArrayList<OrderListResponse.DataBean>) orderListResponse.getData();

                            // tv_orde is hidden when there is at least one order and shown when
                            // there are none.
                            if (orderList.size() > 0) {
                                tv_orde.setVisibility(View.GONE);
                            } else {
                                tv_orde.setVisibility(View.VISIBLE);
                            }

                        } else if (orderListResponse.getStatus() != 500) {
                            Toast.makeText(ShoppingCartActivity.this, orderListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // A failed order request changes nothing, so tv_orde keeps its previous
                // visibility.
                @Override
                public void onFailure(Call<OrderListResponse> call, Throwable t) {
                }
            });
        } else {
            Toast toast = Toast.makeText(ShoppingCartActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void RemovePostion(int positon) {
        if (positon == 1) {
            TotalAmount();
        }
    }

    @Override
    public void UpdatePostion(int positon) {
        if (positon == 1) {
            TotalAmount();
        }
    }
}
