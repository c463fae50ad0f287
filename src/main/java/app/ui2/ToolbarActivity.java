/*
 * Base for screens without the navigation drawer, sharing a holder layout that has a toolbar and
 * one fragment placeholder. setupViews sets that layout and makes the toolbar the action bar.
 * onCreate, after the superclass, then either shows the up button or hides the action bar, and the
 * home item acts as a back press. The fragment helpers all target master_fragment_placeholder with
 * no transition. The other helpers start the dashboard or the login screen, pick a contact, and
 * record a login in AppState.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.DeviceInfo;
import app.transfer.ResourceMessageException;
import app.errors.InvalidCharacterException;

public abstract class ToolbarActivity extends app.ui2.BaseActivity {

	private Toolbar toolbar;
	private View legacyToolbarShadow;
	private View mainLayout;

	private int getMainLayoutResId() {
		return 0;
	}
	
	private static Toolbar getLegacyToolbar(ToolbarActivity activity) {
		return activity.toolbar;
	}

	@Override
	public void setupViews() {
		setContentView(R.layout.activity_non_navigator_holder);
		
		ViewStub mainLayoutStub = findViewById(R.id.main_layout_stub);
		
		// A zero id means there is no main layout, so the stub is not inflated and mainLayout
		// stays null.
		if (mainLayoutStub != null && getMainLayoutResId() != 0) {
			mainLayoutStub.setLayoutResource(getMainLayoutResId());
			mainLayout = mainLayoutStub.inflate();
		}
		
		toolbar = findViewById(R.id.toolbar);
		legacyToolbarShadow = findViewById(R.id.legacy_toolbar_shadow);
		setSupportActionBar(toolbar);
	}

	/**
	 * Adds the fragment on top of what the placeholder holds and records a back stack entry named
	 * by the tag, so back removes it again.
	 */
	public void addMasterFragment(Fragment fragment, String tag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.master_fragment_placeholder, fragment, tag).addToBackStack(tag);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE); // TRANSIT_NONE
		ft.commit();
	}

	/**
	 * Subclasses return false to hide the whole action bar instead of showing an up button.
	 */
	protected boolean shouldShowUpButton() {
		return true;
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * INVISIBLE keeps the shadow's space in the layout.
	 */
	public void hideLegacyToolbarShadow() {
		legacyToolbarShadow.setVisibility(View.INVISIBLE);
	}

	/**
	 * With no animation, the toolbar is removed from layout at once. With one, the animation runs
	 * first and the toolbar becomes INVISIBLE when it ends, keeping its space. The listener set
	 * here replaces any listener already on the animation.
	 */
	protected void hideToolbar(Animation animation) {

		if (animation == null) {
			toolbar.setVisibility(View.GONE);
			return;
		}

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				getLegacyToolbar(ToolbarActivity.this).setVisibility(
						View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		toolbar.startAnimation(animation);
	}

	/**
	 * Swaps the placeholder's content without a back stack entry, so back does not bring the
	 * previous fragment back.
	 */
	public void replaceFragment(Fragment fragment, String tag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.master_fragment_placeholder, fragment, tag);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE); // TRANSIT_NONE
		ft.commit();
	}

	public void showFragment(Fragment fragment, String tag,
                              boolean addToBackStack) {
		// Replaces the placeholder's content and records a back stack entry named by the tag.
		if (addToBackStack) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, fragment, tag).addToBackStack(tag);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		} else {
			showFragment(fragment, tag, true);
		}
	}

	/**
	 * Validation runs first, so a name that fails validateAlphanumeric throws before
	 * AppState.login and leaves the failed-login count unchanged. The count is reset only after
	 * login returns.
	 */
	protected void saveSession(String username)
			throws ResourceMessageException, InvalidCharacterException {
		
		InputValidator.validateAlphanumeric(username);
		AppState.login(username);
		AppPreferences.resetFailedLoginCount(this);
	
	}

	public void openPhoneContacts() {

		DeviceInfo.pickContact(this);

	}

	public void goToDashboard() {
		Intent dashboardIntent =
				new Intent(this, DashboardActivity.class);
		startActivity(dashboardIntent);
	}

	protected void goToLogin() {
		Intent intent = new Intent(
				this,
				LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing LoginActivity in the
		// task instead of stacking a new one on them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When no action bar has been set, this returns early and the up button is left
		// unconfigured.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}

		if (shouldShowUpButton()) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			
			// Use the RTL up arrow when the decor view is laid out right-to-left
			if (getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
				getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_arrow_up_rtl);
			}
		} else {
			actionBar.hide();
		}
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager
				.getInstance(this)
				.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home: {
			// The up button acts as back, so it follows the same path as the system back key.
			onBackPressed();
			break;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}

		return true;
	}

}
