/*
 * Lets the user change an existing standing order's frequency, interval, start date and either an
 * end date or a repeat count, then sends it with BankActions.editStandingOrder. The order arrives
 * in the arguments; setupForm fills the form from it and copies it to the activity intent, where
 * StandingOrderEditDataSource reads it for the account list added in onCreateView. On confirm, the
 * PIN or SMS code is copied into the same StandingOrder, collectFormData overwrites its fields
 * from the form, and submitOrder validates before the request goes out. requestResend, onSmsSent,
 * resendSms and showCaptcha drive the SMS code and captcha steps through the child
 * ReceiveSmsCodeFragment.
 */
package app.standingorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.persiancalendar.PersianDate;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextPin;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import standingorder.EnumSpinnerAdapter;
import standingorder.StandingOrderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit form for an existing standing order. The source account is proved either by a typed account
 * PIN or, when AppConfig.isSmsCodeAuthEnabled() is true, by an SMS code in a child ReceiveSmsCodeFragment.
 * Captcha answers are sent with verifyFinancialSmsOtp.
 */
public class StandingOrderEditFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener
{
    /**
     * Set only in setupForm, from the arguments or saved state; the form and confirm steps read
     * and mutate this one object.
     */
    private transient StandingOrder standingOrder;
    private transient PersianDatePicker fromDatePicker;
    private transient PersianDatePicker toDatePicker;
    private transient EnumSpinnerAdapter frequencyAdapter;

    private EditText intervalField;

    private EditText countField;

    private Spinner frequencySpinner;

    public static StandingOrderEditFragment newInstance(StandingOrder standingOrder)
    {
        final StandingOrderEditFragment fragment = new StandingOrderEditFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable("standingOrder", standingOrder);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.navigation_title_edit_standing_order;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }

    @Override
    protected boolean usesPinLock()
    {
        return true;
    }

    @Override
    protected boolean handlesTextResult()
    {
        return true;
    }

    @Override
    public void onTextResult(String value)
    {
        super.onTextResult(value);

        // Non-empty input goes to the focused field in this order: interval, then count, then the
        // SMS code field, which appendCode fills only when it has focus; e.g. an interval of "1"
        // with value "2" becomes "12".
        if(!TextUtils.isEmpty(value))
        {
            if(intervalField.hasFocus()) {
                intervalField.setText(intervalField.getText() + value);
            }
            else if(countField.hasFocus()) {
                countField.setText(countField.getText() + value);
            }
            else if(AppConfig.isSmsCodeAuthEnabled() && getPinFragment() != null)
            {
                getPinFragment().appendCode(value);
            }
        }
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialog)
    {
        // Refreshing the captcha ends the flow through reloadOrder, then closes the dialog.
        reloadOrder();
        dialog.dismiss();
    }

    private void reloadOrder()
    {
        BankActions.finishFlowR1(requireActivity());
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog)
    {
        // Reads the answer from the dialog's captcha_text field; the request is tagged
        // ServiceType.SOE, like requestResend.
        android.app.Dialog view = dialog.getDialog();
        android.widget.EditText captchaText = ((android.widget.EditText) view.findViewById(R.id.captcha_text));
        String captcha = captchaText.getText().toString();
        FinancialSmsOtpParam otpParam = new FinancialSmsOtpParam();
        otpParam.setCaptcha(captcha);
        otpParam.setServiceType(ServiceType.SOE);
        BankActions.verifyFinancialSmsOtp(requireActivity(), otpParam);
    }

    public void showCaptcha(byte[] imagBytes)
    {
        // decodeByteArray returns null for bytes it cannot decode; the dialog is shown in the
        // parent fragment manager under "captchaDialog".
        Bitmap bmp = BitmapFactory.decodeByteArray(imagBytes, 0, imagBytes.length);
        CaptchaDialogFragment newFragment = CaptchaDialogFragment.newInstance(bmp, "standingOrderEditFragment", null);
        newFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_standing_order_edit, container, false);

        // Falls back to the saved state only when there are no arguments; the resulting bundle is
        // what setupForm reads the order from, under its savedInstanceState parameter name.
        Bundle args = getArguments();
        if(args == null)
        {
            args = savedInstanceState;
        }

        LinearLayout detailRoot = rootView.findViewById(R.id.standing_order_edit_detail_root);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        detailRoot.setLayoutParams(params);

        // The tag check keeps a second container fragment from being added when the view is
        // created again while the parent manager still holds the first.
        if(getParentFragmentManager().findFragmentByTag("fragmentStandingOrderEditView") == null)
        {
            getParentFragmentManager().beginTransaction()
                    .add(R.id.standing_order_edit_detail_root, StandingOrderEditContainerFragment.newInstance(),
                            "fragmentStandingOrderEditView")
                    .commit();
        }

        setupForm(rootView, args);

