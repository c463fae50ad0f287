/*
 * A styled progress dialog that shows a message in a layout chosen by the caller, or in the
 * default progress layout. The message is placed into the progressMessage view when the dialog is
 * created. The BaseActivity passed in is kept as progressController.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.ui2.BaseActivity;

public class ProgressDialog extends Dialog {
    private final String progressMessage;
    private final BaseActivity progressController;
    private int layoutRes;

    /**
     * layoutRes must contain a TextView with the id progressMessage, because onCreate writes the
     * message into it.
     */
    public ProgressDialog(BaseActivity progressController, Context context, int theme, int layoutRes, String progressMessage) {
        super(context, theme);
        this.progressController = progressController;
        this.progressMessage = progressMessage;
        this.layoutRes = layoutRes;
    }

    /**
     * Uses the default dialog_progress layout.
     */
    public ProgressDialog(BaseActivity progressController, Context context, int theme, String progressMessage) {
        super(context, theme);
        this.progressController = progressController;
        this.progressMessage = progressMessage;
        this.layoutRes = R.layout.dialog_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        TextView messageText = findViewById(R.id.progressMessage);
        messageText.setText(progressMessage);
    }
}
