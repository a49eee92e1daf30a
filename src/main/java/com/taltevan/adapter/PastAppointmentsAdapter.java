/*
 * Shows three rows of the item_past_appointments layout, as inflated, with no data bound to them.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.R;

public class PastAppointmentsAdapter extends RecyclerView.Adapter<PastAppointmentsAdapter.ViewHolder> {
    private Context context;

    public PastAppointmentsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PastAppointmentsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_past_appointments, viewGroup, false);
        return new PastAppointmentsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PastAppointmentsAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any list, so the row count changes only
        // if this value does.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
