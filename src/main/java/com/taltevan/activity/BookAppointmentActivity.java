/*
 * Shows the appointment layout with a horizontal strip of eight fixed service tiles and a
 * calendar. Tapping textView11 triggers a back press, and picking a date shows the selection in a
 * toast. Only calenderView and rvServiceAppointment are bound by ButterKnife; textView11 is found
 * by id afterwards.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ItemClickListener;
import com.taltevan.Model.AppointmentServiceModel;
import com.taltevan.R;
import com.taltevan.adapter.AppointmentServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookAppointmentActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.rvServiceAppointment)
    RecyclerView rvServiceAppointment;
    private AppointmentServiceAdapter appointmentServiceAdapter;
    private List<AppointmentServiceModel> appointmentServiceModelList;
    @BindView(R.id.calenderView)
    CalendarView calenderView;

    /**
     * Not annotated for ButterKnife; onCreate assigns it with findViewById.
     */
    TextView textView11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        ButterKnife.bind(this);
        appointmentServiceModelList = new ArrayList<>();

        // Setup data
        setUpData();
        textView11 = findViewById(R.id.textView11);
        textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        calenderView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Year, month and day are joined with no separators, and CalendarView reports the
                // month counting from 0. For example, year Y, month 2 and day 15 appear as Y
                // followed by "215", so the digits can read ambiguously.
                Toast.makeText(BookAppointmentActivity.this, "" + year + month + dayOfMonth, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Adds the same eight tiles as AppointmentListActivity, in a horizontal row, with this
     * activity as their click listener.
     */
    private void setUpData() {
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_g, "Pet Grooming"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_t, "Pet Toys"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.pet_f, "Pet Foods"));
        appointmentServiceModelList.add(new AppointmentServiceModel(R.drawable.appoint, "Appointment"));

        rvServiceAppointment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appointmentServiceAdapter = new AppointmentServiceAdapter(this,appointmentServiceModelList,this);
        rvServiceAppointment.setAdapter(appointmentServiceAdapter);
    }

    /**
     * The body is empty, so tapping a tile has no effect on this screen.
     */
    @Override
    public void onItemClickListener(int position, String countryname) {

    }
}
