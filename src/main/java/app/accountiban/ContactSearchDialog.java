/*
 * Search dialog over a mixed contact list. It adds a text filter, optional All/Card/Account toggle
 * buttons and, inside the money-transfer screen, a button that fetches the device contact list.
 * One lazily created SourceItemAdapter holds the filter state. The toggle handlers and the text
 * watcher all call createAdapter, so they act on that one instance, passing the current filter
 * text each time. The three toggles share single-element Boolean arrays. Turning All on clears
 * Card and Account, and turning Card or Account on clears All.
 */
package app.accountiban;

import android.app.Activity;
import android.app.Service;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.ui.ThemeType;
import app.ui.source.SourceItemAdapter;
import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.TitledGeneralNumberDialog;

import java.util.List;

public class ContactSearchDialog extends TitledGeneralNumberDialog {

    protected EditText filterInput;
    GeneralNumberAdapter filterAdapter;
    List contacts;
    Boolean showTypeFilters;

    /**
     * contacts and searchText go to the parent dialog; contacts is also kept here.
     */
    public ContactSearchDialog(Activity context, String searchText, List contacts, Boolean showTypeFilters) {
        super(context, searchText, contacts);
        this.contacts = contacts;
        this.showTypeFilters = showTypeFilters;
    }

    /**
     * Resets a button to a style's look: the background comes from index 0 of the requested
     * attributes, and the text appearance comes from the whole style.
     */
    private void applyButtonStyle(int style, Button obj) {
        TypedArray ta;

        ta = getContext().obtainStyledAttributes(style, new int[] { android.R.attr.background, android.R.attr.textStyle });

        Drawable drawable = ta.getDrawable(0);
        ta.getDrawable(0);

        obj.setBackground(drawable);
        obj.setTextAppearance(getContext(), style);
    }

    /**
     * Marks a button as selected with the theme's selected background for the current button style
     * and white text.
     */
    private void highlightButton(Button obj) {
        obj.setBackground(AppState.getContext().getResources().getDrawable(ThemeType.selectedItemBackground(AppState.getButtonStyle())));
        obj.setTextColor(AppState.getContext().getResources().getColor(R.color.isc_white));
    }

    /**
     * Hides the soft keyboard only while the input method is accepting text, using the window of
     * the currently focused view.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if(imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Lazily creates the adapter once; every later call returns the same instance, so the filter
     * flags set by the buttons persist.
     */
    @Override
    public GeneralNumberAdapter createAdapter(Activity activity) {
        if (filterAdapter == null) {
            filterAdapter = new SourceItemAdapter(activity);
        }
        return filterAdapter;
    }


    @Override
    public void onPrepare(final Activity activity) {
        super.onPrepare(activity);

        findViewById(R.id.search_filter_btn_layout).setVisibility(View.VISIBLE);

        // The cast in the fetch handler relies on this name check; only activities whose class
        // name contains MoneyTransferActivity's simple name get the button.
        String className = activity.getComponentName().getClassName();

        if(className.contains(MoneyTransferActivity.class.getSimpleName())){

            Button fetchContactList = findViewById(R.id.fetchContactList);
            fetchContactList.setVisibility(View.VISIBLE);
            fetchContactList.setText(Html.fromHtml(getContext().getString(R.string.fetch_contact_list)));

            fetchContactList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((MoneyTransferActivity) activity).fetchContactList();

                    // The dialog closes right after asking the activity to fetch contacts.
                    ContactSearchDialog.this.dismiss();
                }
            });
        }

        if(!showTypeFilters){
            findViewById(R.id.destination_filter_box).setVisibility(View.GONE);
        } else {

            ((TextView) findViewById(R.id.general_number_dialog_title)).setText(activity.getString(R.string.search_title_dialog_iban));
            ((TextView) findViewById(R.id.filter_dest)).setHint(activity.getString(R.string.search_title_card_account));

            final Button btnFilterAll = findViewById(R.id.filter_all);
            final Button btnFilterCard = findViewById(R.id.filter_card);
            final Button btnFilterAccount = findViewById(R.id.filter_account);
            final Button btnFilterIban = findViewById(R.id.filter_iban);

            // INVISIBLE rather than GONE, so the IBAN button still takes up its place in the row.
            btnFilterIban.setVisibility(View.INVISIBLE);

            // Single-element arrays let the anonymous click handlers share and change these flags;
            // all three start unselected.
            final Boolean[] allSelectedCopy = {false};
            final Boolean[] cardSelected = {false};
            final Boolean[] accountSelected = {false};

            Bitmap mBitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.success)).getBitmap();
            // The success icon is scaled to 30×30 pixels to act as a check mark on a selected
            // filter button.
            final Drawable mysuc_check_mark = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(mBitmap, 30, 30, false));

            btnFilterAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hideKeyboard();
                    // Turning All on resets the adapter's filter and clears the Card and Account
                    // flags and visuals. Turning it off only restores All's unselected style.
                    allSelectedCopy[0] = !allSelectedCopy[0];

                    createAdapter(activity).resetFilter(allSelectedCopy[0], filterInput.getText().toString());

                    if(allSelectedCopy[0]){
                        cardSelected[0] = false;
                        accountSelected[0] = false;
                    }

                    if (allSelectedCopy[0]) {
                        highlightButton(btnFilterAll);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterCard);
                        btnFilterCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterAccount);
                        btnFilterAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterAll);
                    }
                }
            });

            btnFilterCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hideKeyboard();
                    // Card and Account can both be on together; turning either on only clears the
                    // All flag and All's highlight.
                    cardSelected[0] = !cardSelected[0];

                    createAdapter(activity).setCardFilter(cardSelected[0], filterInput.getText().toString());

                    if(cardSelected[0]){
                        allSelectedCopy[0] = false;
                    }

                    if (cardSelected[0]) {
                        highlightButton(btnFilterCard);
                        btnFilterCard.setCompoundDrawablesWithIntrinsicBounds(null, null, mysuc_check_mark, null);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterAll);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterCard);
                        btnFilterCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            });

            btnFilterAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hideKeyboard();
                    accountSelected[0] = !accountSelected[0];

                    createAdapter(activity).setAccountFilter(accountSelected[0], filterInput.getText().toString());

                    if(accountSelected[0]){
                        allSelectedCopy[0] = false;
                    }

                    if (accountSelected[0]) {
                        highlightButton(btnFilterAccount);
                        btnFilterAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, mysuc_check_mark, null);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterAll);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase,btnFilterAccount);
                        btnFilterAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                }
            });
        }

        // Assigned after the handlers are created, but the handlers read it only when clicked, by
        // which time it is set.
        filterInput = (EditText) findViewById(R.id.filter_dest);

        filterInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Dashes are removed before filtering, so typing "1234-5678" filters on
                // "12345678".
                createAdapter(activity).getFilter().filter(s.toString().replaceAll("-", ""));
            }

        });
    }
}
