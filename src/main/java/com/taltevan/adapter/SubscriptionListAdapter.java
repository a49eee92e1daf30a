/*
 * Shows each subscription plan in a list it shares with its owner, and turns a heart tap into a
 * like or unlike request to the server. Binding fills the row from the plan and installs two click
 * listeners: the row opens SubscriptionDetailsActivity with the plan's _id, and the heart calls
 * serviceSubscriptionLikeUnlike with the row position. That method sends the request through
 * RetrofitInit with the stored jwtToken and shows a loading dialog while it runs. On a 200 status
 * it edits the same plan object in place and rebinds every row, so the list and the screen stay in
 * step.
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

import com.taltevan.Model.SubscriptionModel.SubciptionLikeUnlikeResponse;
import com.taltevan.Model.SubscriptionModel.SubciptionlistResponse;
import com.taltevan.R;
import com.taltevan.activity.SubscriptionDetailsActivity;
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
 * Lists subscription plans. Each row shows the plan, its like count and a heart that likes or
 * unlikes it; tapping the row opens the plan's details.
 */
public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, read drawables, show toasts and build intents; every row and request
     * uses this same context.
     */
    private Context context;
    /**
     * The caller's own list reference, not a copy, so entries the fragment clears and adds, and
     * the like toggles made here, are what getItemCount and onBindViewHolder read.
     */
    private ArrayList<SubciptionlistResponse.DataBean> userArrayList;

    public SubscriptionListAdapter(Context context, ArrayList<SubciptionlistResponse.DataBean> userArrayList) {
        this.context = context;
        this.userArrayList = userArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscription_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Held in a final local so both listeners below act on the plan bound to this row.
        final SubciptionlistResponse.DataBean plan = userArrayList.get(position);

        holder.tv_sub_title.setText(plan.getSubscriptionTitle());
        holder.tv_sub_price.setText("Rs " + plan.getSubscriptionPrice());
        holder.tv_pet_type.setText(plan.getPetType());
        holder.tv_validity.setText(plan.getValidityInMonths() + " months");
        // The like count is simply the size of likeByArray; the like toggle adds or removes one
        // element to move it.
        holder.tv_likes.setText(plan.getLikeByArray().size() + " Likes");

        // heart_s marks a plan this user likes, heart_un one they don't; isIsLike comes from the
        // server and is flipped locally after a successful toggle.
        if (plan.isIsLike()) {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));
        } else {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SubscriptionDetailsActivity.class);
                // The details screen gets the plan's _id under the "id" key.
                intent.putExtra("id", plan.get_id());
                view.getContext().startActivity(intent);
            }
        });

        holder.img_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind-time position goes to the request so the callback can find the same
                // plan in userArrayList again.
                serviceSubscriptionLikeUnlike(position, plan.get_id());
            }
        });
    }

    /**
     * On success the plan's like flag flips and its count moves by one.
     */
    private void serviceSubscriptionLikeUnlike(final int position, String subscriptionId) {
        // With no connection, no request is made and only a centered long toast appears.
        if (new InternetCheck(context).isConnect()) {
            // SharedPreferenceWriter returns "" for a key never written, so a user who never
            // logged in sends an empty token.
            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(context);
            // The loader is dismissed in each status branch and in onFailure.
            dialog.showLoadingDialog(context, "");
            RetrofitInit.getConnect().createConnection().SupcriptionLikeUnlike(jwtToken, subscriptionId).enqueue(new Callback<SubciptionLikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<SubciptionLikeUnlikeResponse> call, Response<SubciptionLikeUnlikeResponse> response) {
                    if (response.isSuccessful()) {
                        SubciptionLikeUnlikeResponse likeUnlikeResponse = response.body();
                        // The status checked is the one inside the response body, not the HTTP
                        // code.
                        if (likeUnlikeResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            SubciptionlistResponse.DataBean plan = userArrayList.get(position);
                            List<SubciptionlistResponse.DataBean.LikeByArrayBean> likes = plan.getLikeByArray();
                            if (plan.isIsLike()) {
                                plan.setIsLike(false);
                                // Entries in likeByArray only stand for the count, so the last one
                                // is dropped; e.g. a liked plan with 3 likes becomes unliked with
                                // 2.
                                likes.remove(likes.size() - 1);
                            } else {
                                plan.setIsLike(true);
                                // An empty bean is appended only to raise the size, e.g. 2 likes
                                // become 3 with the heart filled.
                                likes.add(new SubciptionlistResponse.DataBean.LikeByArrayBean());
                            }
                            Toast.makeText(context, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Rebinds every row so this row's heart drawable and like count show
                            // the flipped state.
                            notifyDataSetChanged();
                        } else if (likeUnlikeResponse.getStatus() == 400 || likeUnlikeResponse.getStatus() == 500) {
                            // Statuses 400 and 500 only close the loader, with no message to the
                            // user.
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            // Any other status shows the server's message.
                            Toast.makeText(context, likeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubciptionLikeUnlikeResponse> call, Throwable t) {
                    // A transport failure closes the loader without a message, and the plan stays
                    // as it was.
                    dialog.dismissLoadingDialog();
                }
            });
        } else {
            Toast toast = Toast.makeText(context, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public int getItemCount() {
        // One row per plan in the shared list.
        return userArrayList.size();
    }

    /**
     * Looks up each row's views once, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_title, tv_sub_price, tv_pet_type, tv_validity, tv_likes;
        ImageView img_heart;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            tv_sub_price = itemView.findViewById(R.id.tv_sub_price);
            tv_pet_type = itemView.findViewById(R.id.tv_pet_type);
            tv_validity = itemView.findViewById(R.id.tv_validity);
            tv_likes = itemView.findViewById(R.id.tv_likes);
            img_heart = itemView.findViewById(R.id.img_heart);
        }
    }
}
