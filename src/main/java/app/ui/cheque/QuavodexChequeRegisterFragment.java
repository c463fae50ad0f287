/*
 * Collects the fields of a Quavodex cheque, copies them into one QuavodexRequestDetails, validates
 * it and starts ChequeRegistrationActivity with it. Several inputs are stored in request fields
 * whose names differ from their content: the due date goes into phone, the amount into national
 * id, the description into address and the sheba into notes. The receipt fragment reads them back
 * with the same meanings. The fields can also be filled from a QR scan result (request code 84) or
 * from text results that the host sends to the focused field. Focus tracking decides which kind of
 * result the fragment accepts.
 */
package app.ui.cheque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.config.AppConfig;
import app.messages.AppState;
import app.messages.BankCodeMap;
import app.model.Account;
import app.model.QuavodexRequestDetails;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferDescriptionAdapter;
import app.ui.AmountFormatter;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of Quavodex cheque registration. It collects the cheque fields, validates them and
 * hands the filled request to ChequeRegistrationActivity.
 */
public class QuavodexChequeRegisterFragment extends BaseFragment implements
   View.OnFocusChangeListener {

   private Spinner transferDescriptionSpinner;
   private LinearLayout qrCodeLayout;
   private TextView qrScannerText;
   private ImageView qrScannerImage;
   private Spinner accountSpinner;
   /**
    * Index 0 holds a prompt string, and fillChequeRequest reads the selection only at positions
    * above 0.
    */
   private List<String> accountNames = new ArrayList<>();
   private EditText belnotixIdEditText;
   private EditText serialIdEditText;
   private EditText branchCodeEditText;
   private EditText seriEditText;
   private PersianDatePicker dueDatePicker;
   private EditTextTransferAmount amountEditText;
   private EditText descriptionEditText;
   private EditText shebaEditText;
   /**
    * A single instance is reused on every confirm tap. Most fields are overwritten each time, but
    * the full name and postal code keep their previous value when the account or branch code is
    * left empty.
    */
   private QuavodexRequestDetails chequeRequest = new QuavodexRequestDetails();
   private TransferDescriptionAdapter descriptionAdapter;
   /**
    * Set by onFocusChange and returned by handlesTextResult; it stays false until a numeric
    * field's focus changes.
    */
   private boolean numericFocus = false;
   /**
    * The counterpart used by handlesOtherResult for the free-text fields. After any tracked focus
    * event, at most one of the two flags is true.
    */
   private boolean textFocus = false;

   public static QuavodexChequeRegisterFragment newInstance() {

      return new QuavodexChequeRegisterFragment();
   }

   /**
    * Only current accounts in IRR are offered, placed after the prompt entry.
    */
   private void setupAccountSpinner(View view) {

      accountNames.add(getString(R.string.cheque_account_number));

      List<Account> irrAccount = AppState.getRepository().getAccountsContainer().getAccounts();

      for (Account account : irrAccount) {

         if (account.getCurrency().equals(Currency.IRR) && account.getAccountType()
            .equals(AccountType.CURRENT_ACCOUNT)) {

            accountNames.add(account.getAccountNo());
         }
      }
      accountSpinner = view.findViewById(R.id.cheque_register_accountList_spinner);

      ArrayAdapter<String> accountAdapter =
         new ArrayAdapter<>(requireActivity(),
            R.layout.layout_simple_spinner_dropdown_item, accountNames);

      accountSpinner.setAdapter(accountAdapter);
   }

   private void setupTransferDescriptionSpinner(View view) {

      transferDescriptionSpinner = view.findViewById(R.id.babat_list);
      loadTransferDescriptions(transferDescriptionSpinner);
   }

   /**
    * The request is passed as an extra together with a flag saying the first step is complete.
    */
   private void openChequeRegistration() {

      Intent intent = new Intent(requireActivity(), ChequeRegistrationActivity.class);
      intent.putExtra("chequeRegisterStepOneComplete", true);
      intent.putExtra("quavodexChequeObj", chequeRequest);
      startActivity(intent);
   }


   /**
    * The QR entry point depends on configuration. Either the QR layout with its text and help
    * image is shown, or the plain scanner button is made visible. Both scanner paths use request
    * code 84.
    */
   private void bindViews(final View view) {

      setupAccountSpinner(view);

      qrCodeLayout = view.findViewById(R.id.qrCodeLayout);
      Button qrCodeBtn = view.findViewById(R.id.cheque_Register_qr_scanner_btn);

      if (AppConfig.isQrCodeLayoutEnabled()) {

         qrCodeLayout.setVisibility(View.VISIBLE);
         qrCodeLayout.setBackgroundColor(getResources().getColor(R.color.viewfinder_border));

         qrScannerText = view.findViewById(R.id.barcode_scanner_text);
         qrScannerImage = view.findViewById(R.id.barcode_scanner_img);
      } else {

         qrCodeBtn.setVisibility(View.VISIBLE);
      }

      belnotixIdEditText = view.findViewById(R.id.cheque_register_belnotix_id);
      serialIdEditText = view.findViewById(R.id.quavodex_cheque_serial_id);
      branchCodeEditText = view.findViewById(R.id.quavodex_branch_code_id);
      seriEditText = view.findViewById(R.id.quavodex_cheque_seri_id);
      dueDatePicker = view.findViewById(R.id.quavodex_cheque_due_date);
      amountEditText = view.findViewById(R.id.quavodex_cheque_amount_id);
      descriptionEditText = view.findViewById(R.id.cheque_description_id);
      shebaEditText = view.findViewById(R.id.quavodex_cheque_sheba_id);

      // The due date picker is registered too, but onFocusChange has no case for its id, so its
      // focus changes leave both flags as they were.
      belnotixIdEditText.setOnFocusChangeListener(this);
      serialIdEditText.setOnFocusChangeListener(this);
      branchCodeEditText.setOnFocusChangeListener(this);
      seriEditText.setOnFocusChangeListener(this);
      dueDatePicker.setOnFocusChangeListener(this);
      amountEditText.setOnFocusChangeListener(this);
      descriptionEditText.setOnFocusChangeListener(this);
      shebaEditText.setOnFocusChangeListener(this);

      setupTransferDescriptionSpinner(view);

      SecureButton registerConf = view.findViewById(R.id.cheque_register_confirm_btn);

      registerConf.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {

            // The order matters: the request is filled, then validated, and the next activity
            // opens only if validation did not throw. A ResourceMessageException skips
            // openChequeRegistration and shows its message resource instead.
            try {
               fillChequeRequest(view);
               submitChequeRequest();
               openChequeRegistration();
            } catch (ResourceMessageException e) {
               e.printStackTrace();
               showErrorRes(e.getMessageResId());
            }
         }
      });

      if (AppConfig.isQrCodeLayoutEnabled()) {

         qrScannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               Intent intent =
                  new Intent(getContext(), ChequeRegistrationQrCodeScannerActivity.class);
               startActivityForResult(intent, 84);
            }
         });

         qrScannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               String quavodexHelpDescription = getString(R.string.quavodex_qr_code_help_description);

               // Shows a help message only; the empty OK handler does nothing beyond closing
               // through the dialog helper.
               DialogUtils.showOkDialog(requireActivity(), "", quavodexHelpDescription, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                  }
               });
            }
         });
      }

      qrCodeBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            Intent intent =
               new Intent(getContext(), ChequeRegistrationQrCodeScannerActivity.class);
            startActivityForResult(intent, 84);
         }
      });

      // The formatter added here is why fillChequeRequest strips commas before storing the amount.
      amountEditText = view.findViewById(R.id.quavodex_cheque_amount_id);
      AmountFormatter.attachAmountFormatter(amountEditText);
   }

   private void fillChequeRequest(View view) {

      if (accountSpinner.getSelectedItemPosition() > 0) {

         chequeRequest.setFullName((String) accountSpinner.getSelectedItem());
      }

      // Status, total sheets and page count are always fixed at 1 for this form.
      chequeRequest.setStatus(1);
      chequeRequest.setTotalSheets(1);
      chequeRequest.setPageCount(1);
      chequeRequest.setChequeNumber(belnotixIdEditText.getText().toString());
      chequeRequest.setBankName(serialIdEditText.getText().toString());
      chequeRequest.setBranchCode(seriEditText.getText().toString());
      chequeRequest.setPhone(dueDatePicker.getPureDisplayPersianDate());
      chequeRequest.setNationalId(AmountFormatter.stripCommas(amountEditText.getText().toString()));
      chequeRequest.setAddress(descriptionEditText.getText().toString());
      chequeRequest.setNotes(shebaEditText.getText().toString());

      // The "IR" prefix is added only when a sheba was entered, so "123..." is stored as
      // "IR123..." and an empty field stays empty.
      if (!chequeRequest.getNotes().isEmpty()) {

         chequeRequest.setNotes("IR".concat(chequeRequest.getNotes()));
      }

      String bankCode = AppConfig.getBankCode();
      String bank = BankCodeMap.lookupBankCode(bankCode);
      // Stores characters at index 1 and 2 of the looked-up bank value in the email field; that
      // value must be at least three characters long. The postal-code step below reads it back.
      chequeRequest.setEmail(bank.substring(1, 3));

      // The branch code is padded to five digits and prefixed with the bank code
      if (!TextUtils.isEmpty(branchCodeEditText.getText())) {
         // Example: the branch input "42" is padded to "00042" and then prefixed with the two
         // characters from the email field, so "XY" would give "XY00042".
         chequeRequest.setPostalCode(
            padWithZeros(branchCodeEditText.getText().toString().trim(), 5));
         chequeRequest.setPostalCode(chequeRequest.getEmail().concat(chequeRequest.getPostalCode()));
      }


      // Position 0 is the "select" placeholder added in loadTransferDescriptions, so no choice is
      // stored as an empty description code.
      if (transferDescriptionSpinner.getSelectedItemPosition() != 0) {

         chequeRequest.setDescription(((TransferDescriptionResponse)
            transferDescriptionSpinner.getSelectedItem()).getCode());
      } else {

         chequeRequest.setDescription("");
      }
   }

   /**
    * Left-pads with '0' up to the given length and never truncates. For example ("7", 3) gives
    * "007", and ("123456", 5) returns the input unchanged.
    */
   private String padWithZeros(String s, int length) {

      if (s.length() >= length) {

         return s;
      }
      StringBuilder sb = new StringBuilder();

      while (sb.length() < length - s.length()) {
         sb.append('0');
      }
      sb.append(s);

      return sb.toString();
   }

   @Override
   public int getTitleResId() {

      return R.string.navigation_title_quavodex_cheque_registration;
   }

   @Override
   public boolean hasCustomTitle() {

      return true;
   }

   @Override
   protected boolean usesPinLock() {

      return true;
   }

   /**
    * Tells the host whether text results go to this fragment, based on the last tracked focus
    * change on a numeric field.
    */
   @Override
   public boolean handlesTextResult() {

      return numericFocus;
   }

   @Override
   public boolean handlesOtherResult() {

      return textFocus;
   }

   /**
    * Appends the result to whichever numeric field has focus, checked in order: cheque number,
    * serial, branch code, amount. An empty result, or focus elsewhere, changes nothing.
    */
   @Override
   public void onTextResult(String result) {

      super.onTextResult(result);

      if (TextUtils.isEmpty(result)) {

         return;
      }

      if (belnotixIdEditText.hasFocus()) {

         belnotixIdEditText.setText(new StringBuilder().append(belnotixIdEditText.getText())
            .append(result).toString());

      } else if (serialIdEditText.hasFocus()) {

         serialIdEditText.setText(new StringBuilder().append(serialIdEditText.getText())
            .append(result).toString());

      } else if (branchCodeEditText.hasFocus()) {

         branchCodeEditText.setText(new StringBuilder().append(branchCodeEditText
            .getText()).append(result).toString());

      } else if (amountEditText.hasFocus()) {

         amountEditText.setText(new StringBuilder().append(amountEditText.getText())
            .append(result).toString());
      }
   }

   /**
    * Same appending rule for the text fields: seri, description and sheba.
    */
   @Override
   public void onOtherResult(String result) {

      super.onOtherResult(result);

      if (TextUtils.isEmpty(result)) {

         return;
      }

      if (seriEditText.hasFocus()) {

         seriEditText.setText(new StringBuilder().append(seriEditText.getText())
            .append(result).toString());

      } else if (descriptionEditText.hasFocus()) {

         descriptionEditText.setText(new StringBuilder().append(descriptionEditText
            .getText()).append(result).toString());

      } else if (shebaEditText.hasFocus()) {

         shebaEditText.setText(new StringBuilder().append(shebaEditText.getText())
            .append(result).toString());
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {

      super.onActivityResult(requestCode, resultCode, data);

      // With RESULT_OK, data must be non-null, since getExtras is called on it directly. The
      // extras keys fill the cheque number, serial and branch code fields.
      if (requestCode == 84 && resultCode == Activity.RESULT_OK) {

         Bundle bundle = data.getExtras();

         if (bundle != null) {

            belnotixIdEditText.setText(bundle.getString("belnotixID"));
            serialIdEditText.setText(bundle.getString("serialID"));
            branchCodeEditText.setText(bundle.getString("branchCodes"));
         }
      }
   }

   /**
    * The first entry has an empty code and the "select" label, so position 0 acts as the
    * placeholder. The repository descriptions follow it.
    */
   public void loadTransferDescriptions(final Spinner spinner) {

      List<TransferDescriptionResponse> list = new ArrayList<>();

      list.add(new TransferDescriptionResponse("",
         getContext().getString(R.string.select_babat)));

      if (AppState.getLanguage().equals(Language.FA)) {

         list.addAll(AppState.getRepository().getDescriptions());

      } else {

         list.addAll(AppState.getRepository().getDescriptions());
      }
      descriptionAdapter = new TransferDescriptionAdapter(getContext(), list);
      spinner.setAdapter(descriptionAdapter);
   }

   /**
    * The flags update whenever a tracked view's focus changes, whether it is gained or lost,
    * because hasFocus is not checked.
    */
   @Override
   public void onFocusChange(View v, boolean hasFocus) {

      switch (v.getId()) {
         case R.id.cheque_description_id:
         case R.id.quavodex_cheque_seri_id:
         case R.id.quavodex_cheque_sheba_id:
            textFocus = true;
            numericFocus = false;
            break;

         case R.id.cheque_register_belnotix_id:
         case R.id.quavodex_cheque_serial_id:
         case R.id.quavodex_branch_code_id:
         case R.id.quavodex_cheque_amount_id:
            numericFocus = true;
            textFocus = false;
            break;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

      View view =
         inflater.inflate(R.layout.fragment_cheque_register_step_one, container, false);

      bindViews(view);

      return view;
   }

   /**
    * Throws ResourceMessageException carrying a message resource id when the request fails
    * validation. The confirm click handler catches it and shows that message.
    */
   public void submitChequeRequest() throws ResourceMessageException {

      InputValidator.validateNorviRa(chequeRequest);
   }

}
