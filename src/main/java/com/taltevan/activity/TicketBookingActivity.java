/*
 * Loads one event's details and the user's contact details in parallel when opened, then lets the
 * user pick a ticket quantity from 1 to 10. ticketPrice and quantity are shared fields: the event
 * reply sets the price, the spinner sets the quantity, and updateTotals redraws from both after
 * either changes. Confirm asks a logged-out user to log in; otherwise it requests a payment link
 * for price times quantity and opens WebViewPayment with the link and the booking details.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltevan.Model.EventsListModel.EventListResponse;
import com.taltevan.Model.EventsListModel.EventsDetailResponse;
import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the event of the "id" extra and books tickets for it: the chosen quantity times the ticket
 * price is paid online, and WebViewPayment records the booking.
 */
public class TicketBookingActivity extends AppCompatActivity {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.event_img)
    ImageView event_img;
    @BindView(R.id.event_name_tvv)
    TextView event_name_tvv;
    @BindView(R.id.event_date)
    TextView event_date;
    @BindView(R.id.event_time)
    TextView event_time;
    @BindView(R.id.event_price)
    TextView event_price;
    @BindView(R.id.event_total_price)
    TextView event_total_price;
    @BindView(R.id.event_final_price)
    TextView event_final_price;
    @BindView(R.id.txt_qty)
    TextView txt_qty;
    @BindView(R.id.sinner_qty)
    Spinner sinner_qty;

    ImageView img_back;
    /**
     * The login prompt, created anew on each confirm while logged out.
     */
    Dialog dialog;

    /**
     * Spinner choices; the selected entry is parsed back to an int for quantity.
     */
    String qty[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    String id;
    /**
     * Stays 0 until the event reply arrives, so the totals read 0 before then.
     */
    int ticketPrice = 0;
    int quantity = 1;
    /**
     * Contact details sent with the payment request. They hold these initial values, with Name
     * null, until the user-detail reply fills them.
     */
    String MobileNumber = "";
    String Email = "";
    String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_booking);
        ButterKnife.bind(this);
        // The event id, used for the detail request and passed on as the ticket id.
        id = getIntent().getStringExtra("id");

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping the quantity label opens the spinner's dropdown.
        txt_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sinner_qty.performClick();
            }
        });
        spinnerQty();

        // Both requests run without waiting on each other, and their replies may arrive in either
        // order.
        serviceUserDetail();
        serviceEventDetail();
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        // Only btn_confirm is routed here by @OnClick.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // With no stored token, the login prompt is shown instead of starting a payment.
                if (SharedPreferenceWriter.getInstance(this).getString("jwtToken").equals("")) {
                    showLoginDialog();
                } else {
                    // The amount is computed at click time; for example, price 250 and quantity 3
                    // send "750".
                    serviceGenerateChecksum(String.valueOf(ticketPrice * quantity));
                }
                break;
        }
    }

    private void spinnerQty() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, qty);
        sinner_qty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Positions map into qty, so position 2 gives quantity 3.
                quantity = Integer.parseInt(qty[pos]);
                updateTotals();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Once the adapter is set, the spinner's initial selection of position 0 reports through
        // the listener, setting quantity to 1 and drawing the first totals.
        sinner_qty.setAdapter(adapter);
    }

    /**
     * Total is the ticket price times the quantity. No extra charges are added, so the final price
     * is the same.
     */
    private void updateTotals() {
        // The int product of price and quantity, e.g. 400 times 2 gives "800", is shown in both
        // total fields.
        String total = String.valueOf(ticketPrice * quantity);
        txt_qty.setText("Qty:" + quantity);
        event_total_price.setText(total);
        event_final_price.setText(total);
    }

    private void showLoginDialog() {
        // A full-screen, no-title theme with a transparent background shows only the layout's own
        // content.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_proceed_login);

        TextView txt_no = (TextView) dialog.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) dialog.findViewById(R.id.txt_yes);

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" goes to HomeActivity with an empty "id" extra and dismisses the prompt;
                // this screen stays in the back stack.
                Intent intent = new Intent(TicketBookingActivity.this, HomeActivity.class);
                intent.putExtra("id", "");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Yes" opens LoginActivity and leaves the prompt showing behind it.
                startActivity(new Intent(TicketBookingActivity.this, LoginActivity.class));
            }
        });

        dialog.show();
    }

    private void serviceEventDetail() {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // The stored token is sent even when the user is logged out.
            RetrofitInit.getConnect().createConnection().getEventDetails(token, id).enqueue(new Callback<EventsDetailResponse>() {
                @Override
                public void onResponse(Call<EventsDetailResponse> call, Response<EventsDetailResponse> response) {
                    if (response.isSuccessful()) {
                        EventsDetailResponse eventsDetailResponse = response.body();
                        if (eventsDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            EventListResponse.DataBean event = eventsDetailResponse.getData();
                            event_name_tvv.setText(event.getEventName());
                            event_date.setText(event.getEventDate());
                            // "18:30" is shown as "06:30 PM", as in the events list.
                            try {
                                event_time.setText(new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("HH:mm").parse(event.getEventTime())));
                            } catch (ParseException e) {
                                // An unparseable time leaves event_time with its layout text.
                                e.printStackTrace();
                            }
                            // Setting ticketPrice and then calling updateTotals makes the totals
                            // reflect the selected quantity even if the spinner fired earlier.
                            ticketPrice = event.getTicketPrice();
                            event_price.setText(String.valueOf(ticketPrice));
                            updateTotals();
                            // Glide loads the image asynchronously into event_img.
                            Glide.with(TicketBookingActivity.this).load(event.getEventImage()).into(event_img);
                        } else if (eventsDetailResponse.getStatus() == 400) {
                            // A 400 or 500 only closes the loader; other non-200 statuses toast
                            // the server's message.
                            dialog.dismissLoadingDialog();
                        } else if (eventsDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(TicketBookingActivity.this, eventsDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<EventsDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void serviceUserDetail() {
        // No loader here and, when offline, no toast: serviceEventDetail already reports the lost
        // connection.
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            RetrofitInit.getConnect().createConnection().getUserDetails(token).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        // Only a 200 reply fills the contact details sent with the payment.
                        if (userDetailResponse.getStatus() == 200) {
                            MobileNumber = userDetailResponse.getData().getMobileNumber();
                            Email = userDetailResponse.getData().getEmail();
                            Name = userDetailResponse.getData().getFullName();
                        }
                    }
                }

                // A failure is ignored, leaving the contact fields at their initial values.
                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                }
            });
        }
    }

    private void serviceGenerateChecksum(final String amount) {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");

            // The purpose "TicketBooking" and the amount string go to the server with the contact
            // fields; a 200 reply carries the payment page URL.
            RetrofitInit.getConnect().createConnection().instaResponse(token, "TicketBooking", MobileNumber, amount, Email, Name).enqueue(new Callback<InstaMozoResponse>() {
                @Override
                public void onResponse(Call<InstaMozoResponse> call, Response<InstaMozoResponse> response) {
                    if (response.isSuccessful()) {
                        InstaMozoResponse instaMozoResponse = response.body();
                        if (instaMozoResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // WebViewPayment reads these keys in its TicketBooking branch.
                            Intent intent = new Intent(TicketBookingActivity.this, WebViewPayment.class);
                            // The payment URL travels under the "id" key.
                            intent.putExtra("id", instaMozoResponse.getData().getUrl());
                            intent.putExtra("mobileNumber", MobileNumber);
                            intent.putExtra("email", Email);
                            intent.putExtra("ticketid", id);
                            // Quantity and amount are sent as strings.
                            intent.putExtra("quantity", String.valueOf(quantity));
                            intent.putExtra("amount", amount);
                            intent.putExtra("purpose", "TicketBooking");
                            // This screen stays open under the payment screen.
                            startActivity(intent);
                        } else if (instaMozoResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (instaMozoResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(TicketBookingActivity.this, instaMozoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<InstaMozoResponse> call, Throwable t) {
                    // A failed call only closes the loader, and no payment screen opens.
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
