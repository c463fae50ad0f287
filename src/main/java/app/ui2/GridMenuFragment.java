/*
 * Hosts a grid menu whose adapter and layout come from subclasses, and lets the user slide the
 * grid away and back by tapping a header bar. onCreateView wires the header toggle, the indicator
 * and the item-click handler. collapseGrid and expandGrid animate a wrapping layout and track the
 * state in the expanded flag. A grid tap counts the visit in preferences, then shows a refusal
 * message or starts the entry's intent, depending on the coming-soon flag and on SMS or internet
 * mode. onDetach unhooks the adapter from its entries and drops it.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.menu.MenuItem2;
import app.messages.AppPreferences;
import app.messages.AppState;

import com.valvirix.mobilebank.ui.widget.ExpandableItemIndicatorWhite;
import com.valvirix.tosenew.R;

public abstract class GridMenuFragment extends Fragment {

    private GridMenuAdapter adapter;
    private GridView gridView;
    /**
     * Starts true because the grid is visible at creation, and onCreateView sets the indicator to
     * expanded to match.
     */
    private boolean expanded = true;
    private LinearLayout animationLayout;
    private RelativeLayout expandableLayout;
    private ExpandableItemIndicatorWhite expandIndicator;

    protected abstract GridMenuAdapter createAdapter();

    protected abstract int getLayoutResId();

    protected abstract boolean isExpandableVisible();

    public void collapseGrid() {
        if (expanded) {
            expandIndicator.setExpanded(false, true);
            expandableLayout.setVisibility(View.VISIBLE);

            // Slides the wrapper down by the grid's measured height over 300 ms. The grid is
            // hidden only when the animation ends, so it stays drawn while it moves.
            Animation a = new TranslateAnimation(0.0f, 0.0f, 0.0f, gridView.getHeight());
            a.setDuration(300);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    gridView.setVisibility(View.GONE);
                    expandableLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animationLayout.startAnimation(a);
            // The flag flips at once, not when the animation ends, so a second header tap during
            // the slide already calls expandGrid.
            expanded = false;
        }
    }

    public void expandGrid() {
        if (!expanded) {
            // Receives the state after the toggle, as collapseGrid does.
            expandIndicator.setExpanded(true, true);
            expandableLayout.setVisibility(View.VISIBLE);
            Animation a = new TranslateAnimation(0.0f, 0.0f, gridView.getHeight(), 0.0f);
            a.setDuration(300);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The grid becomes visible at animation start so it is drawn while it slides
                    // up from its own height back to 0.
                    gridView.setVisibility(View.VISIBLE);
                    expandableLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animationLayout.startAnimation(a);
            expanded = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (adapter != null) {
            adapter.attachListeners();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        animationLayout = v.findViewById(R.id.grid_menu_animaion_layout);
        expandableLayout = v.findViewById(R.id.grid_menu_expandable_layout);
        expandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header toggles by reading expanded, so both animation methods must keep that
                // flag in step with what is shown.
                if (expanded)
                    collapseGrid();
                else
                    expandGrid();
            }
        });
        expandIndicator = v.findViewById(R.id.grid_menu_expandable_indicator);
        expandIndicator.setExpanded(true, true);
        if (isExpandableVisible())
            expandableLayout.setVisibility(View.VISIBLE);
        else
            expandableLayout.setVisibility(View.GONE);


        gridView = v.findViewById(R.id.grid_menu);
        adapter = createAdapter();
        gridView.setAdapter(adapter);
        // With exactly two entries the grid uses two columns. Any other count keeps the column
        // setting from the layout.
        if (adapter.getCount() == 2){
            gridView.setNumColumns(2);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleItemClick(adapter.getItem(position));
            }
        });
        return v;
    }

    private void handleItemClick(MenuItem2 item2) {
        // Count how often this menu entry is opened
        if (item2.getIntent() != null && item2.getName() != null) {
            // The counter is keyed by the entry's name and kept only for entries that have both an
            // intent and a name; a stored 4 becomes 5. It is bumped before the checks below, so
            // refused taps are counted too.
            int num = AppPreferences.getInt(requireActivity(), item2.getName(), 0);
            AppPreferences.putInt(requireActivity(), item2.getName(), num + 1);
        }

        // The checks run in order, coming-soon first and then the mode check. The first one that
        // applies shows its message and returns without starting anything.
        if (item2.isComingSoon()) {
            ((BaseActivity) requireActivity()).showMessageRes(R.string.service_is_coming_soon);
            return;
        }

        // In SMS mode, internet-only entries are refused; otherwise SMS-only entries are refused.
        // An entry with neither flag works in both modes.
        if (AppState.isSmsMode()) {
            if (item2.isInternetOnly()) {
                ((BaseActivity) requireActivity()).showMessageRes(R.string.not4sms);
                return;
            }
        } else {
            if (item2.isSmsOnly()) {
                ((BaseActivity) requireActivity()).showMessageRes(R.string.not4internet);
                return;
            }
        }

        startActivity(item2.getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gridView != null) {
            gridView.setOnItemClickListener(null);
            gridView = null;
        }
    }

    @Override
    public void onDetach() {
        // The entries' callbacks are detached before the adapter is dropped, so no MenuCallback
        // entry keeps this adapter once the fragment leaves its activity.
        if (adapter != null) {
            adapter.detachListeners();
            adapter = null;
        }
        super.onDetach();
    }

}
