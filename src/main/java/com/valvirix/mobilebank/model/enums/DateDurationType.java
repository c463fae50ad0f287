/*
 * Lists the date ranges a user can pick, each with an integer code and a label string resource.
 * The label list follows declaration order, and the codes run 0 to 5 in that same order, so a list
 * index equals the constant's code.
 */
package com.valvirix.mobilebank.model.enums;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum DateDurationType {
    DATE_DURATION(0, R.string.date_duration_label),
    ONE_WEEK_AGO(1, R.string.one_week_ago),
    ONE_MONTH_AGO(2, R.string.one_month_ago),
    LAST_THREE_MONTHS(3, R.string.last_three_months),
    LAST_SIX_MONTHS(4, R.string.last_six_months),
    FROM_DATE_TO_DATE(5, R.string.from_date_to_date);

    private int code;
    private int name;

    DateDurationType(int code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * This method will get DateDuration Type with the code
     *
     * @param code DateDuration code
     * @return DateDuration Type
     */
    public static DateDurationType getDurationDateTypeByCode(int code) {

        // Codes 0 and 4, as well as any unknown code such as 9, reach the default and give
        // LAST_SIX_MONTHS, so DATE_DURATION is never returned from here.
        switch (code) {
            case 1:
                return ONE_WEEK_AGO;
            case 2:
                return ONE_MONTH_AGO;
            case 3:
                return LAST_THREE_MONTHS;
            case 5:
                return FROM_DATE_TO_DATE;
            default:
                return LAST_SIX_MONTHS;
        }
    }

    /**
     * This method will get DateDurationType list
     *
     * @return DateDuration list in string
     */
    public static List<String> getDurationDateTypeList(Activity activity) {
        List<String> durationDateTypeList = new ArrayList<>();
        // Labels come out in declaration order, so position 0 holds the DATE_DURATION label and
        // position 5 the FROM_DATE_TO_DATE label.
        for (DateDurationType durationDateType : getList()) {
            durationDateTypeList.add(activity.getString(durationDateType.getName()));
        }
        return durationDateTypeList;
    }

    /**
     * This method will get DateDurationType list
     *
     * @return DateDurationType list
     */
    public static List<DateDurationType> getList() {
        // values() gives a new array on each call; the list wraps it with a fixed size, so add or
        // remove throws UnsupportedOperationException.
        return Arrays.asList(DateDurationType.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
