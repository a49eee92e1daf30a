/*
 * Shows a service provider's profile, fetched by the seller id from the "id" extra, above a
 * horizontal strip of fixed service tiles. onCreate binds the views, builds the tiles, wires the
 * back image and button1, stores idSeller and then requests the details. A successful response
 * fills the picture, name, pet type, opening hours and address. Tile clicks come back through
 * onItemClickListener, which does nothing.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ItemClickListener;
import com.bumptech.glide.Glide;
import com.taltevan.Model.AppointmentModel.ProviderSellerDetailResponse;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentServiceAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ItemClickListener so the tile adapter can report clicks to this activity.
 */
public class ProviderProfileActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.rvServiceAppointment)
    RecyclerView rvServiceAppointment;

    @BindView(R.id.imageView29)
    ImageView imageView29;

    @BindView(R.id.img_pic)
    ImageView img_pic;

    @BindView(R.id.tv_provider)
    TextView tv_provider;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_pet_type)
    TextView tv_pet_type;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.button1)
    Button button1;

    private AppointmentServiceAdapter appointmentServiceAdapter;
    /**
     * Created in onCreate before setUpData adds to it.
     */
    private List<AppointmentServiceModel> appointmentServiceModelList;
    /**
     * Must be set before serviceProviderSelllerDetail runs, because the request reads it.
     */
    String idSeller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_profile);
        ButterKnife.bind(this);

        appointmentServiceModelList = new ArrayList<>();
        // The tiles are built before idSeller is read; they do not depend on it.
        setUpData();

        imageView29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Read before the request below, which sends this id.
        idSeller = getIntent().getStringExtra("id");

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the shopping cart without any extras.
                Intent intent = new Intent(ProviderProfileActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        serviceProviderSelllerDetail();
    }

    private void serviceProviderSelllerDetail() {
        if (new InternetCheck(this).isConnect()) {


            String jwtToken = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
            DialogPopup dialog = new DialogPopup(this);
            dialog.showLoadingDialog(this, "");
            // Sends a form-encoded content-type string, the stored token and the seller id; the
            // result arrives later in the callbacks.
            RetrofitInit.getConnect().createConnection().getSellerDetail("application/x-www-form-urlencoded", jwtToken, idSeller).enqueue(new Callback<ProviderSellerDetailResponse>() {
                @Override
                public void onResponse(Call<ProviderSellerDetailResponse> call, Response<ProviderSellerDetailResponse> response) {
                    if (response.isSuccessful()) {

                        ProviderSellerDetailResponse sellerDetailResponse = response.body();

                        if (sellerDetailResponse.getStatus() == 200) {

                            // The dialog is dismissed in every branch of both callbacks.
                            dialog.dismissLoadingDialog();
                            // Glide loads the profile picture URL into img_pic using the
                            // application context.
                            Glide.with(getApplicationContext()).load(sellerDetailResponse.getData().getProfilePic()).into(img_pic);
                            tv_provider.setText(sellerDetailResponse.getData().getProviderName());
                            tv_pet_type.setText(sellerDetailResponse.getData().getPetType());
                            // Hours show as opening and closing joined by a dash, so "09:00" and
                            // "18:00" give "09:00-18:00".
                            tv_time.setText(sellerDetailResponse.getData().getOpeningTime() + "-" + sellerDetailResponse.getData().getClosingTime());
                            tv_address.setText(sellerDetailResponse.getData().getAddress());
                        } else if (sellerDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();

                        } else if (sellerDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();

                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(ProviderProfileActivity.this, sellerDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An unsuccessful HTTP response only closes the dialog.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ProviderSellerDetailResponse> call, Throwable t) {

                    // A network failure only closes the dialog, with no message.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void setUpData() {
        // Eight tiles in all, made of the same four drawable and label pairs added twice.
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));

        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));


        // Horizontal and not reversed, so the tiles scroll sideways from the start.
        rvServiceAppointment.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        // The activity serves both as context and as the click listener.
        appointmentServiceAdapter = new AppointmentServiceAdapter(this, appointmentServiceModelList, this);
        rvServiceAppointment.setAdapter(appointmentServiceAdapter);
    }

    @Override
    public void onItemClickListener(int position, String s) {

    }
}
