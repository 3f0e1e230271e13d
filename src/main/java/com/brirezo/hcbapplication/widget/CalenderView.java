/*
 * Draws one month for the selected year and month as a 6-row, 7-column grid starting on Sunday. It
 * circles the selected day and tints today when it is shown but not selected. onDraw rebuilds
 * daysString and doClickAction reads it, so taps map to days only after a draw. The stepping
 * methods clamp the day to the target month's length, store the selection and redraw.
 */
package com.brirezo.hcbapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.Calendar;

/**
 * 自定义的日历显示界面
 *
 * @ClassName: CalenderView
 */
public class CalenderView extends View {
    private int textSize = 20;

    private String[] days = { "日", "一", "二", "三", "四", "五", "六", };
    private int mColumnSize, mRowSize; // Item的行高和列宽无法直接设置，需要通过getWidth或getHeight来计算
    private Calendar calendar;
    private Paint paint;
    private int currentYear;// 当前日期的年历中的年代
    private int currentMonth;// 当前日期的年历中的月历
    private int currentDay;// 当前日期的年历中的天
    private int selectYear; // 选中的年
    private int selectMonth; // 选中的月
    private int selectDay; // 选中的天
    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;
    private int downX = 0;
    private int downY = 0;
    private boolean isClick;
    private long thisEventTime;
    private long downEventTime;
    private View.OnLongClickListener longClickListener;
    private int weekRow;
    /**
     * Day number drawn in each cell by the last onDraw, indexed [row][col]; 0 marks a cell outside
     * the month.
     */
    private int[][] daysString;
    private Context context;

