package com.taltevan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltevan.utils.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private static String monthName(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void showsMonthGridAndMovesBetweenMonths() {
        Context context = RuntimeEnvironment.getApplication();
        CalendarView view = new CalendarView(context, Robolectric.buildAttributeSet().build());
        TextView header = view.findViewById(R.id.calendar_date_display);
        GridView grid = view.findViewById(R.id.calendar_grid);

        assertEquals(monthName(0), header.getText().toString());
        assertEquals(35, grid.getAdapter().getCount());

        view.findViewById(R.id.calendar_next_button).performClick();
        assertEquals(monthName(1), header.getText().toString());

        view.findViewById(R.id.calendar_prev_button).performClick();
        view.findViewById(R.id.calendar_prev_button).performClick();
        assertEquals(monthName(-1), header.getText().toString());
    }
}
