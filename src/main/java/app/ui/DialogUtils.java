/*
 * Gathers static helpers that show toasts, dialogs, a status-bar notification and an OTP countdown
 * bar. Toasts and drawable lookup use the context from AppState, while dialogs and notifications
 * use the context or activity passed in. The dialog helpers wrap ConfirmDialog or MessageDialog,
 * and the ConfirmDialog variants dismiss the dialog before handing a button press to the caller's
 * listener. Notifications go through postNotification, which can also play a sound.
 */
package app.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.events.ErrorEvent2;
import app.sms2.SoundPlayer;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MessageDialog;

public class DialogUtils {

    /**
     * Inflates the custom toast layout, puts the message in its text view and shows it centred on
     * screen; the duration is passed through unchanged from the public wrappers.
     */
    private static void showToast(String message, int duration) {
        LayoutInflater inflater = LayoutInflater.from(AppState.getContext());
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView tv = layout.findViewById(R.id.tvToast);
        tv.setText(message);
        Toast toast = new Toast(AppState.getContext());
        toast.setView(layout);//setting the view of custom toast layout
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static Drawable getDrawableByName(String name) {
        Drawable drawable;
        Resources resources = AppState.getContext().getResources();
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws a
        // not-found exception instead of returning null.
        final int resourceId = resources.getIdentifier(name, "drawable", AppState.getContext().getPackageName());
        drawable = resources.getDrawable(resourceId);
        return drawable;
    }

    public static void showNotification(Context context, String data) {
        // Passes force as false, so the notification sound is attempted as well.
        postNotification(context, data, false);
    }

    public static void showInfoDialog(final FragmentActivity activity, String title, String message) {
        new ConfirmDialog(activity, title, message).show();
    }

    public static void showConfirmDialog(final FragmentActivity activity, String title, String message, final View.OnClickListener onClick) {
        // The dialog is made non-cancelable below, so it closes only through its buttons: the
        // first runs onClick after dismissing, the second only dismisses.
        Dialog dialog = new ConfirmDialog(activity, title, message, new ConfirmDialog.ButtonListener() {

            @Override
            public void onSecondButton(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onFirstButton(Dialog dialog, View v) {
                dialog.dismiss();
                // onClick may be null, in which case the button only closes the dialog.
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same button routing as showConfirmDialog, but with explicit okay and cancel labels and
     * without the setCancelable(false) call.
     */
    public static void showOkCancelDialog(final FragmentActivity activity, String title, String message, final View.OnClickListener onClick) {
        new ConfirmDialog(activity, title, message, R.string.btn_okay, R.string.btn_cancel, new ConfirmDialog.ButtonListener() {

            @Override
            public void onSecondButton(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onFirstButton(Dialog dialog, View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        }).show();
    }

    public static void showOkDialog(final FragmentActivity activity, String title, String message, final View.OnClickListener onClick) {
        // Only the first button acts here; the second-button callback is empty.
        new ConfirmDialog(activity, false, title, message, R.string.btn_okay, new ConfirmDialog.ButtonListener() {

            @Override
            public void onSecondButton(Dialog dialog) {
            }

            @Override
            public void onFirstButton(Dialog dialog, View v) {
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        }).show();
    }

    public static void showErrorDialog(Context context, String message) {
        // Null or empty messages show nothing, here and in the two titled variants below.
        if (message != null && !message.isEmpty()) {
            final MessageDialog dialog = new MessageDialog(context, "Error", message);
            dialog.show();
        }
    }

    public static void showTitledDialog(Context context, String title, String message) {
        if (message != null && !message.isEmpty()) {
            final MessageDialog dialog = new MessageDialog(context, title, message);
            dialog.show();
        }
    }

    public static void showTitledDialogWithAction(Context context, String title, String message, String actionTitle) {
        if (message != null && !message.isEmpty()) {
            final MessageDialog dialog = new MessageDialog(context, title, message, actionTitle);
            dialog.show();
        }
    }

    /**
     * Unlike the helpers above, this does not check the message, and it returns the shown dialog
     * so the caller can keep or dismiss it.
     */
    public static MessageDialog showErrorFromResult(Context context, ErrorEvent2 result,
                                                    MessageDialog.DismissListener listener) {
        final MessageDialog dialog = new MessageDialog(context, "Error", result.getMessage(), listener);
        dialog.show();

        return dialog;
    }

    public static void showErrorWithCallback(Context context, String message,
                                             MessageDialog.DismissListener listener) {
        final MessageDialog dialog = new MessageDialog(context, "Error", message, listener);
        dialog.show();
    }

    public static void showChoiceDialog(final FragmentActivity activity, String title, String message,
                                        @StringRes int positiveRes,
                                        final View.OnClickListener onAccept,
                                        final View.OnClickListener onDecline) {
        new ConfirmDialog(activity, title, message, positiveRes, R.string.btn_cancel, new ConfirmDialog.ButtonListener() {

            @Override
            public void onFirstButton(Dialog dialog, View v) {
                dialog.dismiss();
                if (onAccept != null) {
                    onAccept.onClick(v);
                }
            }

            @Override
            public void onSecondButton(Dialog dialog) {
                dialog.dismiss();
                if (onDecline != null) {
                    // The decline listener receives null instead of the clicked view, so it must
                    // not rely on its argument.
                    onDecline.onClick(null);
                }
            }
        }).show();
    }

    public static void showLongToast(String info) {
        showToast(info, Toast.LENGTH_LONG);
    }

    /**
     * Every call posts the notification with id 0, so a new one replaces any still showing; force
     * only decides whether the sound is skipped.
     */
    private static void postNotification(Context context, String text, boolean force) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        // A null text falls back to the app name as the title; the body and sub text are always
        // the fixed inbox strings.
        builder.setContentTitle(null == text ? context.getString(R.string.app_name) : text)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentText(context.getString(R.string.you_have_a_new_message))
                .setSubText(context.getString(R.string.go_inbox));

        // Tapping the notification opens LoginActivity, and the auto-cancel set above removes it
        // on that tap.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());

        if (!force) {
            SoundPlayer.playIfNormalMode();
        }
    }

    public static void showShortToast(String info) {
        showToast(info, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(String info, int duration) {
        showToast(info, duration);
    }

    public static void showUnpaidBillNotice(Context context) {
        showNotification(context, context.getString(R.string.unpaid_bill_received_dialog_title));
    }

    /**
     * Shows the bar and returns an already started timer that ticks each second over the
     * configured OTP wait, so the caller can cancel it early. The wait must be positive because
     * each tick divides by it.
     */
    public static CountDownTimer startOtpCountdown(final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        final int waitTimeSeconds = AppState.getContext().getResources().getInteger(R.integer.otp_wait_time_seconds);

        return new CountDownTimer(waitTimeSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed share in percent: with a 60-second wait and 45000 ms
                // left, (60 - 45) * 100 / 60 gives 25.
                progressBar.setProgress((int) ((waitTimeSeconds - (millisUntilFinished / 1000)) * 100 / waitTimeSeconds));
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(110);
            }
        }.start();
    }
}
