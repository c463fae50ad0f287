/*
 * Shows an expandable list in a RecyclerView whose adapter a subclass supplies. The
 * advrecyclerview expandable, drag-and-drop and swipe managers wrap that adapter, and a touch
 * guard blocks scrolling while animations run. onViewCreated builds the managers and the wrapper
 * chain and restores the expand state that onSaveInstanceState stored; onDestroyView releases
 * them. Data, listener and event handling belong to a BaseListFragment found in the same fragment
 * manager under getFragmentTag(): clicks and drops go to it, and it calls the onGroupItemChanged
 * and onChildItemChanged methods back to refresh rows. A user expansion scrolls the group into
 * view, and onResume may collapse every group.
 */
package app.expandlist;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.valvirix.tosenew.R;

public abstract class BaseExpandableListFragment extends Fragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Outermost adapter of the chain and the one set on the view; its item count is what
     * collapseGroups tests.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Set only between onViewCreated and onDestroyView. collapseGroups and onSaveInstanceState
     * check it for null, but the item-changed methods and click handling do not, so they must only
     * run while the view exists.
     */
    private ListContext expandableItemManager;
    private RecyclerViewDragDropManager draggableItemManager;
    private RecyclerViewSwipeManager swipeableItemManager;
    private RecyclerViewTouchActionGuardManager touchActionManager;
    /**
     * The subclass adapter before wrapping; change notifications are sent to this object, not to
     * the wrappers.
     */
    private RecyclerView.Adapter expandableAdapter;

    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Default false. A subclass returning true makes collapseGroups collapse all groups on every
     * resume, whatever the item count.
     */
    protected boolean shouldCollapseOthers() {
        return false;
    }

    /**
     * Looks the partner fragment up on every call; if no fragment carries the tag,
     * findAdapterFragment returns null and this throws NullPointerException.
     */
    protected ItemListener getOperationListener() {
        return findAdapterFragment().getItemListener();
    }

    protected ExpandableAdapterData getDataProvider() {
        return findAdapterFragment().getDataProvider();
    }

    /**
     * Must equal the tag under which the BaseListFragment was added to this fragment's parent
     * fragment manager.
     */
    protected abstract String getFragmentTag();

    /**
     * Collapses need no follow-up here; only onGroupExpand reacts, by scrolling.
     */
    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    /**
     * Does nothing until the view is built, the adapter's children are draggable and the wrapped
     * adapter has at least one item. It then calls expandableItemManager.collapseAll() when there is exactly
     * one item, or always when shouldCollapseOthers() is true.
     */
    public void collapseGroups() {
        // The null checks make this a no-op before onViewCreated and after onDestroyView.
        // Examples: item count 1 collapses; item count 4 with shouldCollapseOthers() false does
        // nothing; item count 4 with it true collapses.
        if (expandableItemManager != null && wrappedAdapter != null && expandableAdapter != null &&
                ((ExpandableListAdapter) expandableAdapter).isChildDraggable() && (wrappedAdapter.getItemCount() > 0)) {
            if ((wrappedAdapter.getItemCount() == 1) || shouldCollapseOthers()) {
                expandableItemManager.collapseAll();
            }
        }
    }

    private BaseListFragment findAdapterFragment() {
        // A missing tag yields null, and a fragment of another type makes the cast throw
        // ClassCastException.
        return (BaseListFragment) getParentFragmentManager().findFragmentByTag(getFragmentTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated has already run by the time the fragment resumes, so the managers checked
        // in collapseGroups exist.
        collapseGroups();
    }

    /**
     * The key must match the one onViewCreated reads back, or the expand state is lost on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After onDestroyView this is null, so nothing is saved and the next view starts from the
        // manager's default expand state.
        if (expandableItemManager != null) {
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableItemManager.getSavedState());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() is the view from onCreateView, so fragment_recycler_list_view must contain
        // recycler_view.
        this.recyclerView = getView().findViewById(R.id.recycler_view);

        // layout manager
        layoutManager = new LinearLayoutManager(getContext());

        // Null on first creation, when there is no saved bundle.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;

        this.expandableItemManager = new ListContext(eimSavedState);
        // Registers this fragment so that onGroupExpand and onGroupCollapse receive the manager's
        // events.
        expandableItemManager.setOnGroupExpandListener(this);
        expandableItemManager.setOnGroupCollapseListener(this);

        touchActionManager = new RecyclerViewTouchActionGuardManager();
        // While item animations run, vertical scroll gestures are intercepted.
        touchActionManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionManager.setEnabled(true);

        // drag-and-drop manager, started by a long press so that a move still scrolls the list
        draggableItemManager = new RecyclerViewDragDropManager();
        draggableItemManager.setInitiateOnLongPress(true);
        draggableItemManager.setInitiateOnMove(false);
        // The cast requires material_shadow_z3 to be a nine-patch resource, otherwise it throws
        // ClassCastException.
        draggableItemManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

        // swipe manager
        swipeableItemManager = new RecyclerViewSwipeManager();

        // adapter
        final ExpandableListAdapter myAdapter = createExpandableAdapter(expandableItemManager);
        // Each callback looks up the partner fragment when the event fires instead of holding a
        // reference to it.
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

        // Wrapping order: the expandable layer is innermost, then drag, then swipe. wrappedAdapter
        // ends as the outermost layer and is what the view gets. expandableAdapter keeps the
        // unwrapped adapter for the casts and calls made directly on it below.
        RecyclerView.Adapter adapterWrapper = myAdapter;
        wrappedAdapter = expandableItemManager.createWrappedAdapter(adapterWrapper);
        expandableAdapter = myAdapter;

        wrappedAdapter = draggableItemManager.createWrappedAdapter(wrappedAdapter);

        wrappedAdapter = swipeableItemManager.createWrappedAdapter(wrappedAdapter);

        final SimpleItemAnimator animator = new DraggableItemAnimator();
        // With change animations off, notifyItemChanged rebinds a row in place instead of
        // cross-fading two views.
        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        // The row count changes as groups expand and collapse.
        recyclerView.setHasFixedSize(false);

        // Below API 21 the decorator draws item shadows; from API 21 on, this code adds none.
        if (!isLollipop()) {
            recyclerView.addItemDecoration(
                    new ItemShadowDecorator(
                            (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }
        recyclerView.addItemDecoration(
                new SimpleListDividerDecorator(
                        ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));

        // Attached only after the layout manager, wrapped adapter and animator are on the view,
        // touch guard first and expandable manager last.
        touchActionManager.attachRecyclerView(recyclerView);
        swipeableItemManager.attachRecyclerView(recyclerView);
        draggableItemManager.attachRecyclerView(recyclerView);
        expandableItemManager.attachRecyclerView(recyclerView);

    }

    /**
     * Releases the managers first, then detaches the adapter and animator from the view, then
     * releases the wrapper chain. Every field is nulled so the old view is not held and a later onViewCreated
     * starts fresh.
     */
    @Override
    public void onDestroyView() {
        if (draggableItemManager != null) {
            draggableItemManager.release();
            draggableItemManager = null;
        }

        if (swipeableItemManager != null) {
            swipeableItemManager.release();
            swipeableItemManager = null;
        }

        if (touchActionManager != null) {
            touchActionManager.release();
            touchActionManager = null;
        }

        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            // Releases each wrapper layer down the chain built in onViewCreated.
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        expandableAdapter = null;
        layoutManager = null;

        // The superclass call comes last, after every reference into the view has been cleared.
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
    }

    /**
     * Called once per onViewCreated with the newly created manager, which then wraps the returned
     * adapter.
     */
    protected abstract ExpandableListAdapter createExpandableAdapter(
            final ListContext expandableItemManager);

    private void handleItemClick(View child, boolean pinned) {
        final int position = this.recyclerView.getChildAdapterPosition(child);
        // The child may not be bound to an adapter position at the moment of the click; such
        // clicks are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        handleItemPosition(child, pinned, position);
    }

    /**
     * Maps a flat position to a group and child. Example: with group 0 expanded and holding two
     * children, flat 2 gives group 0, child 1, and flat 3 gives group 1 with child NO_POSITION.
     */
    private void handleItemPosition(
            View child, boolean pinned, int position) {
        // get item position
        final long expandablePosition = expandableItemManager.getExpandablePosition(position);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);

        // A group row has no child part in its packed position.
        if (childPosition == RecyclerView.NO_POSITION) {
            // group item clicked
            findAdapterFragment().onGroupItemClicked(groupPosition);

            return;
        }

        // child item clicked
        findAdapterFragment().onChildItemClicked(groupPosition, childPosition);

    }

    /**
     * Uses list_item_height as the child item height and 16 dp, turned into pixels, as both the
     * top and the bottom margin; at density 2.0 the margin is 32 px.
     */
    private void applyItemOffsets(int groupPosition) {
        int offsetVertical = requireActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        int offset = (int) (16 * requireActivity().getResources().getDisplayMetrics().density);
        expandableItemManager.scrollToGroup(groupPosition, offsetVertical, offset, offset);
    }

    // expandable item manager

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only expansions made by the user scroll the list; expansions from code or from restored
        // state do not.
        if (fromUser) {
            applyItemOffsets(groupPosition);
        }
    }

    public void onGroupItemChanged(int groupPosition) {
        // Packs the group into a long position, then the manager turns it into the row's flat
        // index.
        final long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
        final int flatPosition = expandableItemManager.getFlatPosition(packedPosition);
        expandableAdapter.notifyItemChanged(flatPosition);
    }

    /**
     * The whole adapter is refreshed before the flat position is computed and passed to
     * recyclerView.scrollToPosition.
     */
    public void onGroupItemChangedAndScroll(int groupPosition) {
        expandableAdapter.notifyDataSetChanged();

        final long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
        final int flatPosition = expandableItemManager.getFlatPosition(packedPosition);
        this.recyclerView.scrollToPosition(flatPosition);
    }

    /**
     * Example: with group 0 collapsed, group 1 child 0 has flat position 2, which is the position
     * notified.
     */
    public void onChildItemChanged(int groupPosition, int childPosition) {
        final long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
        final int flatPosition = expandableItemManager.getFlatPosition(packedPosition);
        expandableAdapter.notifyItemChanged(flatPosition);
    }

    public void onChildItemChangedAndScroll(int groupPosition, int childPosition) {
        // The whole data set is refreshed before the flat position is computed and scrolled to.
        expandableAdapter.notifyDataSetChanged();

        final long packedPosition = RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
        final int flatPosition = expandableItemManager.getFlatPosition(packedPosition);
        this.recyclerView.scrollToPosition(flatPosition);
    }


}
