/*
 * A configurable modal dialog that has a title, a message and one or two buttons. Each public
 * constructor chains into one private constructor that stores the shared fields. onCreate then
 * chooses the layout: a positive secondButtonRes gives two buttons, and zero gives one. Button
 * presses go to ButtonListener when one is set and otherwise only dismiss. The dialog cannot be
 * cancelled by back or outside touch.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.LinkClickMovement;

public class ConfirmDialog extends Dialog {
    private androidx.fragment.app.FragmentActivity activityContext;
    private String messageText;
    private String titleText;

    /**
     * Label resources for the buttons. secondButtonRes stays 0 unless the two-button constructor
     * sets it, and 0 means no second button.
     */
    private int firstButtonRes;
    private int secondButtonRes;
    private ButtonListener buttonListener;
    private boolean htmlEnabled;



    public ConfirmDialog(androidx.fragment.app.FragmentActivity context, String titleText, String messageText) {
        this(context, titleText, messageText, R.string.btn_okay);
    }

    /**
     * Base constructor for all the others. It applies the dialog style, turns HTML off and sets
     * the label of the first button.
     */
    private ConfirmDialog(androidx.fragment.app.FragmentActivity context, String titleText, String messageText, int firstButtonResource) {
        super(context, R.style.ProgressDialogStyleBase);
        activityContext = context;
        htmlEnabled = false;
        this.messageText = messageText;
        this.titleText = titleText;
        this.firstButtonRes = firstButtonResource;
    }


    public ConfirmDialog(androidx.fragment.app.FragmentActivity context, String titleText, String messageText, int firstButtonRes, int secondButtonRes, ButtonListener buttonListener) {
        this(context, titleText, messageText, firstButtonRes);
        this.secondButtonRes = secondButtonRes;
        this.buttonListener = buttonListener;
    }

    public ConfirmDialog(androidx.fragment.app.FragmentActivity context, String titleText, String messageText, ButtonListener buttonListener) {
        this(context, titleText, messageText, R.string.btn_okay);
        this.buttonListener = buttonListener;
    }

    public ConfirmDialog(androidx.fragment.app.FragmentActivity context,boolean htmlEnabled, String titleText, String messageText, int firstButtonRes, ButtonListener buttonListener) {
        this(context, titleText, messageText, firstButtonRes);
        this.htmlEnabled = htmlEnabled;
        this.buttonListener = buttonListener;
    }


    /**
     * The returned listener overrides nothing, so any link behaviour comes from LinkClickMovement
     * and the interface itself.
     */
    private LinkClickMovement.OnLinkClickListener createLinkMovementMethod() {
        return new LinkClickMovement.OnLinkClickListener() {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View divider;
        // The two layouts give their divider different ids, so the divider is looked up after the
        // layout is chosen.
        if (secondButtonRes > 0) {
            setContentView(R.layout.dialog_two_button);
            divider = findViewById(R.id.dialog_divider);
        } else {
            setContentView(R.layout.dialog_one_button);
            divider = findViewById(R.id.vDivider);
        }
        TextView titleView = findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            // Without a title, the title and the divider under it are both hidden.
            titleView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        TextView messageView = findViewById(R.id.dialog_message);
        messageView.setMovementMethod(new ScrollingMovementMethod());
        if (htmlEnabled) {
            // In HTML mode the message is parsed as HTML, and LinkClickMovement replaces the
            // scrolling movement set just above.
            messageView.setText(Html.fromHtml(messageText));
            messageView.setMovementMethod(new LinkClickMovement(createLinkMovementMethod()));
        } else
            messageView.setText(messageText);

        Button button1 = findViewById(R.id.dialog_button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the dialog does not dismiss itself; the listener
                // receives the dialog and decides whether to close it.
                if (buttonListener != null) {
                    buttonListener.onFirstButton(ConfirmDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        button1.setText(firstButtonRes);

        if (secondButtonRes > 0) {
            Button button2 = findViewById(R.id.dialog_button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onSecondButton(ConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            button2.setText(secondButtonRes);
        }
        // Back and outside touches do not close the dialog, so it closes only through the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface ButtonListener {
        void onFirstButton(Dialog dialog, View button);

        void onSecondButton(Dialog dialog);
    }
}
