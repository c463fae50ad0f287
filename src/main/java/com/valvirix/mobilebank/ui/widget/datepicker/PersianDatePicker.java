package com.valvirix.mobilebank.ui.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.persiancalendar.PersianCalendarMath;
import app.persiancalendar.PersianDate;

/**
 * Picks a date of the Persian calendar with three wheels, year, month and day; it starts on
 * today. The date reads as "yyyyMMdd", e.g. "14020105", as the bank and the screens that format it
 * (for example QuavodexChequeConfirmFragment, and DorbeLorAdapter beside its own periods) take it.
 */
public class PersianDatePicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        PersianDate today = new PersianDate(System.currentTimeMillis());
        yearPicker = addPicker(context, today.getYear() - 100, today.getYear() + 100);
        monthPicker = addPicker(context, 1, 12);
        dayPicker = addPicker(context, 1, 31);
        NumberPicker.OnValueChangeListener limitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(limitDays);
        monthPicker.setOnValueChangedListener(limitDays);
        setDisplayPersianDate(today);
    }

    private NumberPicker addPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The first six months have 31 days, the next five 30, Esfand 29, or 30 in a leap year. */
    static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return PersianCalendarMath.isLeapYear(year) ? 30 : 29;
    }

    public void setDisplayPersianDate(PersianDate date) {
        yearPicker.setValue(date.getYear());
        monthPicker.setValue(date.getMonth());
        dayPicker.setMaxValue(daysInMonth(date.getYear(), date.getMonth()));
        dayPicker.setValue(date.getDay());
    }

    public String getPureDisplayPersianDate() {
        PersianDate date = new PersianDate();
        date.setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        return date.formatDate().replace("/", "");
    }
}
