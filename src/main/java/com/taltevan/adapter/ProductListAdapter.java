/*
 * Shows products in a RecyclerView and lets the user like or unlike them. onBindViewHolder fills
 * each row from its entry in userArrayList: the first image, category, price, name, a like count
 * equal to the size of getLikeByUsers(), and a heart chosen by isIsFavorite(). A row tap opens
 * ProductDetailsActivity, and lifting a finger on the heart calls serviceProductLikeUnlike with
 * the stored jwtToken. On status 200 that method flips isFavorite, makes the like list one shorter
 * or longer and calls notifyDataSetChanged, so the rebind redraws heart and count from the changed
 * entry.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.ProductListModel.ProductLikeUnlikeResponse;
import com.taltevan.Model.ProductListModel.ProductListResponse;
import com.taltevan.R;
import com.taltevan.activity.ProductDetailsActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    /**
     * Held by reference, so likes toggled here change the entries in the caller's list;
     * updateSearchList swaps in a different list.
     */
    private ArrayList<ProductListResponse.DataBean> userArrayList;
    private Context mContext;
    private boolean isClick;
    String pass;
    int calculate;
    int totallikes;
    int value;

    /**
     * tv_name is set by ButterKnife.bind through ProductListAdapter$MyViewHolder_ViewBinding,
     * which throws if R.id.tv_name is missing from the row; the other views are looked up
     * afterwards with findViewById, which returns null instead.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView dog_product_img, img_heart;
        TextView product_price, product_name, countlikes;
        ConstraintLayout heart_const, const_img, dog;

        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            img_heart = (ImageView) view.findViewById(R.id.img_heart);
            dog_product_img = (ImageView) view.findViewById(R.id.dog_product_img);
            dog = (ConstraintLayout) view.findViewById(R.id.dog);
            heart_const = (ConstraintLayout) view.findViewById(R.id.heart_const);
            const_img = (ConstraintLayout) view.findViewById(R.id.const_img);
            product_name = (TextView) view.findViewById(R.id.dog_product_name);
            product_price = (TextView) view.findViewById(R.id.dog_product_price);
            countlikes = (TextView) view.findViewById(R.id.countlikes);
        }
    }


    public ProductListAdapter(Context mContext, ArrayList<ProductListResponse.DataBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_product_listing, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProductListResponse.DataBean productList = userArrayList.get(position);
        // value is the number of like entries at bind time; it becomes the shown count and is
        // captured by the heart listener. For an entry with 5 likes the row shows "5".
        final int value = productList.getLikeByUsers().size();

        // Shows the first entry of getProductImages(); a product with no images shows none.
        Glide.with(mContext).load(userArrayList.get(position).getProductImages().isEmpty() ? null : userArrayList.get(position).getProductImages().get(0).getImage()).into(holder.dog_product_img);
        holder.product_name.setText(productList.getProductCategory());
        String product_price = String.valueOf(productList.getProductPrice());
        String likes = String.valueOf(value);
        holder.product_price.setText(product_price);
        holder.tv_name.setText(productList.getProductName());
        holder.countlikes.setText(likes);

        if (productList.isIsFavorite() == true) {
            holder.img_heart.setImageResource(R.drawable.pd_heart_s);
        } else {
            holder.img_heart.setImageResource(R.drawable.pd_heart_un);
        }

        holder.dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The product id is passed to ProductDetailsActivity as the string extra "id", and
                // the activity is started from the clicked view's context.
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("id", String.valueOf(productList.get_id()));
                view.getContext().startActivity(intent);
            }
        });

        // onTouch runs for each MotionEvent delivered to the view, so only the lifting finger of a
        // tap sends the request. Returning false leaves the event unconsumed.
        holder.heart_const.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Because of this connection check an offline tap does nothing here; the "Internet
                // connection lost" toast in serviceProductLikeUnlike appears only if the
                // connection drops between this check and the one there.
                if (event.getAction() == MotionEvent.ACTION_UP && new InternetCheck(mContext).isConnect()) {
                    String id = userArrayList.get(position).get_id();
                    // The current favourite state goes in as a string: "true" (already liked)
                    // makes a successful reply unlike the item, "false" likes it. position is the
                    // one captured when the row was bound.
                    if (userArrayList.get(position).isIsFavorite() == true) {
                        serviceProductLikeUnlike(position, holder.img_heart, "true", userArrayList.get(position).get_id(), value);
                    } else {
                        serviceProductLikeUnlike(position, holder.img_heart, "false", userArrayList.get(position).get_id(), value);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

    /**
     * Replaces the list reference rather than its contents and redraws all rows; later likes
     * change the new list's entries.
     */
    public void updateSearchList(ArrayList<ProductListResponse.DataBean> userlist) {
        userArrayList = userlist;
        notifyDataSetChanged();
    }


    /**
     * Toggles the like state of a product on the server and updates the list item.
     **/

    private void serviceProductLikeUnlike(int postion, ImageView img_fav, String likedorunlike, String product_id, int totallikes) {
        // The loading dialog is shown only after this check, so the offline branch at the end
        // needs no dismiss.
        if ((new InternetCheck(mContext)).isConnect()) {

            String jwtToken = SharedPreferenceWriter.getInstance(mContext).
                    getString("jwtToken");

            // This dialog is dismissed in each branch of onResponse and in onFailure, so every
            // reply or failure closes it.
            final DialogPopup dialog = new DialogPopup(mContext);
            dialog.showLoadingDialog(mContext, "");
            // The request carries only the token and the product id, with no direction;
            // likedorunlike only steers the local update after a successful reply.
            Call<ProductLikeUnlikeResponse> call = RetrofitInit.getConnect().createConnection()
                    .ProductLikeUnlike(jwtToken, product_id);

            // enqueue returns at once and Retrofit delivers the callbacks on the Android main
            // thread, so the views and the adapter can be touched inside them.
            call.enqueue(new Callback<ProductLikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<ProductLikeUnlikeResponse> call,
                                       Response<ProductLikeUnlikeResponse> response) {
                    if (response.isSuccessful()) {
                        ProductLikeUnlikeResponse likeUnlikeResponse = response.body();
                        // The status read here is a field of the response body, checked after the
                        // HTTP result: only 200 changes local state, 400 and 500 just close the
                        // dialog, and any other code also toasts the server message.
                        if (likeUnlikeResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();

                            // Unlike: the last like entry is dropped so the count falls by one,
                            // for example 5 entries become 4; only the list's size is shown.
                            if (likedorunlike.equals("true")) {

                                img_fav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.heart_un));
                                userArrayList.get(postion).setIsFavorite(false);

                                List<ProductListResponse.DataBean.LikeByUsersBean> likelist = userArrayList.get(postion).getLikeByUsers();
                                likelist.remove(likelist.size() - 1);

                                Toast.makeText(mContext, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                // notifyDataSetChanged rebinds every row, so the heart is drawn
                                // again from isFavorite with the pd_heart_ images and the count
                                // from the list size, replacing what was set on img_fav above.
                                notifyDataSetChanged();

                            }

                            // Like: an empty LikeByUsersBean is appended only to raise the size,
                            // for example 4 entries become 5 and the row shows "5" after the
                            // rebind.
                            if (likedorunlike.equals("false")) {
                                img_fav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.heart_s));
                                calculate = ProductListAdapter.this.totallikes + 1;
                                userArrayList.get(postion).setIsFavorite(true);

                                List<ProductListResponse.DataBean.LikeByUsersBean> likelist = userArrayList.get(postion).getLikeByUsers();
                                likelist.add(new ProductListResponse.DataBean.LikeByUsersBean());

                                Toast.makeText(mContext, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                notifyDataSetChanged();
                            }

                        } else if (likeUnlikeResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else if (likeUnlikeResponse.getStatus() == 500) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(mContext, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP reply leaves the item as it was and only closes the
                        // dialog.
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<ProductLikeUnlikeResponse> call, Throwable t) {
                    // A network or conversion error likewise leaves the item unchanged.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(mContext, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
