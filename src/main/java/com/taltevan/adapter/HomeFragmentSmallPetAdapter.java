/*
 * Shows a fixed set of small pet category tiles on the home screen. Each tile's image comes from
 * the SmallPetList array, but its label and click target depend only on its position. Positions 0
 * to 3 map to grooming, toys, vet and food. Positions 0 and 2 open AppointmentListActivity and
 * positions 1 and 3 open ProductListActivity, each with an "id" extra naming the category.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.Model.SmallPetList;
import com.taltevan.R;
import com.taltevan.activity.AppointmentListActivity;
import com.taltevan.activity.ProductListActivity;

public class HomeFragmentSmallPetAdapter extends RecyclerView.Adapter<HomeFragmentSmallPetAdapter.MyViewHolder> {

    /**
     * Sets the item count and the images; its order must match the fixed position-to-category
     * mapping in onBindViewHolder.
     */
    private SmallPetList[] smallPetLists;
    /**
     * Used by the click handlers to start the target activities.
     */
    private Context mContext;

    public HomeFragmentSmallPetAdapter(Context mContext, SmallPetList[] smallPetLists) {
        this.mContext=mContext;
        this.smallPetLists = smallPetLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_small_pet_home_frag_list,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SmallPetList smallPetList = smallPetLists[position];

        // Only the image comes from the model; the label is chosen from the position further down.
        holder.small_pet.setImageResource(smallPetList.getImgId());

        // The listener captures the position at bind time, so a tile opens the screen for the
        // index it had when it was last bound.
        holder.const_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the label again before navigating, so the tile text matches the category
                // being opened.
                if (position==0){

                    holder.tv_pet_type.setText("Pet Grooming");

                    Intent intent = new Intent(mContext, AppointmentListActivity.class);
                    intent.putExtra("id", "Pet Grooming");
                    mContext.startActivity(intent);

                }else if (position ==1){

                    holder.tv_pet_type.setText("Toys and Accessories");

                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("id", "Pet Toys");
                    // The product list gets an empty filter extra along with its category id,
                    // which the appointment screens do not get.
                    intent.putExtra("filter", "");
                    mContext.startActivity(intent);

                }else if (position ==2){

                    holder.tv_pet_type.setText("Vet Appointment");

                    Intent intent = new Intent(mContext, AppointmentListActivity.class);
                    intent.putExtra("id", "Vet Appointment");
                    mContext.startActivity(intent);

                }else if (position ==3){

                    holder.tv_pet_type.setText("Pet Food");

                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("id", "Pet Food");
                    intent.putExtra("filter", "");
                    mContext.startActivity(intent);

                }
            }
        });

        // Labels are picked by index alone; rows from index 4 on keep whatever text the layout or
        // a recycled holder had, and their clicks do nothing.
        if (position==0){

            holder.tv_pet_type.setText("Pet Grooming");

        }else if (position ==1){

            holder.tv_pet_type.setText("Toys and Accessories");

        }else if (position ==2){

            holder.tv_pet_type.setText("Vet Appointment");

        }else if (position ==3){

            holder.tv_pet_type.setText("Pet Food");

        }
    }

    @Override
    public int getItemCount() {
        return smallPetLists.length;
    }

    /**
     * Looks up the three views once per inflated row; const_click is the tappable area that
     * carries the listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView small_pet;
        TextView tv_pet_type;
        ConstraintLayout const_click;
        public MyViewHolder(View itemView) {
            super(itemView);

            small_pet = (ImageView) itemView.findViewById(R.id.small_pet_img);
            tv_pet_type = (TextView) itemView.findViewById(R.id.tv_pet_type);
            const_click = (ConstraintLayout)itemView.findViewById(R.id.const_click);
        }
    }
}
