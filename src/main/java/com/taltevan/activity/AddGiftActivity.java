/*
 * Shows the user's point total and a list of gifts fetched from the server, with a back arrow and
 * an earn-more link that both leave the screen. onCreate binds the views and calls serviceGiftList
 * once; if no JWT token is stored, it shows a login prompt instead of fetching. A successful
 * response sets the coin text, copies the results into gift_resposne and calls updateAdapter. That
 * call builds the adapter on the same list the first time and only notifies it afterwards. Every
 * response path and onFailure dismiss the loading dialog.
 */
package com.taltevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.Model.GiftList.GiftListResponse;
import com.taltevan.R;
import com.taltevan.adapter.AdapterGiftList;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGiftActivity extends AppCompatActivity {

    /**
     * Holds the login prompt so its No button can dismiss it; inside serviceGiftList's online
     * branch, a local DialogPopup with the same name hides this field, and the callbacks use that
     * local.
     */
    Dialog dialog;
    AdapterGiftList adapterGiftList;
    @BindView(R.id.recycle_gifts)
    RecyclerView recycle_gifts;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_earn_more)
    TextView tv_earn_more;
    @BindView(R.id.tv_total_coin)
    TextView tv_total_coin;

    LinearLayoutManager mLayoutManager;
    /**
     * One list object is shared with AdapterGiftList, so it is changed in place with clear and
     * addAll rather than reassigned; reassigning would leave the adapter showing the old list.
     */
    ArrayList<GiftListResponse.DataBean.ResultBean> gift_resposne = new ArrayList<>();
    boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gifts);
        ButterKnife.bind(this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shows the hint toast and then returns to the previous screen, the same as the back
        // arrow.
        tv_earn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(AddGiftActivity.this, " Go to home and Play quiz to earn more points.", Toast.LENGTH_SHORT).show();
                onBackPressed();

            }
        });

        serviceGiftList("1");
    }

    private void setRecycleAdapter() {
        adapterGiftList = new AdapterGiftList(this, gift_resposne);
        recycle_gifts.setAdapter(adapterGiftList);
    }

    private void setUpRecyclview() {
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycle_gifts.setLayoutManager(mLayoutManager);
        recycle_gifts.hasFixedSize();
        recycle_gifts.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ListView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            serviceGiftList("1");
                        }
                    }
                }
            }
        });
    }

    /**
     * On the first successful load adapterGiftList is still null, so this creates it over
     * gift_resposne and attaches a vertical layout manager; on later loads the adapter already
     * reads the same list, so a notify is enough.
     */
    void updateAdapter() {
        if (adapterGiftList != null) {
            adapterGiftList.notifyDataSetChanged();
        } else {
            adapterGiftList = new AdapterGiftList(this, gift_resposne);
            recycle_gifts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycle_gifts.setHasFixedSize(true);
            recycle_gifts.setAdapter(adapterGiftList);
        }
    }

    private void serviceGiftList(String pageNo) {

        // A stored token equal to the empty string counts as signed out: the login prompt is shown
        // and no request is made.
        if (SharedPreferenceWriter.getInstance(this).getString("jwtToken").equals("")) {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_proceed_login);

            TextView txt_no = dialog.findViewById(R.id.txt_no);
            TextView txt_yes = dialog.findViewById(R.id.txt_yes);

            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens LoginActivity while this activity and the prompt stay in place.
                    startActivity(new Intent(AddGiftActivity.this, LoginActivity.class));

                }
            });
            dialog.show();
        } else {
            // When offline, only a centered long toast is shown, and the list keeps whatever it
            // held.
            if (new InternetCheck(this).isConnect()) {
                String tokenJWT = SharedPreferenceWriter.getInstance(this).getString("jwtToken");
                DialogPopup dialog = new DialogPopup(this);
                dialog.showLoadingDialog(this, "");

                RetrofitInit.getConnect().createConnection().getGiftList(tokenJWT).enqueue(new Callback<GiftListResponse>() {
                    @Override
                    public void onResponse(Call<GiftListResponse> call,
                                           Response<GiftListResponse> response) {

                        if (response.isSuccessful()) {
                            GiftListResponse giftListResponse = response.body();
                            // The body's own status decides the outcome: 200 fills the screen, 500
                            // just closes the loader, and any other code also shows the server
                            // message.
                            if (giftListResponse.getStatus() == 200) {
                                dialog.dismissLoadingDialog();

                                // Points from the response replace the coin total even when the
                                // gift result is empty.
                                tv_total_coin.setText(String.valueOf(giftListResponse.getData().getPoints()));

                                ArrayList<GiftListResponse.DataBean.ResultBean> resultBeanList = (ArrayList<GiftListResponse.DataBean.ResultBean>) giftListResponse.getData().getResult();
                                // An empty result hides the RecyclerView but leaves gift_resposne
                                // as it was; for example, three results clear the list, add the
                                // three and redraw.
                                if (resultBeanList.size() > 0) {
                                    recycle_gifts.setVisibility(View.VISIBLE);
                                    gift_resposne.clear();
                                    gift_resposne.addAll(resultBeanList);
                                    updateAdapter();
                                } else {
                                    recycle_gifts.setVisibility(View.GONE);
                                }
                            } else if (giftListResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            } else {
                                dialog.dismissLoadingDialog();
                                Toast.makeText(AddGiftActivity.this, giftListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An HTTP error status also just closes the loader, without reading
                            // the body.
                            dialog.dismissLoadingDialog();
                        }
                    }

                    // A network or parse failure only closes the loader, with no message to the
                    // user.
                    @Override
                    public void onFailure(Call<GiftListResponse> call, Throwable t) {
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
}
