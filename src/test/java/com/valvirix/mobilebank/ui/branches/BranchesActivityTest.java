package com.valvirix.mobilebank.ui.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.application.ShadowSignedPackageManager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.ClientProfile;

/** Finding a branch of the shipped list by its code, and seeing it on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class BranchesActivityTest {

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
