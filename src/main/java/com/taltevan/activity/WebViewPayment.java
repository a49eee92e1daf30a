/*
 * Shows a payment gateway page in a WebView and, once the gateway redirects to a URL containing
 * payment_id, records the paid purchase with the backend. getIntentData copies the purpose and its
 * extras into fields and loads the URL from the 'id' extra. onPageFinished parses the payment id
 * and picks one of five service methods by purpose. Each service method checks connectivity, sends
 * the stored jwtToken with those field values and a status of Success, and on a body status of 200
 * shows a confirmation and opens HomeActivity.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.AppointmentModel.AppointmentBookingResponse;
import com.taltevan.Model.DonationModel.DonationAmountResponse;
import com.taltevan.Model.EventsListModel.TicketBookingResponse;
import com.taltevan.Model.SubscriptionModel.SubcriptionPaymentResponse;
import com.taltevan.R;
import com.taltevan.retrofit.ApiInterface;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewPayment extends AppCompatActivity {

    /**
     * Per-purpose values copied from the intent by getIntentData; only those for the current
     * purpose are set and the rest stay null. bookedPaymentId starts null and holds the last
     * payment id already sent for booking, so the equals check against it is false the first time.
     */
    String email,donationid,sellerid,supid,data,amoount,mobilenumber,purpuse,Appoinid,appointdate,ticketid,quantity,addressid,deliverdate,bookedPaymentId;
    @BindView(R.id.webUrl)
    WebView webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come before getIntentData, because that method calls into webUrl, which is
        // null until ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        getIntentData();

        // The loading dialog covers the gateway page while it loads; onPageFinished calls
        // dismissLoadingDialog on each finished page.
        new DialogPopup(this).showLoadingDialog(WebViewPayment.this,"");

         webUrl.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 super.onPageStarted(view, url, favicon);

             }

             @Override
             public void onPageFinished(WebView view, String url) {
                 // Runs on every finished page, including intermediate gateway pages, not only on
                 // the final redirect.
                 new DialogPopup(WebViewPayment.this).dismissLoadingDialog();
                 super.onPageFinished(view, url);
                 try {
                     // The gateway redirects to a URL carrying payment_id once payment is done
                     if (url.contains("payment_id")) {
                         // Takes the text between the first '=' and the following '&', so
                         // payment_id must be the first query parameter; for a URL ending in
                         // ?payment_id=pay_123&status=ok this yields pay_123.
                         String payment_id = url.split("=")[1].split("&")[0];
                         // The page can finish more than once: one payment is booked once.
                         if (payment_id.equals(bookedPaymentId)) {
                             return;
                         }
                         // Recorded before any booking call is made, so a later finish of the same
                         // page returns early even while the request is still pending.
                         bookedPaymentId = payment_id;
                         Log.d("idmerewaleh",url);
                        // This toast only reports the gateway redirect; the outcome of the booking
                        // request is reported separately by the service method.
                        Toast.makeText(WebViewPayment.this, "Payment SuccessFull!", Toast.LENGTH_SHORT).show();

                        // A purpose that matches none of the five branches gets the toast but no
                        // booking call; each branch relies on the fields getIntentData filled for
                        // that same purpose.
                        if (purpuse.equals("Donation")){
                            serviceDonationBooking(donationid,payment_id);
                        }else if (purpuse.equals("Subscription")){
                            serviceSupBooking(payment_id);
                        }
                        else if (purpuse.equals("Appointment")){
                            serviceAppointmentFalse(payment_id);
                        }  else if (purpuse.equals("TicketBooking")){
                            serviceTicketBooking(payment_id);
                        } else if (purpuse.equals("Shopping")) {
                            serviceOrderBook(payment_id);
                        }

                     }
                 } catch (Exception e) {
                     // Any exception in parsing or dispatch, such as a URL with no '=' after
                     // payment_id or a null purpose, is printed and the page stays open with no
                     // booking sent.
                     e.printStackTrace();
                 }
             }
         });

    }

    /**
     * Records a donation: sends donationid, the intent amount, "Card", the gateway payment id,
     * "Success" and today's date. A body status of 200 leads to HomeActivity. 400, 500, an HTTP
     * error or a network failure only close the loading dialog, and any other status shows the
     * server's message.
     */
    private void serviceDonationBooking(String donationid, String payment_id) {
        // Today's date as a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, in the device's default time zone.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        InternetCheck ic = new InternetCheck(this);
        // When offline, nothing is sent and only a centered toast appears; since bookedPaymentId
        // is already set, a later finish with the same id will not send it either.
        if (ic.isConnect()) {
            SharedPreferenceWriter spw = SharedPreferenceWriter.getInstance(this);
            // The token is read from shared preferences under "jwtToken" and passed first, with a
            // form-urlencoded content type, as in every service method here.
            String token = spw.getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this,"");

            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
            Call<DonationAmountResponse> call = apiInterface.DonationBookingAmount(token, "application/x-www-form-urlencoded",donationid,amoount,"Card",payment_id,"Success",currentDate);
            // enqueue runs the request in the background and the callback comes later, so the
            // loading dialog stays up until one of the branches below dismisses it.
            call.enqueue(new Callback<DonationAmountResponse>() {
                @Override
                public void onResponse(Call<DonationAmountResponse> call, Response<DonationAmountResponse> response) {
                    if (response.isSuccessful()) {
                        DonationAmountResponse donationAmountResponse = response.body();
                        // This is the status field inside the response body, separate from the
                        // HTTP success already checked above.
                        if (donationAmountResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(WebViewPayment.this, "Thank you for your contribution! Your donation is greatly appreciated.", Toast.LENGTH_SHORT).show();
                            Intent intent1=new Intent(WebViewPayment.this, HomeActivity.class);
                            intent1.putExtra("id","");
                            // Every success path in this class passes an empty "id" extra to
                            // HomeActivity; this activity is not finished here.
                            startActivity(intent1);

                        } else if (donationAmountResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        }  else if (donationAmountResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String msg = donationAmountResponse.getMessage();
                            Toast.makeText(WebViewPayment.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<DonationAmountResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });


        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }


    /**
     * Records a subscription payment for sellerid and supid from the intent, with "Card", the
     * payment id, "Success" and today's date; no amount is sent. Outcomes are handled as in
     * serviceDonationBooking: 200 opens HomeActivity, 400, 500, HTTP errors and failures only
     * close the dialog, and other statuses show the server's message.
     */
    private void serviceSupBooking(String payment_id) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        InternetCheck ic = new InternetCheck(this);
        if (ic.isConnect()) {
            SharedPreferenceWriter spw = SharedPreferenceWriter.getInstance(this);
            String token = spw.getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this,"");

            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
            Call<SubcriptionPaymentResponse> call = apiInterface.SubscriptionBooking(token, "application/x-www-form-urlencoded",sellerid,supid,"Card",payment_id,"Success",currentDate);
            call.enqueue(new Callback<SubcriptionPaymentResponse>() {
                @Override
                public void onResponse(Call<SubcriptionPaymentResponse> call, Response<SubcriptionPaymentResponse> response) {
                    if (response.isSuccessful()) {
                        SubcriptionPaymentResponse subcriptionPaymentResponse = response.body();
                        if (subcriptionPaymentResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(WebViewPayment.this, "Subscription plan purchased successfully.", Toast.LENGTH_SHORT).show();
                            Intent intent1=new Intent(WebViewPayment.this, HomeActivity.class);
                            intent1.putExtra("id","");
                            startActivity(intent1);

                        } else if (subcriptionPaymentResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        }  else if (subcriptionPaymentResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String msg = subcriptionPaymentResponse.getMessage();
                            Toast.makeText(WebViewPayment.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<SubcriptionPaymentResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });


        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * Reads "purpose", then the extras for that purpose, into fields, and loads the "id" extra as
     * the gateway URL. Every branch reads mobileNumber, amount and email; only the
     * purpose-specific keys differ. With no extras, or with an unknown purpose, no page is loaded.
     */
    private void getIntentData() {
        if (getIntent().getExtras()!=null){
            Intent i = getIntent();
            purpuse=i.getStringExtra("purpose");
            if (purpuse.equals("Donation")){
                String data = i.getStringExtra("id");
                mobilenumber=i.getStringExtra("mobileNumber");
                amoount=i.getStringExtra("amount");
                email=i.getStringExtra("email");
                donationid=i.getStringExtra("donationid");
                // JavaScript is enabled inside each branch right before loading, so a page is
                // loaded only for one of the five known purposes.
                webUrl.getSettings().setJavaScriptEnabled(true);
                webUrl.loadUrl(data);


            } else if (purpuse.equals("Subscription")){
                String data = i.getStringExtra("id");
                mobilenumber=i.getStringExtra("mobileNumber");
                amoount=i.getStringExtra("amount");
                email=i.getStringExtra("email");
                supid=i.getStringExtra("supid");
                sellerid=i.getStringExtra("sellerid");
                webUrl.getSettings().setJavaScriptEnabled(true);
                webUrl.loadUrl(data);

            }
            else if (purpuse.equals("Appointment")){
                String data = i.getStringExtra("id");
                mobilenumber=i.getStringExtra("mobileNumber");
                amoount=i.getStringExtra("amount");
                email=i.getStringExtra("email");
                Appoinid=i.getStringExtra("Appoinid");
                appointdate=i.getStringExtra("appointdate");
                webUrl.getSettings().setJavaScriptEnabled(true);
                webUrl.loadUrl(data);

            }
            else if (purpuse.equals("TicketBooking")){
                String data = i.getStringExtra("id");
                mobilenumber=i.getStringExtra("mobileNumber");
                // The ticket branch reads its amount after ticketid and quantity; the order of the
                // reads has no effect on the result.
                ticketid=i.getStringExtra("ticketid");
                quantity=i.getStringExtra("quantity");
                amoount=i.getStringExtra("amount");
                email=i.getStringExtra("email");
                webUrl.getSettings().setJavaScriptEnabled(true);
                webUrl.loadUrl(data);
            } else if (purpuse.equals("Shopping")) {
                String data = i.getStringExtra("id");
                mobilenumber=i.getStringExtra("mobileNumber");
                // deliverdate and addressid are used only by serviceOrderBook.
                deliverdate=i.getStringExtra("deliverdate");
                addressid=i.getStringExtra("addressid");
                amoount=i.getStringExtra("amount");
                email=i.getStringExtra("email");
                webUrl.getSettings().setJavaScriptEnabled(true);
                webUrl.loadUrl(data);
            }

        }
    }

    /**
     * Books tickets for ticketid and quantity, sending the amount twice with the literal "0"
     * between the two; unlike the other service methods, no date is sent.
     */
    private void serviceTicketBooking(String payment_id) {
        InternetCheck ic = new InternetCheck(this);
        if (ic.isConnect()) {
            SharedPreferenceWriter spw = SharedPreferenceWriter.getInstance(this);
            String token = spw.getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this,"");
            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
            Call<TicketBookingResponse> call = apiInterface.ticketBooking(token, "application/x-www-form-urlencoded", ticketid, amoount, "Card", payment_id, "Success", "0", amoount,quantity);
            call.enqueue(new Callback<TicketBookingResponse>() {
                @Override
                public void onResponse(Call<TicketBookingResponse> call, Response<TicketBookingResponse> response) {
                    if (response.isSuccessful()) {
                        TicketBookingResponse ticketBookingResponse = response.body();
                        if (ticketBookingResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(WebViewPayment.this, "Ticket is successfully purchased. Your booking is confirmed.", Toast.LENGTH_SHORT).show();
                            Intent intent1=new Intent(WebViewPayment.this, HomeActivity.class);
                            intent1.putExtra("id","");
                            startActivity(intent1);
                        } else if (ticketBookingResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (ticketBookingResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                            // Only this method treats a body status of 500 as a reason to open
                            // LoginActivity rather than only closing the dialog.
                            startActivity(new Intent(WebViewPayment.this, LoginActivity.class));
                        } else {
                            dialog.dismissLoadingDialog();
                            String msg = ticketBookingResponse.getMessage();
                            Toast.makeText(WebViewPayment.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<TicketBookingResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Places a shopping order for deliverdate and addressid. It sends the amount, "0", the amount
     * again, "Card", the address, the payment id, "Success" and today's date. Every status other
     * than 200 and 400, including 500, shows the server's message.
     */
    private void serviceOrderBook(String payment_id) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        InternetCheck ic = new InternetCheck(this);
        if (ic.isConnect()) {
            SharedPreferenceWriter spw = SharedPreferenceWriter.getInstance(this);
            String token = spw.getString("jwtToken");
            String userid = spw.getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this,"");
            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();
            Call<AppointmentBookingResponse> call = apiInterface.orderProduct(token, "application/x-www-form-urlencoded",deliverdate,amoount,"0",amoount,"Card",addressid,payment_id,"Success",currentDate);
            call.enqueue(new Callback<AppointmentBookingResponse>() {
                @Override
                public void onResponse(Call<AppointmentBookingResponse> call, Response<AppointmentBookingResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentBookingResponse appointmentBookingResponse = response.body();
                        if (appointmentBookingResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(WebViewPayment.this, "Your order has been placed successfully.", Toast.LENGTH_SHORT).show();
                            Intent intent1=new Intent(WebViewPayment.this, HomeActivity.class);
                            intent1.putExtra("id","");
                            startActivity(intent1);
                        } else if (appointmentBookingResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String msg = appointmentBookingResponse.getMessage();
                            Toast.makeText(WebViewPayment.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentBookingResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Confirms a paid appointment for Appoinid on appointdate through apointmentBookingTrue. It
     * passes the literal "false" as the second value and the amount last. Status handling matches
     * serviceOrderBook: only 400 closes the dialog without a message.
     */
    private void serviceAppointmentFalse(String payment_id) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        InternetCheck ic = new InternetCheck(this);
        if (ic.isConnect()) {
            SharedPreferenceWriter spw = SharedPreferenceWriter.getInstance(this);
            String token = spw.getString("jwtToken");
            String userid = spw.getString("_id");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this,"");
            ApiInterface apiInterface = RetrofitInit.getConnect().createConnection();

            Call<AppointmentBookingResponse> call = apiInterface.apointmentBookingTrue(token, "application/x-www-form-urlencoded",Appoinid,"false",appointdate," Card", payment_id,"Success",currentDate,amoount);
            call.enqueue(new Callback<AppointmentBookingResponse>() {
                @Override
                public void onResponse(Call<AppointmentBookingResponse> call, Response<AppointmentBookingResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentBookingResponse appointmentBookingResponse = response.body();
                        if (appointmentBookingResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(WebViewPayment.this, "Your appointment is confirmed.", Toast.LENGTH_SHORT).show();
                            Intent intent1=new Intent(WebViewPayment.this, HomeActivity.class);
                            intent1.putExtra("id","");
                            startActivity(intent1);
                        } else if (appointmentBookingResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            String msg = appointmentBookingResponse.getMessage();
                            Toast.makeText(WebViewPayment.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentBookingResponse> call, Throwable t) {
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
