/*
 * Collects a payment from one of the user's cards. A nested SourceSelectorFragment picks the
 * source card, and the screen takes a destination card, an amount and a settlement id; the last
 * two can also come from a QR scanner activity. On submit the source is validated, the inputs are
 * copied into a TransactionSummary, and the summary is validated. Only then is it sent through
 * BankActions.sendEvraTro. The destination field re-inserts dashes as the user types, and a picker
 * offers saved cards that start with a fixed prefix.
 */
package app.evratro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.AccountInfo;
import app.model.PaymentSourceBase;
import app.model.ProductBase;
import app.model.TransactionSummary;
import app.transfer.ResourceMessageException;
import app.ui.AmountFormatter;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.ui.evratro.EvraTroQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberDialog;
import ui.paymentsource.SourceSelectorFragment;
import app.billpicker.BillPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class EvraTroFragment extends BaseFragment
        implements GeneralNumberDialog.OnItemSelectedListener {

    /**
     * Tag under which the source selector is added. It is used both to avoid adding it twice and
     * to find it again at submit time.
     */
    private static final String PAYMENT_SOURCE_FRAGMENT_TAG =
            "paymentSourceFragmentTag";

    private EditTextTransferAmount amountInput;
    private EditText settlementIdInput;
    private EditText destinationCardInput;

    /**
     * Last text the watcher reformatted. Comparing against it stops the watcher's own setText from
     * reformatting endlessly.
     */
    private String lastFormattedCardNo = "";

    /**
     * Reused across submits, and each submit overwrites the four fields that fillTransferRequest
     * sets. type holds the amount, code the source payment id, name the destination card digits,
     * and status the settlement id.
     */
    private TransactionSummary transferRequest = new TransactionSummary();

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_government_payment;
    }

    /**
     * Opens the saved-card picker, passing in the current destination text. The choice comes back
     * through onItemSelected, which overwrites the destination field.
     */
    private void showCardPicker() {

        List cards = getOwnCards();

        BillPickerDialog dialog = new BillPickerDialog(requireActivity(),
                R.string.payment_choose_card_number,
                destinationCardInput.getText().toString(),
                cards);
        dialog.setOnSelectedListener(this);
        dialog.show();
    }

    /**
     * Keeps only saved cards whose branch name starts with the fixed prefix.
     * EvraTroReceiptFragment applies the same filter when deciding whether to offer saving the
     * card.
     */
    private List getOwnCards() {
        List accountInfoList = new ArrayList();

        for (AccountInfo accountInfo : AppState.getRepository()
                .getFavoritesByType(FrequentlyUsedType.CARD)) {
            if (accountInfo.getBranchName().startsWith("63679570")) {
                accountInfoList.add(accountInfo);
            }
        }

        return accountInfoList;
    }

    public static EvraTroFragment newInstance() {
        return new EvraTroFragment();
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment(PAYMENT_SOURCE_FRAGMENT_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_government_payment_step_one, container,
                false);

        setupViews(rootView);

        return rootView;
    }

    private void setupViews(View rootview) {
        // The source selector is added only when the child fragment manager does not already hold
        // one under the tag, as after recreation.
        if (getChildFragmentManager().findFragmentByTag(PAYMENT_SOURCE_FRAGMENT_TAG) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            SourceSelectorFragment sourceFragment =
                    SourceSelectorFragment.forCardWithNumber();

            ft.add(R.id.government_payment_source_list_layout,
                            sourceFragment, PAYMENT_SOURCE_FRAGMENT_TAG);

            ft.commit();
        }

        destinationCardInput = rootview.findViewById(R.id.destination_government_card_number);
        destinationCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text is left alone so that the field can be cleared completely.
                if (destinationCardInput.getText().length() == 0) return;

                String reformatCard = destinationCardInput.getText().toString();
                // The setText below re-enters this callback. Each pass stores the text it saw, and
                // the loop stops once reformatting yields text equal to the stored value.
                if (reformatCard.equalsIgnoreCase(lastFormattedCardNo)) return;

                lastFormattedCardNo = reformatCard;

                destinationCardInput.setText(StringHelper.reformatWithDashes(
                        destinationCardInput.getText().toString()));
                // Replacing the text moves the cursor, so it is put back at the end for continued
                // typing.
                destinationCardInput.setSelection(destinationCardInput
                        .getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        amountInput = rootview.findViewById(R.id.government_amount_id);
        // The formatter adds grouping commas while the user types, and fillTransferRequest strips
        // them again before the amount is stored.
        AmountFormatter.attachAmountFormatter(amountInput);
        settlementIdInput = rootview.findViewById(R.id.government_settlementId);
        Button qrScannerBtn = rootview.findViewById(R.id.government_payment_qr_scanner_btn);

        Button btnSubmit = (Button) rootview
                .findViewById(R.id.government_payment_btn);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // submitTransfer throws on any invalid input, so sendEvraTro runs only for a
                    // validated request. Otherwise the exception's message resource is shown.
                    submitTransfer();
                    BankActions.sendEvraTro(requireActivity(), transferRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });


        qrScannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), EvraTroQrCodeScannerActivity.class);
                // The scan result comes back in onActivityResult, matched by this same request
                // code.
                startActivityForResult(intent, 0x2A);
            }
        });

        ImageView destCardListImg = rootview.findViewById(R.id.dest_card_list_img);
        destCardListImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardPicker();
            }
        });
    }

    /**
     * Expects a selected source and is called only after validateSource. Dashes are removed from
     * the destination so only the continuous digits are stored.
     */
    private void fillTransferRequest(SourceSelectorFragment sourceFragment) {
        PaymentSourceBase selectedSource =
                sourceFragment.getSelectedSource();
        transferRequest.setType(AmountFormatter.stripCommas(amountInput.getText().toString()));
        transferRequest.setCode(selectedSource.getPaymentId());
        transferRequest.setName(destinationCardInput.getText().toString().replaceAll("-", ""));
        transferRequest.setStatus(settlementIdInput.getText().toString());
    }

    @Override
    public void onItemSelected(ProductBase product) {
        destinationCardInput.setText(product.getDisplayName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applied only for a successful result with this screen's request code. The amount and
        // settlement id are overwritten from the extras, and a missing extras bundle leaves both
        // fields as they were.
        if (requestCode == 0x2A && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String amount = bundle.getString("amount");
                amountInput.setText(amount);

                String settlementId = bundle.getString("settlementId");
                settlementIdInput.setText(settlementId);
            }
        }
    }

    /**
     * The source is checked first, then the inputs are copied, then the assembled request is
     * validated. The first failure throws ResourceMessageException and skips the remaining steps.
     */
    public void submitTransfer() throws ResourceMessageException {
        SourceSelectorFragment sourceFragment = getPaymentSourceFragment();
        sourceFragment.validateSource();

        fillTransferRequest(sourceFragment);


        InputValidator.validateEvraTro(transferRequest);
    }
}
