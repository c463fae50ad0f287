package com.valvirix.mobilebank.ui.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.application.ShadowSignedPackageManager;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.DatabaseManager;
import app.model.ClientProfile;

/** Finding a branch by its code, and seeing it on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class BranchesActivityTest {

    @Before
    public void keepABranch() throws Exception {
        ContentValues branch = new ContentValues();
        branch.put("branch_code", "125");
        branch.put("branch_name", "Vanak Square");
        branch.put("branch_addr", "12 Vanak Street");
        branch.put("branch_lat", "35.7575");
        branch.put("branch_long", "51.4101");
        new DatabaseManager().insert("branches", null, branch);
    }

    @Test
    public void aBranchFoundByItsCodeIsShownOnTheMap() {
        BranchesActivity finder = Robolectric.buildActivity(BranchesActivity.class).setup().get();
        Accounts.idle();
        ((EditText) finder.findViewById(R.id.branch_code)).setText("0125");
        finder.findViewById(R.id.find_branch_btn).performClick();

        Intent started = shadowOf(finder).getNextStartedActivity();
        assertEquals("Vanak Square", ((ClientProfile) started.getSerializableExtra("branch_class")).getLastName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started).setup().get();
        String shown = Accounts.text(map.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Vanak Square") && shown.contains("12 Vanak Street"));
    }
}
