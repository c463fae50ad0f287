/*
 * Shows the receipt for a submitted Quavodex cheque registration, using the request object and the
 * server's code/description reply. Both objects arrive as serialized fragment arguments from
 * newInstance and are read back in onCreate. The base ReceiptFragment then asks for the share text
 * and the top-section layout. onBindExtra fills that layout row by row. Each request field is read
 * under the same meaning the register fragment gave it: the phone field holds the due date and the
 * national-id field holds the amount.
 */
package app.ui.cheque;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.CodeLabel;
import app.model.QuavodexRequestDetails;
import app.transfer2.TransferDescriptionSpinner;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Receipt shown after a Quavodex cheque registration, built from the submitted request and the
 * server's code/description reply. Each row is either filled or hidden together with its label.
 */
public class QuavodexChequeReceiptFragment extends ReceiptFragment {

   /**
    * Set in onCreate from the arguments, so it is only usable after onCreate has run.
    */
   private QuavodexRequestDetails registerRequest;
   /**
    * Reply from the server; getShareText and onBindExtra combine its code and description into one
    * result line.
    */
   private CodeLabel registerResponse;

   /**
    * Each receiver becomes its name, a line break, and "(label: idCode)" in parentheses; for
    * example name N, label X and code 123 give "N\n(X: 123)". Receivers are appended straight
    * after one another. An empty list returns "".
    */
   private String buildReceiversText(List<QuavodexOwnerReceiverSigner> receivers) {

      StringBuilder receiversText = new StringBuilder();
      String ownersText = "";

      for (QuavodexOwnerReceiverSigner quavodexOwnerReceiverSigner : receivers) {
         receiversText.append(quavodexOwnerReceiverSigner.getName()).append("\n").append("(")
            .append(signerTypeLabel(quavodexOwnerReceiverSigner.getIdType()))
            .append(": ")
            .append(quavodexOwnerReceiverSigner.getIdCode())
            .append(")");

         // Takes a snapshot of the builder after each receiver, so after the loop this holds the
         // text for every receiver.
         ownersText = receiversText + "";
      }
      return ownersText;
   }

   /**
    * The argument keys here must match the keys read in onCreate, or the fields come back null.
    */
   public static QuavodexChequeReceiptFragment newInstance(QuavodexRequestDetails request, CodeLabel obj) {

      QuavodexChequeReceiptFragment chequeReceiptFragment = new QuavodexChequeReceiptFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("quavodexChequeRegisterRequest", request);
      bundle.putSerializable("quavodexChequeRegisterResponse", obj);
      chequeReceiptFragment.setArguments(bundle);

      return chequeReceiptFragment;
   }

   /**
    * getIdTypeLabel gives a string resource id for the type, and 0 means there is no label, which
    * is shown as "-".
    */
   private String signerTypeLabel(int type) {

      QuavodexOwnerReceiverSigner quavodexOwnerReceiverSigner = new QuavodexOwnerReceiverSigner();

      int signerLabel = quavodexOwnerReceiverSigner.getIdTypeLabel(type);

      return signerLabel == 0 ? "-" : getString(signerLabel);
   }

   /**
    * Code and description are concatenated here with no emptiness check, so the response must
    * carry non-null values for both. onBindExtra, by contrast, hides the row when either is empty.
    */
   @Override
   protected String getShareText() {

      // Argument order must match the placeholders in quavodex_register_sms_content. The phone field
      // holds the due date and the national-id field holds the amount, as set by
      // QuavodexChequeRegisterFragment.
      return getString(R.string.quavodex_register_sms_content, registerRequest.getChequeNumber(),
         registerRequest.getFullName(),
         StringHelper.groupThousands(registerRequest.getNationalId())
            .concat(" "),
         StringHelper.formatShortDate(registerRequest.getPhone()),
         registerRequest.getSigners() == null ? "" : buildReceiversText(registerRequest.getSigners()),
         registerResponse.getCode().concat("   ")
            .concat(registerResponse.getDescription()));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

      // getArguments() must be non-null here, which holds only for instances created through
      // newInstance.
      registerRequest =
         (QuavodexRequestDetails) getArguments().getSerializable("quavodexChequeRegisterRequest");
      registerResponse =
         (CodeLabel) getArguments().getSerializable("quavodexChequeRegisterResponse");
   }

