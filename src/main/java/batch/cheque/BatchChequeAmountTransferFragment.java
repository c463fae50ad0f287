/*
 * Runs the batch cheque amount screen. The entries live in the host BatchChequeAmountActivity and
 * are re-read from it on each use. The static mode chooses which layouts show: the default mode
 * shows the entry details, mode "2" asks for a PIN or SMS code, and mode "3" shows a receipt. The
 * list itself is a child BatchChequeAmountListFragment, rebuilt by showItemList, and both it and
 * BatchChequeAmountDraggableAdapter read the static mode and listener fields here. Sending either
 * hands off to the activity or, in mode "2", submits the entries with the PIN through BankActions.
 */
package batch.cheque;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.ChequeAmountParam;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.ui.cheque.batch.BatchChequeAmountActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

import app.bank.dispatch.BankActions;
import app.cheque.fragments.ChequeAmountFragment;
import app.config.AppConfig;
import app.messages.BankAccountUtils;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;

public class BatchChequeAmountTransferFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    /**
     * This field is static, so a value set by newInstance stays in effect across instances until
     * resetMode or another newInstance changes it.
     */
    public static String mode = "0";
    /**
     * Set by newInstance and read by BatchChequeAmountListFragment.onCreate and by showItemList.
     */
    static BatchChequeAmountListener listener;
    private View rootView;
    private SecureButton okButton;
    private ImageView addButton;
    private ImageView deleteButton;
    private EditText pinEditText = null;
    private List<ChequeAmountParam> chequeAmountParams;

    /**
     * Reuses the same list, clearing it first, so repeated sends do not collect duplicates. Null
     * entries are skipped; for each remaining entry the account code, amount and cheque number are
     * copied.
     */
    private void fillChequeAmountParams() {
        if (this.chequeAmountParams == null)
            this.chequeAmountParams = new ArrayList<>();
        else
            this.chequeAmountParams.clear();

        for (int i = 0; i < ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size(); ++i) {
            BatchChequeAmount amount = ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().get(i);
            if (amount == null)
                continue;
            ChequeAmountParam param = new ChequeAmountParam();
            param.setAccountCode(amount.getAccountCode());
            param.setAmount(amount.getAmount());
            param.setChequeNo(amount.getChequeNo());
            this.chequeAmountParams.add(param);
        }
    }

    /**
     * Returns true at the first entry whose result code is 1. An empty list gives false.
     */
    private boolean hasErrorItem(List<BatchChequeAmount> list) {
        for (BatchChequeAmount item : list) {
            if (item.getResultCode() == 1)
                return true;
        }

        return false;
    }

    /**
     * Only passes the host activity to BankActions.finishFlow. onRefreshCaptcha and the resend
     * action both route here.
     */
    private void showHelp() {
        BankActions.finishFlow(requireActivity());
    }

    public static BatchChequeAmountTransferFragment newInstance(String mode, final BatchChequeAmountListener listener) {
        BatchChequeAmountTransferFragment fragment = new BatchChequeAmountTransferFragment();
        Bundle fragArgs = new Bundle();
        // The mode is stored both in the static field and in the arguments, so onCreateView can
        // restore it when the fragment is recreated.
        BatchChequeAmountTransferFragment.mode = mode;
        fragArgs.putString("mode", mode);

        fragment.setArguments(fragArgs);
        BatchChequeAmountTransferFragment.listener = listener;
        return fragment;
    }

    private ReceiveSmsCodeFragment getPinFragment() {
        // This is null unless setupViews added the SMS code fragment, which happens only in mode
        // "2" with SMS code auth enabled.
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Must run after setupViews, which assigns addButton, deleteButton and okButton; called
     * earlier, these listeners would be set on null.
     */
    private void bindClickListeners() {
        SecureButton sendButton = rootView.findViewById(R.id.batch_transfer_send_btn);

        addButton.setOnClickListener(v -> onAddClick(v));
        sendButton.setOnClickListener(v -> onSendClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));
        okButton.setOnClickListener(v -> onOkClick(v));
    }

    private void setupViews() {
        LinearLayout detailLayout = rootView.findViewById(R.id.batch_transfer_detail_layout);
        LinearLayout pinLayout = rootView.findViewById(R.id.batch_transfer_Pin_layout);
        LinearLayout receiptLayout = rootView.findViewById(R.id.batch_transfer_receipt_layout);
        SecureButton sendButton = rootView.findViewById(R.id.batch_transfer_send_btn);
        okButton = (SecureButton) rootView.findViewById(R.id.batch_transfer_ok_btn);
        addButton = rootView.findViewById(R.id.add_batch_item);
        deleteButton = rootView.findViewById(R.id.delete_batch_item);

        // In mode "2" the PIN entry and send button are shown. When SMS code auth is on, the plain
        // PIN field is hidden and a ReceiveSmsCodeFragment is added under the tag getPinFragment
        // looks up.
        if (mode.equals("2")) {
            detailLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);

            pinEditText = rootView.findViewById(R.id.batch_sms_pin);

            FrameLayout pinDetailLyout = rootView.findViewById(R.id.batch_cheque_amount_sms_pin_detail_fragment);
            if (AppConfig.isSmsCodeAuthEnabled()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                pinDetailLyout.setVisibility(View.VISIBLE);
                pinEditText.setVisibility(View.GONE);
                ReceiveSmsCodeFragment pinFragment = ReceiveSmsCodeFragment.newInstance();
                pinFragment.setListener(this);

                transaction.add(R.id.batch_cheque_amount_sms_pin_detail_fragment, pinFragment, "pinDetailFragmentTag");
                transaction.commit();
            }

        } else if (mode.equals("3")) {
            detailLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            receiptLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the add and delete buttons in the
            // receipt layout.
            addButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);

        } else {
            detailLayout.setVisibility(View.VISIBLE);
            pinLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. setupViews assigns the button fields, and bindClickListeners needs them.
     * The first list is shown without delete controls.
     */
    private void initViews() {
        setupViews();
        showItemList(false);
        bindClickListeners();
        updateSummary();
    }

    private void onAddClick(final View v) {
        // The limit is 50 entries. With 49 the add form opens; with 50 an error is shown instead.
        if (((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size() < 50) {
            ChequeAmountFragment fragment = ChequeAmountFragment.newInstance();
            ((ToolbarActivity) requireActivity()).showFragment(fragment, "addBatchChequeAmountFragment", true);
        } else
            showErrorRes(R.string.limit_item_in_cheque_amount_list);
    }

    private void onSendClick(final View v) {
        // The send checks run in order: the list must be non-empty, no entry may have an error,
        // and only then does the mode decide the path.
        if (((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts() == null || ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size() < 1) {
            showErrorRes(R.string.batch_transfer_enter_list_item);
            return;
        }

        if (hasErrorItem(((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts())) {
            showErrorRes(R.string.batch_list_item_error);
            return;
        }

        // Outside mode "2" the activity sends the list itself, and no PIN is collected.
        if (!mode.equals("2")) {
            ((BatchChequeAmountActivity) requireActivity()).sendChequeAmountList();
            return;
        }

        pinEditText = rootView.findViewById(R.id.batch_sms_pin);

        this.fillChequeAmountParams();
        BatchCheckAmount batchCheckAmount = new BatchCheckAmount();
        // The code comes from the SMS fragment when SMS code auth is enabled, otherwise from the
        // typed PIN field. It is read before verifyPin runs.
        batchCheckAmount.setPinOrToken((AppConfig.isSmsCodeAuthEnabled()) ? getPinFragment().getReceivedCode() : pinEditText.getText().toString());
        batchCheckAmount.setChequeAmounts(chequeAmountParams);
        try {
            // If verifyPin throws, the submit call is skipped and the exception's message resource
            // is shown.
            this.verifyPin();
            BankActions.submitBatchCheckAmount(requireActivity(), batchCheckAmount);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    private void onOkClick(final View v) {
        requireActivity().finish();
    }

    private void onResendClick(final View v) {
        showHelp();
    }

    private void onDeleteClick(final View v) {
        // Rebuilds the list with delete controls visible on every group.
        showItemList(true);
    }

    /**
     * startPinTimer and stopPinTimer both require the SMS code fragment, so they apply only in
     * mode "2" with SMS code auth enabled.
     */
    public void startPinTimer() {
        getPinFragment().onCodeSent();
    }

    public void stopPinTimer() {
        getPinFragment().resendCode();
    }

    public void updateSummary() {
        TextView counter = rootView.findViewById(R.id.batch_transfer_counter);
        TextView amount_sum = rootView.findViewById(R.id.batch_transfer_amount_sum);
        // The count is "0" when the activity has no list. For two entries with amounts "1,000" and
        // "2,500" the count is "2" and the sum is 3500.
        String count = ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts() == null ? "0" : Integer.toString(((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size());
        long sum = 0;
        if (((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts() != null) {
            for (int i = 0; i < ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size(); i++) {
                BatchChequeAmount item = ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().get(i);
                if (item == null || item.getAmount() == null)
                    continue;

                // Commas are stripped before parsing, e.g. "1,250,000" adds 1250000. Anything
                // still not a long makes parseLong throw NumberFormatException.
                sum += Long.parseLong(item.getAmount().replaceAll(",", ""));
            }
        }

        counter.setText(count);
        // The total goes to formatAmountNoSign as a plain digit string.
        amount_sum.setText(BankAccountUtils.formatAmountNoSign(requireActivity(), Long.toString(sum), true, false));
    }

    public void verifyPin() throws ResourceMessageException {
        // Without SMS code auth nothing is checked here, and the typed PIN is sent as it is.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            getPinFragment().submitCode();
        }
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialogFragment) {
        // finishFlow runs before the dialog is dismissed.
        showHelp();
        dialogFragment.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialogFragment) {
        // The captcha text is read from the dialog's captcha_text field and sent for verification
        // with service type BCA. The dialog is not dismissed here.
        Dialog dialog = dialogFragment.getDialog();
        EditText captchaView = dialog.findViewById(R.id.captcha_text);
        String captchaText = captchaView.getText().toString();

        FinancialSmsOtpParam financialSmsOtpParam = new FinancialSmsOtpParam();
        financialSmsOtpParam.setCaptcha(captchaText);
        financialSmsOtpParam.setServiceType(ServiceType.BCA);
        BankActions.verifyFinancialSmsOtp(requireActivity(), financialSmsOtpParam);
    }


    @Override
    public int getTitleResId() {
        // Mode "3" gets the receipt title; every other mode gets the list title.
        if (mode.equals("3"))
            return R.string.action_bar_title_batch_cheque_amount_list_receipt;

        return R.string.action_bar_title_batch_cheque_amount_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    public void showCaptcha(final byte[] imageData) {
        // decodeByteArray returns null when the bytes cannot be decoded, and that null bitmap is
        // then passed to the dialog.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        CaptchaDialogFragment captchaDF = CaptchaDialogFragment.newInstance(bitmap, "batchChequeAmountListFragment", null);
        captchaDF.show(requireActivity().getSupportFragmentManager(), "captchaDialog");
    }

    public void resetMode() {
        // "0" falls into the default branch of setupViews, the one with the entry details.
        mode = "0";
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle bundle) {
        // rootView must be assigned before initViews, because every view lookup in this class goes
        // through it.
        rootView = i.inflate(R.layout.fragment_batch_cheque_amount_list, c, false);
        if (getArguments() != null)
            mode = getArguments().getString("mode", mode);
        initViews();

        return rootView;
    }

    @Override
    public void requestResend() {
        // Asks for a new SMS code for service type BCA.
        FinancialSmsOtpParam financialSmsOtpParam = new FinancialSmsOtpParam();
        financialSmsOtpParam.setServiceType(ServiceType.BCA);
        BankActions.requestFinancialSmsOtp(requireActivity(), financialSmsOtpParam);
    }

    @Override
    public void onSendError(DialogFragment dialogFragment, ResourceMessageException e) {
        // The dialog has an empty title, and its action leads through onResendClick to showHelp.
        showActionDialog("", getString(R.string.enter_data_resend_sms), v -> onResendClick(v));
    }

    public void showItemList(boolean isDeleteVisible) {
        // With no entries nothing is replaced, so any list fragment already shown stays in place.
        if (((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts() != null && ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts().size() > 0) {
            // The tag matches the one BatchChequeAmountDraggableFragment reports. Each call builds
            // a fresh list fragment from the activity's current entries.
            getChildFragmentManager().beginTransaction().replace(R.id.batch_transfer_list_root,
                    BatchChequeAmountListFragment.newInstance(listener, isDeleteVisible, ((BatchChequeAmountActivity) requireActivity()).getBatchChequeAmounts()),
                    "fragmentBatchListView").commit();
        }
    }
}
