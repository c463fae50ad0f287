/*
 * Runs a titled selection dialog over transfer sources with a free-text search and optional card,
 * account and IBAN filter buttons beside an "all" button. Every filter action goes to one cached
 * SourceItemAdapter returned by createAdapter. The four buttons share toggle state held in
 * one-element arrays captured by their listeners: turning on a specific filter clears "all",
 * turning on "all" clears the rest, and turning off the last specific filter marks "all" again.
 * When the host is the money transfer screen, a contact button starts a contact pick and closes
 * the dialog.
 */
package app.ui.source;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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

import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.messages.DeviceInfo;
import app.ui.ThemeType;
import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.TitledGeneralNumberDialog;

import java.util.List;

public class TransferFilterDialog extends TitledGeneralNumberDialog {
    /**
     * Created once by createAdapter and reused afterwards.
     */
    GeneralNumberAdapter adapter;
    List items2;
    /**
     * When false the filter box is hidden and no filter button listeners are set.
     */
    Boolean showFilters;
    /**
     * Assigned at the end of onPrepare; the button listeners read it only when clicked, after that
     * assignment.
     */
    protected EditText filterEdit;

    public TransferFilterDialog(Activity activity, String title, List items, Boolean show) {
        super(activity, title, items);
        this.items2 = items;
        this.showFilters = show;
    }

    /**
     * Copies the background from the given style and applies its text appearance, which returns a
     * button to the unselected look.
     */
    private void applyButtonStyle(int selection, Button button) {
        int[] attrs = new int[]{android.R.attr.background, android.R.attr.textStyle,};
        TypedArray typedArray = getContext().obtainStyledAttributes(selection, attrs);
        Drawable background = typedArray.getDrawable(0);
        typedArray.getDrawable(0);
        button.setBackground(background);
        button.setTextAppearance(getContext(), selection);
    }

    /**
     * Selected look: a background chosen from the current button style, and white text.
     */
    private void selectButton(Button button) {
        button.setBackground(AppState.getContext().getResources().getDrawable(ThemeType.selectedItemBackground(AppState.getButtonStyle())));
        button.setTextColor(AppState.getContext().getResources().getColor(R.color.isc_white));
    }

    /**
     * Hides the soft keyboard only while an input method is accepting text, using the focused
     * view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Lazily creates one adapter and returns it on each call, so the filter buttons and the search
     * box all change the same instance.
     */
    @Override
    public GeneralNumberAdapter createAdapter(Activity activity) {
        if (this.adapter == null) {
            adapter = new SourceItemAdapter(activity);
        }
        return adapter;
    }

    @Override
    public void onPrepare(Activity activity) {
        super.onPrepare(activity);
        findViewById(R.id.search_filter_btn_layout).setVisibility(View.VISIBLE);
        String simpleName = MoneyTransferActivity.class.getSimpleName();
        ComponentName cn = activity.getComponentName();
        String className = cn.getClassName();
        // The contact button appears only when the host activity's class name contains
        // MoneyTransferActivity's simple name: that screen reads the picked contact.
        if (className.contains(simpleName)) {
            Button fetchContactList = findViewById(R.id.fetchContactList);
            fetchContactList.setVisibility(View.VISIBLE);
            fetchContactList.setText(Html.fromHtml(getContext().getString(R.string.fetch_contact_list)));
            fetchContactList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfo.pickContact(activity);
                    dismiss();
                }
            });
        }

        if (!showFilters) {
            findViewById(R.id.destination_filter_box).setVisibility(View.GONE);
        } else {
            Button all = findViewById(R.id.filter_all);
            Button card = findViewById(R.id.filter_card);
            Button account = findViewById(R.id.filter_account);
            Button iban = findViewById(R.id.filter_iban);
            // One-element arrays let the anonymous listeners change shared state, since captured
            // locals must be effectively final.
            Boolean[] allBox = {false};
            Boolean[] cardBox = {false};
            Boolean[] accBox = {false};
            Boolean[] ibanBox = {false};

            // The success bitmap scaled to 30 by 30 pixels without filtering, shown to the right
            // of each selected specific filter.
            BitmapDrawable dr = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.success);

            Drawable drawableNew = new BitmapDrawable(getContext().getResources(),
                    Bitmap.createScaledBitmap(dr.getBitmap(), 30, 30, false));

            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Each filter call passes the new flag together with the current search text.
                    allBox[0] = !allBox[0];
                    createAdapter(activity).resetFilter(allBox[0], filterEdit.getText().toString());
                    // Turning "all" on clears the three specific flags and returns their buttons
                    // to the unselected look with the icon removed; turning it off restyles only
                    // "all" itself.
                    if (allBox[0]) {
                        cardBox[0] = false;
                        accBox[0] = false;
                        ibanBox[0] = false;
                    }
                    if (allBox[0]) {
                        selectButton(all);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, card);
                        card.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, iban);
                        iban.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, account);
                        account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, all);
                    }
                }
            });
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    cardBox[0] = !cardBox[0];
                    createAdapter(activity).setCardFilter(cardBox[0], filterEdit.getText().toString());
                    // Trace: with account and IBAN off, a first click sets cardBox true and allBox
                    // false; a second click sets cardBox false, and since neither other flag is
                    // set, allBox becomes true and "all" is highlighted. That re-selection changes
                    // only the flag and the button's look; the adapter call made was
                    // setCardFilter(false, text).
                    if (cardBox[0])
                        allBox[0] = false;

                    if (cardBox[0]) {
                        selectButton(card);
                        card.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, all);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, card);
                        card.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        if (!accBox[0] && !ibanBox[0]) {
                            allBox[0] = true;
                            selectButton(all);
                        }
                    }

                }
            });
            account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    accBox[0] = !accBox[0];
                    createAdapter(activity).setAccountFilter(accBox[0], filterEdit.getText().toString());
                    // Same rules as the card button, with card and IBAN as the flags checked on
                    // deselect.
                    if (accBox[0])
                        allBox[0] = false;

                    if (accBox[0]) {
                        selectButton(account);
                        account.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, all);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, account);
                        account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        if (!cardBox[0] && !ibanBox[0]) {
                            allBox[0] = true;
                            selectButton(all);
                        }
                    }

                }
            });
            iban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    ibanBox[0] = !ibanBox[0];
                    createAdapter(activity).setIbanFilter(ibanBox[0], filterEdit.getText().toString());
                    // Same rules again, checking card and account on deselect.
                    if (ibanBox[0])
                        allBox[0] = false;

                    if (ibanBox[0]) {
                        selectButton(iban);
                        iban.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNew, null);
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, all);
                    } else {
                        applyButtonStyle(R.style.SearchNoSelectedButtonBase, iban);
                        iban.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        if (!cardBox[0] && !accBox[0]) {
                            allBox[0] = true;
                            selectButton(all);
                        }
                    }

                }
            });
        }

        filterEdit = (EditText) findViewById(R.id.filter_dest);
        filterEdit.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                  // Dashes are removed before filtering, so typing
                                                  // "1234-56" searches for "123456".
                                                  String f = s.toString().replaceAll("-", "");
                                                  GeneralNumberAdapter adp = createAdapter(activity);
                                                  adp.getFilter().filter(f);
                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {

                                              }
                                          }
        );
    }


}
