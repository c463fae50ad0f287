/*
 * Builds the form that creates a new frequently used entry or edits one passed in as arguments.
 * onCreateView binds the name and number fields first, then the seven type buttons, then the add
 * button. Choosing a type sets the shared type field, a length cap on the number and the hints;
 * for card, IBAN and loan IBAN types the number is also re-dashed as it is typed. On add, the
 * fields become an AccountInfo with dashes removed, which is validated and then sent as an update
 * when the saved entry has an account number, otherwise as an add.
 */
package app.ui.frequent;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.AccountInfo;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.tosenew.R;

/**
 * Form for adding a frequently used entry, or editing a saved one: pick a type, enter a name and
 * number, validate, then send it through BankActions.
 */
public class FrequentlyUsedAddFragment extends BaseFragment {

    /**
     * Add mode: the arguments bundle exists but holds no saved item, so both bind methods skip
     * their edit-mode setup.
     */
    public static FrequentlyUsedAddFragment newInstance() {
        return newInstance(null);
    }

    private static FrequentlyUsedAddFragment newInstance(AccountInfo item) {

        FrequentlyUsedAddFragment fragment = new FrequentlyUsedAddFragment();
        Bundle bundle = new Bundle();
        if (item != null) {
            // Stored under the key that bindNameAndNumber and bindTypeButtons read back; without
            // it the form stays in add mode.
            bundle.putSerializable("frequentlyUsedItemData", item);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit mode: the given entry prefills the name, the number and the selected type.
     */
    public static FrequentlyUsedAddFragment newInstanceWithItem(AccountInfo item) {
        return newInstance(item);
    }

    /**
     * Null until a type button is clicked or an edited entry supplies one; read by the number
     * watcher, updateHints and buildItem.
     */
    private FrequentlyUsedType type;
    private EditText nameEdit;
    private EditText numberEdit;
    private ImageView billBorder;
    private ImageView loanBorder;
    private ImageView accountBorder;
    private ImageView ibanBorder;
    private ImageView loanIbanBorder;
    private ImageView cardBorder;
    private ImageView mobileBorder;
    /**
     * Last number text the watcher acted on, compared case-insensitively so that the text set by
     * its own reformat does not set off another pass.
     */
    private String lastNumber="";
    /**
     * The entry being edited, or null in add mode; its account number decides update versus add,
     * and its holder name decides whether the name hint is changed.
     */
    private AccountInfo originalItem;

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_add_frequently_used;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    /**
     * Entry last built by saveItem; the add button sends this instance once saveItem returns
     * without throwing.
     */
    private AccountInfo item;

    private void bindAddButton(View view) {
        Button addBtn = view.findViewById(R.id.frequently_used_add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If validation throws, its message resource is shown and neither BankActions call
                // runs, so nothing is sent.
                try {
                    saveItem();
                    // An entry opened from the saved list keeps its id and is updated in place.
                    if (originalItem != null && originalItem.getAccountNo() != null) {
                        BankActions.updateFrequentlyUsed(requireActivity(), item);
                    } else {
                        BankActions.addFrequentlyUsed(requireActivity(), item);
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void bindNameAndNumber(View view) {
        nameEdit = (EditText) view.findViewById(R.id.frequently_used_name);
        numberEdit = view.findViewById(R.id.frequently_used_number);
        
        // Re-dashes card, IBAN and loan IBAN numbers as they change; other types and a null type
        // keep the raw text. The edit-mode setText below runs before any type is chosen, so a
        // saved number is shown as stored.
        numberEdit.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                              }
                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                  if(type!=null && (type.equals(FrequentlyUsedType.CARD) || type.equals(FrequentlyUsedType.IBAN) || type.equals(FrequentlyUsedType.LOAN_IBAN))) {
                                                      if (numberEdit.getText().length()==0)
                                                          return;
                                                      String s1 = numberEdit.getText().toString();
                                                      // The setText below fires this listener again; that
                                                      // nested call returns here once the text equals the
                                                      // value last seen, which ends the loop when
                                                      // reformatting leaves the text unchanged.
                                                      if (s1.equalsIgnoreCase(lastNumber))
                                                          return;
                                                      else {
                                                          lastNumber = s1;
                                                      }
                                                      numberEdit.setText(StringHelper.reformatWithDashes(numberEdit.getText().toString()));
                                                      // setText replaces the whole text, so the cursor is
                                                      // put back at the end for further typing.
                                                      numberEdit.setSelection(numberEdit.getText().length());
                                                  }
                                              }
                                              @Override
                                              public void afterTextChanged(Editable s) {
                                              }
                                          });
        // Edit mode only: the saved entry prefills both fields, and a saved entry with no holder
        // name first gets the string resource named by its type code as its holder.
        if(getArguments()!=null && getArguments().getSerializable("frequentlyUsedItemData")!=null){
            originalItem =(AccountInfo) getArguments().getSerializable("frequentlyUsedItemData");
            if(originalItem!=null){
                if(TextUtils.isEmpty(originalItem.getHolder())){
                    originalItem.setHolderName(getString(originalItem.getAccountTypeCode().getName()));
                }
                nameEdit.setText(originalItem.getHolder());
                numberEdit.setText(originalItem.getBranchName());
            }
        }
    }

    /**
     * Order matters: numberEdit and originalItem must be set before bindTypeButtons calls
     * selectType, which caps numberEdit and reads originalItem for the hints.
     */
    private void bindViews(View view) {
        bindNameAndNumber(view);
        bindTypeButtons(view);
        bindAddButton(view);
    }

    private void bindTypeButtons(View view) {
        LinearLayout billType = view.findViewById(R.id.frequently_used_type_bill);
        LinearLayout loanType = view.findViewById(R.id.frequently_used_type_loan);
        LinearLayout ibanType = view.findViewById(R.id.frequently_used_type_iban);
        LinearLayout loanIbanType = view.findViewById(R.id.frequently_used_type_loan_iban);
        LinearLayout cardType = view.findViewById(R.id.frequently_used_type_card);
        LinearLayout accountType = view.findViewById(R.id.frequently_used_type_account);
        LinearLayout mobileType = view.findViewById(R.id.frequently_used_type_mobile);

        billBorder = view.findViewById(R.id.frequently_used_type_bill_img_border);
        loanBorder = view.findViewById(R.id.frequently_used_type_loan_img_border);
        ibanBorder = view.findViewById(R.id.frequently_used_type_iban_img_border);
        loanIbanBorder = view.findViewById(R.id.frequently_used_type_loan_iban_img_border);
        cardBorder = view.findViewById(R.id.frequently_used_type_card_img_border);
        accountBorder = view.findViewById(R.id.frequently_used_type_account_img_border);
        mobileBorder = view.findViewById(R.id.frequently_used_type_mobile_img_border);

        // Each button passes its type and the maximum length of the number field's text, dashes
        // included; loan and account read their caps from integer resources.
        billType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.BILL, 18);
            }
        });
        loanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.LOAN, getResources().getInteger(R.integer.loan_length));
            }
        });
        ibanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.IBAN, 29);
            }
        });
        loanIbanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.LOAN_IBAN, 29);
            }
        });
        cardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.CARD, 19);
            }
        });
        accountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.ACCOUNT, getResources().getInteger(R.integer.account_length));
            }
        });
        mobileType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(FrequentlyUsedType.MOBILE, 14);
            }
        });

        // An edited entry preselects its saved type with a cap of 29 whatever that type is; a null
        // type falls into updateHints' no-selection branch.
        if(getArguments()!=null && getArguments().getSerializable("frequentlyUsedItemData")!=null){
            AccountInfo item = (AccountInfo) getArguments().getSerializable("frequentlyUsedItemData");
            selectType(item!=null?item.getAccountTypeCode():null, 29);
        }

    }

    /**
     * Text longer than the new cap is cleared, not cut: a 19-character card entry becomes empty
     * when mobile's cap of 14 is chosen. setFilters replaces any filters the field had with just
     * this one.
     */
    private void limitLength(EditText editText,int len){
        if (editText.getText().length() > len) {
            editText.setText("");
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    /**
     * Stores the type first so that updateHints reads the new value.
     */
    private void selectType(FrequentlyUsedType type, int len) {
        this.type = type;
        limitLength(numberEdit,len);
        updateHints();
    }

    /**
     * Shows only the border of the selected type, or none when type is null, and sets the matching
     * hints. The name hint is changed only in add mode or when the saved entry has no holder name.
     */
    private void updateHints() {
        if (type == null) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_number_hint);
        } else if (type.equals(FrequentlyUsedType.BILL)) {
            billBorder.setVisibility(View.VISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_bill_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_bill_number_hint);
        } else if (type.equals(FrequentlyUsedType.LOAN)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.VISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_loan_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_loan_number_hint);
        } else if (type.equals(FrequentlyUsedType.IBAN)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.VISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_iban_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_iban_number_hint);
        } else if (type.equals(FrequentlyUsedType.LOAN_IBAN)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.VISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_iban_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_iban_number_hint);
        } else if (type.equals(FrequentlyUsedType.CARD)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.VISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_card_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_card_number_hint);
        } else if (type.equals(FrequentlyUsedType.ACCOUNT)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.VISIBLE);
            mobileBorder.setVisibility(View.INVISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_account_name_hint);
            }
            numberEdit.setHint(R.string.frequently_used_type_account_number_hint);
        } else if (type.equals(FrequentlyUsedType.MOBILE)) {
            billBorder.setVisibility(View.INVISIBLE);
            loanBorder.setVisibility(View.INVISIBLE);
            ibanBorder.setVisibility(View.INVISIBLE);
            loanIbanBorder.setVisibility(View.INVISIBLE);
            cardBorder.setVisibility(View.INVISIBLE);
            accountBorder.setVisibility(View.INVISIBLE);
            mobileBorder.setVisibility(View.VISIBLE);

            if (originalItem==null || TextUtils.isEmpty(originalItem.getHolder())) {
                nameEdit.setHint(R.string.frequently_used_type_mobile_name_hint);
            }
            // Mobile takes its number hint from a settings string instead of a type-specific one.
            numberEdit.setHint(R.string.setting_mobile_number);
        }
    }

    @Override
    public boolean handlesOtherResult() {
        return true;
    }

    /**
     * Appends a delivered text result to whichever of the two fields has focus; an empty result,
     * or one arriving while neither field is focused, changes nothing. Appending to the number
     * field passes through its watcher, so dashes may be re-inserted.
     */
    @Override
    public void onOtherResult(String result) {
        super.onTextResult(result);

        if (!TextUtils.isEmpty(result)) {
            if (nameEdit.hasFocus()) {
                nameEdit.setText(nameEdit.getText()+result);
            } else if (numberEdit.hasFocus()) {
                numberEdit.setText(numberEdit.getText()+result);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_frequently_used, container, false);

        bindViews(view);

        return view;
    }

    /**
     * Callers must catch ResourceMessageException; item is left set to the built entry even when
     * validation fails.
     */
    public void saveItem() throws ResourceMessageException {
        item = buildItem();
        // An entry opened from the saved list keeps its id, so its own number is no duplicate.
        if (originalItem != null) item.setAccountNo(originalItem.getAccountNo());
        InputValidator.validateFrequentlyUsedItem(item);
    }

    /**
     * Builds a fresh entry from the fields with dashes stripped, so "1234-5678" is stored as
     * "12345678". The type may still be null if none was picked, and validation receives it as is.
     * Active mirrors SMS mode and primary is always false.
     */
    private AccountInfo buildItem() {
        AccountInfo result = new AccountInfo();
        result.setHolderName(nameEdit.getText().toString());
        String num =numberEdit.getText().toString();
        if(!TextUtils.isEmpty(num)){
            num= num.replaceAll("-","");
        }
        result.setBranch(num);
        result.setAccountType(type);
        result.setPrimary(false);
        result.setActive(AppState.isSmsMode());
        return result;
    }
}
