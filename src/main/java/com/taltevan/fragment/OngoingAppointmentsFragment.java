/*
 * Shows a vertical list of ongoing appointments using a PastAppointmentsAdapter built from the
 * context alone, with no data passed in from this fragment; ButterKnife binds the RecyclerView
 * before setUpData configures it.
 */
package com.taltevan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevan.R;
import com.taltevan.adapter.PastAppointmentsAdapter;

public class OngoingAppointmentsFragment extends Fragment {

    @BindView(R.id.rv_ongoingAppointments)
    RecyclerView rv_ongoingAppointments;
    PastAppointmentsAdapter pastAppointmentsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoing_appointments, container, false);
        // Must precede setUpData, which dereferences rv_ongoingAppointments filled by this call.
        ButterKnife.bind(this, view);
        setUpData();
        return view;
    }

    private void setUpData() {
        // LinearLayoutManager's default orientation is vertical, so rows stack top to bottom.
        rv_ongoingAppointments.setLayoutManager(new LinearLayoutManager(getContext()));
        pastAppointmentsAdapter = new PastAppointmentsAdapter(getContext());
        rv_ongoingAppointments.setAdapter(pastAppointmentsAdapter);
    }
}
