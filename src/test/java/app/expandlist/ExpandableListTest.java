package app.expandlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpandableListTest {

    public static class Groups extends ExpandableAdapterData {
        private final List<Pair<GroupKey, List<GroupChild>>> groups = new ArrayList<>();

        Groups() {
            groups.add(new Pair<GroupKey, List<GroupChild>>(new GroupItem(1, "Savings", "2 accounts"),
                    new ArrayList<GroupChild>(Arrays.asList(new ChildItem(10), new ChildItem(11)))));
            groups.add(new Pair<GroupKey, List<GroupChild>>(new GroupItem(2, "Cards", "1 card"),
                    new ArrayList<GroupChild>(Arrays.asList(new ChildItem(20)))));
        }

        @Override
        public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
            return groups;
        }
    }

    public static class RowAdapter extends ExpandableListAdapter {
        RowAdapter(ListContext listContext, ExpandableAdapterData data, ItemListener listener) {
            super(listContext, data, listener);
        }

        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
            ((TextView) holder.itemView).setText("row " + getAdapterData().getChildItem(groupPosition, childPosition).getId());
        }
    }

    public static class RowsView extends BaseExpandableListFragment {
        @Override
        protected String getFragmentTag() {
            return "rowsView";
        }

        @Override
        protected ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
            return new RowAdapter(listContext, getDataProvider(), getOperationListener());
        }
    }

    public static class Rows extends BaseListFragment {
        int clickedGroup = -1;

        @Override
        public int getContainerId() {
            return R.id.card_list_container;
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_card_list;
        }

        @Override
        public ItemListener getItemListener() {
            return null;
        }

        @Override
        public ExpandableAdapterData createDataProvider() {
            return new Groups();
        }

        @Override
        public BaseExpandableListFragment createListFragment() {
            return new RowsView();
        }

        @Override
        public void onGroupItemClicked(int groupPosition) {
            clickedGroup = groupPosition;
        }
    }

    @Test
    public void tappingAGroupOpensItsRowsAndIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Rows rows = new Rows();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rows, "rowsView").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        layout(list);

        assertEquals("Savings", text(list, 0, R.id.general_list_item_title));
        assertEquals("1 card", text(list, 1, R.id.general_list_item_description));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);

        assertEquals(1, rows.clickedGroup);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("row 20", ((TextView) list.getChildAt(2)).getText().toString());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
