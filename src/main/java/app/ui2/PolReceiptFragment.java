/*
 * Shows the receipt of a POL transfer inquiry inside the shared ReceiptFragment screen.
 * newInstance stores a TransactionRecord in the arguments, onCreate reads it back, and onBindExtra
 * copies its fields into the receipt's text views once the fragment view exists. getReceiptModel
 * and getShareText return null and hasTraceSection returns false. The header and the date label
 * depend on AppConfig.isLoanReceiptStyle, and Done pops the fragment off its manager's back stack.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.TransactionRecord;

import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.tosenew.R;

public class PolReceiptFragment extends ReceiptFragment {


    /**
     * Filled from the arguments in onCreate and read in onBindExtra, which relies on onCreate
     * having run first.
     */
    private TransactionRecord polInquiryData;


    /**
     * The key "polInquiryResponseData" must match the one read in onCreate.
     */
    public static PolReceiptFragment newInstance(TransactionRecord polInquiryResponseData) {
        PolReceiptFragment polReceiptFragment = new PolReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("polInquiryResponseData", polInquiryResponseData);
        polReceiptFragment.setArguments(bundle);
        return polReceiptFragment;
    }



    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_fragment_pol_receipt;
    }



    @Override
    protected boolean hasReceiptHeader() {
        // The standard receipt header is left out when the loan receipt style is on.
        return !AppConfig.isLoanReceiptStyle();
    }



    @Override
    protected void onBindExtra() {

        super.onBindExtra();

        // getView is null before the view is created or after it is destroyed. Binding is skipped
        // in that case.
        View receptView = getView();

        if (receptView == null) {
            return;
        }

        TextView labelPolError = receptView.findViewById(R.id.value_polerror);
        TextView labelPolAmount = receptView.findViewById(R.id.value_polamount);
        TextView labelSrcBankCode = receptView.findViewById(R.id.value_srcbankcode);
        TextView labelSrcIBan = receptView.findViewById(R.id.value_srciban);
        TextView labelSrcName = receptView.findViewById(R.id.value_srcname);
        TextView labelDestBankCode = receptView.findViewById(R.id.value_destbankcode);
        TextView labelDestIBan = receptView.findViewById(R.id.value_destiban);
        TextView labelDestName = receptView.findViewById(R.id.value_destname);
        TextView labelTraceNo = receptView.findViewById(R.id.value_traceNo);
        TextView labelDateTime = receptView.findViewById(R.id.value_dateTime);
        TextView labelPaymentId = receptView.findViewById(R.id.value_paymentId);
        TextView labelStatus = receptView.findViewById(R.id.value_status);
        TextView labelRejectionReason = receptView.findViewById(R.id.value_rejectionReason);
        TextView labelChargeAmount = receptView.findViewById(R.id.value_chargeAmount);


        // The inquiry's fields come in TransactionRecord's general slots: the status in type, the
        // trace number in trackingNumber, the payer in subject and the payee in code, as
        // ReceiptNavigator fills them for a POL transfer.
        labelPolError.setText(polInquiryData.getDescription());
        labelPolAmount.setText(polInquiryData.getAmount());
        labelSrcBankCode.setText(polInquiryData.getBranch());
        labelSrcIBan.setText(polInquiryData.getTitle());
        labelSrcName.setText(polInquiryData.getSubject());
        labelDestBankCode.setText(polInquiryData.getOwner());
        labelDestIBan.setText(polInquiryData.getDestination());
        labelDestName.setText(polInquiryData.getCode());
        labelTraceNo.setText(polInquiryData.getTrackingNumber());
        labelDateTime.setText(polInquiryData.getDate());
        labelPaymentId.setText(polInquiryData.getLabel());
        // The status name comes from the code in type. The rejection reason row is shown only when
        // that code equals RJCT ignoring case, and is otherwise removed from layout.
        labelStatus.setText(PolStatus.getPOLStatusByCode(polInquiryData.getType()).getName());
        if(PolStatus.RJCT.getCode().equalsIgnoreCase(polInquiryData.getType()))
            labelRejectionReason.setText(polInquiryData.getReason());
        else
            receptView.findViewById(R.id.rejectionReason_row).setVisibility(View.GONE);
        // The charge amount is read from the record's currency slot.
        labelChargeAmount.setText(polInquiryData.getCurrency());
    }



    @Override
    protected int getDateLabelResId() {

        // With the loan receipt style, the date row takes the loan payment date-time label;
        // otherwise the base label is kept.
        if(AppConfig.isLoanReceiptStyle()) {
            return R.string.loan_details_loan_payment_date_time;
        }

        return super.getDateLabelResId();
    }



    @Override
    protected String getShareText() {
        return null;
    }



    @Override
    public void onCreate(Bundle arguments) {

        super.onCreate(arguments);

        // getArguments is non-null for a fragment built by newInstance. When the key is absent,
        // getSerializable gives null and the cast passes it through.
        polInquiryData = (TransactionRecord)getArguments().getSerializable("polInquiryResponseData");
    }



    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }



    @Override
    protected boolean hasTraceSection() {
        return false;
    }



    @Override
    protected void onDoneClicked() {
        // Returns the parent fragment manager to whatever it showed before this receipt.
        getParentFragmentManager().popBackStack();
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public int getSuccessTitleResId() {
        return R.string.pol_receipt_successful_title;
    }
}
