/*
 * First step of a bill payment: collects a bill id and payment id (typed, picked from saved BILL
 * favorites, or scanned from a barcode) and a payment source from a child SourceSelectorFragment.
 * onCreateView calls initViews, which adds the source selector once under a fixed tag, wires the
 * buttons and prefills the fields from an optional BillDetails argument. Pressing pay runs
 * submitPaymentData, which validates the source, copies it and the two fields into paymentData and
 * validates the record. Then a batch duplicate check runs before
 * BankActions.sendBillPaymentStepOne. Camera permission and scanner results return through request
 * codes 15 and 11.
 */
package app.billpayment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.barcode.BarcodeType;
import app.billpicker.BillPickerDialog;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.BillDetails;
import app.model.PaymentRecord;
import app.model.PaymentSourceBase;
import app.model.ProductBase;
import app.model.TransferData;
import ui.generalnumber.GeneralNumberDialog.OnItemSelectedListener;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.google.zxing.client.android.CaptureActivity;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.billpayment.batch.ObsaRixActivity;
import com.valvirix.tosenew.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class BillPaymentStepOneFragment extends BaseFragment implements OnItemSelectedListener {
    /**
     * Argument key for the editable flag; initViews reads it with a default of false.
     */
    public static String EDITABLE_KEY = "is_editable";
    /**
     * Batch mode of the instance whose view is being built, read from its arguments in initViews.
     */
    private boolean isBatchPayment;
    /**
     * A single record per fragment instance, reused on every press of pay; fillPaymentData
     * overwrites its fields each time, while the transaction id is set once in initViews.
     */
    private PaymentRecord paymentData = new PaymentRecord();
    /**
     * Stays false unless the batch factory passed true; initViews reads it, and the pay button
     * passes it to the duplicate check.
     */
    private boolean isEditable = false;
    private EditText billIdInput;
    private EditText paymentIdInput;

    /**
     * Passes the current bill id text to the picker and registers this fragment as listener, so
     * the choice arrives in onItemSelected.
     */
    private void showBillIdPicker() {
        List list = getBillList();
        BillPickerDialog dialog = new BillPickerDialog(requireActivity(), R.string.bill_payment_choose_bill_id, billIdInput.getText().toString(), list);
        dialog.setOnSelectedListener(this);
        dialog.show();
    }

    /**
     * Only the bill is stored, so the batch and editable flags read as false. A non-null bill
     * therefore leaves its prefilled fields disabled.
     */
    public static BillPaymentStepOneFragment newInstance(BillDetails unpaidBill) {
        BillPaymentStepOneFragment fragment = new BillPaymentStepOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("unpaidBillData", unpaidBill);
        fragment.setArguments(args);
        return fragment;
    }

    public static BillPaymentStepOneFragment newInstanceForBatch(BillDetails billDetails, Boolean isEditable, Boolean isBatch) {
        BillPaymentStepOneFragment fragment = new BillPaymentStepOneFragment();
        Bundle args = new Bundle();
        args.putBoolean(EDITABLE_KEY, isEditable);
        args.putBoolean("is_batch_payment", isBatch);
        args.putSerializable("unpaidBillData", billDetails);
        fragment.setArguments(args);
        return fragment;
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        // Looks up the child by the same tag that initViews uses when adding it.
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private void initViews(View view) {
        BillDetails unpaidBillData = null;
        if (getArguments().getSerializable("unpaidBillData") != null) {
            unpaidBillData = (BillDetails) getArguments().getSerializable("unpaidBillData");
        }
        isBatchPayment = getArguments().getBoolean("is_batch_payment", false);
        // The selector is added only when none is attached under the tag, so rebuilding the view
        // while the child still exists does not stack a second one.
        if (getPaymentSourceFragment() == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // In batch mode the selector is limited to ACCOUNT and gets false as its last
            // argument; otherwise it gets a null type and true. The bill's reference is passed
            // only when the bill and its reference are both present.
            if (unpaidBillData == null || unpaidBillData.getReference() == null) {
                fragmentTransaction.add(R.id.bill_payment_source_list_layout,
                        SourceSelectorFragment.forBuyPayment(isBatchPayment ? PaymentType.ACCOUNT : null, null, isBatchPayment ? false : true),
                        "paymentSourceFragmentTag");
            } else {
                fragmentTransaction.add(R.id.bill_payment_source_list_layout, SourceSelectorFragment.forBuyPayment(isBatchPayment ? PaymentType.ACCOUNT : null,
                        unpaidBillData.getReference(), isBatchPayment ? false : true), "paymentSourceFragmentTag");
            }
            fragmentTransaction.commit();
        }
        billIdInput = view.findViewById(R.id.bill_id);
        final ImageView listImg = view.findViewById(R.id.bill_id_list_img);
        listImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showBillIdPicker();
            }
        });
        paymentIdInput = view.findViewById(R.id.payment_id);
        Button payBtn = view.findViewById(R.id.bill_payment_pay_btn);
        if (isBatchPayment) payBtn.setText(getString(R.string.button_title_bill_payment_batch));
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Validation runs first and throws on bad input, so the duplicate check and
                    // the send only see a filled, valid paymentData.
                    submitPaymentData();
                    if (ObsaRixActivity.isDuplicateItem(billIdInput.getText().toString(), paymentIdInput.getText().toString(), isEditable)) {
                        showErrorRes(R.string.batch_bill_payment_item_duplicated);
                        return;
                    }
                    BankActions.sendBillPaymentStepOne(requireActivity(), paymentData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
        View barcodeButton = (Button) view.findViewById(R.id.barcodeButton);
        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, camera access must be granted at runtime. Request code 15 is
                // answered in onRequestPermissionsResult, which opens the scanner only if access is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (requireActivity().checkSelfPermission(
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                        android.Manifest.permission.CAMERA},
                                15);
                        return;
                    }
                }
                openBarcodeScanner();
            }
        });

        // Read after the listeners are set, but the pay handler reads the field when clicked, so
        // it sees this value.
        isEditable = getArguments().getBoolean(EDITABLE_KEY, false);
        if (unpaidBillData != null) {
            // The bill's getBranch value becomes the transaction id, getAmountText fills the bill
            // id field and getDescription fills the payment id field.
            paymentData.setTransactionId(unpaidBillData.getBranch());
            billIdInput.setText(unpaidBillData.getAmountText());
            paymentIdInput.setText(unpaidBillData.getDescription());
            // When not editable, the inputs, the picker icon and the scanner button are all
            // disabled so the prefilled values cannot change.
            if (!isEditable) {
                billIdInput.setEnabled(false);
                paymentIdInput.setEnabled(false);
                listImg.setEnabled(false);
                barcodeButton.setEnabled(false);
            }
        }
    }

    private void openBarcodeScanner() {
        Intent intent = new Intent(requireActivity(), CaptureActivity.class);
        // Request code 11 must match the check in onActivityResult.
        startActivityForResult(intent, 11);
    }

    /**
     * For ACCOUNT sources the cast to Account assumes the selector returns an Account; its name
     * goes to the source account and its payment id to the destination account. For any other type
     * the source's payment id is stored with setAmount.
     */
    private void fillPaymentData(SourceSelectorFragment sourceFragment) {
        paymentData.setType(sourceFragment.getPaymentType());
        PaymentSourceBase paymentSource = sourceFragment.getSelectedSource();
        final boolean fromAccount = paymentData.getType().equals(PaymentType.ACCOUNT);
        if (fromAccount) {
            paymentData.setSourceAccount(((Account) paymentSource).getName());
            paymentData.setDestinationAccount(paymentSource.getPaymentId());
        } else {
            paymentData.setAmount(paymentSource.getPaymentId());
        }
        // The bill id goes to the reference and the payment id to the date; an empty field is
        // stored as "", and validateBillPayment then checks both.
        paymentData.setReference(billIdInput.getText().length() > 0 ? billIdInput.getText().toString() : "");
        paymentData.setDate(paymentIdInput.getText().length() > 0 ? paymentIdInput.getText().toString() : "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 15: {
                // An empty grantResults array or a denial leaves the scanner closed.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openBarcodeScanner();
                }
            }
        }

    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_bill_payment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String result) {
        super.onTextResult(result);
        // Typed text goes to the source selector first; only if appendDigit returns false is it
        // appended to whichever of the two fields has focus, and it is dropped when neither has
        // focus.
        if (!getPaymentSourceFragment().appendDigit(result)) {
            if (billIdInput.hasFocus()) {
                billIdInput.setText(new StringBuilder().append(billIdInput.getText()).append(result).toString());
            } else if (paymentIdInput.hasFocus()) {
                paymentIdInput.setText(new StringBuilder().append(paymentIdInput.getText()).append(result).toString());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code with RESULT_OK is handled; cancelled scans change
        // nothing.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Bundle resultBundle = data.getExtras();
            String code = null;
            if (resultBundle != null) {
                code = resultBundle.getString("BARCODE");
            }
            String type = resultBundle.getString("BARCODE_FORMAT");
            try {
                String billId;
                String paymentId;
                // 36-digit barcodes hold an 18-digit bill id, the rest hold a 13-digit one
                if (type != null && type.equalsIgnoreCase(BarcodeType.LONG_BILL.getFormat()) && code != null && code.length() == 36) {
                    billId = StringHelper.persianToLatinDigits(code.substring(0, 18));
                    paymentId = new BigInteger(code.substring(18)).toString();
                } else {
                    billId = StringHelper.persianToLatinDigits(code.substring(0, 13));
                    paymentId = new BigInteger(code.substring(13)).toString();
                }
                paymentId = StringHelper.persianToLatinDigits(paymentId);
                billIdInput.setText(billId);
                paymentIdInput.setText(paymentId);
            } catch (final Exception e) {
                e.getMessage();
            }

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_payment_step_one, container, false);
        initViews(view);
        return view;
    }

    /**
     * Copies the repository's saved BILL favorites into a new raw list for the picker.
     */
    protected List getBillList() {
        List billsList = new ArrayList<>();
        TransferData repository = AppState.getRepository();
        billsList.addAll(repository.getFavoritesByType(FrequentlyUsedType.BILL));
        return billsList;
    }

    @Override
    public void onItemSelected(ProductBase selectedItem) {
        // The chosen favorite's display name replaces the bill id; the payment id field is left
        // alone.
        String selectedText = selectedItem.getDisplayName();
        billIdInput.setText(selectedText);
    }

    /**
     * validateSource throws before fillPaymentData, so an invalid source never reaches the cast
     * there; any ResourceMessageException goes to the caller, which shows its message resource.
     */
    public void submitPaymentData() throws ResourceMessageException {
        SourceSelectorFragment sourceFragment = this.getPaymentSourceFragment();
        sourceFragment.validateSource();
        fillPaymentData(sourceFragment);
        InputValidator.validateBillPayment(paymentData);
    }
}
