package com.taltevan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * Compound view that inflates R.layout.control_calendar into itself. It shows one month as a
 * 35-cell, Sunday-first grid under a month-name header, 42 cells when the month needs six weeks.
 */
public class CalendarView extends LinearLayout {
    // for logging
    private static final String LOGTAG = "Calendar View";

    // how many days to show at least: five weeks, 35 days
    private static final int DAYS_COUNT = 35;

    // default date format
    private static final String DATE_FORMAT = "MMM yyyy";

    // date format
    private String dateFormat;

    // current displayed month
    private Calendar currentDate = Calendar.getInstance();

    //event handling
    private EventHandler eventHandler = null;

    // internal components
    private LinearLayout header;
    private ImageView btnPrev;
    private ImageView btnNext;
    private TextView txtDate;
    private GridView grid;
    Calendar c;
    private Date currentIndexDate;
    private String presentPrice = "";

    int tempMnt = 14;
    int var = 0;
    int[] rainbow = {R.color.blue, R.color.blue, R.color.blue, R.color.blue};
    int[] monthSeason = new int[]{2, 2, 3, 3, 3, 0, 0, 0, 1, 1, 1, 2};

    /**
     * simple constructor to use when creating a view from code
     *
     * @param context The current context
     */
    public CalendarView(Context context, int attrs) {
        super(context);
        initControl(context, null);
    }

    /**
     * constructor that is called when inflating a view from XML
     *
     * @param context The current context
     * @param attrs   The attributes of the XML tag that is inflating the view
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context, attrs);
    }

    /**
     * perform inflation from XML and apply a class-specific base style
     *
     * @param context  The current context
     * @param attrs    The attributes of the XML tag that is inflating the view
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme).
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context, attrs);
    }

    /**
     * Load control xml layout
     */
    private void initControl(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This must come first, because findViewById in assignUiElements finds nothing until the
        // layout is inflated into this view.
        inflater.inflate(R.layout.control_calendar, this);

        // Order matters. The format must be loaded before updateCalendar, and the click handlers
        // need btnPrev, btnNext and grid assigned.
        loadDateFormat(attrs);
        assignUiElements();
        assignClickHandlers();

        updateCalendar();
    }

    private void loadDateFormat(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.CalendarView);

