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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.SubscriptionModel.PurchaseSubcriptionListResponse;
import com.taltevan.R;
import com.taltevan.activity.AppointmentBookingActivity;

import java.util.ArrayList;

/**
 * Lists the user's purchased subscriptions. Each row shows the seller's category, pet type,
 * picture and address.
 */
public class MySubscriptionAdapter extends RecyclerView.Adapter<MySubscriptionAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PurchaseSubcriptionListResponse.DataBean> purchase_list;

    public MySubscriptionAdapter(Context context, ArrayList<PurchaseSubcriptionListResponse.DataBean> purchase_list) {
        this.context = context;
        this.purchase_list = purchase_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_my_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every field below reads through getSellerData(), so each item must carry non-null seller
        // data.
        PurchaseSubcriptionListResponse.DataBean purchaseSubcriptionListResponse = purchase_list.get(position);
        holder.tv_catogry.setText(purchaseSubcriptionListResponse.getSellerData().getServiceCategory());
        holder.tv_pet_type.setText(purchaseSubcriptionListResponse.getSellerData().getPetType());
        Glide.with(context)
                .load(purchaseSubcriptionListResponse.getSellerData().getProfilePic())
                .into(holder.img_pro);
        holder.tv_address.setText(purchaseSubcriptionListResponse.getSellerData().getAddress());
        // The plan number is the 1-based list position, not a value from the data. Position 0
        // shows "Subscriptions Plan-1", and reordering the list renumbers the rows.
        holder.tv_title.setText("Subscriptions Plan-"+String.valueOf(position+1));

        holder.btn_bookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screen opens on the plan's appointment with its provider.
                Intent intent = new Intent(context, AppointmentBookingActivity.class);
                intent.putExtra("Appointid", purchaseSubcriptionListResponse.getAppointmentId());
                intent.putExtra("value", "false");
                context.startActivity(intent);
            }
        });

    }




    @Override
    public int getItemCount() {
        return purchase_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_bookNow)
        Button btn_bookNow;
        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_service_name)
        TextView tv_service_name;

        @BindView(R.id.tv_pet_type)
        TextView tv_pet_type;
        @BindView(R.id.tv_catogry)
        TextView tv_catogry;

        @BindView(R.id.img_heart)
        ImageView img_heart;
        @BindView(R.id.img_pro)
        ImageView img_pro;
        @BindView(R.id.tv_address)
        TextView tv_address;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run before setTypeface, because it is what assigns btn_bookNow.
            ButterKnife.bind(this, itemView);

            // The font is loaded from assets again for each holder created. This uses the
            // adapter's context, which is why the holder is an inner class.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Montserrat-SemiBold.otf");
            btn_bookNow.setTypeface(typeface);
        }
    }

}
