package app.internetpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.messages.AppState;
import app.messages.StringHelper;
import app.model.InternetPackage;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the given internet packages, one row each with its name, duration and price; a tap on a
 * row hands the package to the listener.
 */
public class InternetPackageItemsFragment extends Fragment {

    private InternetPackageOperationListener listener;

    public static InternetPackageItemsFragment newInstance(List<InternetPackage> packages,
                                                           InternetPackageOperationListener listener) {
        InternetPackageItemsFragment fragment = new InternetPackageItemsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("packages", packages != null ? new ArrayList<>(packages) : new ArrayList<InternetPackage>());
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.fragment_internet_package_items, container, false);
        List<InternetPackage> packages = requireArguments().getParcelableArrayList("packages");
        for (final InternetPackage internetPackage : packages) {
            View row = inflater.inflate(R.layout.list_item_internet_package, list, false);
            ((TextView) row.findViewById(R.id.internet_package_title)).setText(
                    AppState.getLanguage().equals(Language.EN) ? internetPackage.getEnglishName() : internetPackage.getPersianName());
            ((TextView) row.findViewById(R.id.internet_package_duration)).setText(internetPackage.getDuration() == 0
                    ? getString(R.string.unlimit) : internetPackage.getDuration() + " " + getString(R.string.day));
            ((TextView) row.findViewById(R.id.internet_package_price)).setText(
                    StringHelper.groupThousands(internetPackage.getPriceWithVat()) + " " + getString(R.string.rial));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.buyPackage(internetPackage);
                    }
                }
            });
            list.addView(row);
        }
        return list;
    }
}
