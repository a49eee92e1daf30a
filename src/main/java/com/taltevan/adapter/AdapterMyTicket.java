/*
 * Shows the user's purchased event tickets, one row per entry of the list given to the
 * constructor. Each row reads the nested event object for name, venue address, date, time, price
 * and image, and the entry itself for the ticket count. The event time is reparsed from 24-hour
 * text into a 12-hour form with an AM/PM marker before display.
 */
package com.taltevan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltevan.Model.EventsListModel.MyTicketListResponse;
import com.taltevan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterMyTicket extends RecyclerView.Adapter<AdapterMyTicket.MyViewHolder> {
    private Context mContext;
    private ArrayList<MyTicketListResponse.DataBean.DocsBean> userArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_img)
        ImageView event_img;
        @BindView(R.id.tv_event_name)
        TextView tv_event_name;
        @BindView(R.id.tv_venue_name)
        TextView tv_venue_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.qty_ticket)
        TextView qty_ticket;
        /**
         * Has no BindView annotation, so ButterKnife leaves it null, and onBindViewHolder does not
         * use it.
         */
        private TextView tv_toys;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public AdapterMyTicket(Context mContext, ArrayList<MyTicketListResponse.DataBean.DocsBean> userArrayList) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
        // Prints the size to standard output with no newline; the list must not be null here or
        // this call throws.
        System.out.print(userArrayList.size());
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_ticket, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // getEventId must return the event object for every entry, since each line below reads
        // from it.
        MyTicketListResponse.DataBean.DocsBean event_bean = userArrayList.get(position);
        holder.tv_event_name.setText(event_bean.getEventId().getEventName());
        holder.tv_venue_name.setText(event_bean.getEventId().getVenueAddress());
        holder.tv_date.setText(event_bean.getEventId().getEventDate());
        // The time view is written only on API level 24 and above; on lower levels it keeps
        // whatever text the layout or an earlier bind left in it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No locale is given, so the device's default locale shapes the output, including the
            // AM/PM marker.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
            Date dt = null;
            try {
                // In an English locale, 18:30 is shown as 06:30 PM and 09:05 as 09:05 AM; text
                // after the minutes is ignored.
                dt = sdf.parse(event_bean.getEventId().getEventTime());
                String sTime = sdfs.format(dt);  // formatted string
                holder.tv_time.setText(sTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String qty=String.valueOf(event_bean.getTicketQuantity());
        // A quantity of 2 shows as Qty: 2.
        holder.qty_ticket.setText("Qty: "+qty);
        String price=String.valueOf(event_bean.getEventId().getTicketPrice());
        // The price is shown as a bare number with no currency prefix.
        holder.tv_price.setText(price);
        Glide.with(mContext).load(event_bean.getEventId().getEventImage()).into(holder.event_img);
    }
    @Override
    public int getItemCount() {
        return userArrayList.size();
    }
}
