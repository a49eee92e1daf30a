/*
 * Offers four service tiles that each open a listing screen: the grooming and vet tiles start
 * AppointmentListActivity, and the toy and food tiles start ProductListActivity. Each intent
 * carries its category as the "id" extra, and the two appointment intents also send an empty
 * "filter" extra.
 */
package com.taltevan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.taltevan.R;
import com.taltevan.activity.AppointmentListActivity;
import com.taltevan.activity.ProductListActivity;

public class ServicesFragment extends Fragment {

    View view;
    /**
     * Tile containers looked up by id in onCreateView; none of them is bound by ButterKnife.
     */
    ConstraintLayout constraintLayout7,const_pet_toys,const_pet_food,constraintLayout9;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view=inflater.inflate(R.layout.fragment_services,container,false);
        // Each id must exist in fragment_services, since the listeners below are set on the
        // results without a null check.
        constraintLayout7 =(ConstraintLayout)view.findViewById(R.id.constraintLayout7);
        const_pet_toys =(ConstraintLayout)view.findViewById(R.id.cons_pet_toys);
        const_pet_food =(ConstraintLayout)view.findViewById(R.id.const_pet_food);
        constraintLayout9 =(ConstraintLayout)view.findViewById(R.id.constraintLayout9);

        // Grooming tile: the category string travels as "id", and "filter" is sent empty.
        constraintLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AppointmentListActivity.class);
                intent.putExtra("id","Pet Grooming");
                intent.putExtra("filter","");
                startActivity(intent);
            }
        });
        // The toy and food tiles share ProductListActivity and differ only in the "id" string.
        const_pet_toys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("id","Pet Toys");
                startActivity(intent);
            }
        });
        const_pet_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("id","Pet Food");
                startActivity(intent);
            }
        });
        // The vet tile mirrors the grooming one with a different category.
        constraintLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AppointmentListActivity.class);
                intent.putExtra("id","Vet Appointment");
                intent.putExtra("filter","");
                startActivity(intent);
            }
        });
        return view;
    }
}
