package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvirix.tosenew.R;

import app.messages.VoiceInput;
import app.ui.DialogUtils;

/**
 * Base of the app's screens: it sets the screen's title, reports errors and messages in dialogs,
 * and hands spoken input (the voice icon of the screen) to the screens that take it: digits to
 * onTextResult, text to onOtherResult.
 */
public abstract class BaseFragment extends Fragment {

    public int getTitleResId() {
        return 0;
    }

    /** True: the screen's title is getTitleResId(). */
    public boolean hasCustomTitle() {
        return false;
    }

    protected boolean usesPinLock() {
        return false;
    }

    /** True while the screen takes spoken digits (onTextResult). */
    protected boolean handlesTextResult() {
        return false;
    }

    public void onTextResult(String result) {
    }

    /** True while the screen takes spoken text (onOtherResult). */
    protected boolean handlesOtherResult() {
        return false;
    }

    public void onOtherResult(String result) {
    }

    /** The bank's logo opens the bank's site (R.string.bank_url) in the browser. */
    public void redirectToWelcome() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.bank_url))));
    }

    /** True: the screen offers its content as a PDF, an action bar item that calls onPdfIconClick. */
    public boolean hasPdfIcon() {
        return false;
    }

    protected void onPdfIconClick() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (hasPdfIcon()) {
            menu.add(Menu.NONE, R.id.menu_pdf, Menu.NONE, R.string.pdf_icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_pdf) {
            onPdfIconClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Fragment findChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Shows the fragment in the given view of this screen, in place of the one it held. */
    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public void showErrorRes(int messageResId) {
        DialogUtils.showErrorDialog(requireActivity(), getString(messageResId));
    }

    public void showMessageRes(int messageResId) {
        DialogUtils.showInfoDialog(requireActivity(), "", getString(messageResId));
    }

    /** Asks to confirm: the action runs when the user accepts. */
    public void showActionDialog(String title, String message, View.OnClickListener action) {
        DialogUtils.showConfirmDialog(requireActivity(), title, message, action);
    }

    /**
     * Counts down the wait for a new confirm code in the view's R.id.confirm_code_timer (as
     * "mm:ss"); R.id.refresh_confirm_code shows again when the time is up, and is hidden meanwhile
     * when hideRefresh holds. The wait is the integer resource waitTimeResId, by default
     * R.integer.confirmcode_wait_time_seconds.
     */
    public void startConfirmCodeTimer(View rootView, boolean hideRefresh, Integer waitTimeResId) {
        final TextView timerText = rootView.findViewById(R.id.confirm_code_timer);
        final View refreshButton = rootView.findViewById(R.id.refresh_confirm_code);
        int seconds = getResources().getInteger(waitTimeResId != null ? waitTimeResId : R.integer.confirmcode_wait_time_seconds);
        if (refreshButton != null && hideRefresh) {
            refreshButton.setVisibility(View.GONE);
        }
        if (timerText != null) {
            timerText.setVisibility(View.VISIBLE);
        }
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timerText != null) {
                    timerText.setText(formatCountdown(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (timerText != null) {
                    timerText.setVisibility(View.GONE);
                }
                if (refreshButton != null) {
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    /** 65000 ms gives "01:05". */
    static String formatCountdown(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPdfIcon()) {
            setHasOptionsMenu(true);
        }
        if (hasCustomTitle()) {
            requireActivity().setTitle(getTitleResId());
        }
        if (requireActivity().findViewById(R.id.voice_command_icon) != null) {
            VoiceInput.showVoiceIconFragment(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handlesTextResult()) {
            onTextResult(VoiceInput.onVoiceResultNumber(requestCode, resultCode, data, requireActivity()));
        } else if (handlesOtherResult()) {
            onOtherResult(VoiceInput.onVoiceResultText(requestCode, resultCode, data, requireActivity()));
        }
    }
}
