package com.valvirix.mobilebank.ui.branches;

import android.os.Bundle;

import app.lorreren.LorreRenFragment;
import app.messages.BackNavigator;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;

/**
 * The branch finder: loads the branch list for LorreRenFragment, which finds a branch by its code
 * or opens the nearby branches.
 */
public class BranchesActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LorreRenFragment.branches = ServiceLocator.getBranchStore().getBranches();
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showMessageRes(e.getMessageResId());
        }
        if (savedInstanceState == null) {
            showFragment(LorreRenFragment.newInstance(), "branchFinderFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, false);
    }
}
