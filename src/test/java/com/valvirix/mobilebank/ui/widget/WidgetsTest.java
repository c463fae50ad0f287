package com.valvirix.mobilebank.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.persiancalendar.PersianDate;
import app.ui.AmountFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void oneTimePressButtonTakesOnePressUntilReset() {
        OneTimePressButton button = new OneTimePressButton(context, null);
        int[] presses = {0};
        button.setOnClickListener(v -> presses[0]++);

        assertTrue(button.performClick());
        assertFalse(button.performClick());
        assertEquals(1, presses[0]);

        button.reset();
        button.performClick();
        assertEquals(2, presses[0]);
    }

    @Test
    public void amountFieldGroupsTheDigitsAsTyped() {
        EditTextTransferAmount amount = new EditTextTransferAmount(context, null);
        AmountFormatter.attachAmountFormatter(amount);

        amount.setText("1234567");
        assertEquals("1,234,567", amount.getText().toString());
        amount.setText("1,234,5678");
        assertEquals("12,345,678", amount.getText().toString());
        assertEquals("12345678", AmountFormatter.stripCommas(amount.getText().toString()));
    }

    @Test
    public void datePickerShowsAndReadsPersianDates() {
        PersianDatePicker picker = new PersianDatePicker(context, null);
        PersianDate date = new PersianDate();
        date.setDate(1402, 12, 29);

        picker.setDisplayPersianDate(date);

        assertEquals("14021229", picker.getPureDisplayPersianDate());
    }
}
