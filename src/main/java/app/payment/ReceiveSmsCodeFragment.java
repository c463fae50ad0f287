/*
 * Shows an SMS code entry field, an optional payment ID field, a countdown label and one button
 * whose action depends on state. onCreateView inflates the layout, reads the payment ID flag from
 * the arguments, then wires the button and the payment ID field; the methods that touch the fields
 * or timers use the views found there, so it must run first. Before a code is sent, a click asks
 * the host's SmsCodeListener for a code; the host then calls onCodeSent, which hides the button,
 * runs the countdown and sets codeSent.
 */
package app.payment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class ReceiveSmsCodeFragment extends Fragment
{
    private SecureButton resendButton;
    private View rootView;

    private boolean codeSent;

    private TextView timerText;
    private EditText receivedCodeField;
    private EditText paymentIdField;

    /**
     * Argument key for the payment ID flag; onCreateView copies its value into showPaymentId,
     * defaulting to false when absent.
     */
    private static String paymentIdKey = "enablePaymentId";

    private boolean showPaymentId = false;

    /**
     * Static, so every instance gets the listener from the most recent newInstanceWithPaymentId
     * call, including instances made with newInstance.
     */
    private static View.OnFocusChangeListener focusListener;

    /**
     * Must be set through setListener before the first click while no code is sent, because the
     * click calls requestResend on it directly.
     */
    private SmsCodeListener listener;

    public static ReceiveSmsCodeFragment newInstance()
    {
        return new ReceiveSmsCodeFragment();
    }

    /**
     * The flag travels in the arguments bundle and so survives fragment recreation; the focus
     * listener is kept in the static field instead.
     */
    public static ReceiveSmsCodeFragment newInstanceWithPaymentId(Boolean enablePaymentId, final View.OnFocusChangeListener listener)
    {
        focusListener = listener;
        ReceiveSmsCodeFragment fragment = new ReceiveSmsCodeFragment();

        Bundle args = new Bundle();

        args.putBoolean(paymentIdKey, enablePaymentId);
        fragment.setArguments(args);
        return fragment;
    }

    private void confirmCode()
    {
        BankActions.finishFlowR1(requireActivity());
    }

    private void setupResendButton()
    {
        codeSent = false;

        receivedCodeField = rootView.findViewById(R.id.received_code);

        resendButton = rootView.findViewById(R.id.refresh_confirm_code);
        resendButton.setText(R.string.received_sms_code);


        timerText = rootView.findViewById(R.id.confirm_code_timer);

        resendButton.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.GONE);

        resendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before any code is sent, the old input is cleared and a new code is requested;
                // once onCodeSent has run, the same button calls confirmCode, which finishes the
                // flow.
                if(!codeSent)
                {
                    receivedCodeField.setText("");
                    listener.requestResend();
                }
                else
                {
                    confirmCode();
                }
            }
        });
    }

    private void setupPaymentIdField()
    {
        paymentIdField = rootView.findViewById(R.id.payment_paymentId);
        paymentIdField.setOnFocusChangeListener(focusListener);
        paymentIdField.setVisibility(showPaymentId ? View.VISIBLE: View.GONE);
    }

    public String getPaymentId()
    {
        return paymentIdField.getText().toString();
    }

    public String getReceivedCode()
    {
        return receivedCodeField.getText().toString();
    }

    public void resendCode()
    {
        startResendTimer(rootView);
        DialogUtils.showLongToast(getString(R.string.resend_sms_code));
    }

    public void onCodeSent()
    {
        resendButton.setVisibility(View.GONE);
        timerText.setVisibility(View.VISIBLE);
        startCountdown(rootView);
        codeSent = true;

    }

    /**
     * Appends only when code is non-empty and the code field has focus, and returns whether it
     * did; "12" plus "3" gives "123", while an unfocused field keeps its text and returns false.
     */
    public boolean appendCode(String code)
    {
        if(!TextUtils.isEmpty(code) && receivedCodeField.hasFocus())
        {
            receivedCodeField.setText(receivedCodeField.getText() + code);
            return true;
        }
        return false;
    }

    public void startResendTimer(View view)
    {
        receivedCodeField.setText("");

        // The wait length is an integer resource read through the app-wide context, so both timers
        // run for the same configured number of seconds.
        int smsWaitTimeSeconds = AppState.getContext().getResources().
                getInteger(R.integer.sms_otp_wait_time_seconds);

        long smsWaitTimeMillis = smsWaitTimeSeconds * 1000;
        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);

        new CountDownTimer(smsWaitTimeMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Example: 125000 ms left gives 125 s, then 2 minutes and 5 seconds, shown as
                // "02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish()
            {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setText(R.string.resend_code);
            }
        }.start();
    }

    /**
     * Same timer as startResendTimer, but it neither clears the code field nor switches
     * visibility, since onCodeSent does that itself.
     */
    public void startCountdown(View view)
    {
        int smsWaitTimeSeconds = AppState.getContext().getResources().
                getInteger(R.integer.sms_otp_wait_time_seconds);

        long smsWaitTimeMillis = smsWaitTimeSeconds * 1000;

        new CountDownTimer(smsWaitTimeMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish()
            {
                timerText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setText(R.string.resend_code);
            }
        }.start();
    }

    public void setPaymentId(String text)
    {
        paymentIdField.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_receive_sms_code, container, false);
        if (getArguments() != null)
        {
            showPaymentId = getArguments().getBoolean(paymentIdKey, false);
        }
        setupResendButton();
        setupPaymentIdField();
        return rootView;
    }

    public void setListener(SmsCodeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only checks the typed code with InputValidator.validateSmsCode and passes on its
     * ResourceMessageException.
     */
    public void submitCode()
            throws ResourceMessageException
    {
        InputValidator.validateSmsCode(receivedCodeField.getText().toString());
    }
}
