/*
 * Shows the first fingerprint login screen and, each time it resumes on Android 6.0 or later, asks
 * its host activity to set up and then start fingerprint authentication. The fragment holds no
 * state of its own and relies on its host being a FingerprintActivity.
 */
package app.fingerprint;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.login.fingerprint.FingerprintActivity;
import com.valvirix.tosenew.R;

public class FirstFingerprintLoginFragment extends BaseFragment {
    public static FirstFingerprintLoginFragment newInstance() {
        FirstFingerprintLoginFragment mFirstFingerprintLoginFragment = new FirstFingerprintLoginFragment();
        Bundle args=new Bundle();
        mFirstFingerprintLoginFragment.setArguments(args);
        return mFirstFingerprintLoginFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_fingerprint_login, container, false);
    }

    @Override
    public void onResume() {
        // This runs on every resume, so authentication is set up again whenever the screen returns
        // to the foreground. initFingerprint is called before startFingerprintAuth, and a host
        // that is not a FingerprintActivity makes the cast throw ClassCastException.
        super.onResume();
        // Fingerprint APIs are only available from Android 6.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ((FingerprintActivity)getActivity()).initFingerprint();

            ((FingerprintActivity)getActivity()).startFingerprintAuth();

        }
    }
}
