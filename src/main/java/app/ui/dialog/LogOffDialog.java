/*
 * A fixed log-off confirmation with cancel and OK buttons. Cancel only dismisses. OK dismisses and
 * then calls LogOffListener, if one was given.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvirix.tosenew.R;

public class LogOffDialog extends Dialog {
    private LogOffListener logOffListener;

    public LogOffDialog(Context context, LogOffListener logOffListener) {
        super(context, R.style.ProgressDialogStyleBase);
        this.logOffListener = logOffListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_two_button);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(getContext().getString(R.string.log_off_dialog_title));

        TextView messageView = findViewById(R.id.dialog_message);
        messageView.setText(getContext().getString(R.string.log_off_dialog_content));

        // In the two-button layout, button1 acts as cancel and button2 confirms the log-off.
        Button cancel = findViewById(R.id.dialog_button1);
        cancel.setText(getContext().getString(R.string.btn_cancel));

        Button logOff = findViewById(R.id.dialog_button2);
        logOff.setText(getContext().getString(R.string.btn_okay));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        logOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the log-off work starts
                // with the dialog already closed.
                dismiss();
                if (logOffListener != null) {
                    logOffListener.onLogOff();
                }
            }
        });
    }

    public interface LogOffListener {
        public void onLogOff();
    }
}
