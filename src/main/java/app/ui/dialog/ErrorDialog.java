/*
 * An AlertDialog that shows a title and a message in the one-button layout, built fully in the
 * constructor. The OK button gets no action until the caller binds one with bindOkFinishing or
 * bindOkDismiss.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvirix.tosenew.R;

public class ErrorDialog extends AlertDialog {
    private String titleText;
    private String messageText;
    private Context context;
    private View dialogView;

    public ErrorDialog(Context context, String title, String message) {
        super(context);
        this.context = context;
        this.titleText = title;
        this.messageText = message;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.dialog_one_button, null);
        // Zero view spacing places the custom layout edge to edge inside the alert window.
        setView(dialogView, 0, 0, 0, 0);

        TextView titleTextView = dialogView.findViewById(R.id.dialog_title);
        TextView messageTextView = dialogView.findViewById(R.id.dialog_message);
        messageTextView.setMovementMethod(new ScrollingMovementMethod());
        titleTextView.setText(titleText);
        messageTextView.setText(messageText);
    }


    /**
     * The dialog is dismissed before the given activity is finished.
     */
    public void bindOkFinishing(final Activity finishingActivity) {
        Button okButton = dialogView.findViewById(R.id.dialog_button1);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                finishingActivity.finish();
            }
        });
    }

    /**
     * OK closes only this dialog; no activity is finished.
     */
    public void bindOkDismiss(final Activity parentActivity) {
        Button okButton = dialogView.findViewById(R.id.dialog_button1);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
