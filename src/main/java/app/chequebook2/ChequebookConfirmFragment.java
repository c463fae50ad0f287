/*
 * Confirms a chequebook request with an SMS code. The arguments supply the account number and the
 * request, whose account and sheet count are copied into the final request; an embedded code-entry
 * child fragment supplies the code sent with it. The child is found by the tag
 * "pinDetailFragmentTag" and reports resend requests back here as its listener. A resend goes
 * through a captcha: resendSms asks for one, showCaptcha displays it, and onSendCaptcha sends the
 * typed text with the same account and sheets. The child is added in onCreateView, before onStart
 * tells it on first start that a code was sent.
 */
package app.chequebook2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class ChequebookConfirmFragment extends BaseFragment
    implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {
  /**
   * Set false on the first onStart, so the child is told a code was sent once per instance and not
   * again each time the fragment restarts.
   */
  private boolean firstLaunch = true;
  /**
   * Filled again with the typed captcha on each onSendCaptcha call.
   */
  MidevexChequebookReqResend resendRequest = new MidevexChequebookReqResend();
  MidevexChequebookRequest chequebookRequest = new MidevexChequebookRequest();
  /**
   * Gets the account and sheets in setupConfirmButton and the code on each confirm click;
   * onSendCaptcha reads the account and sheets back from it.
   */
  private MidevexChequebookFinalRequest finalRequest = new MidevexChequebookFinalRequest();

  private void resendSms() {
    // A resend starts by requesting a captcha rather than a new code; the code request itself is
    // sent later by onSendCaptcha.
    BankActions.requestChequebookCaptcha(requireActivity());
  }

  public static ChequebookConfirmFragment newInstance(MidevexChequebookRequest midevexChequebookRequest,
      String chequebookAccountNo) {
    ChequebookConfirmFragment fragment = new ChequebookConfirmFragment();
    Bundle arg = new Bundle();
    arg.putString("chequebookAccountNo", chequebookAccountNo);
    arg.putSerializable("midevexChequeBookRequest", midevexChequebookRequest);
    fragment.setArguments(arg);
    return fragment;
  }

  private ReceiveSmsCodeFragment getPinDetailFragment() {
    return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
  }

  private void setupConfirmButton(View view) {
    String chequebookAccountNo = (String) getArguments().get("chequebookAccountNo");
    // The request from the arguments replaces the field's initial object; only its account number
    // and sheet count move into finalRequest.
    chequebookRequest = (MidevexChequebookRequest) getArguments().get("midevexChequeBookRequest");
    TextView accountNo = view.findViewById(R.id.midevex_cheque_book_req_account_number);
    accountNo.setText(chequebookAccountNo);
    finalRequest.setAccountNo(chequebookRequest.getAccountNo());
    finalRequest.setChequebookSheets(chequebookRequest.getChequebookSheets());
    SecureButton confirmButton = view.findViewById(R.id.cheque_book_req_confirm_btn);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // If submitCode throws, the code is not read, nothing is sent, and the exception's
          // message resource is shown instead.
          verifyPin();
          finalRequest.setConfirmCode(getPinDetailFragment().getReceivedCode());
          BankActions.sendMidevexChequebookConfirm(requireActivity(), finalRequest);
        } catch (ResourceMessageException ex) {
          ex.printStackTrace();
          showErrorRes(ex.getMessageResId());
        }
      }
    });
  }

  private void showPinDetailFragment() {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ReceiveSmsCodeFragment fragment = ReceiveSmsCodeFragment.newInstance();
    fragment.setListener(this);
    ft.add(R.id.receive_sms_code, fragment, "pinDetailFragmentTag");
    ft.commit();
  }

  @Override
  public void onRefreshCaptcha(DialogFragment dialog) {
    resendSms();
    dialog.dismiss();
  }

  @Override
  public void onSendCaptcha(DialogFragment dialog) {
    // The captcha text field lives in the dialog's own view, so it is looked up through
    // getDialog().
    EditText tokenCodeView = dialog.getDialog().findViewById(R.id.captcha_text);
    String tokenCodeText = tokenCodeView.getText().toString();
    resendRequest.setCaptcha(tokenCodeText);
    // Account and sheets are taken from finalRequest, so the resend repeats the request being
    // confirmed.
    resendRequest.setAccountNo(finalRequest.getAccountNo());
    resendRequest.setChequebookSheets(finalRequest.getChequebookSheets());

    BankActions.resendMidevexChequebookRequest(requireActivity(), resendRequest);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (firstLaunch) {
      firstLaunch = false;
      this.getPinDetailFragment().onCodeSent();
    }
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
  public void requestResend() {
    resendSms();
  }

  public void showCaptcha(byte[] captcha) {
    // Decodes the whole byte array as one image and shows it in a captcha dialog on the parent's
    // fragment manager.
    Bitmap bitmap = BitmapFactory.decodeByteArray(captcha, 0, captcha.length);
    CaptchaDialogFragment dialog = CaptchaDialogFragment.newInstance(bitmap, "chequebookRequestConfirmFragment", null);
    dialog.show(getParentFragmentManager(), "captchaDialog");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_midevex_chequebook_confirm, container, false);
    setupConfirmButton(rootView);
    // A child kept across recreation is reused and given this fragment as its listener again;
    // otherwise a new one is added, so only one code fragment sits in the container.
    ReceiveSmsCodeFragment restored = getPinDetailFragment();
    if (restored == null) {
      showPinDetailFragment();
    } else {
      restored.setListener(this);
    }
    return rootView;
  }

  public void verifyPin() throws ResourceMessageException {
    getPinDetailFragment().submitCode();
  }

  @Override
  public void onSendError(DialogFragment dialog, ResourceMessageException ex) {
    // Every send error leads to the same message, with an action that starts a resend; the
    // exception itself is not shown.
    String validationMessage = getString(R.string.enter_data_resend_sms);
    showActionDialog("", validationMessage, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        resendSms();
      }
    });
  }
}
