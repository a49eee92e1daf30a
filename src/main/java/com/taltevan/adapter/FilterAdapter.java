/*
 * Shows pet type names as a single-choice filter list. The choice lives in selected_position,
 * which is -1 for none. Tapping a row sets it to that row, or back to -1 if that row was already
 * chosen, and then rebinds every row. During binding, the chosen row gets the tick, black bold
 * text and its selected flag, and reports its position and pet name through FilterInterface; every
 * other row loses the tick and the flag.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.Interface.FilterInterface;
import com.taltevan.Model.SubscriptionModel.PetTypeListResponse;
import com.taltevan.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    private Context mContext;
    private FilterInterface itemClickListener;
    ArrayList<PetTypeListResponse.DataBean> usersLists_response;

    public FilterAdapter(Context mContext, ArrayList<PetTypeListResponse.DataBean> usersLists_response,FilterInterface itemClickListener) {
        this.mContext = mContext;
        this.usersLists_response = usersLists_response;
        this.itemClickListener = itemClickListener;
    }

    // View holder class, here all the widgets are defined
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_toys;
        ImageView service_img;
        RelativeLayout rel_click;
        public MyViewHolder(View itemView) {
            super(itemView);
            service_img = itemView.findViewById(R.id.tick);
            tv_toys = itemView.findViewById(R.id.text);
            rel_click = itemView.findViewById(R.id.rel_click);
        }
    }
    /**
     * The chosen row's index, or -1 for none. It tracks a list position, not an item, and is
     * cleared only by tapping the chosen row again.
     */
    private int selected_position = -1;// no selection by default

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_filter_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final PetTypeListResponse.DataBean dataBean = usersLists_response.get(position);

        holder.tv_toys.setText(dataBean.getPetName());

        // Rows are first styled from the model's own selected flag; the selected_position check
        // further down then overrides the tick, colour and flag for every row.
        if(dataBean.getSelected()){

            holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_toys.setTypeface(holder.tv_toys.getTypeface(), Typeface.BOLD);

        } else {
            holder.service_img.setVisibility(View.GONE);
            holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.textgray));
        }

        holder.rel_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Example: with nothing chosen, tapping row 2 sets 2; tapping row 2 again sets -1;
                // tapping row 4 while row 2 is chosen sets 4, and row 2 is rebound as unchosen.
                if (selected_position == position) {

                    selected_position = -1;
                    notifyDataSetChanged();

                } else {

                    selected_position = position;
                    notifyDataSetChanged();

                }
            }
        });

        // The callback fires during binding, not on the click, so it runs again each time the
        // chosen row is rebound, for example after any later notifyDataSetChanged.
        if(selected_position==position) {
            // The chosen-row styling, the flag and the callback run only on API level 21 and
            // above; on older levels the chosen row keeps the styling from the model flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                holder.service_img.setVisibility(View.VISIBLE);
                holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_toys.setTypeface(holder.tv_toys.getTypeface(), Typeface.BOLD);
                String tags = dataBean.getPetName();
                dataBean.setSelected(true);

                itemClickListener.onClickListener(position,tags);
            }

        } else {

            holder.service_img.setVisibility(View.GONE);
            holder.tv_toys.setTextColor(mContext.getResources().getColor(R.color.textgray));
            // Clearing the flag here means that, after the next rebind, only the row at
            // selected_position has its flag set.
            dataBean.setSelected(false);

        }

    }

    @Override
    public int getItemCount() {
        return usersLists_response.size();
    }

}
