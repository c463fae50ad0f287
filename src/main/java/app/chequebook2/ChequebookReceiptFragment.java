/*
 * Shows the receipt of a sent chequebook request. newInstance stores the receipt type, trace
 * number, response and final request in the arguments, and the overrides read them back for the
 * base receipt screen. onCreate reads the type and trace number, and onBindExtra fills the top
 * section with the account number, sheet count, date and time, and trace number. The type is a
 * string resource id, used both as the success title and as the share text formatted with the
 * trace number.
 */
package app.chequebook2;

import android.os.Bundle;
import android.view.View;

import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebookReqResponse;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class ChequebookReceiptFragment extends ReceiptFragment {
  /**
   * The type passed to newInstance; it is kept in the arguments and read back in onCreate.
   */
  private int receiptType;
  /**
   * The response's core request id; null hides the trace row.
   */
  private String traceNumber;
  private MidevexChequebookReqResponse response;
  private MidevexChequebookFinalRequest finalRequest;

  // The time comes as HHmmss and is shown as HH:mm:ss after the date.
  private String formatReceiptDateTime(MidevexChequebookReqResponse response) {
    String time = "";
    // A time of any other length gives an empty time, leaving the date followed by a single space.
    if (response.getTime() != null && !response.getTime().trim().isEmpty() && response.getTime().length() == 6) {
      time = response.getTime().substring(0, 2).concat(":")
          .concat(response.getTime().substring(2, 4).concat(":")).concat(response.getTime().substring(4));
    }
    return StringHelper.formatDateSlashes(response.getDate()).concat(" ").concat(time);
  }

  public static ChequebookReceiptFragment newInstance(MidevexChequebookFinalRequest request,
      MidevexChequebookReqResponse splitResponse, int type) {
    ChequebookReceiptFragment fragment = new ChequebookReceiptFragment();

    Bundle arg = new Bundle();
    arg.putInt("receiptType", type);
    // The trace number is the response's core request id, so splitResponse must not be null here.
    arg.putString("traceNumber", splitResponse.getCoreReqId());
    arg.putSerializable("chequebookResponse", splitResponse);
    arg.putSerializable("chequebookFinalRequest", request);
    fragment.setArguments(arg);

    return fragment;
  }

  @Override
  protected String getShareText() {
    // Formats the type's string with the trace number as its one argument.
    return getString(receiptType, traceNumber);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    traceNumber = getArguments().getString("traceNumber");
    receiptType = getArguments().getInt("receiptType");
  }

  @Override
  protected ClassifiedItem getReceiptModel() {
    return null;
  }

  @Override
  public int getSuccessTitleResId() {
    return receiptType;
  }

  @Override
  protected int getTopSectionLayoutResId() {
    return R.layout.layout_midevex_chequebook_receipt_top_section;
  }

  @Override
  protected boolean hasTraceSection() {
    return false;
  }

  @Override
  protected void onBindExtra() {
    super.onBindExtra();

    View receiptView = super.getView();
    // With no view yet there is nothing to bind.
    if (receiptView == null) {
      return;
    }

    TextView chequebookRequest_date = receiptView.findViewById(R.id.transaction_date_time);
    TextView traceNumberView = receiptView.findViewById(R.id.receipt_trace_number);
    TextView chequebookRequest_sheetsNumber = receiptView.findViewById(R.id.chequebookRequest_sheetsNumber);
    TextView chequebookRequest_accountNumber = (TextView) receiptView
        .findViewById(R.id.chequebook_inquiry_account_number);

    // A null trace number hides both the value and its label.
    if (traceNumber == null) {
      traceNumberView.setVisibility(View.GONE);
      receiptView.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
    } else {
      traceNumberView.setText(traceNumber);
    }

    // The request is read without a null check; a null account number or sheet count shows as
    // empty text.
    finalRequest = (MidevexChequebookFinalRequest) getArguments().getSerializable("chequebookFinalRequest");
    if (finalRequest.getAccountNo() != null) {
      chequebookRequest_accountNumber.setText(finalRequest.getAccountNo());
    } else {
      chequebookRequest_accountNumber.setText("");
    }
    if (finalRequest.getChequebookSheets() != null) {
      chequebookRequest_sheetsNumber.setText(finalRequest.getChequebookSheets());
    } else {
      chequebookRequest_sheetsNumber.setText("");
    }

    response = (MidevexChequebookReqResponse) getArguments().getSerializable("chequebookResponse");
    // The date line is filled only when both the response and its date exist.
    if (response != null && response.getDate() != null) {
      chequebookRequest_date.setText(formatReceiptDateTime(response));
    } else {
      chequebookRequest_date.setText("");
    }
  }
}
