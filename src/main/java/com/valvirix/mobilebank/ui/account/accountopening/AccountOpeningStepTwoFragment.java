/*
 * Runs the second step of account opening: it shows the details returned by step one, collects a
 * confirm code, and finishes the request through a captcha dialog. onCreateView calls setupView,
 * which first copies each step-one value into the accountOpeningRequest holder and the matching
 * TextViews, then wires the confirm-code input and its two buttons. The confirm button validates
 * the typed code and sends a confirm request. The other button clears the code and asks for a
 * captcha; the image bytes come back through accept. The captcha text is sent together with the
 * stored step-one values as a CustomerQueryRequest for the final request.
 */
package com.valvirix.mobilebank.ui.account.accountopening;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.messages.AppState;
import app.model.CustomerQueryRequest;
import app.model.ExtendedAddress;
import app.transfer.ResourceMessageException;
import app.bank.dispatch.BankActions;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class AccountOpeningStepTwoFragment extends BaseFragment implements CaptchaDialogFragment.CaptchaListener, AccountOpeningActivity.ByteArrayCallback {

    /**
     * Bound in setupConfirmCode. Both button listeners and fillConfirmCode read it, so it must be
     * set before any of them run.
     */
    private EditText confirmCodeInput;
    private View rootView;
    private AccountOpeningResponse accountOpeningResponse;
    /**
     * Holds this step's values in ExtendedAddress setters, for example the confirm code in poBox
     * and the customer number in website. buildRequest reads them back through the same getters.
     * The field is created with the fragment, so the null check in setupConfirmCode always passes.
     */
    private ExtendedAddress accountOpeningRequest = new ExtendedAddress();

    /**
     * The captcha image is shown once its bytes reach accept.
     */
    private void refreshCaptcha() {
        BankActions.requestAccountOpeningCaptcha(requireActivity());
    }

    private void onRefreshCaptchaClick(View v) {
        refreshCaptcha();
    }

    public static AccountOpeningStepTwoFragment newInstance(AccountOpeningResponse accountOpeningResponse) {
        AccountOpeningStepTwoFragment f = new AccountOpeningStepTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountOpeningResponseStepOne",accountOpeningResponse);
        f.setArguments(args);
        return f;
    }

    /**
     * populateDetails runs first so that accountOpeningRequest holds the step-one values before
     * any button can build a request from it.
     */
    private void setupView(View rootView) {

        populateDetails(rootView);
        AccountOpeningStepTwoFragment.this.setupConfirmCode(rootView);

        // Despite its variable name, this is the confirm button. It stores the typed code as
        // poBox, validates it, and only then sends the confirm request. If validation fails, the
        // request is skipped and the error message resource is shown instead.
        SecureButton refreshButton = rootView.findViewById(R.id.acc_open_step_two_confirm_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    accountOpeningRequest.setPoBox(confirmCodeInput.getText().toString());
                    AccountOpeningStepTwoFragment.this.sendConfirmation();
                    BankActions.requestAccountOpeningConfirm(requireActivity(), accountOpeningRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    AccountOpeningStepTwoFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * The second button clears the code box and requests a fresh captcha. The timer starts as soon
     * as the view is built, and a non-empty stored poBox is put back into the input.
     */
    private void setupConfirmCode(final View rootView) {
        confirmCodeInput = rootView.findViewById(R.id.confirm_code);
        SecureButton sendSmsCodeButton = rootView.findViewById(R.id.refresh_confirm_code);
        sendSmsCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmCodeInput.setText("");
                onRefreshCaptchaClick(rootView);
            }
        });
        startConfirmCodeTimer(rootView, true, null);
        if (accountOpeningRequest != null)
            this.fillConfirmCode(accountOpeningRequest.getPoBox());

    }

    /**
     * Each value is shown in its TextView and, where a setter follows, copied unchanged into
     * accountOpeningRequest, so the screen can differ from what is sent. An empty short name shows
     * "-" while city gets the empty string. Language code "2" shows language_fa and any other code
     * shows English, while postalCode keeps the code itself.
     */
    private void populateDetails(View rootView) {

        AccountOpeningConfigHolder accountOpeningConfigHolder = new AccountOpeningConfigHolder();
        accountOpeningConfigHolder.loadConfig(AppState.getRepository().getConfig());

        accountOpeningResponse = (AccountOpeningResponse) getArguments().getSerializable("accountOpeningResponseStepOne");


        TextView acc_opening_customer_number =  rootView.findViewById(R.id.acc_opening_customer_number) ;
        acc_opening_customer_number.setText(accountOpeningResponse.getCustomerNo());
        accountOpeningRequest.setWebsite(accountOpeningResponse.getCustomerNo());


        TextView acc_opening_customer_name =  rootView.findViewById(R.id.acc_opening_customer_name) ;
        acc_opening_customer_name.setText(accountOpeningResponse.getCustomerName());

        TextView acc_opening_customer_lastname =  rootView.findViewById(R.id.account_opening_short_name) ;
        String shortName = accountOpeningResponse.getShortName().isEmpty() ? "-" : accountOpeningResponse.getShortName();
        acc_opening_customer_lastname.setText(shortName);
        accountOpeningRequest.setCity(accountOpeningResponse.getShortName());

        TextView acc_opening_account_type =  rootView.findViewById(R.id.acc_opening_account_type) ;
        // Type, subtype and reason codes are turned into names through the config holder's maps,
        // which are loaded from the repository config above. The currency map is reached
        // statically.
        String accountType = accountOpeningConfigHolder.getTypeCodeToName().get(accountOpeningResponse.getAccType());
        acc_opening_account_type.setText(accountType);

        TextView acc_opening_account_sub_type =  rootView.findViewById(R.id.acc_opening_account_sub_type) ;
        String accountSubType = accountOpeningConfigHolder.getSubTypeCodeToName().get(accountOpeningResponse.getAccSubType());
        acc_opening_account_sub_type.setText(accountSubType);
        accountOpeningRequest.setDistrict(accountOpeningResponse.getAccType());
        accountOpeningRequest.setAddress(accountOpeningResponse.getAccSubType());

        TextView acc_opening_language =  rootView.findViewById(R.id.acc_opening_language) ;
        String accountopeningLang =accountOpeningResponse.getLangCode().equals("2") ? getString(R.string.language_fa) : getString(R.string.language_english) ;
        acc_opening_language.setText(accountopeningLang);
        accountOpeningRequest.setPostalCode(accountOpeningResponse.getLangCode());

        TextView acc_opening_reason =  rootView.findViewById(R.id.acc_opening_reason) ;
        String reasonCode = accountOpeningConfigHolder.getReasonCodeToName().get(accountOpeningResponse.getReason());
        acc_opening_reason.setText(reasonCode);
        accountOpeningRequest.setProvince(accountOpeningResponse.getReason());

        TextView acc_opening_currency =  rootView.findViewById(R.id.acc_opening_currency) ;
        String currencyCode = AccountOpeningConfigHolder.getCurrencyCodeToName().get(accountOpeningResponse.getCurrencyCode());
        acc_opening_currency.setText(currencyCode);
        accountOpeningRequest.setCountry(accountOpeningResponse.getCurrencyCode());

        TextView acc_opening_pass_book =  rootView.findViewById(R.id.acc_opening_pass_book) ;
        // The passbook flag becomes "y" or "n" in fax, and yes or no text on screen.
        if (accountOpeningResponse.isPassbookFlag()){
            acc_opening_pass_book.setText(getString(R.string.yes));
            accountOpeningRequest.setFax("y");
        }else {
            acc_opening_pass_book.setText(getString(R.string.no));
            accountOpeningRequest.setFax("n");
        }

        // An empty fee account hides its whole row, but the value, empty or not, still goes into
        // mobile.
        if(accountOpeningResponse.getFeeAccountNo().isEmpty()){
            RelativeLayout acc_opening_fee_account_no_layout =  rootView.findViewById(R.id.acc_opening_fee_account_no_layout) ;
            acc_opening_fee_account_no_layout.setVisibility(View.GONE);

        }else {
            TextView acc_opening_fee_account_no =  rootView.findViewById(R.id.acc_opening_fee_account_no) ;
            acc_opening_fee_account_no.setText(accountOpeningResponse.getFeeAccountNo());
        }
        accountOpeningRequest.setMobile(accountOpeningResponse.getFeeAccountNo());

        // Interest day only affects the display: an empty value hides its row, and nothing is
        // copied into the request.
        if(accountOpeningResponse.getInterestDay().isEmpty()){
            RelativeLayout acc_opening_fee_interest_day_layout =  rootView.findViewById(R.id.acc_opening_fee_interest_day_layout) ;
            acc_opening_fee_interest_day_layout.setVisibility(View.GONE);

        }else {
            TextView acc_opening_fee_interest_day =  rootView.findViewById(R.id.acc_opening_fee_interest_day) ;
            acc_opening_fee_interest_day.setText(accountOpeningResponse.getInterestDay());
        }
        accountOpeningRequest.setEmail("1111");
    }

    /**
     * The captcha text becomes customerId, and each stored value fills another setter. City goes
     * to startDate, district to endDate, address to fileName, postalCode to format, province to
     * language, country to channel, fax to sortOrder, mobile to filter and email to token. poBox
     * and website are not included.
     */
    private CustomerQueryRequest buildRequest(String code) {

        CustomerQueryRequest request = new CustomerQueryRequest();

        request.setCustomerId(code);
        request.setStartDate(accountOpeningRequest.getCity());
        request.setEndDate(accountOpeningRequest.getDistrict());
        request.setFileName(accountOpeningRequest.getAddress());
        request.setFormat(accountOpeningRequest.getPostalCode());
        request.setLanguage(accountOpeningRequest.getProvince());
        request.setChannel(accountOpeningRequest.getCountry());
        request.setSortOrder(accountOpeningRequest.getFax());
        request.setFilter(accountOpeningRequest.getMobile());
        request.setToken(accountOpeningRequest.getEmail());

        return request;
    }

    /**
     * A null or empty code leaves the current input untouched.
     */
    private void fillConfirmCode(String confirmCode) {
        if (!TextUtils.isEmpty(confirmCode)) {
            confirmCodeInput.setText(confirmCode);
        }
    }

    /**
     * The dialog is dismissed after the request; the new image arrives through accept, which opens
     * a new dialog.
     */
    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {

        refreshCaptcha();

        dialog.dismiss();
    }

    /**
     * Called when a captcha is tried to be sent
     *
     * @param dialog the captcha dialog
     */
    @Override
    public void onSendCaptcha(DialogFragment dialog) {

        EditText editText = dialog.getDialog().findViewById(R.id.captcha_text);
        CustomerQueryRequest customerQueryRequest = buildRequest(editText.getText().toString());

        BankActions.requestAccountOpeningFinal(requireActivity(), customerQueryRequest);
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_account_opening_step_two;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    /**
     * Shows the received captcha image in a dialog.
     *
     * @param t captcha image bytes
     */
    @Override
    public void accept(byte[] t) {
        Bitmap captchaBitmap = BitmapFactory.decodeByteArray(t, 0, t.length);
        CaptchaDialogFragment dialog = CaptchaDialogFragment.newInstance(captchaBitmap, "accountOpeningStepTwoFragment", null);
        dialog.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_account_opening_step_two, container, false);
        setupView(rootView);
        return rootView;
    }

    public void setConfirmCode(String sandBoxCode) {
        fillConfirmCode(sandBoxCode);
    }

    /**
     * Restarts the confirm-code timer on the view kept from onCreateView, so this must run after
     * that view exists.
     */
    public void showSmsCodeSent() {
        startConfirmCodeTimer(rootView, true, null);
        DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
    }

    /**
     * The exception is not shown. The dialog shows the enter_data message, and its action requests
     * a new captcha.
     */
    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException ex) {
        showActionDialog("", getString(R.string.enter_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshCaptchaClick(v);
            }
        });
    }

    /**
     * Checks the code already stored in poBox, so the caller must set poBox first, as the confirm
     * listener does. InputValidator's exception propagates to that listener.
     */
    public void sendConfirmation() throws ResourceMessageException {

        InputValidator.validateConfirmCode(accountOpeningRequest.getPoBox());
    }
}
