package app.expandlist;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.valvirix.tosenew.R;

import app.ui.swipe.k_2;

import x3.n_2;

/**
 * Hosts a RecyclerView of expandable groups. The data provider and listener come from the
 * BaseListFragment registered under getFragmentTag(), so that fragment must be attached under that
 * tag before the view is built or any click arrives.
 */
public abstract class BaseExpandableListFragment extends Fragment
        implements n_2.b_2, n_2.c_2 {
    private RecyclerView recyclerView;
    private RecyclerView.p_2 layoutManager;
    private RecyclerView.h_2 wrappedAdapter;
    private n_2 expandableItemManager;
    private k_2 swipeableItemManager;
    private y3.e_2 draggableItemManager;
    private a4.a_2 touchActionManager;
    private RecyclerView.h_2 expandableAdapter;

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Subclasses return true so that collapseGroups also acts when the list holds more than one
     * item.
     */
    protected boolean shouldCollapseOthers() {
        return false;
    }

    protected ItemListener getOperationListener() {
        return findAdapterFragment().getOperationListener();
    }

    protected ExpandableAdapterData getDataProvider() {
        return findAdapterFragment().getDataProvider();
    }

    protected abstract String getFragmentTag();

    @Override
    public void E(int groupPosition, boolean expanded) {
    }

    /**
     * Does nothing until the view is built, the adapter's children are draggable and the wrapped
     * adapter has at least one item. It then calls expandableItemManager.c() when there is exactly
     * one item, or always when shouldCollapseOthers() is true.
     */
    public void collapseGroups() {
        if (expandableItemManager != null && wrappedAdapter != null && expandableAdapter != null &&
                ((ExpandableListAdapter) expandableAdapter).isChildDraggable() && (wrappedAdapter.M() > 0)) {
            if ((wrappedAdapter.M() == 1) || shouldCollapseOthers()) {
                expandableItemManager.c();
            }
        }
    }

    /**
     * Throws ClassCastException if the fragment found under the tag is not a BaseListFragment.
     */
    private BaseListFragment findAdapterFragment() {
        return (BaseListFragment) l1().i0(getFragmentTag());
    }

    @Override
    public void G2() {
        super.G2();
        collapseGroups();
    }

    /**
     * The key must match the one K2 reads back, or the expand state is lost on recreation.
     */
    @Override
    public void H2(Bundle outState) {
        super.H2(outState);
        if (expandableItemManager != null) {
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableItemManager.k());
        }
    }


    @Override
    public void K2(View view, Bundle savedInstanceState) {
        super.K2(view, savedInstanceState);

        this.recyclerView = M1().findViewById(R.id.recycler_view);

        // layout manager
        layoutManager = new LinearLayoutManager(d1());

        // On first creation there is no bundle, so the manager starts from a null state.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;

        this.expandableItemManager = new n_2(eimSavedState);
        expandableItemManager.y(this);
        expandableItemManager.x(this);

        touchActionManager = new a4.a_2();
        touchActionManager.k(true);
        touchActionManager.j(true);

        // swipe manager
        swipeableItemManager = new k_2();
        swipeableItemManager.Q(
                (NinePatchDrawable) y.f_2.d(d1(), R.drawable.material_shadow_z3));

        // draggable
        draggableItemManager = new y3.e_2();

        // adapter
        final ExpandableListAdapter myAdapter = createExpandableAdapter(expandableItemManager);
        myAdapter.setEventListener(new ExpandableListAdapter.EventListener() {
            // group events
            @Override
            public void onGroupDropped(int originalPosition) {
                BaseExpandableListFragment.this.findAdapterFragment().onGroupDropped(originalPosition);
            }

            @Override
            public void onGroupDroppedAndScroll(int groupPosition) {
                BaseExpandableListFragment.this.findAdapterFragment().onGroupDroppedAndScroll(groupPosition);
            }

            // child events
            @Override
            public void onChildDropped(int originalGroupPosition, int originalChildPosition) {
                BaseExpandableListFragment.this.findAdapterFragment().onChildDropped(originalGroupPosition, originalChildPosition);
            }

            @Override
            public void onChildDroppedAndScroll(int groupPosition, int childPosition) {
                BaseExpandableListFragment.this.findAdapterFragment().onChildDroppedAndScroll(groupPosition, childPosition);
            }

            // item events
            @Override
            public void onItemClicked(View v, boolean pinned) {
                handleItemClick(v, pinned);
            }
        });

        // Wrapping order: the expandable layer is innermost, then swipe, then drag. wrappedAdapter
        // ends as the outermost layer and is what the view gets. expandableAdapter keeps the
        // unwrapped adapter for the casts and calls made directly on it below.
        RecyclerView.h_2 adapterWrapper = myAdapter;
        wrappedAdapter = expandableItemManager.b(adapterWrapper);
        expandableAdapter = myAdapter;

        wrappedAdapter = swipeableItemManager.m(wrappedAdapter);

        wrappedAdapter = draggableItemManager.h(wrappedAdapter);

        final m_2 animator = new s3.c_2();
        animator.S(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        // The z1 shadow decoration is added only below Lollipop (API 21). The divider is added on
        // every version.
        if (!isLollipop()) {
            recyclerView.h(
                    new u3.a_2(
                            (NinePatchDrawable) y.f_2.d(d1(), R.drawable.material_shadow_z1)));
        }
        recyclerView.h(
                new u3.b_2(
                        y.f_2.d(d1(), R.drawable.list_divider_h), true));

        // The managers are attached only after the view already has its layout manager, adapter
        // and animator.
        touchActionManager.a(recyclerView);
        draggableItemManager.c(recyclerView);
        swipeableItemManager.f(recyclerView);
        expandableItemManager.a(recyclerView);

    }

    /**
     * Releases the managers first, then detaches the adapter and animator from the view, then
     * releases the wrapper chain. Every field is nulled so the old view is not held and a later K2
     * starts fresh.
     */
    @Override
    public void s2() {
        if (swipeableItemManager != null) {
            swipeableItemManager.L();
            swipeableItemManager = null;
        }

        if (draggableItemManager != null) {
            draggableItemManager.B();
            draggableItemManager = null;
        }

        if (touchActionManager != null) {
            touchActionManager.i();
            touchActionManager = null;
        }

        if (expandableItemManager != null) {
            expandableItemManager.u();
            expandableItemManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            b4.h_2.b(wrappedAdapter);
            wrappedAdapter = null;
        }
        expandableAdapter = null;
        layoutManager = null;

        super.s2();
    }

    @Override
    public View p2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
    }

    protected abstract ExpandableListAdapter createExpandableAdapter(
            final n_2 expandableItemManager);

    /**
     * Clicks on a view that no longer has an adapter position are ignored.
     */
    private void handleItemClick(View child, boolean pinned) {
        final int position = this.recyclerView.f0(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        handleItemPosition(child, pinned, position);
    }

    private void handleItemPosition(
            View child, boolean pinned, int position) {
        // get item position
        final long expandablePosition = expandableItemManager.e(position);
        final int groupPosition = n_2.j(expandablePosition);
        final int childPosition = n_2.g(expandablePosition);

        if (childPosition == RecyclerView.NO_POSITION) {
            // group item clicked
            findAdapterFragment().onGroupItemClicked(groupPosition);

            return;
        }

        // child item clicked
        findAdapterFragment().onChildItemClicked(groupPosition, childPosition);

    }

    /**
     * The vertical offset is the list item height. The horizontal offsets are 16dp in pixels,
     * truncated by the int cast: at density 2.0 this is 32 px, and at 1.33 it is 21.28, giving 21.
     */
    private void applyItemOffsets(int groupPosition) {
        int offsetVertical = W0().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        int offset = (int) (16 * W0().getResources().getDisplayMetrics().density);
        expandableItemManager.v(groupPosition, offsetVertical, offset, offset);
    }

    // expandable item manager

    @Override
    public void m0(int groupPosition, boolean fromUser) {
        if (fromUser) {
            applyItemOffsets(groupPosition);
        }
    }

    /**
     * A group index becomes a packed position and then a flat adapter position. The flat position
     * shifts as groups above it expand or collapse, so it is recomputed on each call.
     */
    public void onGroupItemChanged(int groupPosition) {
        final long packedPosition = n_2.i(groupPosition);
        final int flatPosition = expandableItemManager.f(packedPosition);
        expandableAdapter.S(flatPosition);
    }

    /**
     * The whole adapter is refreshed before the flat position is computed and passed to
     * recyclerView.k1.
     */
    public void onGroupItemChangedAndScroll(int groupPosition) {
        expandableAdapter.R();

        final long packedPosition = n_2.i(groupPosition);
        final int flatPosition = expandableItemManager.f(packedPosition);
        this.recyclerView.k1(flatPosition);
    }

    public void onChildItemChanged(int groupPosition, int childPosition) {
        final long packedPosition = n_2.h(groupPosition, childPosition);
        final int flatPosition = expandableItemManager.f(packedPosition);
        expandableAdapter.S(flatPosition);
    }

    public void onChildItemChangedAndScroll(int groupPosition, int childPosition) {
        expandableAdapter.R();

        final long packedPosition = n_2.h(groupPosition, childPosition);
        final int flatPosition = expandableItemManager.f(packedPosition);
        this.recyclerView.k1(flatPosition);
    }


}
