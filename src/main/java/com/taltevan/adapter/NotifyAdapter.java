/*
 * Lists notifications, one row per DataBean, showing a two-digit row number, the title, the
 * message, and the date and time parsed from the entry's creation timestamp. Each new view holder
 * also fetches the current user's details over Retrofit with the stored JWT, and puts the profile
 * picture or a default drawable into that row's circular image. A loading dialog is shown while
 * the call runs. The status in the response body decides what happens next, and without a
 * connection a centered toast is shown instead of making the request.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltevan.Model.NotificationModel.NotificationListResponse;
import com.taltevan.Model.UserDetailResponse.UserDetailResponse;
import com.taltevan.R;
import com.taltevan.activity.LoginActivity;
import com.taltevan.retrofit.RetrofitInit;
import com.taltevan.sharedpreference.SharedPreferenceWriter;
import com.taltevan.utilities.DialogPopup;
import com.taltevan.utilities.InternetCheck;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.MyViewHolder> {

    /**
     * Rows in display order; the number shown on each row is its index plus one.
     */
    private ArrayList<NotificationListResponse.DataBean> userArrayList;
    private LayoutInflater inflater;
    private boolean isClick;
    private Context context;

    public NotifyAdapter(Context ctx, ArrayList<NotificationListResponse.DataBean> userArrayList) {
        this.inflater = LayoutInflater.from(ctx);
        this.userArrayList = userArrayList;
        this.context = ctx;
    }

    @Override
    public NotifyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotifyAdapter.MyViewHolder holder, final int position) {

        String dateString = new SimpleDateFormat("yyyy", java.util.Locale.getDefault()).format(new Date());
        String monthString = new SimpleDateFormat("MM", java.util.Locale.getDefault()).format(new Date());
        String dayString = new SimpleDateFormat("dd", java.util.Locale.getDefault()).format(new Date());

        int current_year = Integer.parseInt(dateString);
        int current_month = Integer.parseInt(monthString);
        int current_day = Integer.parseInt(dayString);

        // Row numbers start at one and get a leading zero below ten: position 0 shows 01, position
        // 8 shows 09, position 9 shows 10.
        int pos = position+1;
        if (pos<10){
            String padding = "0";
            String number = String.valueOf(pos);
            String padded =padding+number;
            holder.tv_num_notify.setText(padded);
        }else {
            String number = String.valueOf(pos);
            holder.tv_num_notify.setText(number);
        }

        NotificationListResponse.DataBean users = userArrayList.get(position);
        holder.tv_doctor_name.setText(users.getNotiTitle());
        holder.tv_msg.setText(users.getNotiMessage());

        // Date and time are set only on API 24 and higher; on older versions these two views keep
        // whatever text the layout or a recycled row had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The timestamp is UTC, as its trailing 'Z' says, and shows in the device's time zone.
            // A value ending "T14:05:09.123Z" shows "14:05" on a device set to UTC.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The output formats use the device's default time zone, while the parser above reads
            // the input as UTC.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy");
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MM");
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("dd");
            // The shown date puts the day first, then the month, then the four-digit year,
            // separated by dashes.
            SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("dd-MM-yyyy");
            try {

                // parse throws ParseException when the input does not match the pattern, for
                // example a timestamp without milliseconds; the catch then leaves the date and
                // time views unset.
                Date date = simpleDateFormat.parse(users.getCreatedAt());

                String time = simpleDateFormat2.format(date);
                String year = simpleDateFormat3.format(date);
                String month = simpleDateFormat4.format(date);
                String day = simpleDateFormat5.format(date);
                String datee = simpleDateFormat6.format(date);

                int notify_year = Integer.parseInt(year);
                int notify_month = Integer.parseInt(month);
                int notify_day = Integer.parseInt(day);

                holder.tv_current_date.setText(datee);
                holder.time_notify_tv.setText(time);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

    /**
     * Besides caching the six views, each holder starts a network request from its constructor, so
     * every holder RecyclerView creates brings its own request and loading dialog.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView notfiy_img;
        TextView tv_doctor_name;
        TextView tv_msg;
        TextView time_notify_tv;
        TextView tv_num_notify,tv_current_date;

        public MyViewHolder(View itemView) {
            super(itemView);

            notfiy_img = (CircleImageView) itemView.findViewById(R.id.notify_img);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            time_notify_tv = (TextView) itemView.findViewById(R.id.time_notify_tv);
            tv_num_notify = (TextView) itemView.findViewById(R.id.tv_num_notify);
            tv_current_date = (TextView) itemView.findViewById(R.id.tv_current_date);

            // Runs once when the holder is created, not on each bind, so the profile image loads
            // once and stays the same across rebinds.
            serviceUserDetail();
        }

        //USER DETAIL API
        private void serviceUserDetail() {

            // Connectivity is checked first; without it no request is made and the image stays as
            // the layout set it.
            InternetCheck net = new InternetCheck(context);

            if (net.isConnect()) {

                // The token stored under "jwtToken" is passed unchanged to getUserDetails.
                String token = SharedPreferenceWriter.getInstance(context).getString("jwtToken");

                final DialogPopup dialog = new DialogPopup(context);
                // The dialog is dismissed in each branch of the response and in onFailure.
                dialog.showLoadingDialog(context, "");

                // enqueue runs the call asynchronously; the callbacks below run later, after this
                // constructor has returned.
                RetrofitInit.getConnect().createConnection().getUserDetails(token).enqueue(new Callback<UserDetailResponse>() {
                    @Override
                    public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {

                        if (response.isSuccessful()) {
                            UserDetailResponse user_detail_arash = response.body();

                            // The status field in the body, not the HTTP code, picks the branch; a
                            // successful HTTP response can still carry 400 or 500.
                            if (user_detail_arash.getStatus() == 200) {

                                dialog.dismissLoadingDialog();
                                UserDetailResponse.DataBean dataBean = user_detail_arash.getData();

                                // An empty profile picture path falls back to the bundled noti_img
                                // drawable.
                                if (!dataBean.getProfilePic().isEmpty()){
                                    Glide.with(context).load(user_detail_arash.getData().getProfilePic()).into(notfiy_img);
                                }else {
                                    Glide.with(context).load(R.drawable.noti_img).into(notfiy_img);
                                }

                            } else if (user_detail_arash.getStatus() == 500) {
                                dialog.dismissLoadingDialog();

                                // Status 500 opens LoginActivity with a plain intent that has no
                                // flags, so the login screen is pushed on top of the current one.
                                Intent i = new Intent(context, LoginActivity.class);
                                context.startActivity(i);

                            } else if (user_detail_arash.getStatus() == 400) {
                                // Status 400 only closes the dialog and shows no message.
                                dialog.dismissLoadingDialog();

                            } else {
                                dialog.dismissLoadingDialog();
                                // Any other status shows the server's message as a short toast.
                                Toast.makeText(context, user_detail_arash.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-2xx HTTP response only closes the dialog; the body is not
                            // read.
                            dialog.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDetailResponse> call, Throwable t) {

                        // Network errors only close the dialog; the image stays as the layout set
                        // it.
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
}
