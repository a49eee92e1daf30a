/*
 * Shows a list of booked appointments, one row per entry of the list passed to the constructor,
 * and lets the user rate each booking from its row. onBindViewHolder fills the row from the
 * entry's appointment and seller data and attaches a click handler to the rating button. That
 * handler checks the typed value and calls serviceAppointmentRating, which posts the rating
 * through Retrofit with the stored JWT token behind a loading dialog. A body status of 200 opens
 * HomeActivity; the adapter itself never changes the list.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.taltevan.Model.AppointmentModel.AppointmentBookingListResponse;
import com.taltevan.Model.AppointmentModel.AppointmentRatingResponse;
import com.taltevan.R;
import com.taltevan.activity.HomeActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterBookingAppointments extends RecyclerView.Adapter<AdapterBookingAppointments.MyViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference and its size is read on each getItemCount, so any
     * change to it must be followed by the RecyclerView notify calls.
     */
    private ArrayList<AppointmentBookingListResponse.DataBean> userArrayList;

    /**
     * ButterKnife fills the annotated fields inside the constructor, so they are null until bind
     * has run.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_appoint)
        ImageView img_appoint;
        @BindView(R.id.tv_service_provider)
        TextView tv_service_provider;
        @BindView(R.id.img_heart)
        ImageView img_heart;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_pet_type)
        TextView tv_pet_type;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_service_name)
        TextView tv_service_name;
        @BindView(R.id.tv_catogry)
        TextView tv_catogry;
        @BindView(R.id.et_rating)
        EditText et_rating;
        @BindView(R.id.bt_add_rating)
        Button bt_add_rating;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public AdapterBookingAppointments(Context mContext, ArrayList<AppointmentBookingListResponse.DataBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own size parameters take effect.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_list_appointments, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The entry is final so the click listener below can read it when tapped;
        // getAppointmentData and getSellerData must not return null here, or binding throws.
        final AppointmentBookingListResponse.DataBean appoint_list = userArrayList.get(position);
        Glide.with(mContext).load(appoint_list.getAppointmentData().getImage()).into(holder.img_appoint);
        holder.tv_service_provider.setText(appoint_list.getSellerData().getProviderName());
        // The fee gets a fixed Rs prefix, e.g. a fee of 500 is shown as Rs 500.
        holder.tv_price.setText("Rs "+String.valueOf(appoint_list.getAppointmentData().getAppointmentFee()));
        // Opening and closing times are joined by a hyphen as received, e.g. 10:00 and 18:00 show
        // as 10:00-18:00.
        holder.tv_time.setText(appoint_list.getSellerData().getOpeningTime()+"-"+appoint_list.getSellerData().getClosingTime());
        holder.tv_pet_type.setText(appoint_list.getAppointmentData().getPetType());
        holder.tv_service_name.setText(appoint_list.getSellerData().getProviderName());
        holder.tv_address.setText(appoint_list.getAppointmentData().getVisitingAddress());
        holder.tv_catogry.setText(appoint_list.getAppointmentData().getAppointmentCategory());

        // setOnClickListener replaces any listener from an earlier bind, so a recycled row always
        // rates the entry it currently shows.
        holder.bt_add_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Only the whole numbers 1 to 5, inclusive, are sent. Empty text, text that is
                    // no whole number and values such as 0 or 6 show the same toast and make no
                    // request.
                    String et_rating=holder.et_rating.getText().toString();
                    if(et_rating.isEmpty()){
                        Toast.makeText(mContext, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                    }else {
                        // A failed parse becomes 0, so text such as abc, 2.5 or a number too large
                        // for an int falls into the same out-of-range toast below.
                        int rating;
                        try {
                            rating=Integer.parseInt(et_rating);
                        } catch (NumberFormatException e) {
                            rating=0;
                        }
                        if(rating >= 1 && rating <= 5){
                            // Both the booking id and the appointment id are sent, with the rating
                            // as text, e.g. typing 4 sends the string 4.
                            serviceAppointmentRating(appoint_list.get_id(),appoint_list.getAppointmentData().get_id(),String.valueOf(rating));
                        }else {
                            Toast.makeText(mContext, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                        }
                    }
            }
        });
    }

    /**
     * Sends one rating request; the three arguments go to getappointmentRating together with a
     * fixed form content type and a fixed trailing value.
     */
    private void serviceAppointmentRating(String booking_id,String appointment_id,String rating){
        // Without a connection no request is made and only a centered long toast is shown.
        if (new InternetCheck(mContext).isConnect()) {
            // The token is read from shared preferences under the jwtToken key on every call, so
            // the current login is used.
            String jwtToken = SharedPreferenceWriter.getInstance(mContext).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(mContext);
            // The dialog is final so the callbacks can reach it; every branch of both callbacks
            // dismisses it.
            dialog.showLoadingDialog(mContext, "");
            // enqueue sends the request in the background and reports later through onResponse or
            // onFailure, so this method returns before the rating is stored.
            RetrofitInit.getConnect().createConnection()
                    .getappointmentRating("application/x-www-form-urlencoded",
                            jwtToken,
                            booking_id,
                            appointment_id,
                            rating,"ok")
                    .enqueue(new Callback<AppointmentRatingResponse>() {
                        @Override
                        public void onResponse(Call<AppointmentRatingResponse> call, Response<AppointmentRatingResponse> response) {
                            // isSuccessful only covers HTTP 2xx; the status checked next comes
                            // from the response body and is a separate value.
                            if (response.isSuccessful()){
                                AppointmentRatingResponse response1=response.body();
                                // Only a body status of 200 counts as success: it shows the server
                                // message and starts HomeActivity with an empty id extra.
                                if(response1.getStatus()== 200){
                                    dialog.dismissLoadingDialog();
                                    Toast.makeText(mContext, ""+response1.getMessage(), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mContext, HomeActivity.class);
                                    intent.putExtra("id", "");
                                    mContext.startActivity(intent);
                                }else if(response1.getStatus()==500){
                                    dialog.dismissLoadingDialog();
                                }else if(response1.getStatus()==400){
                                    dialog.dismissLoadingDialog();
                                }
                                else {
                                    dialog.dismissLoadingDialog();
                                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Non-2xx HTTP replies and transport failures also just close the
                                // dialog without telling the user.
                                dialog.dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<AppointmentRatingResponse> call, Throwable t) {
                            dialog.dismissLoadingDialog();
                        }
                    });
        } else {
            Toast toast = Toast.makeText(mContext, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
    @Override
    public int getItemCount() {
        return userArrayList.size();
    }
}
