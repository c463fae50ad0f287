/*
 * Closes a given activity on a dialog click, a dialog cancel, or a direct run; both dialog
 * callbacks delegate to run, which calls finish.
 */
package imaging;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity when a dialog is clicked or cancelled.
 */
public final class ActivityFinisher implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener, Runnable {

	private final Activity activity;

	public ActivityFinisher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}
}
