/*
 * Reformats the contents of a transfer-amount field as the user types, treating the typed digits
 * as an amount in minor units whose scale depends on the static currency mode. A single text
 * watcher strips separators and parses the digits. It then divides and formats them with a locale
 * chosen from the mode, writes the result back and moves the cursor to the end.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class AmountFormatter {

    // 2 selects US formatting with two decimals, 3 selects Omani formatting with three decimals
    private static int currencyMode;

    /**
     * Removes every comma, so a grouped display value such as "1,234.50" becomes "1234.50" for
     * parsing.
     */
    public static String stripCommas(String str) {
        return str.replaceAll(",", "");
    }

    public static void attachAmountFormatter(final EditTextTransferAmount editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaching the watcher before setText and re-attaching it at the end keeps the
                // write-back from triggering this method again in a loop.
                editText.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();

                    Locale locale = new Locale("en", "IR");

                    if (currencyMode == 2)
                        locale = new Locale("en", "US");
                    else if (currencyMode == 3)
                        locale = new Locale("en", "OM");

                    NumberFormat f = NumberFormat.getCurrencyInstance();
                    String currencySymbol = f.getCurrency().getSymbol(locale);
                    String amountRegex = String.format("[Rp,.\\s]", currencySymbol);
                    // Dots and commas are removed along with R, p and whitespace, so everything
                    // typed collapses into one digit string; the division below puts the decimal
                    // point back.
                    String cleanString = originalString.replaceAll(amountRegex, "");
                    try {
                        // If nothing parsable remains, for example after the field is cleared, the
                        // inner catch leaves originalString as typed and it is written back
                        // unchanged.
                        double longVal = Double.parseDouble(cleanString);

                        NumberFormat formatter = DecimalFormat.getCurrencyInstance(locale);
                        DecimalFormatSymbols symbols = ((DecimalFormat) formatter).getDecimalFormatSymbols();
                        symbols.setCurrencySymbol("");
                        ((DecimalFormat) formatter).setDecimalFormatSymbols(symbols);
                        formatter.setMaximumFractionDigits(3);
                        String formattedString;
                        // Example in mode 2: the field shows "12.34" and the user types 5. The
                        // cleaned string is "12345", and 12345 / 100 gives 123.45, shown as
                        // "123.45".
                        if (currencyMode == 2)
                            formattedString = formatter.format(longVal / 100);
                        else if (currencyMode == 3)
                            formattedString = formatter.format(longVal / 1000);
                        else {
                            // Whole numbers, whatever fraction digits the platform gives the rial.
                            formatter.setMaximumFractionDigits(0);
                            formattedString = formatter.format(longVal);
                        }

                        NumberFormat f2 = NumberFormat.getCurrencyInstance();
                        String currencySymbol2 = f2.getCurrency().getSymbol(locale);
                        String amountRegex2 = String.format("[Rp\\s]", currencySymbol2);
                        originalString = formattedString.replaceAll(amountRegex2, "");
                    } catch (NumberFormatException ignored) {
                    }
                    editText.setText(originalString);
                    editText.setSelection(editText.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                editText.addTextChangedListener(this);
            }
        });
    }
}