    public CalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        calendar = Calendar.getInstance();
        paint = new Paint();
        currentYear = calendar.get(calendar.YEAR);
        // Months are kept 1-based here, one above Calendar.MONTH.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The selection starts on today's date.
        setSelectTime(currentYear, currentMonth, currentDay);
    }


    public CalenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalenderView(Context context) {
        this(context, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int col, row, startX, stopY, val, day;
        String dayString;
        // Cell size is recomputed on every draw from the current width and height.
        initSize();
        daysString = new int[NUM_ROWS][NUM_COLUMNS];
        paint.setTextSize(PubConst.sp2px(context,textSize));
        // Calendar months are 0-based, hence the minus one; setting day 1 makes DAY_OF_WEEK give
        // the weekday the month starts on.
        calendar.set(selectYear, selectMonth - 1, 1);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the order of days.
        int actualDay = calendar.get(Calendar.DAY_OF_WEEK);
        for (day = 0; day < dayOfMonth; day++) {
            dayString = (day + 1) + "";
            // Offsets each day by the starting weekday: a month starting on Wednesday (4) puts day
            // 1 at val 3 (row 0, col 3) and day 31 at val 33 (row 4, col 5); the largest possible
            // val, 36, still lands in row 5.
            val = (day + actualDay - 1);
            col = val % NUM_COLUMNS;
            row = val / NUM_COLUMNS;
            daysString[row][col] = day + 1;
            // Centres the text horizontally in its cell.
            startX = (int) (mColumnSize * col + ((mColumnSize - paint.measureText(dayString))) / 2);
            // ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // vertical middle on the cell centre.
            stopY = (int) (mRowSize * row + mRowSize / 2 - (paint.ascent() + paint.descent()) / 2);

            if (dayString.equals(selectDay + "")) {
                int leftX = mColumnSize * col;
                int leftY = mRowSize * row;
                paint.setColor(getResources().getColor(R.color.color_d28915));
                paint.setStyle(Paint.Style.FILL);
                // Half the cell width and half its height; the smaller one becomes the radius so
                // the circle fits inside the cell.
                int radiusX = ((mColumnSize + leftX) - leftX) / 2;
                int radiusY = ((leftY + mRowSize) - leftY) / 2;
                canvas.drawCircle(leftX + radiusX, leftY + radiusY, radiusX < radiusY ? radiusX : radiusY,
                        paint);
                // 1-based row of the selected day.
                weekRow = row + 1;

            }
            drawCircle(row, col, day + 1, canvas);

            // 选中日用白色，今天（未选中时）高亮，其余用默认文字色
            if (dayString.equals(selectDay + "")) {
                paint.setColor(getResources().getColor(R.color.color_white));
            } else if (dayString.equals(currentDay + "") && currentDay != selectDay && currentMonth == selectMonth && currentYear == selectYear) {
                paint.setColor(getResources().getColor(R.color.color_d28915));
            } else {
                paint.setColor(getResources().getColor(R.color.text_s));
            }

            canvas.drawText(dayString, startX, stopY, paint);
        }
    }

    private void drawCircle(int row, int col, int day, Canvas canvas) {

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventMotion = event.getAction();
        switch (eventMotion) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录下x，y坐标和按下时间
                downX = (int) event.getX();
                downY = (int) event.getY();
                downEventTime = System.currentTimeMillis();
                // Arms long-click timing for this press; it is cleared once a long click fires.
                isClick = true;
                break;
            case MotionEvent.ACTION_UP:
                int x1 = (int) event.getX();
                int y1 = (int) event.getY();
                // 比较手指按下与拿起的坐标差，以确定用户是否在进行滑动操作
                if (Math.abs(x1 - downX) < 10 && Math.abs(y1 - downY) < 10) {
                    // performClick lets the framework report the click to any attached
                    // OnClickListener; the cell is then found from the midpoint of the down and up
                    // points.
                    performClick();
                    // 未滑动则视为点击，按点击位置选择日期
                    doClickAction((x1 + downX) / 2, (y1 + downY) / 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // thisEventTime advances only while the press is armed; after a long click both
                // times are 0, so the 500 ms test fails and the listener fires once per press.
                if (isClick) {
                    thisEventTime = System.currentTimeMillis();
                }
                if (isLongClick(downX, downY, event.getX(), event.getY(), downEventTime, thisEventTime)) {
                    downEventTime = 0L;
                    thisEventTime = 0L;
                    isClick = false;
                    if (longClickListener != null) {
                        longClickListener.onLongClick(this);
                    }
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    /**
     * Keeps the listener in this class's own field, which onTouchEvent calls from its ACTION_MOVE
     * branch.
     */
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    private boolean isLongClick(int x, int y, float x1, float y1, long time, long time1) {
        // True when the finger stays under 10 px from the down point on both axes after more than
        // 500 ms, e.g. 3 px off after 600 ms.
        return Math.abs(x1 - x) < 10 && Math.abs(y1 - y) < 10 && (time1 - time > 500);
    }

    private void doClickAction(int x, int y) {

        // Integer division maps the pixel to its cell, kept within the 6 x 7 grid. An entry of 0 is
        // a blank cell outside the month and is ignored.
        int row = Math.min(y / mRowSize, NUM_ROWS - 1);
        int col = Math.min(x / mColumnSize, NUM_COLUMNS - 1);
        // 将点击的位置转成日期数字，未作日期规则验证
        if (daysString[row][col] != 0) {
            setSelectTime(selectYear, selectMonth, daysString[row][col]);
        }
        // Redraws even when the tapped cell was blank.
        invalidate();
    }

    /**
     * 将日历点击按钮转向前一个月
     *
     * @return 是否跨到了上一年, true:是，false:不是
     */
    public boolean onMonthLeftClick() {
        int year = selectYear;
        int month = selectMonth;
        int day = selectDay;
        month--;
        boolean isWeekBegin = false;
        // Stepping back from month 1 wraps to month 12 of the previous year, the only case that
        // returns true.
        if (month == 0) {
            month = 12;
            year--;
            calendar.set(calendar.YEAR, year);
            isWeekBegin = true;
        }
        // The year field is set only on a wrap; otherwise it keeps the year it last held, which
        // each onDraw sets to selectYear.
        calendar.set(calendar.MONTH, month - 1);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the day to the new month's length: day 31 moving into a 30-day month becomes 30.
        day = dayOfMonth < day ? dayOfMonth : day;
        setSelectTime(year, month, day);
        invalidate();
        return isWeekBegin;
    }

    /**
     * 将日历点击按钮转向后一个月
     *
     * @return 是否跨到了下一年, true:是，false:不是
     */
    public boolean onMonthRightClick() {
        int year = selectYear;
        int month = selectMonth;
        int day = selectDay;

        month++;
        boolean isWeekBegin = false;
        // Stepping past month 12 wraps to month 1 of the next year and returns true.
        if (month == 13) {
            month = 1;
            year++;
            calendar.set(calendar.YEAR, year);
            isWeekBegin = true;
        }
        calendar.set(calendar.MONTH, month - 1);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = dayOfMonth < day ? dayOfMonth : day;
        setSelectTime(year, month, day);
        invalidate();
        return isWeekBegin;
    }

    /**
     * 将日历点击按钮年历向前跳转
     */
    public void onYearLeftClick() {
        int year = selectYear;
        int month = selectMonth;
        int day = selectDay;
        year--;
        calendar.set(calendar.YEAR, year);
        // The month field is the one each onDraw sets to the selected month, so day 29 of February
        // moving to a non-leap year becomes 28.
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = dayOfMonth < day ? dayOfMonth : day;
        setSelectTime(year, month, day);
        invalidate();
    }

    /**
     * 将日历点击按钮年历向后跳转
     */
    public void onYearRightClick() {
        int year = selectYear;
        int month = selectMonth;
        int day = selectDay;
        year++;
        calendar.set(calendar.YEAR, year);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = dayOfMonth < day ? dayOfMonth : day;
        setSelectTime(year, month, day);
        invalidate();
    }

    /**
     * 初始化每个Item的宽高
     */
    private void initSize() {
        // Integer division: a 700 by 600 px view gives 100 px columns and 100 px rows.
        mRowSize = getHeight() / NUM_ROWS;
        mColumnSize = getWidth() / NUM_COLUMNS;
    }

    /**
     * Stores the three values without checking them; redrawing is left to the caller.
     */
    private void setSelectTime(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
    }

    public int getSelectYear() {
        return selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    public void setSelectMonth(int selectMonth) {
        this.selectMonth = selectMonth;
        setSelectTime(selectYear, selectMonth, selectDay);
        invalidate();
    }

    public void setSelectYear(int selectYear) {
        this.selectYear = selectYear;
        setSelectTime(selectYear, selectMonth, selectDay);
        invalidate();
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12".
     */
    public String getString(int x) {
        if (x < 10) {
            return "0" + x;
        } else {
            return x + "";
        }
    }

    /**
     * 设置控件上的显示的月历日历的
     */
    public void setCurrentDate(int year, int month, int day) {
        // Also moves the selection to this date.
        currentYear = year;
        currentMonth = month;
        currentDay = day;
        setSelectTime(currentYear, currentMonth, currentDay);
    }
}
