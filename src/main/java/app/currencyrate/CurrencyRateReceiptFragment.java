/*
 * Shows the result of a currency-rate request as a receipt. The AccountDetail arrives serialized
 * in the arguments and is read back in onCreate. onBindExtra then writes its fields into the
 * top-section views: the currency name, and for each of the base, buy and sell rates a grouped
 * number plus a date and time line. There is no trace section and no receipt model, and the share
 * text is empty.
 */
package app.currencyrate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.StringHelper;
import app.model.AccountDetail;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

public class CurrencyRateReceiptFragment extends ReceiptFragment {
    private AccountDetail currencyRate;

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_currency_rate_receipt_top_section;
    }

    /**
     * Builds "date   time": the date with slashes, then three spaces and the time, added only when
     * a time is given; an empty time leaves just the date.
     */
    private String formatRateTime(String dateStr, String timeStr) {
        StringBuilder sb = new StringBuilder(StringHelper.formatDateSlashes(dateStr));

        if (!TextUtils.isEmpty(timeStr)) {
            sb.append("   ");
            sb.append(StringHelper.formatTime(timeStr));
        }

        return sb.toString();
    }

    public static CurrencyRateReceiptFragment newInstance(AccountDetail currencyRate) {
        CurrencyRateReceiptFragment fragment = new CurrencyRateReceiptFragment();
        Bundle bundle = new Bundle();
        // pass currencyRate to the fragment as bundle
        bundle.putSerializable("currencyRateData", currencyRate);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getShareText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currencyRate = (AccountDetail) getArguments().getSerializable("currencyRateData");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.currency_rate_receipt_title;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        // getView is null before the view is created or after it is destroyed, and then nothing is
        // filled in.
        View receiptView = super.getView();

        // accountNo, openDate and blockedAmount supply the base, buy and sell rates. The pairs
        // ownerName/branchCode, closeDate/balance and availableAmount/statusText supply the date
        // and time of each rate.
        if (receiptView != null) {
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_currency_code)).setText(currencyRate.getCurrency().getName());
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_base_rate)).setText(StringHelper.formatWithGrouping(currencyRate.getAccountNo()));
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_base_rate_time)).setText(formatRateTime(currencyRate.getOwnerName(), currencyRate.getBranchCode()));
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_buy_rate)).setText(StringHelper.formatWithGrouping(currencyRate.getOpenDate()));
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_buy_rate_time)).setText(formatRateTime(currencyRate.getCloseDate(), currencyRate.getBalance()));
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_sell_rate)).setText(StringHelper.formatWithGrouping(currencyRate.getBlockedAmount()));
            ((TextView) receiptView.findViewById(R.id.receipt_currency_rate_sell_rate_time)).setText(formatRateTime(currencyRate.getAvailableAmount(), currencyRate.getStatusText()));
        }
    }
}
