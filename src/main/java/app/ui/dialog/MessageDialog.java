/*
 * A one-button message dialog with an optional detail section that the user can expand. When
 * detail text is present, onCreate uses a layout with a toggle button that shows or hides the
 * detail scroll area. Otherwise it uses the plain one-button layout. The button dismisses the
 * dialog and then notifies DismissListener. An empty title, or a title equal to "Error" in any
 * case, hides the title row.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

public class MessageDialog extends Dialog {
    private String messageText;
    private String titleText;
    private String detailText;

    /**
     * Tracks whether the detail area is shown, flipped by each press of the detail button.
     */
    private boolean detailExpanded = false;
    private int buttonTextRes;
    private DismissListener dismissListener;
    private TextView titleView;
    private View dividerView;

    public MessageDialog(Context context, String titleText, String messageText) {
        super(context, R.style.ProgressDialogStyleBase);
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonTextRes = R.string.btn_okay;
        setCancelable(false);
    }

    /**
     * hasDetail holds the detail text itself. A null or empty value gives the plain layout.
     */
    public MessageDialog(Context context, String titleText, String messageText, String hasDetail) {
        this(context, titleText, messageText);
        this.detailText = hasDetail;
    }

    public MessageDialog(Context context, String titleText, String messageText, DismissListener dismissListener) {
        this(context, titleText, messageText);
        this.dismissListener = dismissListener;
    }

    private void hideTitleAndDivider() {
        titleView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (detailText != null && !detailText.isEmpty()) {
            setContentView(R.layout.dialog_one_button_with_has_more);

            Button detailExpandButton = findViewById(R.id.dialog_moreDetail);
            final ScrollView detailScroll = findViewById(R.id.dialog_scroll_message_detail);
            TextView detailTextView = findViewById(R.id.dialog_message_detail);
            detailTextView.setText(detailText);
            detailExpandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Button detailBut = (Button) v;
                    if (!detailExpanded) {
                        detailScroll.setVisibility(View.VISIBLE);
                        detailBut.setText(R.string.hide_detail);
                        detailExpanded = true;
                    } else {
                        detailScroll.setVisibility(View.GONE);
                        detailBut.setText(R.string.more_detail);
                        detailExpanded = false;
                    }
                }
            });
            // The detail area starts collapsed, matching detailExpanded = false.
            detailScroll.setVisibility(View.GONE);
        } else {
            setContentView(R.layout.dialog_one_button);
        }
        titleView = findViewById(R.id.dialog_title);
        TextView messageView = findViewById(R.id.dialog_message);
        messageView.setText(messageText);
        dividerView = findViewById(R.id.vDivider);

        Button button1 = findViewById(R.id.dialog_button1);
        button1.setText(buttonTextRes);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // A title of "error", in any case, is treated like no title: the title and its divider are
        // hidden.
        if (TextUtils.isEmpty(titleText) || "Error".equalsIgnoreCase(titleText)) {
            hideTitleAndDivider();
        } else {
            titleView.setText(titleText);
        }
        // Also set in the constructor; setting it again here keeps the dialog non-cancelable after
        // its content is built.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
