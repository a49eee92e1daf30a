/*
 * Shows the reviews of an appointment: the reviewer's picture and name, a like count, and a heart
 * that shows whether the review is liked. Tapping the heart area calls
 * serviceAppointmentReviewLikeUnlike with the row's position and the review id. On a 200 status,
 * the callback flips isLike on the stored review and adds or removes one likeByArray entry, so the
 * count moves by one. It also swaps the heart image and calls notifyDataSetChanged to rebind the
 * rows from the changed list. The list is state shared between onBindViewHolder and that callback.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.taltevan.Model.AppointmentModel.AppointmentDetailResponse;
import com.taltevan.Model.AppointmentModel.AppointmentLikeUnlikeResponse;
import com.taltevan.R;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentDetailReviewAdapter extends RecyclerView.Adapter<AppointmentDetailReviewAdapter.ViewHolder> {
    /**
     * Held as the given reference. The like callback changes its items in place, so the caller's
     * list sees those changes too.
     */
    ArrayList<AppointmentDetailResponse.DataBean.ReviewListBean> appointment_detail;
    private Context context;

    public AppointmentDetailReviewAdapter(Context context, ArrayList<AppointmentDetailResponse.DataBean.ReviewListBean> appointment_detail) {
        this.context = context;
        this.appointment_detail = appointment_detail;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_review)
        TextView txt_review;
        @BindView(R.id.img_heart)
        ImageView img_heart;
        @BindView(R.id.heart_like_co)
        ConstraintLayout heart_like_co;
        @BindView(R.id.tv_likes)
        TextView tv_likes;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context, and attachToRoot false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_appointment_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AppointmentDetailResponse.DataBean.ReviewListBean user = appointment_detail.get(position);

        Glide.with(context).load(user.getReviewBy().getProfilePic()).into(holder.img_pic);

        holder.txt_name.setText(user.getReviewBy().getFullName());
        holder.txt_time.setText(user.getReview());
        // The like count is the size of likeByArray, so three entries show "3 Likes". The like
        // callback changes this list, so the count follows each tap.
        String likes = String.valueOf(user.getLikeByArray().size());
        holder.tv_likes.setText(likes+" Likes");

        // isIsLike picks the filled heart_s drawable or the empty heart_un drawable.
        if (user.isIsLike()) {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));
        } else {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));
        }

        /*---HEART CLICK---*/

        holder.heart_like_co.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current state is passed as liked. "true" means the review is liked now and
                // the tap unlikes it; "false" means the tap likes it. liked only decides how a
                // successful answer is applied to the row.
                if (user.isIsLike()) {

                    serviceAppointmentReviewLikeUnlike(position, holder.img_heart, "true", user.get_id());

                } else {

                    serviceAppointmentReviewLikeUnlike(position, holder.img_heart, "false", user.get_id());

                }
            }
        });
    }

    /**
     * postion and image_favo are captured so the callback can update the tapped row's item and
     * heart image. notifyDataSetChanged afterwards rebinds every row from the list.
     */
    private void serviceAppointmentReviewLikeUnlike(final int postion, final ImageView image_favo, final String liked, String reviewId) {
        if (new InternetCheck(context).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            DialogPopup loading = new DialogPopup(context);
            loading.showLoadingDialog(context, "");
            // Only the JWT and the review id are sent, and the same call is made for both like and
            // unlike.
            Call<AppointmentLikeUnlikeResponse> call = RetrofitInit.getConnect().createConnection().AppointmentReviewLikeUnlike(jwtToken, reviewId);
            call.enqueue(new Callback<AppointmentLikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<AppointmentLikeUnlikeResponse> call, Response<AppointmentLikeUnlikeResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentLikeUnlikeResponse appointmentLikeUnlikeResponse = response.body();
                        if (appointmentLikeUnlikeResponse.getStatus() == 200) {
                            loading.dismissLoadingDialog();

                            // Unliking empties the heart, sets isLike to false and removes the
                            // last likeByArray entry, so 3 Likes becomes 2. Only the list's size
                            // is shown, so which entry is removed does not change the display.
                            if (liked.equals("true")) {

                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));

                                appointment_detail.get(postion).setIsLike(false);

                                Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                List<AppointmentDetailResponse.DataBean.ReviewListBean.LikeByArrayBeanX> likeByArray = appointment_detail.get(postion).getLikeByArray();

                                likeByArray.remove(likeByArray.size() - 1);

                                notifyDataSetChanged();
                            }

                            // Liking appends an empty LikeByArrayBeanX only to raise the list's
                            // size by one, so 2 Likes becomes 3.
                            if (liked.equals("false")) {

                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));

                                appointment_detail.get(postion).setIsLike(true);

                                Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                appointment_detail.get(postion).getLikeByArray().add(new AppointmentDetailResponse.DataBean.ReviewListBean.LikeByArrayBeanX());

                                notifyDataSetChanged();

                            } else if (appointmentLikeUnlikeResponse.getStatus() == 500) {
                                loading.dismissLoadingDialog();
                            }

                        } else if (appointmentLikeUnlikeResponse.getStatus() == 400) {
                            loading.dismissLoadingDialog();
                        } else {
                            loading.dismissLoadingDialog();
                            Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP response, like a network failure, only closes the dialog.
                        // The heart and the count stay as they were.
                        loading.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentLikeUnlikeResponse> call, Throwable t) {
                    loading.dismissLoadingDialog();
                }
            });
        } else {
            // Offline, no request is sent and no dialog is shown; the user sees only a long toast
            // in the centre of the screen.
            Toast toast = Toast.makeText(context, "Internet connection lost", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list. Tapping a heart changes a review's likes
        // but never adds or removes reviews, so this count stays the same.
        return appointment_detail.size();
    }
}
