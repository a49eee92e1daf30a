/*
 * Fills a RecyclerView with appointment rows and lets the user open or like each one. A bound row
 * shows the fee, the seller's opening and closing times, pet type, provider, title, image, like
 * count and a filled or empty heart from isFavorite. Tapping the row or its arrow starts
 * AppointmentDetailedActivity with the id and favourite flag as strings. Lifting a finger on
 * click_img calls serviceAppointmentLikeUnlike, which on status 200 flips isFavorite, grows or
 * shrinks likeByArray and redraws the list. The list is the caller's own object, so those changes
 * are seen by whoever passed it in.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.AppointmentModel.AppointmentLikeUnlikeResponse;
import com.taltevan.Model.AppointmentModel.AppointmentListResponse;
import com.taltevan.R;
import com.taltevan.activity.AppointmentDetailedActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentListAdapter extends RecyclerView.Adapter<AppointmentListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the like handler edits its entries in place and getItemCount
     * reads its size.
     */
    ArrayList<AppointmentListResponse.DataBean> userArrayList;

    private Context context;

    public AppointmentListAdapter(Context context, ArrayList<AppointmentListResponse.DataBean> userArrayList) {
        this.context = context;
        this.userArrayList = userArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_appointment_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppointmentListResponse.DataBean userList = userArrayList.get(position);

        // String.valueOf accepts any fee type; a fee of 500 shows as "Rs 500".
        String fee = String.valueOf(userList.getAppointmentFee());
        holder.txt_rs.setText("Rs " + fee);

        // Opening "09:00" and closing "18:00" give "09:00-18:00"; getSellerData must be non-null
        // here.
        String timing = userList.getSellerData().getOpeningTime() + "-" + userList.getSellerData().getClosingTime();
        holder.txt_am.setText(timing);
        holder.txt_animal.setText(userList.getPetType());
        holder.txt_provider.setText(userList.getSellerData().getProviderName());
        holder.txt_pet.setText(userList.getAppointmentTitle());

        Glide.with(context).load(userList.getImage()).into(holder.img_pet);

        // The count is the size of likeByArray, e.g. three entries show "3 Likes"; the like
        // handler adds or removes an entry so this number moves by one after a toggle.
        String value = String.valueOf(userList.getLikeByArray().size());
        holder.tv_likes.setText(value + " Likes");

        //Heart icon reflects the favourite state
        if (userList.isIsFavorite()) {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));
        } else {
            holder.img_heart.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));
        }

        //Adapter click listener
        holder.const_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click listeners build the same intent: "Appointid" holds the id as a string
                // and "value" holds "true" or "false" from isFavorite.
                Intent intent = new Intent(context, AppointmentDetailedActivity.class);
                intent.putExtra("Appointid", String.valueOf(userList.get_id()));
                if (userList.isIsFavorite()) {
                    intent.putExtra("value", "true");
                } else {
                    intent.putExtra("value", "false");
                }
                view.getContext().startActivity(intent);
            }
        });

        //right arrow in the list
        holder.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AppointmentDetailedActivity.class);
                intent.putExtra("Appointid", String.valueOf(userList.get_id()));
                if (userList.isIsFavorite()) {
                    intent.putExtra("value", "true");
                } else {
                    intent.putExtra("value", "false");
                }
                view.getContext().startActivity(intent);
            }
        });

        //Toggle like state when the finger of a tap lifts
        holder.click_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Acts only on ACTION_UP and only when online; returning false leaves the touch
                // unconsumed so other handlers still see it.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && new InternetCheck(context).isConnect()) {
                    userArrayList.get(position).get_id();
                    // The current state is passed as liked: "true" means the row is liked now, so
                    // a success unlikes it.
                    if (userArrayList.get(position).isIsFavorite()) {
                        serviceAppointmentLikeUnlike(position, holder.img_heart, "true", userArrayList.get(position).get_id());
                    } else {
                        serviceAppointmentLikeUnlike(position, holder.img_heart, "false", userArrayList.get(position).get_id());
                    }

                }
                return false;
            }
        });


    }

    /* Appointment like or unlike service */
    private void serviceAppointmentLikeUnlike(final int postion, ImageView image_favo, String liked, String appointmentId) {
        // Connectivity is checked again here; offline, a centred long toast appears and nothing is
        // sent.
        if (new InternetCheck(context).isConnect()) {
            String jwtToken = SharedPreferenceWriter.getInstance(context).getString("jwtToken");
            final DialogPopup dialog = new DialogPopup(context);
            dialog.showLoadingDialog(context, "");
            // The request carries only the token and appointment id, not a direction, so liked
            // decides only how the local row is updated.
            Call<AppointmentLikeUnlikeResponse> call = RetrofitInit.getConnect().createConnection().AppointmentLikeUnlike(jwtToken, appointmentId);
            call.enqueue(new Callback<AppointmentLikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<AppointmentLikeUnlikeResponse> call, Response<AppointmentLikeUnlikeResponse> response) {
                    if (response.isSuccessful()) {
                        AppointmentLikeUnlikeResponse appointmentLikeUnlikeResponse = response.body();
                        // The body's own status is checked separately from HTTP success; 200
                        // applies the change, 400 just closes the dialog, any other value shows
                        // the server message.
                        if (appointmentLikeUnlikeResponse.getStatus() == 200) {
                            dialog.dismissLoadingDialog();
                            // Unlike path: empty heart, isFavorite false, last likeByArray entry
                            // removed, so a count of 3 becomes 2.
                            if (liked.equals("true")) {
                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_un));
                                userArrayList.get(postion).setIsFavorite(false);
                                Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                List<AppointmentListResponse.DataBean.LikeByArrayBean> likeByArray = userArrayList.get(postion).getLikeByArray();
                                likeByArray.remove(likeByArray.size() - 1);
                                // A full refresh rebinds rows so tv_likes and the heart are read
                                // again from the edited model.
                                notifyDataSetChanged();
                            }
                            if (liked.equals("false")) {
                                image_favo.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_s));
                                userArrayList.get(postion).setIsFavorite(true);
                                Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                // An empty LikeByArrayBean is appended only so the size goes up by
                                // one, e.g. 2 becomes 3; this adapter reads only the list's size,
                                // never an entry's content.
                                userArrayList.get(postion).getLikeByArray().add(new AppointmentListResponse.DataBean.LikeByArrayBean());

                                notifyDataSetChanged();
                            } else if (appointmentLikeUnlikeResponse.getStatus() == 500) {
                                dialog.dismissLoadingDialog();
                            }
                        } else if (appointmentLikeUnlikeResponse.getStatus() == 400) {
                            dialog.dismissLoadingDialog();
                        } else {
                            dialog.dismissLoadingDialog();
                            Toast.makeText(context, appointmentLikeUnlikeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentLikeUnlikeResponse> call, Throwable t) {
                    // On a network failure only the dialog closes; the model and heart stay as
                    // they were.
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
        return userArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rs)
        TextView txt_rs;
        @BindView(R.id.txt_am)
        TextView txt_am;
        @BindView(R.id.txt_animal)
        TextView txt_animal;
        @BindView(R.id.txt_pet)
        TextView txt_pet;
        @BindView(R.id.txt_provider)
        TextView txt_provider;
        @BindView(R.id.img_heart)
        ImageView img_heart;
        @BindView(R.id.img_right)
        ImageView img_right;
        @BindView(R.id.constraintLayout9)
        ConstraintLayout constraintLayout9;
        @BindView(R.id.click_img)
        ConstraintLayout click_img;
        @BindView(R.id.const_click)
        ConstraintLayout const_click;
        @BindView(R.id.tv_likes)
        TextView tv_likes;
        @BindView(R.id.img_pet)
        ImageView img_pet;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
