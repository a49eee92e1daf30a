/*
 * Lists the provider entries of a subscription, and labels each row "Subscriptions Plan-n" by its
 * position. Every bind also requests the user's details and stores the name, mobile number and
 * email in fields. Tapping a row with a price other than "0" asks the server for a payment URL.
 * That request carries the constructor's number, amount and email plus the stored Name. On
 * success, WebViewPayment opens with the URL and the subscription and seller ids. Name is set only
 * once a user-detail reply has arrived, so until then the payment request carries null for it.
 */
package com.taltevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.SubscriptionModel.SubciptionDetailResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.activity.WebViewPayment;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionDetailAdapter extends RecyclerView.Adapter<SubscriptionDetailAdapter.ViewHolder> {
    private Context context;
    ArrayList<SubciptionDetailResponse.DataBean.UserDataBean> subscription_list;
    /**
     * Sent as the supid extra when a payment is started.
     */
    String id;
    Dialog dialog;
    /**
     * Compared as text with "0" to decide whether a tap starts a payment.
     */
    String price;
    ImageView imageView27;
    String number;
    String email;
    SubciptionDetailResponse.DataBean detail;
    /**
     * These fields are filled by serviceUserDetail. Only Name is read again, in the payment
     * request.
     */
    String MobileNumber, Email,Name;

    public SubscriptionDetailAdapter(Context mcontext, ArrayList<SubciptionDetailResponse.DataBean.UserDataBean> list, String id, String Price, String number, String email) {
        this.context = mcontext;
        this.subscription_list = list;
        this.id = id;
        this.price = Price;
        this.number = number;
        this.email = email;

    }

    /**
     * ButterKnife binds the five annotated fields; book_sup_cons is looked up by hand in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pro)
        ImageView img_pro;
        @BindView(R.id.tv_service_name)
        TextView tv_service_name;
        @BindView(R.id.tv_pet_type)
        TextView tv_pet_type;
        @BindView(R.id.tv_pet_catogry)
        TextView tv_pet_catogry;
        @BindView(R.id.tv_plan)
        TextView tv_plan;
        ConstraintLayout book_sup_cons;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // findViewById returns null if the layout lacks this id, and the click listener set
            // during binding would then throw.
            book_sup_cons = (ConstraintLayout) itemView.findViewById(R.id.book_sup_cons);

        }
    }

    @NonNull
    @Override
    public SubscriptionDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_subscription_details, parent, false);
        return new SubscriptionDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A user-detail request runs on every bind. Each reply overwrites the three user fields,
        // and the last one to arrive wins.
        serviceUserDetail();
        final SubciptionDetailResponse.DataBean.UserDataBean user = subscription_list.get(position);
        holder.tv_pet_catogry.setText(user.getServiceCategory());
        holder.tv_pet_type.setText(user.getPetType());
        holder.tv_service_name.setText(user.getProviderName());
        Glide.with(context).load(user.getProfilePic()).into(holder.img_pro);
        // Labels count from 1, so position 0 shows "Subscriptions Plan-1".
        String string = String.valueOf(position + 1);
        holder.tv_plan.setText("Subscriptions Plan-" + string);

  holder.book_sup_cons.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // This is a text comparison, so "0.0" or "00" still starts a payment, and only "0" does
          // not.
          if (!price.equals("0"))
              serviceGenerateChecksum(price, id,user.get_id());

      }
  });

    }

    /**
     * Fetches the signed-in user's details with the stored token. Only a body status of 200 fills
     * the fields, and any status other than 200, 400 or 500 shows the server's message.
     */
    private void serviceUserDetail() {


        InternetCheck internetCheck = new InternetCheck(context);
        boolean internet = internetCheck.isConnect();
        if (internet) {

            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            RetrofitInit.getConnect()
                    .createConnection().getUserDetails(jwtToken).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse>call, Response<UserDetailResponse> response) {


                    if (response.isSuccessful()) {
                        UserDetailResponse user = response.body();
                        int success = user.getStatus();
                        if (success == 200) {

                            MobileNumber = user.getData().getMobileNumber();
                            Email=user.getData().getEmail();
                            Name=user.getData().getFullName();



                        } else if (success == 400) {

                        } else if (success == 500) {

                        } else {

                            String message = user.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                // A network failure leaves the fields as they were, with no message.
                @Override
                public void onFailure(Call<UserDetailResponse>call, Throwable t) {


                }
            });
        } else {

            Toast toast = Toast.makeText(context,
                    "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Asks the server for a payment URL for amount and, on status 200, opens WebViewPayment. Its
     * extras are the URL under "id", the contact details, both ids, the amount and the purpose
     * "Subscription".
     */
    private void serviceGenerateChecksum(String amount, final String supid, String sellerid) {


        InternetCheck internetCheck = new InternetCheck(context);
        boolean internet = internetCheck.isConnect();
        if (internet) {

            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            String id = SharedPreferenceWriter.getInstance(context).getString("_id");


            final DialogPopup dialog = new DialogPopup(context);
            dialog.showLoadingDialog(context, "");


            RetrofitInit.getConnect()
                    .createConnection().instaResponse(jwtToken, "Subscription",number,amount,email,Name).enqueue(new Callback<InstaMozoResponse>() {
                @Override
                public void onResponse(Call<InstaMozoResponse> call, Response<InstaMozoResponse> response) {


                    if (response.isSuccessful()) {
                        InstaMozoResponse sendPaytmDetailResponse = response.body();
                        int success = sendPaytmDetailResponse.getStatus();
                        if (success == 200) {
                            dialog.dismissLoadingDialog();
                            String checksum = sendPaytmDetailResponse.getData().getUrl();
                            Intent intent = new Intent(context, WebViewPayment.class);
                            // The payment URL is passed under the "id" key.
                            intent.putExtra("id", sendPaytmDetailResponse.getData().getUrl());
                            intent.putExtra("mobileNumber", number);
                            intent.putExtra("email", email);
                            intent.putExtra("supid", supid);
                            intent.putExtra("sellerid", sellerid);
                            intent.putExtra("amount", amount);
                            intent.putExtra("purpose", "Subscription");
                            // The activity is started from the context the adapter was given.
                            context.startActivity(intent);

                        } else if (success == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (success == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String message = sendPaytmDetailResponse.getMessage();
                            // Only a status other than 200, 400 or 500 shows the server's message.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }


                    }
                }

                @Override
                public void onFailure(Call<InstaMozoResponse> call, Throwable t) {


                    // A network failure closes the loading dialog with no message.
                    dialog.dismissLoadingDialog();

                }
            });
        } else {

            Toast toast = Toast.makeText(context,
                    "internet no", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    @Override
    public int getItemCount() {
        return subscription_list.size();
    }
}
