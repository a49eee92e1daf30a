/*
 * Robolectric tests check that CalendarView shows the current month's English name in its header,
 * sizes its day grid to that month's weeks, and moves one month per next or previous click.
 * Expected values come from java.util.Calendar offset from today, so they follow the clock rather
 * than fixed months.
 */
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

    /**
     * Calendar.add clamps the day of month, so an offset of one from the 31st still lands in the
     * next month, not the one after.
     */
    private static String monthName(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(c.getTime());
    }

    /** Cells that a month shown from its week's Sunday needs: whole weeks, five at least. */
    private static int cells(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so DAY_OF_WEEK - 1 blank cells
        // lead the month, and adding 6 more rounds up to whole weeks. A 31-day month starting on
        // Saturday gives (7 + 31 + 5) / 7 * 7 = 42; a 28-day month starting on Sunday gives 28,
        // which the floor lifts to 35.
        return Math.max(35, (c.get(Calendar.DAY_OF_WEEK) + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 5) / 7 * 7);
    }

    @Test
    public void showsMonthGridAndMovesBetweenMonths() {
        Context context = RuntimeEnvironment.getApplication();
        CalendarView view = new CalendarView(context, Robolectric.buildAttributeSet().build());
        TextView header = view.findViewById(R.id.calendar_date_display);
        GridView grid = view.findViewById(R.id.calendar_grid);

        assertEquals(monthName(0), header.getText().toString());
        assertEquals(cells(0), grid.getAdapter().getCount());

        view.findViewById(R.id.calendar_next_button).performClick();
        assertEquals(monthName(1), header.getText().toString());

        // Two clicks back from the next month pass the current one and land on the previous month.
        view.findViewById(R.id.calendar_prev_button).performClick();
        view.findViewById(R.id.calendar_prev_button).performClick();
        assertEquals(monthName(-1), header.getText().toString());
    }

    @Test
    public void viewMadeFromCodeShowsEveryDayOfTheComingMonths() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), 0);
        GridView grid = view.findViewById(R.id.calendar_grid);
        for (int offset = 0; offset < 12; offset++) {
            assertEquals(cells(offset), grid.getAdapter().getCount());
            view.findViewById(R.id.calendar_next_button).performClick();
        }
    }
}
