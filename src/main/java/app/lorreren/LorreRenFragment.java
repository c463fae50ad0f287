/*
 * Finds bank branches either by code or by location. The find button validates the typed code,
 * looks it up in the static branches list and opens MapActivity with the match as an extra;
 * failures show the exception's message. The around-branches button first checks that both
 * location permissions are granted, requesting them with code 14 if needed, and opens
 * BranchesAroundActivity either directly or from onRequestPermissionsResult. Text from
 * onTextResult is appended to the branch code field.
 */
package app.lorreren;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.messages.StringHelper;
import app.model.ClientProfile;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.branches.MapActivity;
import com.valvirix.mobilebank.ui.branches.around.BranchesAroundActivity;
import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class LorreRenFragment extends BaseFragment {

    /**
     * Static and public, so it is shared by all instances and set from outside this class;
     * findBranch searches it.
     */
    public static ArrayList<ClientProfile> branches;
    private ClientProfile selectedBranch;

    public static LorreRenFragment newInstance() {
        LorreRenFragment fragment = new LorreRenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private EditText branchCodeInput;

    private void setupAroundBranchesButton(View fragmentView) {
        Button aroundBranchesBtn = fragmentView.findViewById(R.id.around_branches_btn);
        aroundBranchesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 location permissions are granted at install time, so the check is
                // skipped and the screen opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            || getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Requests both permissions together under code 14; the activity is opened
                        // later from onRequestPermissionsResult if the user grants them.
                        requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, 14);
                        return;
                    }
                }
                openAroundBranches();
            }
        });

    }
    private void setupFindBranchButton(View fragmentView) {
        branchCodeInput = fragmentView.findViewById(R.id.branch_code);
        ImageView findBranchBtn = fragmentView.findViewById(R.id.find_branch_btn);
        findBranchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // validateBranchCode both checks the input and sets selectedBranch, so it must
                    // run before the intent is built.
                    validateBranchCode();
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    intent.putExtra("branch_class",selectedBranch);
                    getActivity().startActivity(intent);
                } catch (ResourceMessageException exc) {
                    exc.printStackTrace();
                    showErrorRes(exc.getMessageResId());
                }
            }
        });
    }

    private void setupViews(View fragmentView) {
        setupFindBranchButton(fragmentView);
        setupAroundBranchesButton(fragmentView);
    }

    private ClientProfile findBranch() {
        return ServiceLocator.getBranchStore().findByCode(branches,
                StringHelper.trimLeadingChar(branchCodeInput.getText().toString(), '0'));
    }

    private void openAroundBranches() {
        Intent intent = new Intent(getActivity(), BranchesAroundActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, fine location, is checked; a denial or a different request code
        // leaves the screen as it is.
        if (requestCode == 14 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAroundBranches();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_branch_finder;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String inputText) {
        super.onTextResult(inputText);

        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        // Text from an external input source is appended only while the branch code field has
        // focus.
        if (branchCodeInput.hasFocus()) {
            branchCodeInput.setText(branchCodeInput.getText() + inputText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_branch_finder, container, false);
        setupViews(fragmentView);
        return fragmentView;
    }
    public void validateBranchCode() throws ResourceMessageException {

        // An empty field is rejected before any lookup.
        if (branchCodeInput.length() == 0) {
            throw new ResourceMessageException(R.string.branch_finder_empty_branch_code_error_message);
        }

        // selectedBranch is kept so the find button can put it into the MapActivity intent; each
        // validation overwrites it, with null when nothing matches.
        selectedBranch = findBranch();

        if (selectedBranch == null) {
            throw new ResourceMessageException(R.string.branch_finder_no_branch_found_error_message);
        }
    }
}