   @Override
   protected ClassifiedItem getReceiptModel() {
      return null;
   }

   @Override
   public int getSuccessTitleResId() {

      // Reads the view directly, so the base class must call this only after the view exists, or
      // getView() returns null.
      TextView title = getView().findViewById(R.id.title);
      title.setBackgroundResource(R.color.viewfinder_border);

      return R.string.cheque_registration_success_message;
   }

   @Override
   protected int getTopSectionLayoutResId() {

      return R.layout.layout_cheque_register_receipt_top_section;
   }

   @Override
   protected boolean hasTraceSection() {

      return false;
   }

   @Override
   protected void onBindExtra() {

      super.onBindExtra();

      // The block runs only when the view exists. Every row follows the same rule: a non-empty
      // value fills the row, otherwise both the value and its label are set to GONE.
      View view = super.getView();

      if (view != null) {

         List<QuavodexOwnerReceiverSigner> receivers = registerRequest.getSigners();

         TextView account = view.findViewById(R.id.quavodex_register_receipt_account_number);
         TextView belnotixId = view.findViewById(R.id.quavodex_register_receipt_belnotix_id);
         TextView dueDate = view.findViewById(R.id.quavodex_register_receipt_due_date);
         TextView amount = view.findViewById(R.id.quavodex_register_receipt_amount);
         TextView ownersText = view.findViewById(R.id.quavodex_receivers_info);
         TextView date = view.findViewById(R.id.quavodex_register_receipt_date);

         if (!TextUtils.isEmpty(registerRequest.getFullName())) {

            account.setText(registerRequest.getFullName());
         } else {

            account.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_register_receipt_account_label)
               .setVisibility(View.GONE);
         }

         if (!TextUtils.isEmpty(registerRequest.getChequeNumber())) {

            belnotixId.setText(registerRequest.getChequeNumber());
         } else {

            belnotixId.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_register_receipt_belnotix_label)
               .setVisibility(View.GONE);
         }

         if (!TextUtils.isEmpty(registerRequest.getPhone())) {

            TransferDescriptionSpinner transferDescriptionSpinner = new TransferDescriptionSpinner();

            // Only the first eight characters of the stored date are formatted, so a non-empty
            // value must be at least eight characters long or substring throws.
            String date1 = transferDescriptionSpinner
               .formatDate(registerRequest.getPhone().substring(0, 8));

            dueDate.setText(date1);
         } else {

            dueDate.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_register_due_date_label)
               .setVisibility(View.GONE);
         }

         // Unlike getShareText, this checks for an empty list as well as null, so an empty signer
         // list hides the receivers row.
         if (receivers != null && receivers.size() > 0) {

            ownersText.setText(buildReceiversText(receivers));
         } else {

            ownersText.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_receivers_label)
               .setVisibility(View.GONE);
         }

         if (!TextUtils.isEmpty(registerRequest.getNationalId())) {

            // The amount gets thousands grouping plus the currency word. For example "1500000"
            // becomes the grouped number, a space, then the rial string.
            String amountText =
               StringHelper.groupThousands(registerRequest.getNationalId())
                  .concat(" ").concat(getResources().getString(R.string.rial));

            amount.setText(amountText);
         } else {

            amount.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_register_receipt_amount_label)
               .setVisibility(View.GONE);
         }

         // Both code and description must be non-empty; the combined text uses the same
         // three-space separator as the share text.
         if (!TextUtils.isEmpty(registerResponse.getCode())
            && !TextUtils.isEmpty(registerResponse.getDescription())) {

            String resultText =
               registerResponse.getCode().concat("   ").concat(registerResponse.getDescription());

            date.setText(resultText);
         } else {

            date.setVisibility(View.GONE);
            view.findViewById(R.id.quavodex_register_receipt_date_label).setVisibility(
               View.GONE);
         }
      }
   }
}
