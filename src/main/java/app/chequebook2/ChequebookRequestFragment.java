/*
 * Lets the user pick an account and a sheet count for a chequebook request, then sends it.
 * onCreateView builds the spinner lists, binds them to adapters and wires the confirm button. The
 * button copies the choices into one request object kept by the fragment, validates it with
 * InputValidator, and only then hands it to BankActions. Each list holds a prompt at position 0
 * that is never copied into the request.
 */
package app.chequebook2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ChequebookRequestFragment extends BaseFragment {
  private List<String> accountNumbers = new ArrayList<>();
  private List<String> sheetCounts = new ArrayList<>();
  private Spinner accountSpinner;
  private Spinner sheetsSpinner;
  private MidevexChequebookRequest chequebookRequest = new MidevexChequebookRequest();

  /**
   * Clears the field lists and fills them again.
   */
  private void loadSpinnerData() {
    // The lists are fields, so clearing first keeps entries from doubling when onCreateView runs
    // again on the same instance.
    accountNumbers.clear();
    sheetCounts.clear();
    accountNumbers.add(getString(R.string.select_accountNumber));
    // Only account numbers that pass filterAccountNumbers follow the prompt; with none, the
    // spinner shows the prompt alone.
    List<String> filtered = filterAccountNumbers(AppState.getRepository().getAccountsContainer().getAccounts());
    accountNumbers.addAll(filtered);
    sheetCounts.add(getString(R.string.chequebookRequest_sheetsNumber_title));
    // Ten is the only sheet count offered.
    sheetCounts.add("10");
  }

  // Only accounts whose number starts with "01" are offered.
  private List<String> filterAccountNumbers(List<Account> accs) {
    List<String> temp = new ArrayList<>();
    for (Account account : accs) {
      // For example, "0112345" is kept and "0212345" is dropped.
      if (account.getAccountNo().startsWith("01")) {
        temp.add(account.getAccountNo());
      }
    }
    return temp;
  }

  public static ChequebookRequestFragment newInstance() {
    ChequebookRequestFragment fragment = new ChequebookRequestFragment();
    Bundle arg = new Bundle();
    fragment.setArguments(arg);
    return fragment;
  }

  private void setupAccountSpinner(View parentView) {
    accountSpinner = parentView.findViewById(R.id.chequebook_request_accountList_spinner);
    // The adapter reads the list directly, so loadSpinnerData must fill it before this runs, as
    // setupViews does.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.layout_simple_spinner_dropdown_item,
        accountNumbers);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    accountSpinner.setAdapter(adapter);
  }

  private void setupSheetsSpinner(View parentView) {
    sheetsSpinner = parentView.findViewById(R.id.chequebook_request_sheets_spinner);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.layout_simple_spinner_dropdown_item, sheetCounts);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    sheetsSpinner.setAdapter(adapter);
  }

  private void setupViews(View parentView) {
    loadSpinnerData();
    setupAccountSpinner(parentView);
    setupSheetsSpinner(parentView);
    SecureButton confirmButton = parentView.findViewById(R.id.chequebook_request_confirm_btn);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Position 0 is the prompt; choosing it leaves the request field as it was, for the
        // validator to judge.
        if (accountSpinner.getSelectedItemPosition() > 0) {
          chequebookRequest.setAccountNo((String) accountSpinner.getSelectedItem());
        }
        if (sheetsSpinner.getSelectedItemPosition() > 0) {
          chequebookRequest.setChequebookSheets((String) sheetsSpinner.getSelectedItem());
        }

        try {
          // Validation throws before anything is sent; its message resource is shown and the
          // request is not dispatched.
          submitRequest();
          BankActions.sendMidevexChequebookRequest(requireActivity(), chequebookRequest);
        } catch (ResourceMessageException ex) {
          ex.printStackTrace();
          showErrorRes(ex.getMessageResId());
        }
      }
    });
  }

  @Override
  public int getTitleResId() {
    return R.string.action_bar_title_chequebook_request;
  }

  @Override
  public boolean hasCustomTitle() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_midevex_chequebook_request, container, false);
    setupViews(rootView);
    // The same request object that the button fills is placed in the arguments under this key.
    getArguments().putSerializable("chequebookRequestResponse", chequebookRequest);
    return rootView;
  }

  public void submitRequest() throws ResourceMessageException {
    InputValidator.validateMidevexChequebookRequest(chequebookRequest);
  }
}
