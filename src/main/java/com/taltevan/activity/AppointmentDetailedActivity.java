/*
 * Shows the details of one appointment fetched from the server. onCreate reads the appointment id
 * and a "value" flag from the launching intent, binds the views, then calls
 * serviceAppointmentDetail. If the device is online, that method sends the stored token and user
 * id with the appointment id and fills the labels, image, like count and review list from the
 * reply. The same reply sets sellerId, which the const_click listener forwards to
 * ProviderProfileActivity. The book button forwards the id and flag to AppointmentBookingActivity.
 * The review list is shared with the adapter that updateAdapter creates.
 */
package com.taltevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltevan.Model.AppointDetailReviewModel;
import com.taltevan.Model.AppointmentModel.AppointmentDetailResponse;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentDetailReviewAdapter;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentDetailedActivity extends AppCompatActivity {
    /**
     * Appointment id from the launching intent's "Appointid" extra; it is sent in the detail
     * request and passed on to booking.
     */
    String Appointid;
    /**
     * Stays null until a successful reply sets it; it is then passed as "id" to
     * ProviderProfileActivity.
     */
    String sellerId;
    @BindView(R.id.rv_appointDetail)
    RecyclerView rv_appointDetail;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_book)
    TextView tv_book;
    @BindView(R.id.img_heart)
    ImageView img_heart;

    @BindView(R.id.img_appoint)
    ImageView img_appoint;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pet_type_name)
    TextView tv_pet_type_name;
    @BindView(R.id.tv_pet_type)
    TextView tv_pet_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_provider_name)
    TextView tv_provider_name;
    @BindView(R.id.tv_likes)
    TextView tv_likes;
    /**
     * The intent's "value" extra; it is compared to "true" to choose the heart icon and is
     * forwarded unchanged to booking.
     */
    String value;
    /**
     * Looked up by hand in onCreate rather than bound by ButterKnife; onCreate squashes it to 80%
     * of its height.
     */
    CalendarView calenderViewa;
    @BindView(R.id.const_click)
    ConstraintLayout const_click;
    /**
     * Handed to the adapter by reference and refilled in place (clear, then addAll), so a later
     * notifyDataSetChanged shows the new reviews.
     */
    private ArrayList<AppointmentDetailResponse.DataBean.ReviewListBean> appointment_detail = new ArrayList<>();
    private AppointmentDetailReviewAdapter appointmentDetailReviewAdapter;
    private List<AppointDetailReviewModel> reviewAdapterList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_appoint);
        // Must come after setContentView so the ids resolve; it also attaches onClick to img_back
        // and tv_book.
        ButterKnife.bind(this);

        calenderViewa = (CalendarView) findViewById(R.id.calenderViewa);
        Intent intent = getIntent();
        Appointid = intent.getStringExtra("Appointid");
        value = intent.getStringExtra("value");
        reviewAdapterList = new ArrayList<>();
        calenderViewa.setScaleY(0.8f);

        // Runs after the extras are read, because the request uses Appointid and the reply handler
        // reads value.
        serviceAppointmentDetail();

        // sellerId is read when tapped, so a tap before a successful reply forwards null.
        const_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent provider = new Intent(AppointmentDetailedActivity.this, ProviderProfileActivity.class);
                provider.putExtra("id", sellerId);
                startActivity(provider);
            }
        });
    }

    /**
     * One handler for both views ButterKnife binds to it, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_book:
                Intent intent = new Intent(getApplicationContext(), AppointmentBookingActivity.class);
                intent.putExtra("Appointid", Appointid);
                intent.putExtra("value", value);

                startActivity(intent);
                break;

        }
    }


    private void serviceAppointmentDetail() {
        if (new InternetCheck(AppointmentDetailedActivity.this).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(AppointmentDetailedActivity.this).getString("jwtToken");
            String userId = SharedPreferenceWriter.getInstance(AppointmentDetailedActivity.this).getString("_id");
            String Datee = "2020-03-04";
            DialogPopup dialog = new DialogPopup(this);
            // The dialog opens before the request is queued, and every callback branch below
            // closes it.
            dialog.showLoadingDialog(AppointmentDetailedActivity.this, "");
            // The call is asynchronous; on Android, Retrofit delivers these callbacks on the main
            // thread, so they can touch views directly.
            RetrofitInit.getConnect().createConnection().getAppointmentDetailForUser("application/x-www-form-urlencoded", jwtToken, Appointid, userId, Datee).enqueue(new Callback<AppointmentDetailResponse>() {
                @Override
                public void onResponse(Call<AppointmentDetailResponse> call, Response<AppointmentDetailResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentDetailResponse appointmentDetailResponse = response.body();
                        // This is the status field inside the body, not the HTTP code: 200 fills
                        // the screen, 400 and 500 only close the dialog, and any other value also
                        // shows the server's message.
                        if (appointmentDetailResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // The like count is the size of likeByArray; for example, 3 entries
                            // give "3 Likes".
                            String like = String.valueOf(appointmentDetailResponse.getData().getAppointmentData().getLikeByArray().size());
                            tv_likes.setText(like + " Likes");
                            sellerId = appointmentDetailResponse.getData().getAppointmentData().getSellerId();
                            ArrayList<AppointmentDetailResponse.DataBean.ReviewListBean> list = (ArrayList<AppointmentDetailResponse.DataBean.ReviewListBean>) appointmentDetailResponse.getData().getReviewList();
                            // An empty list hides the RecyclerView and leaves the earlier reviews
                            // and the adapter as they were.
                            if (list.size() > 0) {
                                rv_appointDetail.setVisibility(View.VISIBLE);
                                appointment_detail.clear();
                                appointment_detail.addAll(list);
                                updateAdapter();
                            } else {
                                rv_appointDetail.setVisibility(View.GONE);
                            }

                            // Glide rejects a destroyed activity, so a reply that arrives after
                            // the screen closes skips the image load.
                            if (!isDestroyed()) Glide.with(AppointmentDetailedActivity.this).load(appointmentDetailResponse.getData().getAppointmentData().getImage()).into(img_appoint);
                            tv_pet_type_name.setText(appointmentDetailResponse.getData().getAppointmentData().getPetType());
                            tv_pet_type.setText(appointmentDetailResponse.getData().getAppointmentData().getAppointmentTitle());
                            // For example, a fee of 500 shows as "Rs 500".
                            tv_price.setText("Rs " + String.valueOf(appointmentDetailResponse.getData().getAppointmentData().getAppointmentFee()));
                            // Opening and closing times joined by a hyphen, for example "10:00"
                            // and "18:00" give "10:00-18:00".
                            String TimeAppoint = appointmentDetailResponse.getData().getAppointmentData().getSellerData().getOpeningTime() + "-" + appointmentDetailResponse.getData().getAppointmentData().getSellerData().getClosingTime();
                            tv_time.setText(TimeAppoint);
                            tv_address.setText(appointmentDetailResponse.getData().getAppointmentData().getVisitingAddress());
                            tv_provider_name.setText(appointmentDetailResponse.getData().getAppointmentData().getSellerData().getProviderName());
                            // The heart follows the intent flag, not any field of the reply.
                            if (value.equals("true")) {
                                img_heart.setImageResource(R.drawable.heart_s);
                            } else {
                                img_heart.setImageResource(R.drawable.heart_un);
                            }
                        } else if (appointmentDetailResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();

                        } else if (appointmentDetailResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(AppointmentDetailedActivity.this, appointmentDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-success HTTP reply only closes the dialog, with no message.
                        dialog.dismissLoadingDialog();
                    }

                }

                @Override
                public void onFailure(Call<AppointmentDetailResponse> call, Throwable t) {
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            // When offline, no request is sent and no loading dialog is shown; only this centred
            // toast appears.
            Toast toast = Toast.makeText(AppointmentDetailedActivity.this, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The first call builds the adapter over appointment_detail and attaches a vertical layout
     * manager. Later calls only notify, since the adapter already holds that same list.
     */
    void updateAdapter() {
        if (appointmentDetailReviewAdapter != null) {
            appointmentDetailReviewAdapter.notifyDataSetChanged();

        } else {
            appointmentDetailReviewAdapter = new AppointmentDetailReviewAdapter(this, appointment_detail);
            rv_appointDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Tells RecyclerView that changes to the items do not change its own size, which saves
            // relayout.
            rv_appointDetail.setHasFixedSize(true);
            rv_appointDetail.setAdapter(appointmentDetailReviewAdapter);

        }
    }
}