        return rootView;
    }
    /**
     * Only setupForm adds a fragment under this tag, and it does so only when AppConfig.isSmsCodeAuthEnabled()
     * is true.
     */
    private ReceiveSmsCodeFragment getPinFragment()
    {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * resendSms and onSmsSent need SMS code auth enabled and the view created, since no fragment
     * is added under the tag otherwise.
     */
    public void resendSms()
    {
        getPinFragment().resendCode();
    }

    public void onSmsSent()
    {
        getPinFragment().onCodeSent();
    }

    /**
     * Asks the bank for a fresh SMS code for this service type; ReceiveSmsCodeFragment calls this
     * from its button.
     */
    @Override
    public void requestResend()
    {
        FinancialSmsOtpParam otpParam = new FinancialSmsOtpParam();
        otpParam.setServiceType(ServiceType.SOE);
        BankActions.requestFinancialSmsOtp(requireActivity(), otpParam);
    }

    @Override
    public void onSendError(final DialogFragment dialogFragment, ResourceMessageException ex)
    {
        // Any send error shows a dialog whose action ends the flow through reloadOrder; the
        // exception's own message is not shown.
        showActionDialog("", getString(R.string.enter_data_resend_sms),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        reloadOrder();
                    }
                }
        );
    }

    private void setupForm(final View rootView, Bundle savedInstanceState)
    {
        // The bundle must hold the order, since every step below reads standingOrder. The copy put
        // on the activity intent is what StandingOrderEditDataSource reads, and isEditView is set
        // to true next to it.
        if(savedInstanceState != null)
        {
            standingOrder = (StandingOrder) savedInstanceState.getSerializable("standingOrder");
            requireActivity().getIntent().putExtra("standingOrder", standingOrder);
            requireActivity().getIntent().putExtra("isEditView", true);
        }

        frequencySpinner = rootView.findViewById(R.id.standing_order_payment_frequent_type);
        setupFrequencySpinner();

        intervalField = rootView.findViewById(R.id.standing_order_interval);
        intervalField.setTextDirection(View.TEXT_DIRECTION_RTL);
        intervalField.setText(String.valueOf(standingOrder.getInterval()));

        fromDatePicker = rootView.findViewById(R.id.standing_order_from_date);
        PersianDate fromDate = parseDate(standingOrder.getFromDate());
        fromDatePicker.setDisplayPersianDate(fromDate);

        toDatePicker = rootView.findViewById(R.id.standing_order_to_date);
        countField = rootView.findViewById(R.id.standing_order_edit_count);

        // A count of zero means the order ends on a date: the date radio is checked, the count
        // field hidden and toDate parsed. Otherwise the count radio is checked and, for a count of
        // 5, the field shows "5" with the to-date picker hidden.
        if(standingOrder.getCount() == 0)
        {
            RadioButton rb = rootView.findViewById(R.id.standing_order_edit_date_radio);
            rb.setChecked(true);
            countField.setVisibility(View.GONE);
            PersianDate toDate = parseDate(standingOrder.getToDate());
            toDatePicker.setDisplayPersianDate(toDate);
        }
        else
        {
            RadioButton rb = rootView.findViewById(R.id.standing_order_edit_count_radio);
            rb.setChecked(true);
            toDatePicker.setVisibility(View.GONE);
            countField.setText(String.valueOf(standingOrder.getCount()));
        }

        if(AppConfig.isSmsCodeAuthEnabled())
        {
            ((EditTextPin)rootView.findViewById(R.id.standing_order_edit_account_pin)).setVisibility(View.GONE);
            ((FrameLayout)rootView.findViewById(R.id.standing_order_edit_sms_pin)).setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Reuses a child the manager restored under the tag instead of adding another, and
            // sets the listener every time because it is held only in a plain field, not in the
            // child's arguments.
            ReceiveSmsCodeFragment fragment = (ReceiveSmsCodeFragment) getChildFragmentManager()
                    .findFragmentByTag("pinDetailFragmentTag");
            if(fragment == null)
            {
                fragment = ReceiveSmsCodeFragment.newInstance();
                transaction.add(R.id.standing_order_edit_sms_pin, fragment, "pinDetailFragmentTag");
            }
            fragment.setListener(this);
            transaction.commit();
        }

        Button btnConfirm = rootView.findViewById(R.id.standing_order_confirm_btn);
        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The PIN or code is copied into the order before submitOrder, because the non-SMS
                // validation reads it back from standingOrder. editStandingOrder runs only if
                // validation throws nothing; on ResourceMessageException the order keeps the PIN
                // and form values already written.
                try
                {
                    if(AppConfig.isSmsCodeAuthEnabled())
                    {
                        standingOrder.setSrcAccountPin(getPinFragment().getReceivedCode());
                    }
                    else
                    {
                        // Looked up in the activity's view hierarchy rather than in rootView.
                        EditTextPin edtPin = (EditTextPin) requireActivity().findViewById
                                (R.id.standing_order_edit_account_pin);

                        standingOrder.setSrcAccountPin(edtPin.getText().toString());
                    }


                    submitOrder();
                    BankActions.editStandingOrder(requireActivity(), standingOrder);
                }
                catch(ResourceMessageException e)
                {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
        RadioGroup radioGroup = rootView.findViewById(R.id.standing_order_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // group.getRootView() is the top of the window's view tree, so toggleRepeatMode
                // searches the whole screen.
                switch(checkedId)
                {
                    case R.id.standing_order_edit_date_radio:
                        toggleRepeatMode(group.getRootView(), "D");
                        break;
                    case R.id.standing_order_edit_count_radio:
                        toggleRepeatMode(group.getRootView(), "C");
                        break;
                }
            }
        });
    }

    private void setupFrequencySpinner()
    {
        // The order's current frequency goes first and every other type follows in getList order
        // without repeating it, so the spinner's first item is the current value.
        StandingOrderPayFreqType standingOrderPayFreqType = StandingOrderPayFreqType
                .getStandingOrderPayFreqTypeByCode(String.valueOf(standingOrder.getPaymentFrequentType()));
        List<StandingOrderPayFreqType> list = new ArrayList<>();
        list.add(standingOrderPayFreqType);
        for (StandingOrderPayFreqType payFreqType : StandingOrderPayFreqType.getList())
        {
            if (!payFreqType.equals(standingOrderPayFreqType))
            {
                list.add(payFreqType);
            }
        }
        frequencyAdapter = new EnumSpinnerAdapter(requireActivity(), list);
        frequencySpinner.setAdapter(frequencyAdapter);
    }


    private PersianDate parseDate(String date)
    {
        // Slashes are removed, then the first 8 characters are read as yyyyMMdd; e.g. "1402/05/09"
        // gives year 1402, month 5, day 9. Fewer than 8 characters after stripping throw
        // StringIndexOutOfBoundsException, non-digits throw NumberFormatException, and anything
        // after the eighth character is ignored.
        String newDate = date.replaceAll("/", "");

        int year = Integer.parseInt(newDate.substring(0, 4));
        int month = Integer.parseInt(newDate.substring(4, 6));
        int day = Integer.parseInt(newDate.substring(6, 8));
        PersianDate pd = new PersianDate();
        pd.setDate(year, month, day);

        return pd;
    }

    /**
     * A blank interval or count keeps the order's earlier value. Date mode forces count to 0 and
     * count mode with a count clears toDate, so a count of zero still means date mode when the
     * form is loaded again.
     */
    private void collectFormData()
    {
        StandingOrderHelper.applyFrequency(frequencySpinner, standingOrder);

        if(!intervalField.getText().toString().equals(""))
        {
            // Integer.parseInt throws NumberFormatException on non-digit text, which is not a
            // ResourceMessageException.
            standingOrder.setInterval(Integer.parseInt(intervalField.getText().toString()));
        }

        // fromDate is always overwritten from the picker, even when the user did not touch it.
        standingOrder.setFromDate(fromDatePicker.getPureDisplayPersianDate());
        if(((RadioButton) getView().findViewById
                (R.id.standing_order_edit_date_radio)).isChecked())
        {
            standingOrder.setCount(0);
            standingOrder.setToDate(toDatePicker.getPureDisplayPersianDate());
        }
        if(((RadioButton) getView().findViewById
                (R.id.standing_order_edit_count_radio)).isChecked())
        {
            if(!countField.getText().toString().equals(""))
            {
                standingOrder.setCount(Integer.parseInt(countField.getText().toString()));
            }
            if(standingOrder.getCount() != 0)
            {
                standingOrder.setToDate("");
            }
        }

        // The transaction type is recomputed from the destination account number on every submit.
        standingOrder.setTransactionType(StandingOrderHelper.getTransferStep(standingOrder.getDestAccountNo
                ()));
    }

    public void toggleRepeatMode(View rootView, String mode)
    {
        // Only "D" and "C" change anything. "D" hides the count field and shows the date area and
        // the to-date picker, which setupForm may have hidden; "C" hides the date area and shows
        // the count field.
        if(mode.equals("D"))
        {
            EditText editTextCount = rootView.findViewById(R.id.standing_order_edit_count);
            editTextCount.setVisibility(View.GONE);
            rootView.findViewById(R.id.standing_order_edit_date_time).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.standing_order_to_date).setVisibility(View.VISIBLE);
        }

        if(mode.equals("C"))
        {
            rootView.findViewById(R.id.standing_order_edit_date_time).setVisibility(View.GONE);
            rootView.findViewById(R.id.standing_order_edit_count).setVisibility((View.VISIBLE));
        }
    }

    public void submitOrder()
            throws ResourceMessageException
    {
        // Collection runs before validation, so the order's fields are already overwritten when a
        // check throws.
        collectFormData();

        if(AppConfig.isSmsCodeAuthEnabled())
        {
            getPinFragment().submitCode();
        }
        else
        {
            // Validates the PIN already stored in the order, or an empty string if there is no
            // order.
            String accountPin = standingOrder != null ? standingOrder.getSrcAccountPin() : "";
            InputValidator.validateAccountPinOnly(accountPin);
        }
    }

}
