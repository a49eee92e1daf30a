/*
 * Activity whose onCreate only sets the activity_dummy layout as its content. Its one field is
 * declared for binding by the calenderView id.
 */
package com.taltevan.activity;

import android.os.Bundle;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.taltevan.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Note the id spelling calenderView differs from the field name calendarView.
     */
    @BindView(R.id.calenderView)
    CalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);
    }
}
