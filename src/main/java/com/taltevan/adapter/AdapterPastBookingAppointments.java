/*
 * Shows past bookings, one row per booking, and lets the user send a rating from 1 to 5 for each.
 * onCreateViewHolder inflates the row, and the holder binds its views through ButterKnife.
 * onBindViewHolder fills the texts and image from the booking's appointment and seller data and
 * sets a click handler on the rating button. That handler checks the typed number and passes it,
 * with the booking and appointment ids, to serviceAppointmentRating. That method posts the rating
 * with the stored JWT and, on a 200 status, shows the server message and opens HomeActivity.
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

public class AdapterPastBookingAppointments extends RecyclerView.Adapter<AdapterPastBookingAppointments.MyViewHolder> {
    /**
     * Used for Glide, toasts, shared preferences, the loading dialog and starting HomeActivity.
     */
    private Context mContext;
    /**
     * Kept as the given reference, not copied. getItemCount reads its size, so later edits to the
     * list only show after a notify call.
     */
    private ArrayList<AppointmentBookingListResponse.DataBean> userArrayList;

    public AdapterPastBookingAppointments(Context mContext, ArrayList<AppointmentBookingListResponse.DataBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields by id. Every id must therefore exist
     * in adapter_past_list_appoint with the declared view type.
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
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params,
        // while leaving the actual attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_past_list_appoint, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The getter chains below call getAppointmentData and getSellerData without checks. A
        // booking where either returns null stops binding with a NullPointerException.
        final AppointmentBookingListResponse.DataBean appointmentList = userArrayList.get(position);
        Glide.with(mContext).load(appointmentList.getAppointmentData().getImage()).into(holder.img_appoint);

        holder.tv_service_provider.setText(appointmentList.getSellerData().getProviderName());
        // The fee is shown after an "Rs " prefix. For example, a fee of 500 shows as "Rs 500".
        holder.tv_price.setText("Rs " + String.valueOf(appointmentList.getAppointmentData().getAppointmentFee()));
        // The opening and closing times are joined with a hyphen. For example, "09:00" and "18:00"
        // give "09:00-18:00".
        holder.tv_time.setText(appointmentList.getSellerData().getOpeningTime() + "-" + appointmentList.getSellerData().getClosingTime());
        holder.tv_pet_type.setText(appointmentList.getAppointmentData().getPetType());
        holder.tv_service_name.setText(appointmentList.getSellerData().getProviderName());
        holder.tv_address.setText(appointmentList.getAppointmentData().getVisitingAddress());
        holder.tv_catogry.setText(appointmentList.getAppointmentData().getAppointmentCategory());
        // Each bind sets a new listener that replaces the old one, so a recycled row always rates
        // the booking it currently shows. The rating text is read when the button is clicked, not
        // when the row is bound.
        holder.bt_add_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rating = holder.et_rating.getText().toString();
                // Empty input gets the same prompt as an out-of-range number.
                if (rating.isEmpty()) {
                    Toast.makeText(mContext, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                } else {
                    int Rating;
                    try {
                        Rating = Integer.parseInt(rating);
                    } catch (NumberFormatException e) {
                        // Text that is not a whole number, such as "4.5" or "abc", becomes 0, so
                        // it falls into the out-of-range prompt below.
                        Rating = 0;
                    }
                    // Only 1 to 5 inclusive is sent, so 0, 6 or text that is no whole number show
                    // the prompt. The value is turned back into a string, so input "05" is sent
                    // as "5".
                    if (Rating >= 1 && Rating <= 5) {
                        // The booking's own id goes in as bookingId and the appointment data's id
                        // goes in as appointmentId.
                        serviceAppointmentRating(appointmentList.get_id(), appointmentList.getAppointmentData().get_id(), String.valueOf(Rating));
                    } else {
                        Toast.makeText(mContext, "Please enter rating between 1 to 5", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends one rating for one booking. When InternetCheck reports no connection, nothing is sent.
     * Otherwise a loading dialog is shown before the call, and every branch of onResponse, as well
     * as onFailure, dismisses it.
     */
    private void serviceAppointmentRating(String bookingId, String appointmentId, String rating) {
        if (new InternetCheck(mContext).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(mContext).getString("jwtToken");
            DialogPopup loading = new DialogPopup(mContext);
            loading.showLoadingDialog(mContext, "");
            // The request carries a form content type, the JWT read from shared preferences under
            // "jwtToken", both ids, the rating and the fixed text "ok". enqueue runs the call off
            // the main thread, and Retrofit on Android delivers the callbacks on the main thread.
            Call<AppointmentRatingResponse> call = RetrofitInit.getConnect().createConnection().getappointmentRating("application/x-www-form-urlencoded", jwtToken, bookingId, appointmentId, rating, "ok");
            call.enqueue(new Callback<AppointmentRatingResponse>() {
                @Override
                public void onResponse(Call<AppointmentRatingResponse> call, Response<AppointmentRatingResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentRatingResponse appointmentRatingResponse = response.body();
                        // The body carries its own status code. 200 shows the server message and
                        // opens HomeActivity with an empty "id" extra. 500 and 400 only close the
                        // dialog. Any other code closes the dialog and shows the message.
                        if (appointmentRatingResponse.getStatus() == 200) {
                            loading.dismissLoadingDialog();
                            Toast.makeText(mContext, "" + appointmentRatingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(mContext, HomeActivity.class);
                            i.putExtra("id", "");
                            mContext.startActivity(i);

                        } else if (appointmentRatingResponse.getStatus() == 500) {
                            loading.dismissLoadingDialog();
                        } else if (appointmentRatingResponse.getStatus() == 400) {
                            loading.dismissLoadingDialog();
                        } else {
                            loading.dismissLoadingDialog();
                            Toast.makeText(mContext, appointmentRatingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP response, like a network failure, only closes the dialog
                        // and gives the user no message.
                        loading.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentRatingResponse> call, Throwable t) {
                    loading.dismissLoadingDialog();
                }
            });
        } else {
            // Offline, no dialog is shown; the user sees only a long toast in the centre of the
            // screen.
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
