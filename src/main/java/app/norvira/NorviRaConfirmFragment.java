/*
 * Collects the issue details for a cheque, shows the cheque and its receivers, and sends the
 * confirmation. newInstance stores the cheque summary and its list of receiver identities in the
 * arguments. onCreateView binds the summary and input fields, fills the reason spinner and adds
 * one row per receiver. On confirm, the typed values are gathered into requestParams, checked by
 * submitCheque, and only then passed to BankActions.confirmMidevexNorviRa. bindChequeInfo, called
 * from setupConfirmButton, finds the input views that collectRequestParams later reads, so it must
 * run first.
 */
package app.norvira;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.model.DocumentSummary;
import app.model.ForeignIdentity;
import app.transfer.ResourceMessageException;
import app.transfer2.TransferDescriptionSpinner;
import app.ui.AmountFormatter;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class NorviRaConfirmFragment extends BaseFragment {
  private EditTextTransferAmount amountEdit;
  private EditText descriptionEdit;
  private PersianDatePicker dueDatePicker;
  private Spinner babatSpinner;
  private EditText ibanEdit;
  private SecureButton confirmButton;
  /**
   * Read from the arguments in bindChequeInfo and used as the base of each request in
   * collectRequestParams.
   */
  private DocumentSummary chequeInfo;
  private List<ForeignIdentity> receivers;
  /**
   * Reused across clicks; each click overwrites its fields from the current inputs.
   */
  private MidevexNorviRaRequestParams requestParams = new MidevexNorviRaRequestParams();

  public static NorviRaConfirmFragment newInstance(DocumentSummary chequeInfoResponse) {
    NorviRaConfirmFragment fragment = new NorviRaConfirmFragment();

    Bundle arg = new Bundle();
    arg.putSerializable("chequeInfoResponse", chequeInfoResponse);
    // The item list is cast to Serializable to fit in the bundle, so the list's runtime type must
    // be serializable.
    arg.putSerializable("receiverInfoResponse", (Serializable) chequeInfoResponse.getItems());
    fragment.setArguments(arg);

    return fragment;
  }

  private void initBabatSpinner(View view) {
    babatSpinner = view.findViewById(R.id.babat_list);
    // TransferDescriptionSpinner fills the spinner; collectRequestParams treats position 0 as no
    // reason chosen.
    TransferDescriptionSpinner.populateDescriptions(requireActivity(), babatSpinner);
  }

  private void fillReceiverViews(View view) {
    LinearLayout receiverPart = view.findViewById(R.id.cheque_receiver_part);

    // Receivers are counted from 1, so the second row is labelled with the receiver text followed
    // by "2".
    int i = 0;
    receivers = (List<ForeignIdentity>) getArguments().getSerializable("receiverInfoResponse");
    for (ForeignIdentity foreignIdentity : receivers) {
      i++;
      // Each row is inflated without a parent and then added to the receiver container.
      View receiverView = getLayoutInflater().inflate(R.layout.fragment_cheque_transfer_receiver_item, null);
      TextView receiverLabel = receiverView.findViewById(R.id.receiver_lable);
      TextView receiverInfo = receiverView.findViewById(R.id.receiver_info);

      receiverLabel.setText(getString(R.string.receiver) + " " + i);
      // The row reads the expiry date, then in brackets the id type's label and the id code; the
      // numeric id type is turned into a string to look up its label resource.
      receiverInfo.setText(foreignIdentity.getExpiryDate() + " (" +
          getString(FenteRaIdType.getInfoByCode(Integer.toString(foreignIdentity.getIdType()))) + ": "
          + foreignIdentity.getIdCode() + ")");

      receiverPart.addView(receiverView);
    }
  }

  private void setupConfirmButton(View view) {
    bindChequeInfo(view);
    confirmButton = view.findViewById(R.id.cheque_issue_confirm_btn);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // Fields are copied into requestParams, then validated, and only a passing check reaches
          // confirmMidevexNorviRa; a failure shows its message instead.
          collectRequestParams();
          submitCheque();
          BankActions.confirmMidevexNorviRa(requireActivity(), requestParams);
        } catch (ResourceMessageException ex) {
          ex.printStackTrace();
          showErrorRes(ex.getMessageResId());
        }
      }
    });
  }

  private void collectRequestParams() {
    // fromModel runs first, so the typed values set after it are the ones sent.
    requestParams.fromModel(chequeInfo);
    requestParams.setDestIban(ibanEdit.getText().toString());
    // The IBAN is typed without its country prefix.
    if (!requestParams.getDestIban().isEmpty()) {
      // An entry "0123" becomes "IR0123"; an empty entry becomes null, so submitCheque skips the
      // IBAN check.
      requestParams.setDestIban("IR" + requestParams.getDestIban());
    } else {
      requestParams.setDestIban(null);
    }
    // Commas are removed, so "1,250,000" is sent as "1250000".
    requestParams.setAmount(AmountFormatter.stripCommas(amountEdit.getText().toString()));
    // The picker reads "yyyy/MM/dd"; the bank and validateDueDate take the date as yyyyMMdd.
    requestParams.setDueDate(dueDatePicker.getPureDisplayPersianDate().replace("/", ""));
    requestParams.setIssueDescription(descriptionEdit.getText().toString());
    // Position 0 means no reason; otherwise the code of the selected description is sent.
    requestParams
        .setReason(babatSpinner.getSelectedItemPosition() != 0 ? ((TransferDescriptionResponse) babatSpinner.getSelectedItem()).getCode() : null);
  }

  private void bindChequeInfo(View view) {
    chequeInfo = (DocumentSummary) getArguments().getSerializable("chequeInfoResponse");
    if (chequeInfo == null) {
      return;
    }
    TextView chequeAccountNo = view.findViewById(R.id.cheque_account_no);
    TextView chequeBelnotixId = view.findViewById(R.id.cheque_belnotix_id);
    TextView chequeSerialId = view.findViewById(R.id.cheque_serial_id);
    TextView chequeBookSeriesNo = view.findViewById(R.id.cheque_book_series_no);
    amountEdit = view.findViewById(R.id.cheque_issue_amount);
    descriptionEdit = view.findViewById(R.id.cheque_issue_description_id);
    ibanEdit = view.findViewById(R.id.cheque_issue_destination_iban);
    dueDatePicker = view.findViewById(R.id.cheque_issue_due_date);

    AmountFormatter.attachAmountFormatter(amountEdit);
    // Each summary field shows empty text when null. The title fills the account number view, the
    // header the belnotix view, the code the serial view and the date the series view.
    if (chequeInfo.getTitle() != null) {
      chequeAccountNo.setText(chequeInfo.getTitle());
    } else {
      chequeAccountNo.setText("");
    }
    if (chequeInfo.getHeader() != null) {
      chequeBelnotixId.setText(chequeInfo.getHeader());
    } else {
      chequeBelnotixId.setText("");
    }
    if (chequeInfo.getCode() != null) {
      chequeSerialId.setText(chequeInfo.getCode());
    } else {
      chequeSerialId.setText("");
    }
    if (chequeInfo.getDate() != null) {
      chequeBookSeriesNo.setText(chequeInfo.getDate());
    } else {
      chequeBookSeriesNo.setText("");
    }
  }

  @Override
  public int getTitleResId() {
    return R.string.navigation_title_cheque_issue;
  }

  @Override
  public boolean hasCustomTitle() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_midevex_cheque_issue_confirmation, container, false);
    setupConfirmButton(rootView);
    initBabatSpinner(rootView);
    fillReceiverViews(rootView);

    return rootView;
  }

  public void submitCheque() throws ResourceMessageException {
    String amount = requestParams.getAmount();

    // The checks run in this order and the first that throws stops the rest, so only one error is
    // shown per click; the reason check also receives the amount.
    InputValidator.validateDueDate(requestParams.getDueDate());
    InputValidator.validateChequeAmount(amount);
    InputValidator.validateChequeReason(requestParams.getReason(), amount);
    InputValidator.validateChequeDescription(requestParams.getIssueDescription());
    // The IBAN is checked only when one was entered.
    if (requestParams.getDestIban() != null && !requestParams.getDestIban().isEmpty()) {
      InputValidator.validateIbanFormat(requestParams.getDestIban(), true);
    }
  }
}
