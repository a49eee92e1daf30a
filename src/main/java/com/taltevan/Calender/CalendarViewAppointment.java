package com.taltevan.Calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taltevan.R;
import com.taltevan.utils.CalendarView;

import java.util.Date;

/**
 * The month grid of utils.CalendarView as a date picker: a tap on a day reports that day's
 * Date.toString() to the listener given to updateData.
 */
public class CalendarViewAppointment extends CalendarView {

    public CalendarViewAppointment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateData(final onDateClick listener) {
        GridView grid = findViewById(R.id.calendar_grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                Date date = (Date) parent.getItemAtPosition(position);
                listener.onClick(date.toString());
            }
        });
    }

    public interface onDateClick {
        void onClick(String date);
    }
}
