/*
 * Loads one appointment's details and the signed-in user's profile from the server, shows them
 * next to a calendar, and on confirm books the chosen date. The two requests started in onCreate
 * run at the same time and fill shared fields (appointementid, subcriptionid, amount,
 * MobileNumber, Email, Name) that the booking step reads later. The calendar reports each picked
 * date through onClick, which stores it in dates. On confirm, the date is reformatted to
 * yyyy-MM-dd and sent one of two ways: with the subscription box checked it books directly,
 * otherwise it requests a payment link and opens WebViewPayment.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Calender.CalendarViewAppointment;
import com.taltevan.Model.AppointmentModel.AppointmentBookingResponse;
import com.taltevan.Model.AppointmentModel.AppointmentDetailResponse;
import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CalendarViewAppointment.onDateClick so the calendar can hand picked dates back
 * through onClick(String).
 */
public class AppointmentBookingActivity extends AppCompatActivity implements CalendarViewAppointment.onDateClick {


    @BindView(R.id.calenderView)
    CalendarViewAppointment calenderView;
    @BindView(R.id.img_heart)
    ImageView img_heart;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pet_type)
    TextView tv_pet_type;
    @BindView(R.id.tv_catogry)
    TextView tv_catogry;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.img)
    ImageView img;
    CalendarViewAppointment calendarViewAppointment;
    @BindView(R.id.check)
    CheckBox check;
    ImageView img_back;
    Dialog dialog;
    /**
     * The "value" intent extra; only the exact string "true" shows the filled heart icon.
     */
    String value;
    /**
     * Appointid comes from the intent; the rest start empty or null and are set only by successful
     * server responses, so they stay unset if a request fails or is still running when the user
     * confirms.
     */
    String Appointid , appointementid , amount , subcription="false" , MobileNumber="" ,Email , Name ,subcriptionid;
    /**
     * Raw date text from the calendar; empty means no date is picked, which the confirm button
     * refuses.
     */
    String dates="";
    public static String message;


    Button btn_confirmBooking;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_booking);
        // Must run before calenderView or any other @BindView field is used, because those fields
        // are null until binding.
        ButterKnife.bind(this);

        // Passes this activity, which implements onDateClick, to the calendar.
        calenderView.updateData(this);
        final Intent intent = getIntent();
        Appointid = intent.getStringExtra("Appointid");
        value = intent.getStringExtra("value");
        // These two views have no @BindView, so they are looked up by id here after
        // setContentView.
        img_back =(ImageView)findViewById(R.id.img_back);
        btn_confirmBooking =(Button)findViewById(R.id.btn_confirmBooking)
        ;
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-SemiBold.otf");
        btn_confirmBooking.setTypeface(font);
        btn_confirmBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // A date must be picked first; dates stays empty until the calendar calls onClick
                // with a non-empty value.
                if (dates.isEmpty()){
                    Toast.makeText(AppointmentBookingActivity.this, "Please select date", Toast.LENGTH_SHORT).show();
                }else {
                    // Only on API 24 and above is the date converted and a booking started; on
                    // lower levels the click has no further effect.
                    if (Build.VERSION.SDK_INT>=24) {
                        // The source pattern matches the text form of java.util.Date (day name,
                        // month, day, time, zone, year), so dates is expected in that form; text
                        // in any other form throws ParseException and stops the booking.
                        DateFormat originalFormat = new SimpleDateFormat("EEE LLL dd HH:mm:ss Z yyyy");
                        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            Date date = originalFormat.parse(dates);

                          String  formattedDate = targetFormat.format(date);

                            // Shows the converted yyyy-MM-dd string to the user before the request
                            // is sent.
                            Toast.makeText(AppointmentBookingActivity.this, ""+formattedDate, Toast.LENGTH_SHORT).show();


                        // The checkbox is visible only when the appointment offers a subscription
                        // purchase; checked books without payment, unchecked goes through the
                        // payment link.
                        if (check.isChecked()){
                            subcription = "true";
                            serviceAppointmentTrue(formattedDate);
                        }else {
                            subcription = "false";
                            // amount is set only by a successful serviceAppointmentDetail
                            // response. Until then it is null, which the price check refuses.
                            serviceGenerateChecksum(amount , formattedDate);
                        }


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        });


        // Shrinks the calendar vertically to 80% of its laid-out height without changing its
        // layout size.
        calenderView.setScaleY((float) 0.8);


        // Both requests start here, one after the other without waiting, and each shows its own
        // loading dialog; their results must arrive before confirm can send complete data.
        serviceAppointmentDetail();
        serviceUserDetail();




    }

    /**
     * Fetches the appointment by Appointid for the stored user id and fills the screen. It also
     * keeps the appointment id, subscription id and fee in fields for the booking step. When
     * offline it only shows a centered toast and sends nothing.
     */
    private void serviceAppointmentDetail() {
       InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect()){
            String token = SharedPreferenceWriter.getInstance(AppointmentBookingActivity.this).getString("jwtToken");
          String id =  SharedPreferenceWriter.getInstance(this).getString("_id");

            final DialogPopup popup = new DialogPopup(this);
            popup.showLoadingDialog(this,"");

            // Sends the content type, stored JWT, appointment id, user id and a fixed date string;
            // the reply arrives on the main thread through the callback.
            RetrofitInit.getConnect().createConnection().getAppointmentDetailForUser("application/x-www-form-urlencoded",token,Appointid,id,"2020-03-04").enqueue(new Callback<AppointmentDetailResponse>() {
                @Override
                public void onResponse(Call<AppointmentDetailResponse> call, Response<AppointmentDetailResponse> response) {
                    if (response.isSuccessful()){
                        AppointmentDetailResponse appointmentDetailResponse = response.body();

                        int sucess =appointmentDetailResponse.getStatus();
                        // The status checked here is the one inside the response body, separate
                        // from the HTTP code handled by isSuccessful.
                        if (sucess == 200){
                            popup.dismissLoadingDialog();

                            int likes =  appointmentDetailResponse.getData().getAppointmentData().getLikeByArray().size();
                           // Stored for the booking requests; without a successful reply here both
                           // booking paths send a null id.
                           appointementid =  appointmentDetailResponse.getData().getAppointmentData().get_id();
                           subcriptionid =  appointmentDetailResponse.getData().getAppointmentData().getSubscriptionId();
                            String js = String.valueOf(likes);
                            if (!isDestroyed()) Glide.with(AppointmentBookingActivity.this).load(appointmentDetailResponse.getData().getAppointmentData().getImage()).into(img);
                            tv_catogry.setText(appointmentDetailResponse.getData().getAppointmentData().getAppointmentCategory());
                            tv_pet_type.setText(appointmentDetailResponse.getData().getAppointmentData().getPetType());

                            // The fee is shown with a rupee prefix, e.g. a fee of 250 displays as
                            // "Rs 250", and the same value is kept in amount as text.
                            tv_price.setText("Rs "+String.valueOf(appointmentDetailResponse.getData().getAppointmentData().getAppointmentFee()));
                            amount = String.valueOf(appointmentDetailResponse.getData().getAppointmentData().getAppointmentFee());
                            String openingTime = appointmentDetailResponse.getData().getAppointmentData().getSellerData().getOpeningTime();
                            String closingTime = appointmentDetailResponse.getData().getAppointmentData().getSellerData().getClosingTime();
                            // Joins the seller's hours with a dash, e.g. "10:00" and "18:00" give
                            // "10:00-18:00".
                            openingTime = openingTime+"-"+closingTime;
                            tv_time.setText(openingTime);
                            tv_address.setText(appointmentDetailResponse.getData().getAppointmentData().getVisitingAddress());
                            tv_service_name.setText(appointmentDetailResponse.getData().getAppointmentData().getSellerData().getProviderName());
                            if(value.equals("true")){
                                img_heart.setImageResource(R.drawable.heart_s);

                            }
                            else{
                                img_heart.setImageResource(R.drawable.heart_un);
                            }
                            // The server flag decides whether the subscription checkbox is offered
                            // at all.
                            boolean subcript = appointmentDetailResponse.getData().getAppointmentData().isPurchaseSubscriptionStatus();
                          if (subcript){
                              check.setVisibility(View.VISIBLE);
                          }else {
                              check.setVisibility(View.GONE);
                          }







                        }else if (sucess== 400){
                            popup.dismissLoadingDialog();
                        }else {
                            popup.dismissLoadingDialog();
                            Toast.makeText(AppointmentBookingActivity.this, appointmentDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        popup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentDetailResponse> call, Throwable t) {
                    popup.dismissLoadingDialog();

                }
            });
        }else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * Books the appointment on the subscription path for the given yyyy-MM-dd date. With no stored
     * token it shows a login prompt instead; otherwise it posts the booking and shows the server
     * message on success.
     */
    private void serviceAppointmentTrue(final String date) {

        String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");

        // An empty stored JWT is treated as a signed-out user.
        if (token.equals("")){
            // A full-screen, untitled dialog with a transparent window background, so only the
            // dialog_proceed_login layout is visible.
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);

            TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
            TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "No" goes to HomeActivity with an empty "id" extra and closes the prompt.
                    Intent intent = new Intent(AppointmentBookingActivity.this, HomeActivity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Yes" opens LoginActivity; the prompt is not dismissed here.
                    Intent intent = new Intent(AppointmentBookingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });

            dialog.show();

        }else {
            InternetCheck internetCheck = new InternetCheck(this);
            if (internetCheck.isConnect()){
                String token1 = SharedPreferenceWriter.getInstance(AppointmentBookingActivity.this).getString("jwtToken");
                String id =  SharedPreferenceWriter.getInstance(this).getString("_id");

                final DialogPopup popup = new DialogPopup(this);
                popup.showLoadingDialog(this,"");

                // Sends the token, content type, the appointment id and subscription id stored by
                // serviceAppointmentDetail, the flag "true" and the converted date.
                RetrofitInit.getConnect().createConnection().apointmentBookingFalse(token1,"application/x-www-form-urlencoded",appointementid,"true",date,subcriptionid).enqueue(new Callback<AppointmentBookingResponse>() {
                    @Override
                    public void onResponse(Call<AppointmentBookingResponse> call, Response<AppointmentBookingResponse> response) {
                        if (response.isSuccessful()){
                            AppointmentBookingResponse appointmentBookingResponse = response.body();
                            int sucess = appointmentBookingResponse.getStatus();

                            // Only status 200 and unlisted codes show a toast; 400 and 500 just
                            // close the loader.
                            if (sucess == 200){
                                popup.dismissLoadingDialog();
                                Toast.makeText(AppointmentBookingActivity.this, ""+appointmentBookingResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            }else if (sucess == 400){
                                popup.dismissLoadingDialog();
                            }else if (sucess ==500){
                                popup.dismissLoadingDialog();

                            }else {
                                popup.dismissLoadingDialog();
                                Toast.makeText(AppointmentBookingActivity.this, appointmentBookingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            popup.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppointmentBookingResponse> call, Throwable t) {

                        popup.dismissLoadingDialog();
                    }
                });
            }else {
                Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        }

    }

    /**
     * Called by the calendar with the picked date text; an empty string clears the selection so
     * confirm asks for a date again.
     */
    @Override
    public void onClick(String date) {

        if (date.isEmpty()){
            dates="";
        }else {
            dates = date.toString();
        }


    }

    /**
     * Fetches the signed-in user's profile with the stored JWT and keeps the mobile number, email
     * and full name for the payment request. Failures only close the loader, leaving MobileNumber
     * at "" and Email and Name null.
     */
    private void serviceUserDetail() {
        InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect()){
            String token1 = SharedPreferenceWriter.getInstance(AppointmentBookingActivity.this).getString("jwtToken");

            final DialogPopup popup = new DialogPopup(this);
            popup.showLoadingDialog(this,"");

            RetrofitInit.getConnect().createConnection().getUserDetails(token1).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()){
                        UserDetailResponse userDetailResponse = response.body();

                        int sucess =userDetailResponse.getStatus();
                        if (sucess == 200){
                            popup.dismissLoadingDialog();
                            // These three values are sent to the payment request and passed on to
                            // WebViewPayment.
                            MobileNumber = userDetailResponse.getData().getMobileNumber();
                            Email = userDetailResponse.getData().getEmail();
                            Name = userDetailResponse.getData().getFullName();





                        }else if (sucess== 400){
                            popup.dismissLoadingDialog();
                        }else {
                            popup.dismissLoadingDialog();
                            Toast.makeText(AppointmentBookingActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        popup.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    popup.dismissLoadingDialog();

                }
            });
        }else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * Asks the server for a payment link for the fee and opens it in WebViewPayment. price is a
     * plain integer string, or null while the fee has not loaded, which counts as 0. A value of 10
     * or less stops with a toast, e.g. "10" is refused and "11" goes ahead.
     */
    private void serviceGenerateChecksum(final String price , final String appointdate) {
        InternetCheck internetCheck = new InternetCheck(this);
        if (internetCheck.isConnect()){
            String token1 = SharedPreferenceWriter.getInstance(AppointmentBookingActivity.this).getString("jwtToken");
            String id =  SharedPreferenceWriter.getInstance(this).getString("_id");
            int amt1 = price == null ? 0 : Integer.parseInt(price);

            if (amt1<=10){
                Toast.makeText(this, "Appointment price should be minimum Rs.10.", Toast.LENGTH_SHORT).show();
            }else {
                final DialogPopup popup = new DialogPopup(this);
                popup.showLoadingDialog(this,"");

                // Sends the token, the purpose "Appointment", the user's contact details and the
                // fee text as given, not the parsed number.
                RetrofitInit.getConnect().createConnection().instaResponse(token1,"Appointment",MobileNumber,price,Email,Name).enqueue(new Callback<InstaMozoResponse>() {
                    @Override
                    public void onResponse(Call<InstaMozoResponse> call, Response<InstaMozoResponse> response) {

                        if (response.isSuccessful()){
                            InstaMozoResponse instaMozoResponse = response.body();
                            int sucess = instaMozoResponse.getStatus();

                            if (sucess == 200){
                                popup.dismissLoadingDialog();
                                String url = instaMozoResponse.getData().getUrl();
                                Intent intent= new Intent(AppointmentBookingActivity.this, WebViewPayment.class);
                                // The payment URL is passed under the "id" key, along with the
                                // data WebViewPayment needs to record the booking after payment.
                                intent.putExtra("id",instaMozoResponse.getData().getUrl());
                                intent.putExtra("mobileNumber",MobileNumber);
                                intent.putExtra("email",Email);
                                intent.putExtra("Appoinid",appointementid);
                                intent.putExtra("appointdate",appointdate);
                                intent.putExtra("amount",price);
                                intent.putExtra("purpose","Appointment");

                                startActivity(intent);

                            }else if (sucess == 400){
                                popup.dismissLoadingDialog();
                            }else if (sucess ==500){
                                popup.dismissLoadingDialog();

                            }else {
                                popup.dismissLoadingDialog();
                                Toast.makeText(AppointmentBookingActivity.this, instaMozoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            popup.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<InstaMozoResponse> call, Throwable t) {
                        popup.dismissLoadingDialog();


                    }
                });
            }


        }else {
            // Offline here shows a shorter message than the other requests but still sends
            // nothing.
            Toast toast = Toast.makeText(this, "internet no", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
