/*
 * Bottom sheet that shows a frequently used account entry and lets the user name it before adding
 * it. The one-argument constructor puts the item into the arguments Bundle, and onCreateView reads
 * it back from there, so a sheet re-created through the empty constructor still finds it. The add
 * button locks the item, stores the typed name, hands the item to BankActions.addFrequentlyUsed
 * and then closes the sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.AccountInfo;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.ui.widget.EditTextLetterDigitSpace;
import com.valvirix.tosenew.R;

public class FrequentlyUsedSheet extends BottomSheetDialogFragment
{
    AccountInfo frequentItem;

    public FrequentlyUsedSheet()
    {
    }

    public FrequentlyUsedSheet(AccountInfo _frequentItem)
    {
        Bundle args = new Bundle();
        args.putSerializable("frequentItem", _frequentItem);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // requireArguments throws if the sheet was built with the empty constructor and no
        // arguments were ever set.
        frequentItem = (AccountInfo) requireArguments().getSerializable("frequentItem");
        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        final Button addFrequentlyUsedBtn = v.findViewById(R.id.frequently_used_add_btn);
        final TextView numberView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.frequently_used_number);
        final TextView numberLabelView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.frequently_used_number_label);
        final EditTextLetterDigitSpace nameView = v.findViewById(R.id.frequently_used_name);

        numberView.setText(frequentItem.getDisplayName());
        numberLabelView.setText(getString(frequentItem.getAccountTypeCode().getName()));
        nameView.setText(frequentItem.getHolder());

        // Mobile entries whose display name has the account_length resource's length get the
        // ACCOUNT label. Every mobile entry, whatever its length, has its type changed to ACCOUNT.
        if(frequentItem.getAccountTypeCode().getCode() == FrequentlyUsedType.MOBILE.getCode())
        {
            if(frequentItem.getDisplayName().length() == AppState.getContext().getResources().getInteger(R.integer.account_length))
                numberLabelView.setText(FrequentlyUsedType.ACCOUNT.getName());
            frequentItem.setAccountType(FrequentlyUsedType.ACCOUNT);
        }

        addFrequentlyUsedBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The name is read from the field at click time, so edits made after the sheet
                // opened are saved.
                frequentItem.setLocked(true);
                frequentItem.setHolderName(nameView.getText().toString());
                BankActions.addFrequentlyUsed(requireActivity(), frequentItem);
                dismiss();
            }
        });

        return v;
    }
}
