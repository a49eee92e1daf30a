/*
 * Shows one subscription, chosen by the "id" intent extra: its title, price, pet type, like count,
 * validity and liked state, a list of user entries, and a fixed horizontal row of eight service
 * tiles. onCreate starts two independent requests, one for the user's details and one for the
 * subscription detail, and their responses can arrive in either order. Both feed updateAdapter,
 * which builds SubscriptionDetailAdapter from id, priceTotal, MobileNumber and Email. The Buy now
 * button opens HomeActivity.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ItemClickListener;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.Model.SubscriptionModel.SubciptionDetailResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentServiceAdapter;
import com.taltevan.adapter.SubscriptionDetailAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionDetailsActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.rvSubscriptions)
    RecyclerView rvSubscriptions;

    @BindView(R.id.rvServiceAppointment)
    RecyclerView rvServiceAppointment;

    @BindView(R.id.btn_buyNow)
    Button btn_buyNow;

    @BindView(R.id.sup_type)
    TextView sup_type;

    @BindView(R.id.sup_price)
    TextView sup_price;

    @BindView(R.id.sup_val_month)
    TextView sup_val_month;

    @BindView(R.id.sup_details_title)
    TextView sup_details_title;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tv_no_likes)
    TextView tv_no_likes;


    @BindView(R.id.img_heart)
    ImageView img_heart;

    /**
     * Shows the static tiles that setUpData creates.
     */
    private AppointmentServiceAdapter appointmentServiceAdapter;
    private List<AppointmentServiceModel> appointmentServiceModelList;


    private SubscriptionDetailAdapter subscriptionDetailAdapter;
    /**
     * Handed to the adapter and refilled in place with clear and addAll, so notifyDataSetChanged
     * is enough after the adapter is first built.
     */
    private ArrayList<SubciptionDetailResponse.DataBean.UserDataBean> subscription_list = new ArrayList<>();


    /**
     * Subscription id from the "id" intent extra; it is sent with the detail request and passed to
     * the adapter.
     */
    String id;
    /**
     * String form of the subscription price, set by the detail response before updateAdapter runs.
     */
    String priceTotal;

    /**
     * MobileNumber and Email stay null until the user-details request returns status 200.
     */
    String MobileNumber;
    String Email;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_details_d);
        // Binding has to happen before setUpData, which uses the bound rvServiceAppointment.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // The list has to exist before setUpData adds to it.
        appointmentServiceModelList = new ArrayList<>();
        setUpData();
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // createFromAsset throws a RuntimeException if the font asset cannot be found.
        Typeface mTypeFaceMntsRegular = Typeface.createFromAsset(this.getAssets(),
                "Fonts/Montserrat-SemiBold.otf");
        btn_buyNow.setTypeface(mTypeFaceMntsRegular);
        // Both requests start back to back, each with its own loading dialog, so their callbacks
        // may run in either order.
        serviceUserDetail();

        serviceSubscriptionDetailList();


    }

    /**
     * Opens HomeActivity with an empty "id" extra, leaving this activity on the back stack.
     */
    @OnClick({R.id.btn_buyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buyNow:

                final Intent mainIntent = new Intent(SubscriptionDetailsActivity.this, HomeActivity.class);
                mainIntent.putExtra("id","");
                view.getContext().startActivity(mainIntent);
                break;
        }
    }

    private void setUpData() {
        // Eight tiles: the same four services are added twice.
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));

        rvServiceAppointment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appointmentServiceAdapter = new AppointmentServiceAdapter(this, appointmentServiceModelList, this);
        rvServiceAppointment.setAdapter(appointmentServiceAdapter);


    }

    /**
     * Status 200 stores the mobile number and email. Status 400 and any HTTP failure only close
     * the dialog, and any other status also shows the server's message.
     */
    private void serviceUserDetail() {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");

            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(this, "");
            RetrofitInit.getConnect().createConnection().getUserDetails(token).enqueue(new Callback<UserDetailResponse>() {
                @Override
                public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                    if (response.isSuccessful()) {


                        UserDetailResponse model = response.body();
                        int status = model.getStatus();
                        if (status == 200) {
                            dialogs.dismissLoadingDialog();

                            // Read when updateAdapter creates the subscription adapter; one
                            // built before they arrived is built again with them.
                            MobileNumber = model.getData().getMobileNumber();
                            Email = model.getData().getEmail();
                            // Example: if the list arrives first, the adapter is built with a null
                            // MobileNumber and Email, and this branch builds it again with the new
                            // values. If the user details arrive first, the adapter is still null,
                            // so the later list builds it with them.
                            if (subscriptionDetailAdapter != null) {
                                subscriptionDetailAdapter = null;
                                updateAdapter();
                            }


                        } else if (status == 400) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(SubscriptionDetailsActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast t = Toast.makeText(SubscriptionDetailsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * On status 200 with data, it fills the header views and then either fills the list or shows
     * the no-data text. Status 500 and HTTP failure only close the dialog, and any other status,
     * 400 included, shows the server's message.
     */
    private void serviceSubscriptionDetailList() {
        if (new InternetCheck(this).isConnect()) {
            String token = SharedPreferenceWriter.getInstance(this).getString("jwtToken");

            DialogPopup dialogs = new DialogPopup(this);
            dialogs.showLoadingDialog(this, "");

            RetrofitInit.getConnect().createConnection().SupcriptionDetail(token, id).enqueue(new Callback<SubciptionDetailResponse>() {
                @Override
                public void onResponse(Call<SubciptionDetailResponse> call, Response<SubciptionDetailResponse> response) {
                    if (response.isSuccessful()) {


                        SubciptionDetailResponse model = response.body();
                        int status = model.getStatus();
                        if (status == 200) {
                            dialogs.dismissLoadingDialog();


                            // When data is null, only the dialog is closed and the views keep
                            // their layout values.
                            if (model.getData() != null) {
                                ArrayList<SubciptionDetailResponse.DataBean.UserDataBean> subscription_lista = (ArrayList<SubciptionDetailResponse.DataBean.UserDataBean>) model.getData().getUserData();

                                sup_details_title.setText(model.getData().getSubscriptionTitle());
                                int price = model.getData().getSubscriptionPrice();
                                String priceNew = String.valueOf(price);
                                // Set before updateAdapter below so the adapter receives the
                                // price. For example, a price of 499 shows "499" and is passed as
                                // "499".
                                priceTotal = String.valueOf(price);
                                sup_price.setText(priceNew);
                                sup_type.setText(model.getData().getPetType());
                                // The like count is the size of likeByArray: three entries show "3
                                // Likes".
                                int like = model.getData().getLikeByArray().size();
                                String likeNew = String.valueOf(like);
                                tv_no_likes.setText(likeNew + " Likes");
                                int month = model.getData().getValidityInMonths();
                                String monthSize = String.valueOf(month);
                                sup_val_month.setText(monthSize + " months");
                                // Unboxed in the if below: true shows heart_s and false shows
                                // heart_un.
                                Boolean isLike = model.getData().isIsLike();

                                if (isLike) {
                                    img_heart.setImageDrawable(getResources().getDrawable(R.drawable.heart_s));
                                } else {
                                    img_heart.setImageDrawable(getResources().getDrawable(R.drawable.heart_un));
                                }


                                // An empty list hides the recycler and never builds the adapter,
                                // so arriving user details do not rebuild it either.
                                if (subscription_lista.size() > 0) {
                                    rvSubscriptions.setVisibility(View.VISIBLE);
                                    tv_no_data.setVisibility(View.GONE);
                                    subscription_list.clear();
                                    subscription_list.addAll(subscription_lista);
                                    updateAdapter();

                                } else {
                                    rvSubscriptions.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            }


                        } else if (status == 500) {
                            dialogs.dismissLoadingDialog();
                        } else {
                            dialogs.dismissLoadingDialog();
                            Toast.makeText(SubscriptionDetailsActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        dialogs.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<SubciptionDetailResponse> call, Throwable t) {
                    dialogs.dismissLoadingDialog();
                }
            });
        } else {
            Toast t = Toast.makeText(SubscriptionDetailsActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * The first call creates the adapter with the id, priceTotal, MobileNumber and Email values at
     * that moment. Later calls only notify; user details arriving after the list build it again.
     */
    void updateAdapter() {
        if (subscriptionDetailAdapter != null) {
            subscriptionDetailAdapter.notifyDataSetChanged();
        } else {
            subscriptionDetailAdapter = new SubscriptionDetailAdapter(this, subscription_list, id, priceTotal, MobileNumber, Email);
            rvSubscriptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Fixed size tells the RecyclerView that adapter changes do not change its own size.
            rvSubscriptions.setHasFixedSize(true);
            rvSubscriptions.setAdapter(subscriptionDetailAdapter);
            // Nested scrolling is off so the list scrolls with its parent instead of on its own.
            rvSubscriptions.setNestedScrollingEnabled(false);

        }
    }

    @Override
    public void onItemClickListener(int position, String type) {

    }
}
