/*
 * Confirmation screen for virtual card issuance. It shows the account number and the wage in rials
 * from the VirtualCardIssuanceParams argument. On confirm it copies the account number and code
 * into a TypedCodeRecord and checks the account number's format, then hands the record to
 * BankActions.confirmVirtualCardIssuance. A ResourceMessageException from either step shows its
 * message resource instead.
 */
package app.ui.virtualcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.StringHelper;
import app.model.TypedCodeRecord;
import app.model.VirtualCardIssuanceParams;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class VirtualCardIssuanceConfirmFragment extends BaseFragment {

    private View rootView;
    private VirtualCardIssuanceParams cardData;
    /**
     * Reused across clicks; each click overwrites its name and code before dispatch.
     */
    TypedCodeRecord issuanceRequest = new TypedCodeRecord();

    public static VirtualCardIssuanceConfirmFragment newInstance(VirtualCardIssuanceParams cardData) {
        VirtualCardIssuanceConfirmFragment f = new VirtualCardIssuanceConfirmFragment();
        Bundle args = new Bundle();
        // This key must match the one bindViews reads back.
        args.putSerializable("cardPin2ChangeData", cardData);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_virtual_card_issuance_confirm, container, false);
        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View view) {
        // Without arguments cardData stays null and the setText calls below fail, so the fragment
        // must be created through newInstance.
        if(getArguments() != null) {
            cardData = (VirtualCardIssuanceParams) getArguments().getSerializable("cardPin2ChangeData");
        }

        TextView accountNumber = (com.valvirix.mobilebank.ui.widget.TextView) view.findViewById(R.id.virtual_card_issuance_account_number);
        TextView wage = (com.valvirix.mobilebank.ui.widget.TextView) view.findViewById(R.id.virtual_card_issuance_wage);

        accountNumber.setText(cardData.getAccountNumber());
        // The wage text is the grouped wage, a space, then the rial string resource.
        wage.setText(StringHelper.groupThousands(cardData.getWage()).concat(" ").concat(getResources().getString(R.string.rial)));

        SecureButton confirmButton = view.findViewById(R.id.virtual_card_issuance_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitRequest();
                    BankActions.confirmVirtualCardIssuance(requireActivity(), issuanceRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Name gets the account number and code gets the card data's code before the format check
     * runs. A failed check leaves the record filled but not dispatched.
     */
    public void submitRequest() {
        issuanceRequest.setName(cardData.getAccountNumber());
        issuanceRequest.setCode(cardData.getCode());
        InputValidator.validateAccountNumberFormat(issuanceRequest.getName(), false, false);
    }
}
