/*
 * Lists gifts that cost points and lets the user add a redeemable gift to the shopping cart. Each
 * row shows the gift image, name and point cost. The redeem view gets the blue color and a click
 * listener when the gift's canRedeem flag is true, or the redbg color and no click handling
 * otherwise. A tap calls addtocartDetail, which posts the gift id with the value Gift through
 * Retrofit, using the stored JWT token behind a loading dialog, and opens ShoppingCartActivity on
 * a body status of 200.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.GiftList.GiftListResponse;
import com.taltevan.Model.ProductListModel.ProductAddtoCartResponse;
import com.taltevan.R;
import com.taltevan.activity.ShoppingCartActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterGiftList extends RecyclerView.Adapter<AdapterGiftList.MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from the caller; getItemCount reads its size each time.
     */
    private ArrayList<GiftListResponse.DataBean.ResultBean> giftLists;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ball)
        TextView tv_ball;
        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.tv_points)
        TextView tv_points;
        @BindView(R.id.bt_redem)
        TextView bt_redem;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public AdapterGiftList(Context mContext, ArrayList<GiftListResponse.DataBean.ResultBean> giftLists) {
        this.mContext = mContext;
        this.giftLists = giftLists;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gifts, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the click listener can read this entry's id after binding has finished.
        final GiftListResponse.DataBean.ResultBean git_list = giftLists.get(position);
        Glide.with(mContext).load(git_list.getGiftImage()).into(holder.img_pic);
        holder.tv_ball.setText(git_list.getGiftName());
        // Points are shown as a bare number, e.g. 150 shows as 150 with no unit.
        holder.tv_points.setText(String.valueOf(git_list.getPoints()));
        if(git_list.isCanRedeem()==true){
            // Resources.getColor resolves the color resource without applying a theme.
            holder.bt_redem.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            holder.bt_redem.setClickable(true);
            holder.bt_redem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the gift id goes to the request; the entry is fixed by what this holder
                    // showed when it was bound.
                    addtocartDetail(git_list.get_id());
                }
            });
        }else {
            // Only the color and the clickable flag change in this branch; no listener is set
            // here.
            holder.bt_redem.setBackgroundColor(mContext.getResources().getColor(R.color.redbg));
            holder.bt_redem.setClickable(false);
        }
    }
    /**
     * Adds one gift to the server-side cart by sending its id and the fixed value Gift.
     */
    private void addtocartDetail(String id){
        // Without a connection no request is made and only a centered long toast appears.
        if (new InternetCheck(mContext).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(mContext).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(mContext);
            // Every path through both callbacks dismisses this dialog.
            dialog.showLoadingDialog(mContext, "");
            // enqueue returns at once; the outcome arrives later in onResponse or onFailure.
            RetrofitInit.getConnect().createConnection()
                    .ProductAddToCartGift("application/x-www-form-urlencoded", jwtToken, id, "Gift")
                    .enqueue(new Callback<ProductAddtoCartResponse>() {
                        @Override
                        public void onResponse(Call<ProductAddtoCartResponse> call, Response<ProductAddtoCartResponse> response) {
                            // isSuccessful only covers HTTP 2xx; the status checked next comes
                            // from the response body.
                            if (response.isSuccessful()){
                                dialog.dismissLoadingDialog();
                                ProductAddtoCartResponse response1=response.body();
                                // A body status of 200 opens the cart screen; 400 and 500 close
                                // the dialog with no message, and any other status shows the
                                // server's message.
                                if (response1.getStatus()==200){
                                    dialog.dismissLoadingDialog();
                                    mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
                                }else if(response1.getStatus()==400){
                                    dialog.dismissLoadingDialog();
                                }
                                else if(response1.getStatus()==500){
                                    dialog.dismissLoadingDialog();
                                }
                                else {
                                    dialog.dismissLoadingDialog();
                                    Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Non-2xx HTTP replies and transport failures just close the
                                // dialog without telling the user.
                                dialog.dismissLoadingDialog();
                            }
                        }
                        @Override
                        public void onFailure(Call<ProductAddtoCartResponse> call, Throwable t) {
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
        return giftLists.size();
    }
}
