/*
 * Shows a list of customer stories, each row with a numbered label, a name, text, an image, a like
 * count and a heart icon, and lets a signed-in user like or unlike a story. A tap on the heart
 * first checks for a saved jwtToken. Without one it opens a prompt to log in or go home. With one
 * and a connection it sends the request through serviceCustomerLikeUnlike. On a success response
 * the callback flips the story's like flag, changes its likeByArray list by one entry and calls
 * notifyDataSetChanged, so every row rebinds and the heart and count are redrawn from the changed
 * model.
 */
package com.taltevan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltevan.Model.CustomerStoryModel.CustomerLikeUnlike;
import com.taltevan.Model.CustomerStoryModel.CustomerStoryListResponse;
import com.taltevan.R;
import com.taltevan.activity.HomeActivity;
import com.taltevan.activity.LoginActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.MyViewHolder> {
    private Context context;

    private LayoutInflater inflater;
    /**
     * The list is kept by reference, not copied, so the like callbacks change the caller's own
     * entries and getItemCount follows its size.
     */
    private ArrayList<CustomerStoryListResponse.DataBean> userArrayList;
    private boolean isClick;
    /**
     * Records the last confirmed direction: 1 after a like, 0 after an unlike.
     */
    int value;
    String pass;

    public CustomerListAdapter(Context ctx, ArrayList<CustomerStoryListResponse.DataBean> userArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.userArrayList = userArrayList;
        this.context = ctx;
    }

    @Override
    public CustomerListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_customer_stories, parent, false);

        return new CustomerListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerListAdapter.MyViewHolder holder, final int position) {

        final CustomerStoryListResponse.DataBean dataBean = userArrayList.get(position);

        // Rows are labelled by their one-based place in the list, not by any id: position 0 shows
        // "User-1" and position 4 shows "User-5".
        holder.user_cust_tv.setText("User-" + (position + 1));
        holder.user_name_cust_tv.setText(dataBean.getName());
        holder.cust_content_tv.setText(dataBean.getContent());

        String data = Boolean.toString(dataBean.isIsLike());

        // The like count is the size of the story's likeByArray list, not a separate field, which
        // is why the callback adds or removes one entry to change it; a story with 3 entries shows
        // "3 Likes".
        int likecount = dataBean.getLikeByArray().size();
        holder.cust_likes_tv.setText(String.valueOf(likecount) + " Likes");


        // The heart is set in both branches on every bind, because a recycled holder may still
        // show the icon from an earlier row.
        if (dataBean.isIsLike()) {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));

        } else {

            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));

        }
        Glide.with(context).load(dataBean.getImage()).into(holder.img_cust);

        holder.img_heart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Only the lifting finger of a tap counts, once per tap.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
                // An empty stored jwtToken counts as signed out; no request is sent and a login
                // prompt is shown instead.
                if (SharedPreferenceWriter.getInstance(context).getString("jwtToken").equals("")) {
                    // A full-screen no-title theme with a transparent window background, so only
                    // the dialog_proceed_login layout is visible.
                    final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Drawable d = new ColorDrawable(Color.TRANSPARENT);
                    dialog.getWindow().setBackgroundDrawable(d);
                    dialog.setContentView(R.layout.dialog_proceed_login);
                    TextView noButton = (TextView) dialog.findViewById(R.id.txt_no);
                    TextView yesButton = (TextView) dialog.findViewById(R.id.txt_yes);
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining login goes to HomeActivity with an empty "id" extra and
                            // closes the prompt.
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("id", "");
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepting opens LoginActivity; the prompt is not dismissed here.
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    });
                    dialog.show();
                } else {


                    InternetCheck internetCheck = new InternetCheck(context);
                    if (internetCheck.isConnect()) {

                        String getid = userArrayList.get(position).get_id();

                        // The current flag is passed as a string. A liked story sends "true", so
                        // the callback turns it to unliked; an unliked story sends "false", so it
                        // becomes liked.
                        if (userArrayList.get(position).isIsLike()) {

                            serviceCustomerLikeUnlike(position, holder.img_heart, "true", userArrayList.get(position).get_id());

                        } else {

                            serviceCustomerLikeUnlike(position, holder.img_heart, "false", userArrayList.get(position).get_id());

                        }
                    }
                }


                // The tap path also returns false, so this listener never consumes a touch.
                return false;
            }
        });



    }

    @Override
    public int getItemCount() {

        return userArrayList.size();
    }

    // create your custom view holder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row's views are looked up once in the constructor and reused on each bind.
         */
        TextView user_cust_tv, user_name_cust_tv, cust_content_tv, cust_likes_tv;
        ImageView img_cust, img_heart;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_cust = itemView.findViewById(R.id.img_cust);
            img_heart = itemView.findViewById(R.id.img_heart);
            user_cust_tv = itemView.findViewById(R.id.user_cust_tv);
            user_name_cust_tv = itemView.findViewById(R.id.user_name_cust_tv);
            cust_content_tv = itemView.findViewById(R.id.cust_content_tv);
            cust_likes_tv = itemView.findViewById(R.id.cust_likes_tv);


        }
    }
    ///////////////////API REQ/////////////////////

    private void updateFavoValue(Boolean like, String fav) {

        // Only entries whose flag is already true are changed, so like=true leaves the list as it
        // was and like=false clears every like.
        if (userArrayList.size() != 0) {

            for (int i = 0; i < userArrayList.size(); i++) {

                if (userArrayList.get(i).isIsLike()) {
                    userArrayList.get(i).setIsLike(like);
                }

            }
        }
    }

    /**
     * postion is the list index. liked is the current like flag as "true" or "false". storyId
     * is the story id sent to the server.
     */
    private void serviceCustomerLikeUnlike(int postion, ImageView image_favo, String liked, String storyId) {
        // The connection is checked again here; without one, a long toast is shown at the centre
        // of the screen and no request is made.
        InternetCheck internetCheck = new InternetCheck(context);
        if (internetCheck.isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(context);
            // The loading dialog opened here is closed in each response branch and in onFailure.
            dialog.showLoadingDialog(context, "");
            // The same CustomerLikeUnlike call, with the token and the story id, is made for both
            // like and unlike; which way the local state flips depends only on liked.
            Call<CustomerLikeUnlike> call = RetrofitInit.getConnect().createConnection().CustomerLikeUnlike(jwtToken, storyId);
            call.enqueue(new Callback<CustomerLikeUnlike>() {
                @Override
                public void onResponse(Call<CustomerLikeUnlike> call, Response<CustomerLikeUnlike> response) {
                    // Only an HTTP success whose body status is 200 changes local state. Body
                    // status 400 closes the dialog silently, other body statuses close it and show
                    // the server message, and an HTTP error just closes it.
                    if (response.isSuccessful()) {
                        CustomerLikeUnlike likeUnlikeResponse = response.body();
                        if (likeUnlikeResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // Unlike case: the heart becomes heart_un, the flag becomes false and
                            // the last likeByArray entry is dropped, so "5 Likes" becomes "4
                            // Likes" after the rebind.
                            if (liked.equals("true")) {
                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));
                                value = 0;
                                userArrayList.get(postion).setIsLike(false);
                                Toast.makeText(context, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                List<CustomerStoryListResponse.DataBean.LikeByArrayBean> likeByArrayArrayList = userArrayList.get(postion).getLikeByArray();
                                likeByArrayArrayList.remove(likeByArrayArrayList.size() - 1);
                                // Rebinding every row redraws the count text and the heart from
                                // the updated model.
                                notifyDataSetChanged();

                            }
                            // Like case: the heart becomes heart_s, the flag becomes true and an
                            // empty LikeByArrayBean is appended only to raise the count, so "5
                            // Likes" becomes "6 Likes".
                            if (liked.equals("false")) {
                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));
                                value = 1;
                                userArrayList.get(postion).setIsLike(true);
                                Toast.makeText(context, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                userArrayList.get(postion).getLikeByArray().add(new CustomerStoryListResponse.DataBean.LikeByArrayBean());
                                notifyDataSetChanged();

                            } else if (likeUnlikeResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();

                            }
                        } else if (likeUnlikeResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();

                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(context, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }

                }

                @Override
                public void onFailure(Call<CustomerLikeUnlike> call, Throwable t) {
                    // On a network failure only the dialog is closed; the like state and count
                    // stay as they were.
                    dialog.dismissLoadingDialog();
                }


            });
        } else {
            Toast toast = Toast.makeText(context, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }

}
