/*
 * Shows the receipt for a paid internet package and builds the text used to share it. newInstance
 * stores the package, the payment response, a SessionRequest and a step index in the arguments
 * bundle, and onCreate reads them back into fields. Later callbacks read those fields: onBindExtra
 * fills the top-section text views, getReceiptModel maps the trace number, time and date, and
 * getShareText formats the message. Pressing done finishes the host activity.
 */
package app.caltenor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.InternetPackage;
import app.model.SessionRequest;

import app.messages.AppState;
import app.messages.StringHelper;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.SubscriberType;
import com.valvirix.mobilebank.rest.model.response.InternetPackagesPaymentRespParams;
import com.valvirix.tosenew.R;

/**
 * A fragment for displaying the receipt of paying for an Internet package.
 */
public class InternetPackageReceiptFragment extends ReceiptFragment {
    private InternetPackage requestParam;
    /**
     * Kept in the arguments bundle per instance and restored in onCreate.
     */
    private int stepIndex;
    private InternetPackagesPaymentRespParams paymentResponse;
    private SessionRequest operatorInfo;


    /**
     * The package is stored as a Parcelable and the response and SessionRequest as Serializables,
     * so onCreate must read each with the matching getter.
     */
    public static InternetPackageReceiptFragment newInstance(InternetPackage requestParam,
                                                             InternetPackagesPaymentRespParams paymentResponse, SessionRequest operatorInfo,
                                                             int stepIndex) {
        InternetPackageReceiptFragment fragment = new InternetPackageReceiptFragment();
        Bundle args = new Bundle();
        args.putInt("stepIndex", stepIndex);
        args.putParcelable("requestParam", requestParam);
        args.putSerializable("respParam", paymentResponse);
        args.putSerializable("operatorInfo", operatorInfo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onDoneClicked() {
        getActivity().finish();
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected String getShareText() {
        // The package name is empty when there is no package or its Persian name is null.
        // Otherwise the English name is used when the app language is EN and the Persian name for
        // any other language. The response's number and its formatted date and time fill the
        // remaining arguments.
        return (getString(R.string.internet_pachage_sms_content,
                (requestParam == null || (requestParam != null && requestParam.getPersianName() == null)) ? ""
                        : AppState.getLanguage().equals(Language.EN) ? requestParam.getEnglishName() : requestParam.getPersianName(),
                paymentResponse.getMobileToCharge(),
                StringHelper.formatDateAndTime(paymentResponse.getDate(), paymentResponse.getTime())));
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the entries stored by newInstance, under the same keys.
        stepIndex = getArguments().getInt("stepIndex");
        requestParam = getArguments().getParcelable("requestParam");
        paymentResponse = (InternetPackagesPaymentRespParams) getArguments().getSerializable("respParam");
        operatorInfo = (SessionRequest) getArguments().getSerializable("operatorInfo");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        ClassifiedItem model = new ClassifiedItem();
        // The trace number is put in comment, the time in description and the date in reference.
        model.setComment(paymentResponse.getTraceNo());
        model.setDescription(paymentResponse.getTime());
        model.setReference(paymentResponse.getDate());
        return model;
    }

    @Override
    public int getSuccessTitleResId() {
        // The step index passed to newInstance is returned as the success title resource
        // id.
        return stepIndex;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_internet_package_receipt_top_section;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View v = super.getView();

        // getView returns null when no view exists, and then nothing is filled in.
        if (v != null) {
            // Each cast to the app's own TextView widget requires the layout to use that class for
            // these ids, or it throws ClassCastException.
            TextView packageTitleView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_title);
            TextView packageDurationView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_duration);
            TextView packageTaxlessCostView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_price_without_vat);
            TextView packageFullCostView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_price_with_vat);
            TextView recipientMobileNumberView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_mobile);
            TextView recipientSimTypeView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_sim_type);
            TextView traceNumberView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_trace_no);
            TextView transactionDateView = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.ip_date);

            if (requestParam != null && (requestParam != null && requestParam.getPersianName() != null)) {
                String titleText = AppState.getLanguage().equals(Language.EN) ? requestParam.getEnglishName() : requestParam.getPersianName();
                packageTitleView.setText(titleText);
            }

            // A duration of zero is shown as the unlimited text. Any other value is followed by
            // the day word; for example 30 becomes "30 " plus the R.string.day text.
            if (requestParam.getDuration() == 0) {
                packageDurationView.setText(R.string.unlimit);
            } else {
                String durationText = requestParam.getDuration() + " " + getString(R.string.day);
                packageDurationView.setText(durationText);
            }

            // Both prices go through formatAmount and are followed by the rial string, the first
            // without VAT and the second with it.
            String taxlessCostWithUnit = StringHelper.formatAmount(requestParam.getPriceWithoutVat()) + " " + getString(R.string.rial);
            packageTaxlessCostView.setText(taxlessCostWithUnit);

            String fullCostWithUnit = StringHelper.formatAmount(requestParam.getPriceWithVat()) + " " + getString(R.string.rial);
            packageFullCostView.setText(fullCostWithUnit);

            recipientMobileNumberView.setText(paymentResponse.getMobileToCharge());
            // The SIM type name is looked up from the subscriber code held in operatorInfo's
            // timeout field, which the purchase screen fills with the selected type's code.
            recipientSimTypeView.setText(getString(SubscriberType.getSubscriberTypeEnumByCode(operatorInfo.getTimeout()).getName()));
            traceNumberView.setText(paymentResponse.getTraceNo());
            transactionDateView.setText(StringHelper.formatDateAndTime(paymentResponse.getDate(), paymentResponse.getTime()));
        }


    }
}
