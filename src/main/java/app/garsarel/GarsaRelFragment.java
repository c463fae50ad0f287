package app.garsarel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.GarsaRel;
import com.valvirix.tosenew.R;

/**
 * Static help screen that lists every GarsaRel entry. The title comes from a resource and is
 * marked as custom.
 */
public class GarsaRelFragment extends BaseFragment {

    private int mode = 1;

    public GarsaRelFragment() {
    }

    @SuppressWarnings("unused")
    public static GarsaRelFragment newInstance() {
        return new GarsaRelFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_chequebook_help;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheque_book_help_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Items come from GarsaRel.getGarsaRelList(). The activity is passed so
            // the adapter can resolve each item's drawable through its context.
            recyclerView.setAdapter(new GarsaRelAdapter(GarsaRel.getGarsaRelList(), getActivity()));
        }
        return view;
    }
}
