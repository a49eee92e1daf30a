/*
 * Fills a RecyclerView with one row per order from the list it is given, and lets the user rate
 * each ordered product. Rows come from item_orders, and each ViewHolder gets its views through
 * ButterKnife and a custom font on its button. onBindViewHolder copies the order's product,
 * seller, quantity, amount, payment type and creation date into the row. It then attaches a click
 * handler that checks the typed rating and, for 1 to 5, calls serviceOrderRating. That method
 * posts the rating with the saved token through Retrofit and opens HomeActivity when the reply's
 * status is 200.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.ProductListModel.OrderListResponse;
import com.taltevan.Model.ProductListModel.OrderRatingResponse;
import com.taltevan.R;
import com.taltevan.activity.HomeActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    public Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes appear only after it notifies
     * the adapter; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<OrderListResponse.DataBean> ordersModelList;

    public OrdersAdapter(Context context, ArrayList<OrderListResponse.DataBean> ordersModelList) {
        this.context = context;
        this.ordersModelList = ordersModelList;
    }

    @Override
    public OrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_orders, viewGroup, false);
        return new OrdersAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrdersAdapter.ViewHolder holder, int position) {
        // The product and seller objects of each order are read without null checks, so both must
        // be present for the row to bind.
        OrderListResponse.DataBean model = ordersModelList.get(position);

        holder.tv_order_title.setText("Orders-" + (position + 1));
        holder.tv_status.setText(model.getOrderStatus());
        holder.tv_order_title.setText(model.getProductData().getProductName());
        holder.tv_product_name.setText(model.getProductData().getProductName());
        holder.tv_provider_name.setText(model.getSellerData().getProviderName());
        // The delivery estimate is fixed text and does not come from the order.
        holder.tv_delivery.setText("Exp. Delivery date: 3-4 days");
        holder.tv_quant.setText(String.valueOf(model.getQuantity()));
        holder.tv_price.setText(String.valueOf(model.getAmountWithQuantuty()));
        holder.tv_payment.setText(model.getPaymentType());
        // Shows only the first product image; a product with no images shows none.
        Glide.with(context).load(model.getProductData().getProductImages().isEmpty() ? null : model.getProductData().getProductImages().get(0).getImage()).into(holder.img_order);
        // A new listener replaces the previous one on every bind, so after a row is recycled a
        // click rates the order now shown in it.
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whole numbers from 1 to 5 are sent. Empty, out-of-range or non-numeric
                // input just shows a toast.
                String rating = holder.et_rating.getText().toString();
                if (rating.isEmpty()) {
                    Toast.makeText(context, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                } else {
                    int number;
                    try {
                        // For example "4" parses to 4 and is sent, and "7" parses but fails the
                        // range check. "4.5" or " 4" throw, become 0 and so also get the toast.
                        number = Integer.parseInt(rating);
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                    if (number >= 1 && number <= 5) {
                        // The rating is sent as the parsed int turned back into a string, so an
                        // input of "04" goes out as "4".
                        serviceOrderRating(model.get_id(), model.getProductData().get_id(), String.valueOf(number));
                    } else {
                        Toast.makeText(context, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Show the order's creation date as dd-MM-yyyy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The timestamp is UTC, as its trailing 'Z' says, and shows as the date in the device's
            // time zone. For example, "2020-05-14T10:30:00.000Z" displays as "14-05-2020" in India.
            // Below API 24 this block is skipped, and tv_date keeps whatever text the recycled row
            // had.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm");
            SimpleDateFormat year = new SimpleDateFormat("yyyy");
            SimpleDateFormat month = new SimpleDateFormat("MM");
            SimpleDateFormat day = new SimpleDateFormat("dd");
            SimpleDateFormat sdf_now = new SimpleDateFormat("dd-MM-yyyy");
            Date value = null;
            try {
                value = formatter.parse(model.getCreatedAt());
                hours.format(value);
                year.format(value);
                month.format(value);
                day.format(value);
                String Day = sdf_now.format(value);
                holder.tv_date.setText(Day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one rating and reports the outcome. With no connection it shows a centred toast and
     * sends nothing. Otherwise it reads the saved jwtToken, shows a loading dialog and enqueues
     * the call, whose callbacks arrive later on the main thread. Every branch of both callbacks
     * dismisses the dialog, so any new branch must do the same.
     */
    private void serviceOrderRating(String orderId, String productId, String rating) {
        if (new InternetCheck(context).isConnect()) {
            SharedPreferenceWriter writer = SharedPreferenceWriter.getInstance(context);
            String jwtToken = writer.getString("jwtToken");
            DialogPopup dialog = new DialogPopup(context);
            dialog.showLoadingDialog(context, "");
            // Arguments go in this order: form-encoded content type, token, order id, product id,
            // rating.
            RetrofitInit.getConnect().createConnection().getOrderProductRating("application/x-www-form-urlencoded", jwtToken, orderId, productId, rating).enqueue(new Callback<OrderRatingResponse>() {
                @Override
                public void onResponse(Call<OrderRatingResponse> call, Response<OrderRatingResponse> response) {
                    if (response.isSuccessful()) {
                        OrderRatingResponse modelData = response.body();
                        // The body's own status decides the outcome even when HTTP succeeded. 200
                        // shows the server message and opens HomeActivity with an empty "id"
                        // extra. 500 and 400 only close the dialog, and any other value shows the
                        // message.
                        if (modelData.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(context, "" + modelData.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent in = new Intent(context, HomeActivity.class);
                            in.putExtra("id", "");
                            context.startActivity(in);
                        } else if (modelData.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else if (modelData.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(context, modelData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error response only closes the dialog, with no message to the
                        // user.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<OrderRatingResponse> call, Throwable t) {
                    // Network or conversion failures likewise just close the dialog.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(context, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public int getItemCount() {
        return ordersModelList.size();
    }

    /**
     * Inner rather than static so the constructor can read the adapter's context for the font
     * asset. ButterKnife.bind must run first, because it is what fills btn_add before the typeface
     * is set on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_order)
        ImageView img_order;
        @BindView(R.id.btn_add)
        Button btn_add;
        @BindView(R.id.tv_order_title)
        TextView tv_order_title;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_provider_name)
        TextView tv_provider_name;
        @BindView(R.id.tv_delivery)
        TextView tv_delivery;
        @BindView(R.id.tv_quant)
        TextView tv_quant;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_payment)
        TextView tv_payment;
        @BindView(R.id.et_rating)
        EditText et_rating;
        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is loaded from assets again for every holder created.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "Fonts/Montserrat-SemiBold.otf");
            btn_add.setTypeface(tf);
        }
    }
}