        try {
            // try to load provided date format (first styleable attribute), and fallback to default otherwise
            dateFormat = ta.getString(0);
            if (dateFormat == null)
                dateFormat = DATE_FORMAT;
        } finally {
            // TypedArray instances are shared and must be recycled exactly once. The finally block
            // ensures this even if reading throws.
            ta.recycle();
        }
    }

    private void assignUiElements() {
        // layout is inflated, assign local variables to components
        header = (LinearLayout) findViewById(R.id.calendar_header);
        btnPrev = (ImageView) findViewById(R.id.calendar_prev_button);
        btnNext = (ImageView) findViewById(R.id.calendar_next_button);
        txtDate = (TextView) findViewById(R.id.calendar_date_display);
        grid = (GridView) findViewById(R.id.calendar_grid);
    }

    private void assignClickHandlers() {
        // add one month and refresh UI
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year over, so December plus one month gives January of
                // the next year. The day is clamped to the new month's length, e.g. the 31st
                // becomes the 30th in a 30-day month.
                currentDate.add(Calendar.MONTH, 1);
                updateCalendar();
            }
        });

        // subtract one month and refresh UI
        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDate.add(Calendar.MONTH, -1);
                updateCalendar();
            }
        });

        // long-pressing a day
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> view, View cell, int position, long id) {
                // handle long-press
                if (eventHandler == null)
                    return false;

                // With no handler the long press is left unconsumed (false). Otherwise the cell's
                // Date is passed on and true consumes the press. That date may lie outside the
                // displayed month.
                eventHandler.onDayLongPress((Date) view.getItemAtPosition(position));
                return true;
            }
        });
    }

    /**
     * Display dates correctly in grid
     */
    public void updateCalendar() {
        // events may be null; this overload always passes null.
        updateCalendar(null);
    }

    /**
     * Display dates correctly in grid
     */
    public void updateCalendar(HashSet<Date> events) {
        ArrayList<Date> cells = new ArrayList<>();
        // Works on a copy so that stepping day by day below does not move the displayed month held
        // in currentDate.
        Calendar calendar = (Calendar) currentDate.clone();

        // determine the cell for current month's beginning
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. So this is the number of leading cells
        // taken from the previous month: a month starting on Wednesday (4) gets 3.
        int monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // move calendar backwards to the beginning of the week
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell);

        // fill cells, with a sixth week when the month's last days fall past the fifth
        while (cells.size() < DAYS_COUNT || cells.size() % 7 != 0
                || calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
            // getTime returns a new Date on each call, so cells do not share one object. Cell
            // dates keep currentDate's time of day, not midnight.
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // update grid
        grid.setAdapter(new CalendarAdapter(getContext(), cells, events));

        // update title
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // getView formats currentIndexDate, so it must be set before the grid lays out its cells.
        currentIndexDate = currentDate.getTime();
        int monthName = currentDate.get(Calendar.MONTH);
        // monthSeason maps the 0-based month to an index 0..3 into rainbow. June (5) gives 0 and
        // December (11) gives 2.
        int season = monthSeason[monthName];
        int currentRainbow = rainbow[season];

        header.setBackgroundColor(getResources().getColor(currentRainbow));
        // Calendar.MONTH is 0-based, with 0 = January. The title uses these fixed English names;
        // dateFormat is not applied to it.
        switch (monthName) {
            case 0:
                txtDate.setText("January");
                break;
            case 1:
                txtDate.setText("February");
                break;
            case 2:
                txtDate.setText("March");
                break;
            case 3:
                txtDate.setText("April");
                break;
            case 4:
                txtDate.setText("May");
                break;
            case 5:
                txtDate.setText("June");
                break;
            case 6:
                txtDate.setText("July");
                break;
            case 7:
                txtDate.setText("August");
                break;
            case 8:
                txtDate.setText("September");
                break;
            case 9:
                txtDate.setText("October");
                break;
            case 10:
                txtDate.setText("November");
                break;
            case 11:
                txtDate.setText("December");
                break;
        }
    }

    /**
     * Assign event handler to be passed needed events
     */
    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // marks the given day cell as selected
    void callMujhe(TextView tv) {
        var = 1;
        // Resources.getDrawable(int, Theme) exists only from API 21, so this call needs at least
        // that level. getView guards the same call with a version check.
        tv.setBackground(getResources().getDrawable(R.drawable.circle_draw_select, null));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Adapter for calendar days
     */
    private class CalendarAdapter extends ArrayAdapter<Date> {
        private LayoutInflater inflater;
        private HashSet<Date> eventDays;

        public CalendarAdapter(Context context,
                               ArrayList<Date> days, HashSet<Date> eventDays) {
            super(context, R.layout.control_calendar_day, days);
            this.eventDays = eventDays;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // day in question
            Date date = getItem(position);
            Calendar mCal = Calendar.getInstance();
            mCal.setTime(date);

            int day = mCal.get(Calendar.DATE);
            int month = mCal.get(Calendar.MONTH);
            int year = mCal.get(Calendar.YEAR);

            // today
            Calendar today = Calendar.getInstance();

            // Cells are recycled, so every style set below must be reset for each position.
            // Otherwise a reused cell would keep today's bold, circled look.
            if (view == null) {
                view = inflater.inflate(R.layout.control_calendar_day, parent, false);
            }
            // Clears any background resource left on a recycled cell.
            view.setBackgroundResource(0);

            // controls
            TextView tv = view.findViewById(R.id.dateTextView);
            RelativeLayout rl = view.findViewById(R.id.todayRelativeLayout);

            tv.setBackgroundColor(getResources().getColor(R.color.blue));
            tv.setTextColor(getResources().getColor(R.color.white_color1));
            tv.setTypeface(null, Typeface.NORMAL);
            tv.setTextColor(Color.BLACK);


            Date now = Calendar.getInstance().getTime();
            // Formatting to "MM/yyyy" and parsing back drops the day, so the compareTo calls
            // compare whole months. Any day in March becomes the 1st of March.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
            String indexMonthText = sdf.format(currentIndexDate);
            Date indexMonth;
            Date currentMonth;
            Date givenDateMonth;
            try {
                indexMonth = sdf.parse(indexMonthText);
                currentMonth = sdf.parse(sdf.format(now));
                givenDateMonth = sdf.parse(sdf.format(date));
                if (indexMonth.compareTo(givenDateMonth) == 0 && currentMonth.compareTo(givenDateMonth) <= 0) {
                    tv.setTextColor(getResources().getColor(R.color.white_color1));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.white_color1));
                }

            } catch (ParseException e) {
                // If parsing fails, the text stays black as set above.
                e.printStackTrace();
            }

            // Compares day, month and year separately, so the time of day in either value does not
            // matter.
            if (day == today.get(Calendar.DATE)
                    && month == today.get(Calendar.MONTH)
                    && year == today.get(Calendar.YEAR)) {
                // The two-argument getDrawable is API 21+. Below that level, today's cell gets
                // only the blue bold text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv.setBackground(getResources().getDrawable(R.drawable.circle_draw_select, null));
                }
                tv.setTextColor(getResources().getColor(R.color.blue));
                tv.setTypeface(null, Typeface.BOLD);
            }
            // Only the day of the month is shown, so leading and trailing cells from neighbouring
            // months show their own day numbers.
            tv.setText(day + "");
            return view;
        }
    }

    public interface EventHandler {
        void onDayLongPress(Date date);
    }

    public interface onDateClick {
        void onClick(Date date);
    }

    public String getPresentPrice() {
        return presentPrice;
    }


}
