/*
 * Shows service tiles as a single-select list. Tapping a tile first reports its position and label
 * to itemClickListener, then toggles selected_position and redraws all rows. onBindViewHolder
 * gives the selected tile a blue stroke background and every other tile a white one, so at most
 * one tile looks selected at a time.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ItemClickListener;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.R;

import java.util.List;

public class AppointmentServiceAdapter extends RecyclerView.Adapter<AppointmentServiceAdapter.ViewHolder> {


    boolean setChecked = false;
    private Context context;
    /**
     * Index of the highlighted tile, or -1 when none is selected.
     */
    private int selected_position = -1;
    private ItemClickListener itemClickListener;

    private List<AppointmentServiceModel> appointmentServiceModelList;

    public AppointmentServiceAdapter(Context context, List<AppointmentServiceModel> appointmentServiceModelList, ItemClickListener itemClickListener) {

        this.context = context;
        this.appointmentServiceModelList = appointmentServiceModelList;

        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_service_appointment, parent, false);
        final AppointmentServiceAdapter.ViewHolder viewHolder = new AppointmentServiceAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppointmentServiceModel appointmentServiceModel = appointmentServiceModelList.get(position);

        // getImg_pic supplies a drawable resource id, since setImageResource takes a resource id.
        holder.img_pic.setImageResource(appointmentServiceModel.getImg_pic());
        holder.txt_pic.setText(appointmentServiceModel.getTxt_pic());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is told about every tap, including one that deselects the tile.
                itemClickListener.onItemClickListener(position, appointmentServiceModelList.get(position).getTxt_pic());
                // Tapping the selected tile clears the selection; tapping another moves it, e.g.
                // selection 2 and a tap on 4 gives 4.
                if (selected_position == position) {
                    selected_position = -1;
                    // A full refresh is needed so the previously selected row is rebound and loses
                    // its blue border.
                    AppointmentServiceAdapter.this.notifyDataSetChanged();
                } else {
                    selected_position = position;
                    AppointmentServiceAdapter.this.notifyDataSetChanged();
                }
            }
        });

        // Both backgrounds are set on every bind because recycled views still carry the last row's
        // background.
        if (selected_position == position) {
            holder.const_service.setBackground(context.getResources().getDrawable(R.drawable.bg_const_stroke_blue));
        } else {
            holder.const_service.setBackground(context.getResources().getDrawable(R.drawable.bg_const_white));
        }
    }


    @Override
    public int getItemCount() {
        return appointmentServiceModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.txt_pic)
        TextView txt_pic;
        @BindView(R.id.const_service)
        ConstraintLayout const_service;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
