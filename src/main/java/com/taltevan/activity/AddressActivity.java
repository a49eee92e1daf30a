/*
 * Shows a delivery address passed in through intent extras, loads the user's email and name, and
 * on continue asks the server for a payment link before opening WebViewPayment. onCreate fills the
 * labels from the extras and the stored full name, then calls serviceUserDetail, whose success
 * stores Email and Name. The continue button calls serviceGenerateChecksum with the total price.
 * On success that call passes the payment URL, contact details, the address id and a delivery date
 * two days ahead to WebViewPayment. The change-address and back buttons go through onClick, wired
 * by the generated binding.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltevan.Model.InstaMozoResponse.InstaMozoResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends AppCompatActivity {


    @BindView(R.id.txt_changeAddress)
    TextView txt_changeAddress;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_pin_code)
    TextView tv_pin_code;
    @BindView(R.id.tv_house_no)
    TextView tv_house_no;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_mobile_no)
    TextView tv_mobile_no;
    @BindView(R.id.tv_full_name)
    TextView tv_full_name;
    @BindView(R.id.tv_continue)
    TextView tv_continue;


    String fullname, id;
    /**
     * Filled from intent extras in onCreate; getStringExtra gives null for a missing key, so the
     * default for mobilenumber is replaced too, and a null shows as the text null in the labels.
     */
    String pincode, mobilenumber = "", housno, raodname, totalprice, city, address, state, addresstype;
    /**
     * Set only when serviceUserDetail gets status 200; until then they are null, and a payment
     * request started before that sends them as null.
     */
    String Email, Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // The name label comes from the stored preference, not from the intent or the later
        // user-detail call.
        fullname = SharedPreferenceWriter.getInstance(this).getString("fullname");
        tv_full_name.setText(fullname);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        pincode = intent.getStringExtra("pincode");
        mobilenumber = intent.getStringExtra("mobilenumber");
        housno = intent.getStringExtra("houseno");
        raodname = intent.getStringExtra("roadname");
        totalprice = intent.getStringExtra("totalvalue");
        city = intent.getStringExtra("city");
        state = intent.getStringExtra("state");
        address = intent.getStringExtra("address");
        addresstype = intent.getStringExtra("addresstype");

        tv_house_no.setText("House No: " + housno);
        tv_pin_code.setText("Pincode: " + pincode);
        tv_address.setText("Address: " + address);
        tv_state.setText("State: " + state);
        tv_city.setText("City: " + city);
        tv_mobile_no.setText("Mobile " + mobilenumber);
        tv_type.setText(addresstype);

        serviceUserDetail();

        // Because this runs after ButterKnife.bind, it replaces the binding's listener on
        // tv_continue, so taps call serviceGenerateChecksum with totalprice.
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceGenerateChecksum(totalprice);
            }
        });
    }

    /**
     * Fetches profile details with the stored JWT token behind a loading dialog; only the email
     * and full name are kept, for the payment request.
     */
    private void serviceUserDetail() {
        if (new InternetCheck(this).isConnect()) {
            String tokenJWT = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().getUserDetails(tokenJWT).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {
                        UserDetailResponse userDetailResponse = response.body();
                        // Status 200 stores the details; 400 and HTTP errors only close the
                        // loader, and any other code also shows the server message.
                        if (userDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            Email = userDetailResponse.getData().getEmail();
                            Name = userDetailResponse.getData().getFullName();

                        } else if (userDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(AddressActivity.this, userDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            // When offline, no request is made, so Email and Name stay null.
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Asks the server for a payment link for paymentAmount, sending the token, the purpose
     * Shopping, the mobile number and the stored Email and Name. On status 200 it opens
     * WebViewPayment; otherwise it only closes the loader, and for unknown codes it also shows the
     * server message.
     */
    private void serviceGenerateChecksum(String paymentAmount) {
        if (new InternetCheck(this).isConnect()) {
            String tokenJWT = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            SharedPreferenceWriter.getInstance(this).getString("_id");
            DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            RetrofitInit.getConnect()
                    .createConnection()
                    .instaResponse(tokenJWT, "Shopping", mobilenumber, paymentAmount, Email, Name)
                    .enqueue(new Callback<InstaMozoResponse>() {
                        @Override
                        public void onResponse(Call<InstaMozoResponse> call,
                                               Response<InstaMozoResponse> response) {
                            if (response.isSuccessful()) {
                                InstaMozoResponse instaMozoResponse = response.body();
                                if (instaMozoResponse.getStatus() == 200) {
                                    //days
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                    Calendar c = Calendar.getInstance();
                                    dateFormat.format(c.getTime());
                                    int days = 2;
                                    // Adding two to DATE rolls over month and year ends; for
                                    // example, on the 30th of a 31-day month this gives day 01 of
                                    // the next month, formatted dd-MM-yyyy.
                                    c.add(Calendar.DATE, days);

                                    String expire_date = dateFormat.format(c.getTime());
                                    dialog.dismissLoadingDialog();
                                    instaMozoResponse.getData().getUrl();
                                    // The payment URL travels under the key id, while the address
                                    // id from this screen goes under addressid.
                                    Intent intent1 = new Intent(AddressActivity.this, WebViewPayment.class);
                                    intent1.putExtra("id", instaMozoResponse.getData().getUrl());
                                    intent1.putExtra("mobileNumber", mobilenumber);
                                    intent1.putExtra("email", Email);
                                    intent1.putExtra("deliverdate", expire_date);
                                    intent1.putExtra("addressid", id);
                                    intent1.putExtra("amount", paymentAmount);
                                    intent1.putExtra("purpose", "Shopping");
                                    startActivity(intent1);
                                } else if (instaMozoResponse.getStatus() == 400) {
                                    dialog.dismissLoadingDialog();
                                } else if (instaMozoResponse.getStatus() == 500) {
                                    dialog.dismissLoadingDialog();
                                } else {
                                    dialog.dismissLoadingDialog();
                                    Toast.makeText(AddressActivity.this, instaMozoResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialog.dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure(Call<InstaMozoResponse> call, Throwable t) {
                            dialog.dismissLoadingDialog();
                        }
                    });
        } else {
            // When offline, only a centered long toast appears and no payment screen opens.
            Toast toast = Toast.makeText(this, "internet no", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Handles taps on the views wired by the generated binding: change address opens
     * SelectAddressActivity over this screen, and back pops it.
     */
    @OnClick({R.id.txt_changeAddress, R.id.img_back, R.id.tv_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_changeAddress:
                Intent intent = new Intent(AddressActivity.this, SelectAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_continue:
                // Opens HomeActivity with an empty id extra and finishes this screen, so back does
                // not return here.
                Intent intent1 = new Intent(AddressActivity.this, HomeActivity.class);
                intent1.putExtra("id", "");
                startActivity(intent1);
                finish();
                break;
        }

    }
}
