/*
 * Backs a 42-cell, six-week month grid for picking a date. getCalendar fetches the month's length
 * and the first day's cell offset from SpecialCalendar, then getWeek fills each cell's number and
 * lunar label. getWeek also marks as gray the padding cells and every day up to and including
 * today, and notes which cell holds today. displayView paints each cell from that shared state. It
 * highlights the cell after today until the user taps an enabled day, after which the tapped cell
 * is highlighted. upBeforeData and upNextData page months off the stored year and month.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.CalendarUtil;
import com.tj.zgnews.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarAdapter extends BaseAdapter {
    private static String TAG = CalendarAdapter.class.getSimpleName();
    private boolean isLeapyear = false;  //是否为闰年
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;        //某月第一天是星期几
    private int lastDaysOfMonth = 0;  //上一个月的总天数

    private OnItemClickListener mOnItemClickListener;

    private List<Integer> grayposition;
    /**
     * Index i maps to the grid cell. The first dayOfWeek cells hold the tail of the previous
     * month, the next daysOfMonth cells the current month, and the rest the head of the next
     * month.
     */
    private String[] dayNumber = new String[42];  //一个gridview中的日期存入此数组中，日 item上显示的日期
    private String[] dayNumber_chinese = new String[42];  //一个gridview中的日期存入此数组中，日 item下显示的日期
    private SpecialCalendar sc = null;
    private Context context;
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private String currentDayStr;

    /**
     * currentFlag is today's cell, or -1 when today is not in the shown month or the user has
     * tapped a day. selectedFlag is the tapped cell.
     */
    private int currentFlag = -1;     //用于标记当前日期
    private int selectedFlag = -1;  //用于标记选中日期
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    private Set<Integer> schDateTagFlag = new HashSet<>();  //存储有日程安排的日期


    private String showYear = "";   //用于在头部显示的年份
    private String showMonth = "";   //用于在头部显示的月份
    private String showDay = "";  //日
    private String animalsYear = "";
    private String leapMonth = "";     //闰哪一个月
    /**
     * Dates compared as "yyyy-MM-dd" strings in getWeek; a cell whose date matches an entry is
     * recorded in schDateTagFlag.
     */
    private Set<String> mSet = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Splits timeMillis into numeric year, month and day. Integer.valueOf turns "05" into 5.
     * currentDayStr keeps the zero-padded form that getWeek compares against.
     */
    public CalendarAdapter(Context context, long timeMillis) {
        this.context = context;
        sc = new SpecialCalendar();
        currentYear = Integer.valueOf(SpecialCalendar.LongToString(timeMillis, "yyyy"));
        currentMonth = Integer.valueOf(SpecialCalendar.LongToString(timeMillis, "MM"));
        currentDay = Integer.valueOf(SpecialCalendar.LongToString(timeMillis, "dd"));
        currentDayStr = SpecialCalendar.LongToString(timeMillis, "yyyy-MM-dd");
        getCalendar(currentYear, currentMonth);
    }

    @Override
    public int getCount() {
        // Always 42, so the grid shows six full weeks whatever the month.
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating with no parent and caching the holder in the tag lets recycled cells skip the
        // findViewById calls.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_time, null);
            viewHolder.time_ll = (LinearLayout) convertView.findViewById(R.id.time_ll);
            viewHolder.mIdTvItemSelectTimeDay = (TextView) convertView.findViewById(R.id.id_tv_item_select_time_day);
            viewHolder.chineseDay = (TextView) convertView.findViewById(R.id.chinese_day);
            viewHolder.itemView = convertView.findViewById(R.id.item_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        displayView(viewHolder, position);
        return convertView;
    }

    public int getCurrentPosition() {
        return selectedFlag;
    }

    private void displayView(ViewHolder viewHolder, final int position) {
        // Every cell is first reset to white with gray text because recycled views keep the
        // previous cell's colours and background.
        viewHolder.mIdTvItemSelectTimeDay.setText(dayNumber[position]);
        viewHolder.time_ll.setBackgroundColor(Color.WHITE);
        viewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.parseColor("#CCCCCC"));
        viewHolder.chineseDay.setTextColor(Color.parseColor("#CCCCCC"));
        viewHolder.chineseDay.setText(dayNumber_chinese[position]);

        // Only current-month days that are not gray get dark text and a true tag. Padding cells
        // and gray days are tagged false.
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            if (grayposition != null && grayposition.contains(position)) {
                viewHolder.mIdTvItemSelectTimeDay.setTag(false);
            } else {
                viewHolder.chineseDay.setTextColor(Color.parseColor("#1A1A1A"));
                viewHolder.chineseDay.setTag(true);
                viewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.parseColor("#1A1A1A"));
                viewHolder.mIdTvItemSelectTimeDay.setTag(true);
            }
        } else {
            viewHolder.mIdTvItemSelectTimeDay.setTag(false);
        }
        if (currentFlag != -1 && currentFlag == (position - 1) && position < daysOfMonth + dayOfWeek) {//设置当前日期后一天的背景色
            LogUtils.e("-----------------position:" + position);
            LogUtils.e("-----------------currentFlag:" + currentFlag);
            viewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.WHITE);
            viewHolder.chineseDay.setTextColor(Color.WHITE);
            viewHolder.time_ll.setBackgroundResource(R.drawable.bg_45_corner_primary);
            setShowDay(dayNumber[position]);//显示日
        } else if (currentFlag == -1 && selectedFlag == position) {
            LogUtils.e("position-----------------:" + position);
            LogUtils.e("currentFlag-----------------:" + currentFlag);
            viewHolder.mIdTvItemSelectTimeDay.setTextColor(Color.WHITE);
            viewHolder.chineseDay.setTextColor(Color.WHITE);
            viewHolder.time_ll.setBackgroundResource(R.drawable.bg_45_corner_primary);
            setShowDay(dayNumber[position]);//显示日
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on padding and gray cells are ignored. An accepted tap drops the
                // today-based highlight, records the cell and redraws the grid. setShowDay runs
                // only when a listener is set.
                if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
                    if (grayposition == null || !grayposition.contains(position)) {
                        currentFlag = -1;
                        selectedFlag = position;
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, position);
                            setShowDay(dayNumber[position]);//显示日
                        }
                    }
                }
            }
        });
    }

    class ViewHolder {
        LinearLayout time_ll;
        TextView mIdTvItemSelectTimeDay;
        TextView chineseDay;
        private View itemView;
    }

    /**
     * 点击每一个item时返回item中的日期
     *
     * @param position
     * @return
     */
    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }

    /**
     * Unlike upBeforeData and upNextData, this does not call notifyDataSetChanged, so refreshing
     * the grid is left to the caller.
     */
    public void upData(int year, int month) {
        getCalendar(year, month);
    }

    public void upBeforeData() {
        // Pages from the month last passed to getCalendar. Moving back from month 1 gives month 12
        // of the prior year.
        if (selectedMonth == 1) {
            getCalendar(selectedYear - 1, 12);
        } else {
            getCalendar(selectedYear, selectedMonth - 1);
        }
        notifyDataSetChanged();
    }

    public void upNextData() {
        if (selectedMonth == 12) {
            getCalendar(selectedYear + 1, 1);
        } else {
            getCalendar(selectedYear, selectedMonth + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 提供关于阳历日期的数据
     *
     * @param year
     * @param month
     */
    private void getCalendar(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        isLeapyear = sc.isLeapYear(selectedYear);                //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);        //指定某年中的某月的第一天是星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); //上一个月的总天数
        // Points the selection at the first of the month; displayView uses it only once
        // currentFlag is -1.
        selectedFlag = dayOfWeek;
        getWeek(year, month);
    }

    /**
     * 将一个月中的的日期放入数组中
     *
     * @param year
     * @param month
     */
    private void getWeek(int year, int month) {
        // Rebuilt on every month change, so gray cells from the previous month never carry over.
        grayposition = new ArrayList<>();
        schDateTagFlag.clear();
        currentFlag = -1;
        int j = 1;
        for (int i = 0; i < dayNumber.length; i++) {
            if (i < dayOfWeek) {  //前一个月
                // With dayOfWeek 3 and a 30-day previous month, temp is 28, so cells 0 to 2 read
                // 28, 29 and 30.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber[i] = (temp + i) + "";
                if (month == 1) {
                    dayNumber_chinese[i] = CalendarUtil.getChineseDayV2(year - 1, 12, (temp + i));
                } else {
                    dayNumber_chinese[i] = CalendarUtil.getChineseDayV2(year, month - 1, (temp + i));
                }
                grayposition.add(i);

            } else if (i < daysOfMonth + dayOfWeek) {   //本月
                int day = i - dayOfWeek + 1;   //得到的日期
                // With today on the 15th of the shown month, day 14 gives 15 > 13 and day 15 gives
                // 15 > 14, so both are gray, while day 16 gives 15 > 15 and stays enabled. Any
                // month earlier in the same year, and any earlier year, is gray in full.
                if (currentYear == year) {
                    if (currentMonth == month) {
                        if (currentDay > (day - 1)) {
                            grayposition.add(i);
                        }
                    } else if (currentMonth >= month) {
                        grayposition.add(i);
                    }

                } else if (currentYear >= year) {
                    grayposition.add(i);
                }
                dayNumber[i] = (i - dayOfWeek + 1) + "";
                dayNumber_chinese[i] = CalendarUtil.getChineseDayV2(year, month, (i - dayOfWeek + 1));
                String yearStr = year + "";
                // Padding month and day to two digits makes the string match currentDayStr and any
                // mSet entry; day 7 of month 3 becomes "-03-07".
                String monthStr = getStr(month + "", 2);
                String dayStr = getStr(day + "", 2);
                String date = yearStr + "-" + monthStr + "-" + dayStr;
                if (date.equals(currentDayStr)) {
                    currentFlag = i;
                }
                if (mSet != null && mSet.size() > 0) {
                    for (String scDate : mSet) {
                        if (date.equals(scDate)) {
                            schDateTagFlag.add(i);
                        }
                    }
                }
                // Set on each current-month cell, so after the loop the header fields hold the
                // shown year and the zero-padded month.
                setShowYear(yearStr);
                setShowMonth(month + "");
            } else {   //下一个月
                // j counts up from 1 for the trailing cells, and the lunar label moves to the next
                // year when the month is 12.
                dayNumber[i] = j + "";
                if (month == 12) {
                    dayNumber_chinese[i] = CalendarUtil.getChineseDayV2(year + 1, 1, j);

                } else {
                    dayNumber_chinese[i] = CalendarUtil.getChineseDayV2(year, month + 1, j);
                }
                j++;
            }
        }
    }

    public String getItemTime(int position) {
        // getStr leaves the already padded month unchanged and pads the day. Month "03" and cell
        // "7" give the year followed by "年03月07".
        String monthStr = getStr(getShowMonth(), 2);
        String dayStr = getStr(getDateByClickItem(position), 2);
        return getShowYear() + "年" + monthStr + "月" + dayStr;
    }

    /**
     * 获取指定长度的字符串,不够左边补0
     *
     * @param str
     * @param maxLength
     * @return
     */
    public static String getStr(String str, int maxLength) {
        // Pads on the left only. "5" with length 2 becomes "05", and a string already that long is
        // returned as is.
        while (str.length() < maxLength) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * 获取开始阳历日期位置
     *
     * @return
     */
    public int getStartPositon() {
        return dayOfWeek + 7;
    }

    /**
     * 获取结束阳历日期位置
     *
     * @return
     */
    public int getEndPosition() {
        return (dayOfWeek + daysOfMonth + 7) - 1;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        // Zero-pads a single digit, so "3" is stored as "03". Input that is not a number throws
        // NumberFormatException.
        if (Integer.parseInt(showMonth) >= 10) {
            this.showMonth = showMonth;
        } else {
            this.showMonth = "0" + showMonth;
        }
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public Set<String> getSet() {
        return mSet;
    }

    /**
     * The set is read by getWeek only, so a change takes effect the next time a month is loaded.
     */
    public void setSet(Set<String> mStringSet) {
        this.mSet = mStringSet;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
