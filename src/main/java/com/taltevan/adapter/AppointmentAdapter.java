/*
 * Lists AppointmentList questions as rows of text with a tick image, where only the row at index 1
 * is marked. That row shows its tick and has black, bold text, while every other row hides the
 * tick and uses grey text. Items are read from the array by position, and the array's length gives
 * the row count.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.Model.AppointmentList;
import com.taltevan.R;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held as given; its length fixes the number of rows.
     */
    private AppointmentList[] appointmentLists;

    public AppointmentAdapter(Context mContext, AppointmentList[] appointmentLists) {
        this.mContext = mContext;
        this.appointmentLists = appointmentLists;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView service_img;
        TextView tv_toys;

        public MyViewHolder(View view) {
            super(view);
            // The tick id goes into service_img and the text id into tv_toys. findViewById returns
            // null if the row layout lacks either one, and binding would then fail on that field.
            service_img = (ImageView) view.findViewById(R.id.tick);
            tv_toys = (TextView) view.findViewById(R.id.text);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointment_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AppointmentList list = appointmentLists[position];
        holder.tv_toys.setText(list.getQuestion());


        // The marked row is chosen by index alone, not by any field of the item. For example, with
        // three questions only the second is marked.
        if (position == 1) {
            holder.service_img.setVisibility(View.VISIBLE);
            holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_toys.setTypeface(holder.tv_toys.getTypeface(), Typeface.BOLD);
        } else {
            holder.service_img.setVisibility(View.GONE);
            holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.textgray));
        }


    }

    @Override
    public int getItemCount() {
        return appointmentLists.length;
    }
}
