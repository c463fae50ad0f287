/*
 * Renders the result of a cheque transfer on top of ReceiptFragment, combining three sources: the
 * request and response from the fragment arguments and the cheque data from the hosting activity's
 * intent. onCreate loads all three, getSuccessTitleResId maps the response result code to a title,
 * and onBindExtra fills the top-section views once the view exists. Helpers format the transaction
 * date and time, split the destination IBAN into dash-separated groups and build a two-line entry
 * per receiver. The amount and currency come from the cheque data, while the identifier,
 * receivers, date, description and IBAN come from the response.
 */
package midevex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui2.ReceiptFragment;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.ClassifiedItem;

import com.valvirix.mobilebank.model.enums.CaltaBexResultCode;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.rest.model.response.MidevexCaltaBexResponse;
import com.valvirix.tosenew.R;

import java.util.List;

public class MidevexCaltaBexReceiptFragment extends ReceiptFragment {
    private MidevexCaltaBexResponse transferResponse;
    private MidevexCaltaBexRequestParams requestParams;
    private MidevexChequeData chequeData ;

    /**
     * Translated currency label appended after the amount; stays empty when the cheque has no
     * currency.
     */
    private String amountInWords = "";

    /**
     * The time is used only when it has exactly six characters, e.g. "143005" becomes "14:30:05".
     * Otherwise the time part is empty and the result is the slash-formatted date followed by a
     * trailing space.
     */
    private String formatDateTime(MidevexCaltaBexResponse transactionResult){
        String time = "";
        if (transactionResult.getTime() != null && !transactionResult.getTime().trim().isEmpty()
                && transactionResult.getTime().length() == 6){

                time = transactionResult.getTime().substring(0, 2).concat(":")
                        .concat(transactionResult.getTime().substring(2, 4).concat(":"))
                        .concat(transactionResult.getTime().substring(4));

        }

        return StringHelper.formatDateSlashes(transactionResult.getDate()).concat(" ").concat(time);
    }


    /**
     * The keys here must match the ones read in onCreate.
     */
    public static MidevexCaltaBexReceiptFragment newInstance(MidevexCaltaBexRequestParams requestParams,
                                                                  MidevexCaltaBexResponse transactionResult) {
        MidevexCaltaBexReceiptFragment fragment = new MidevexCaltaBexReceiptFragment();
        final Bundle args = new Bundle();
        args.putSerializable("midevexTransferRequest", requestParams);
        args.putSerializable("midevexTransferResponse", transactionResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_midevex_cheque_transfer_receipt_top_section;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_cheque_transfer_receipt;
    }

    @Override
    public int getSuccessTitleResId() {
        // The response result code is looked up through CaltaBexResultCode, and its getName value
        // serves as the string resource for the success title. This needs transferResponse, which
        // is loaded in onCreate.
        return CaltaBexResultCode.getCaltaBexResultCode(transferResponse.getTrasferResultCode()).getName();
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written by MidevexCaltaBexFragment just before dispatching the transfer.
        chequeData = (MidevexChequeData)requireActivity().getIntent().getSerializableExtra("chequeDataForTransfer");
        transferResponse = (MidevexCaltaBexResponse) getArguments().getSerializable("midevexTransferResponse");
        requestParams = (MidevexCaltaBexRequestParams) getArguments().getSerializable("midevexTransferRequest");
    }

    @Override
    protected void onBindExtra() {
        // The base binding runs first; if the view does not exist yet, nothing here is bound.
        super.onBindExtra();
        View receiptView = super.getView();
        if (receiptView != null) {
            TextView belnotixId = receiptView.findViewById(R.id.cheque_belnotix_id);
            TextView receivers = receiptView.findViewById(R.id.midevex_receivers_info);
            TextView amount = receiptView.findViewById(R.id.cheque_amount);
            TextView dateTime = receiptView.findViewById(R.id.transaction_date_time);
            TextView description = receiptView.findViewById(R.id.cheque_description);

            TextView sheba = receiptView.findViewById(R.id.cheque_destination_sheba);

            if (transferResponse != null && transferResponse.getBelnotixId() != null){
                belnotixId.setText(transferResponse.getBelnotixId());
            }
            else {
                belnotixId.setText("");
            }

            // A null or empty receiver list is shown as "-".
            List<QuavodexReceiversForNahab> receiversList = transferResponse.getReceivers();
            if (receiversList != null && receiversList.size() >0){
                receivers.setText(buildReceiversText(receiversList));
            }
            else {
                receivers.setText("-");
            }

            // Same zero padding as on the entry screen; a code already padded there has two
            // characters and is left unchanged.
            if (chequeData.getCurrency() != null && !chequeData.getCurrency().isEmpty()){
                if (chequeData.getCurrency().length() == 1)
                    chequeData.setCurrency("0".concat(chequeData.getCurrency()));
                amountInWords = Translator.translate(chequeData.getCurrency());
            }

            if (chequeData.getAmount() != null){
                amount.setText(StringHelper.formatWithGrouping(chequeData.getAmount()).concat(" ").concat(amountInWords));
            }
            else {
                amount.setText("");
            }

            if (transferResponse != null && transferResponse.getDate() != null){
                dateTime.setText(formatDateTime(transferResponse));
            }
            else {
                dateTime.setText("");
            }

            if (transferResponse != null && transferResponse.getTransferDescription() != null){
                description.setText(transferResponse.getTransferDescription());
            }
            else {
                description.setText("");
            }

            // A null or empty IBAN is shown as "-".
            if (transferResponse != null && !TextUtils.isEmpty(transferResponse.getDestIban())){
                sheba.setText(formatSheba(transferResponse.getDestIban()));
            }
            else {
                sheba.setText("-");
            }
        }
    }

    /**
     * Needs at least 22 characters. The first two are replaced by "IR-", then come four-character
     * groups from positions 2 to 22 and the rest. For example, "IR" plus 24 digits gives six
     * dash-separated groups of four digits.
     */
    private String formatSheba(String destSheba) {
        return "IR-"
                .concat(destSheba.substring(2, 6)).concat("-")
                .concat(destSheba.substring(6, 10)).concat("-")
                .concat(destSheba.substring(10, 14)).concat("-")
                .concat(destSheba.substring(14, 18)).concat("-")
                .concat(destSheba.substring(18, 22)).concat("-")
                .concat(destSheba.substring(22));
    }

    /**
     * Each receiver adds its name, a newline, "(label: code)" and another newline. receiversText
     * is refreshed after each entry, so it ends up equal to the whole builder, trailing newline
     * included, or "" for an empty list.
     */
    private String buildReceiversText(List<QuavodexReceiversForNahab> receiversList) {
        StringBuilder builder = new StringBuilder();
        String receiversText = "";

        for (QuavodexReceiversForNahab rel : receiversList) {
            builder.append(rel.getReceiverName()).append("\n").append("(")
                    .append(ownerTypeLabel(rel.getIdType())).append(": ")
                    .append(rel.getIdCode()).append(")").append("\n");

            receiversText = builder.toString();
        }

        return receiversText;
    }

    /**
     * getIdTypeLabel returns a string resource for the type code; 0 means no label and is shown as
     * "-".
     */
    private String ownerTypeLabel(int typeCode) {
        QuavodexOwnerReceiverSigner type = new QuavodexOwnerReceiverSigner();
        int typeValue = type.getIdTypeLabel(typeCode);
        return typeValue == 0 ? "-" : getString(typeValue);
    }
}
