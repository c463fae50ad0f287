/*
 * Receipt screen for a cheque cashing result. It takes an EValraZoResponse from its arguments and
 * writes each field into the matching TextView of the top-section layout when the base
 * ReceiptFragment calls onBindExtra. newInstance stores the response under a key that onCreate
 * reads back into cashingResponse, so binding depends on onCreate having run first. A field that
 * is missing is set to empty text rather than left with whatever the layout holds. The screen
 * returns null for both the share text and the receipt model, and it turns off the trace section.
 */
package app.valrazo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;

import com.valvirix.mobilebank.rest.model.response.EValraZoResponse;
import com.valvirix.tosenew.R;

import app.messages.Translator;
import app.messages.StringHelper;
import app.ui2.ReceiptFragment;

public class EValraZoReceiptFragment extends ReceiptFragment {

    private EValraZoResponse cashingResponse;

    /**
     * Joins the slash-formatted date and the time with a space. A time that is null, blank or not
     * exactly six characters becomes empty, so the result then ends with that space. For example,
     * a time of 093015 is shown as 09:30:15.
     */
    private String formatDateTime(EValraZoResponse cashingResponse) {
        String formattedTime = "";
        // a six-digit time is shown as HH:mm:ss
        if (cashingResponse.getTime() != null && !cashingResponse.getTime().trim().isEmpty() && cashingResponse.getTime().length() == 6) {
            // Splits the six characters at offsets 2 and 4 and puts a colon between each pair of
            // parts.
            formattedTime = cashingResponse.getTime().substring(0,2).concat(":").concat(cashingResponse.getTime().substring(2,4).concat(":")).concat(cashingResponse.getTime().substring(4));
        }
        return StringHelper.formatDateSlashes(cashingResponse.getDate()).concat(" ").concat(formattedTime);
    }

    public static EValraZoReceiptFragment newInstance(EValraZoResponse cashingResponse) {
        EValraZoReceiptFragment receiptFragment = new EValraZoReceiptFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. The response goes into the Bundle as a
        // Serializable.
        args.putSerializable("midevexCashingResponse", cashingResponse);
        receiptFragment.setArguments(args);
        return receiptFragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_cheque_cashing_receipt;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, here. onBindExtra binds nothing while this field is null, which is the case
        // when the key is absent.
        cashingResponse = (EValraZoResponse) getArguments().getSerializable("midevexCashingResponse");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_midevex_cheque_cashing_receipt_top_section;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.cheque_cashing_success_result;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // Nothing is written when the fragment has no view.
        View receiptView = super.getView();
        if (receiptView != null) {
            TextView chequeBelnotixIdTv = receiptView.findViewById(R.id.cheque_belnotix_id);
            TextView chequeSerialNoTv = receiptView.findViewById(R.id.cheque_serial_no);
            TextView chequeSeriNoTv = receiptView.findViewById(R.id.cheque_series_no);
            TextView chequeAccountNoTv = receiptView.findViewById(R.id.cashing_account_no);
            TextView chequeAmountTv = receiptView.findViewById(R.id.cheque_amount);
            TextView chequeDateTv = receiptView.findViewById(R.id.transaction_date_time);
            TextView fromSheba =  receiptView.findViewById(R.id.cheque_from_iban);
            TextView destinationSheba =  receiptView.findViewById(R.id.cheque_destination_sheba);
            TextView traceNo =  receiptView.findViewById(R.id.cheque_cashing_traceNo);
            TextView feeAmount =  receiptView.findViewById(R.id.cheque_cashing_fee_amount);
            if (cashingResponse != null) {
                if (cashingResponse.getAccountNo() != null) {
                    chequeAccountNoTv.setText(cashingResponse.getAccountNo());
                } else {
                    chequeAccountNoTv.setText("");
                }

                if (cashingResponse.getSerialNo() != null) {
                    chequeSerialNoTv.setText(cashingResponse.getSerialNo());
                } else {
                    chequeSerialNoTv.setText("");
                }

                if (cashingResponse.getSeriesNo() != null) {
                    chequeSeriNoTv.setText(cashingResponse.getSeriesNo());
                } else {
                    chequeSeriNoTv.setText("");
                }

                if (cashingResponse.getBelnotixId() != null) {
                    chequeBelnotixIdTv.setText(cashingResponse.getBelnotixId());
                } else {
                    chequeBelnotixIdTv.setText("");
                }

                // The suffix comes from Translator and is added after a space to the grouped
                // amount.
                String currencyPostfix = Translator.translate("00");
                if (cashingResponse.getAmount() != null) {
                    chequeAmountTv.setText(StringHelper.formatWithGrouping(cashingResponse.getAmount()).concat(" ").concat(currencyPostfix));
                } else {
                    chequeAmountTv.setText("");
                }

                // Only the date is checked here. formatDateTime itself drops a time that is
                // missing or not six characters long.
                if (cashingResponse.getDate() != null) {
                    chequeDateTv.setText(formatDateTime(cashingResponse));
                } else {
                    chequeDateTv.setText("");
                }
                if (cashingResponse.getFromIban() != null) {
                    fromSheba.setText(cashingResponse.getFromIban());
                } else {
                    fromSheba.setText("");
                }

                // From here on TextUtils.isEmpty is used, so an empty string as well as null
                // clears the field. The fields above this one check only for null.
                if (!TextUtils.isEmpty(cashingResponse.getDestIban())) {
                    destinationSheba.setText(cashingResponse.getDestIban());
                } else {
                    destinationSheba.setText("");
                }
                if (!TextUtils.isEmpty(cashingResponse.getTraceNo())) {
                    traceNo.setText(cashingResponse.getTraceNo());
                } else {
                    traceNo.setText("");
                }
                if (!TextUtils.isEmpty(cashingResponse.getFeeAmount())) {
                    feeAmount.setText(cashingResponse.getFeeAmount());
                } else {
                    feeAmount.setText("");
                }
            }
        }
    }
}
