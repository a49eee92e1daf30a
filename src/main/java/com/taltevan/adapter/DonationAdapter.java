/*
 * Lists donation organizations, each row showing an image, a description, the organization name, a
 * donate button and two link icons. Binding fills the row from the DocsBean at its position and
 * attaches click handlers. The donate button opens DonationDetailsActivity with the item's id and
 * both social links, and each icon opens WebViewActivity with one link. The view holder reads the
 * enclosing adapter's mContext to load a font, so holders depend on the adapter having been built
 * with a context.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltevan.Model.DonationModel.DonationListResponse;
import com.taltevan.R;
import com.taltevan.activity.DonationDetailsActivity;
import com.taltevan.activity.WebViewActivity;

import java.util.ArrayList;

public class DonationAdapter extends RecyclerView.Adapter<DonationAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference, not copied, so its current size is what getItemCount reports.
     */
    private ArrayList<DonationListResponse.DataBean.DocsBean> userArrayList;

    // View holder class, here all the widgets are defined
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView d_imga,img_option1,img_option2;
        Button button_donate;
        private TextView d_content_tv,tv_office_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            d_imga = itemView.findViewById(R.id.d_imga);
            d_content_tv = itemView.findViewById(R.id.d_content_tv);
            tv_office_name = itemView.findViewById(R.id.tv_office_name);
            button_donate = itemView.findViewById(R.id.button_donate);
            img_option1 = itemView.findViewById(R.id.img_option1);
            img_option2 = itemView.findViewById(R.id.img_option2);

            // The semibold font is loaded from the app assets each time a holder is created;
            // mContext comes from the enclosing adapter because this holder is an inner class.
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Fonts/Montserrat-SemiBold.otf");

            button_donate.setTypeface(type);
        }
    }


    public DonationAdapter(Context mContext, ArrayList<DonationListResponse.DataBean.DocsBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_donations_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // set the data in items
        final DonationListResponse.DataBean.DocsBean userList = userArrayList.get(position);
        // Each bind overwrites the texts and image and replaces all three listeners, so a recycled
        // holder never keeps an earlier item's data or targets.
        holder.d_content_tv.setText(userList.getDescription());
        holder.tv_office_name.setText(userList.getOrganizationName());
        Glide.with(mContext).load(userList.getImage()).into(holder.d_imga);

        holder.button_donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DonationDetailsActivity.class);
                // The id is sent as a string whatever its type, with the Instagram and Facebook
                // links under "insta" and "face".
                intent.putExtra("id",String.valueOf(userList.get_id()));
                intent.putExtra("insta",userList.getInstagramLink());
                intent.putExtra("face",userList.getFacebookLink());
                // The activity is started from the clicked view's context rather than mContext.
                view.getContext().startActivity(intent);
            }
        });

        holder.img_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity takes the address to open under the "id" key; this icon passes
                // the Instagram link.
                intent.putExtra("id",userList.getInstagramLink());
                view.getContext().startActivity(intent);

            }
        });

        holder.img_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, WebViewActivity.class);
                // This works like the first icon but passes the Facebook link.
                intent.putExtra("id",userList.getFacebookLink());
                view.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

}
