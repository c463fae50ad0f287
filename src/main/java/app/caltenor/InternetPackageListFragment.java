/*
 * Shows the internet packages passed in through the arguments as a list hosted in a child
 * fragment, with a row of filter buttons above it. onCreateView reads the package list and
 * operator info from the arguments and shows the full list first. It then adds an "all" button and
 * one button for each distinct duration. A filter click highlights the clicked button and replaces
 * the child list with the full list, or with the packages of that duration sorted by price without
 * VAT. Buying a package from any shown list hands it, together with the stored operator info, to
 * the hosting CalteNorActivity.
 */
package app.caltenor;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.internetpackage.InternetPackageItemsFragment;
import app.internetpackage.InternetPackageOperationListener;
import app.model.InternetPackage;
import app.model.SessionRequest;
import app.model.TransactionListResponse;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.caltenor.CalteNorActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class InternetPackageListFragment extends BaseFragment {

    /**
     * Cached view. onCreateView inflates and sets up only while this is null, so a recreated view
     * reuses the same hierarchy and no duplicate filter buttons are added.
     */
    View rootView;
    /**
     * Filled from the arguments. It stays null when no list was passed; collectDurations then
     * returns null and only the "all" button is added.
     */
    private List<InternetPackage> packages;
    /**
     * Bundle key written by newInstance and read in onCreateView. Both must use the same value, or
     * the list is lost.
     */
    private static String listDataKey = "LIST_DATA";
    private static String operatorInfoKey = "operator_info_data";
    private SessionRequest operatorInfo;
    /**
     * Holds only filter buttons. The click handler resets the background of every child, so any
     * other view added here would be recolored too.
     */
    private LinearLayout filterBox;

    /**
     * Shared by every list fragment this class creates. The cast means the host activity must be a
     * CalteNorActivity, or buying throws ClassCastException.
     */
    private InternetPackageOperationListener packageClickListener = new InternetPackageOperationListener() {
        @Override
        public void buyPackage(InternetPackage internetPackage) {
            ((CalteNorActivity) requireActivity()).startPurchase(internetPackage, operatorInfo);
        }
    };

    // A duration of -1 stands for the "all packages" filter
    private View createFilterButton(Integer duration, String title) {
        // The width of 200 and the margin of 25 are pixel values, not dp, so buttons look smaller
        // on dense screens.
        final ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMarginEnd(25);

        final SecureButton filterButton = new SecureButton(requireContext(), null, R.attr.filterDurationSelectedButton);
        filterButton.setText(title);

        filterButton.setLayoutParams(params);
        filterButton.setGravity(Gravity.CENTER);
        filterButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        filterButton.setPadding(2, 2, 2, 2);
        filterButton.setTextSize(14);
        // Only the "all" button starts highlighted, matching the unfiltered list that onCreateView
        // shows first.
        if (duration == -1) {
            filterButton.setBackgroundResource(R.drawable.btn_lightblue);
        }
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All buttons are first reset to the unselected background and then the clicked
                // one is highlighted, so exactly one button appears selected after a click.
                for (int i = 0; i < filterBox.getChildCount(); i++) {
                    filterBox.getChildAt(i).setBackgroundResource(R.drawable.btn_gray_lightblue);
                }
                filterButton.setBackgroundResource(R.drawable.btn_lightblue);
                // The "all" choice shows the packages in the order they arrived, unsorted; only
                // single-duration lists are sorted.
                if (duration == -1) {
                    LinearLayout linearLayout = rootView.findViewById(R.id.internet_package_list_root);
                    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Replacing under the same tag and container keeps at most one list fragment
                    // in the root layout.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.internet_package_list_root,
                                    InternetPackageItemsFragment.newInstance(packages, packageClickListener),
                                    "internetPackageListView").commit();
                } else {
                    LinearLayout linearLayout = rootView.findViewById(R.id.internet_package_list_root);
                    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.internet_package_list_root,
                                    InternetPackageItemsFragment.newInstance(sortPackages(filterPackagesByDuration(duration)), packageClickListener),
                                    "internetPackageListView").commit();
                }
            }
        });
        return filterButton;
    }

    /**
     * Builds a new list and skips null entries, leaving the packages field and its order
     * untouched. Returns an empty list when no package has the given duration.
     */
    private List<InternetPackage> filterPackagesByDuration(Integer duration) {
        List<InternetPackage> newPackageList = new ArrayList<>();
        for (InternetPackage aPackage : packages){
            if (aPackage!=null) {
                if (aPackage.getDuration() == duration) {
                    newPackageList.add(aPackage);
                }
            }
        }
        return newPackageList;
    }

    /**
     * Sorts the given list in place by price without VAT, ascending, and returns the same list;
     * null passes through as null. The list from filterPackagesByDuration is a fresh copy, so the
     * packages field is not reordered.
     */
    private List<InternetPackage> sortPackages(List<InternetPackage> packages) {
        Comparator<InternetPackage> comparator = (o1, o2) -> {
            return InternetPackageListFragment.comparePrice(o1, o2);
        };
        if (packages != null) {
            Collections.sort(packages, comparator);
        }
        return packages;
    }

    /**
     * The TreeSet removes duplicates and orders ascending. For example, durations 30, 7, 30, 0
     * give [0, 7, 30]. Returns null, not an empty list, for a null or empty input, which callers
     * check.
     */
    private List<Integer> collectDurations(List<InternetPackage> packages) {
        TreeSet<Integer> durations = new TreeSet<>();
        if (packages == null) {
            return null;
        }
        for (InternetPackage aPackage : packages) {
            durations.add(aPackage.getDuration());
        }
        if (!durations.isEmpty()) {
            return new ArrayList<>(durations);
        } else {
            return null;
        }
    }

    /**
     * With null data the list key is left out, so the fragment shows an empty list with only the
     * "all" filter. The cast requires data.getItems() to be an ArrayList at runtime.
     */
    public static InternetPackageListFragment newInstance(TransactionListResponse data, SessionRequest tokenData) {
        final InternetPackageListFragment fragment = new InternetPackageListFragment();
        final Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putParcelableArrayList(listDataKey, (ArrayList<? extends Parcelable>) data.getItems());
        }
        bundle.putSerializable(operatorInfoKey, tokenData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Orders packages ascending by their price without VAT, compared as Integer values.
     */
    private static int comparePrice(InternetPackage o1, InternetPackage o2) {
        return Integer.valueOf(o1.getPriceWithoutVat()).compareTo(Integer.valueOf(o2.getPriceWithoutVat()));
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_Internet_Package_step2;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_internet_package_list, container, false);
            if(getArguments()!=null){
                if(getArguments().getParcelableArrayList(listDataKey)!=null){
                    packages = getArguments().getParcelableArrayList(listDataKey);
                }
            }
            if(getArguments()!=null){
                if(getArguments().getSerializable(operatorInfoKey)!=null){
                    operatorInfo= (SessionRequest) getArguments().getSerializable(operatorInfoKey);
                }
            }

            // The root layout is set to wrap content here and again before each filter
            // replacement.
            LinearLayout linearLayout = rootView.findViewById(R.id.internet_package_list_root);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.internet_package_list_root,
                            InternetPackageItemsFragment.newInstance(packages, packageClickListener),
                            "internetPackageListView").commit();

            filterBox = rootView.findViewById(R.id.internet_package_filter_box);

            List<Integer> durations = this.collectDurations(packages);
            // The "all" button uses -1 so it cannot collide with a real duration. It is added
            // first, so it always sits leftmost, followed by the durations in ascending order.
            filterBox.addView(this.createFilterButton(-1, getString(R.string.all)));
            if (durations != null) {
                for (Integer duration : durations) {
                    String title;
                    // A duration of 0 is labelled as unlimited. Any other value becomes the number
                    // plus the day label, e.g. 7 gives "7 " followed by the day string.
                    if (duration.equals(0)) {
                        title = getString(R.string.unlimit);
                    } else {
                        title = duration + " " + getString(R.string.day);
                    }
                    filterBox.addView(this.createFilterButton(duration, title));
                }
            }
        }
        return rootView;
    }
}
