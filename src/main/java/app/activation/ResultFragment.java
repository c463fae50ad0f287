/*
 * Result screen built on the shared receipt fragment, with the batch-id and trace sections turned
 * off, no receipt model and no share text. The integer given to newInstance is stored under
 * "result_Of_success", read back in onCreate and returned from getSuccessTitleResId, so callers
 * pass a string resource id for the heading. Both the toolbar home button and the done action
 * finish the hosting activity, and the fragment adds no menu items of its own.
 */
package app.activation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class ResultFragment extends ReceiptFragment {

    public static ResultFragment newInstance(int resultCode) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putInt("result_Of_success", resultCode);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected boolean hasBatchIdSection() {
        return false;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.result_of_request;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        // getView() is dereferenced, so this may only be called while the fragment's view exists,
        // or it throws NullPointerException.
        TextView successView = getView().findViewById(R.id.title);
        return resultCode;
    }

    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be built through
        // newInstance. A missing key yields 0.
        resultCode = getArguments().getInt("result_Of_success");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for any item other than home lets normal menu handling continue
        // elsewhere.
        boolean success = false;

        switch (item.getItemId()) {
            case android.R.id.home: {
                success = true;
                requireActivity().finish();
                break;
            }
        }
        return success;
    }

    /**
     * Left empty so this screen contributes no options menu entries.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    protected void onDoneClicked() {
        requireActivity().finish();
    }
}
