package app.expandlist;

import androidx.core.util.Pair;

import java.util.List;

/**
 * The groups of an expandable list, each with its children. Subclasses build the groups, and the
 * adapter reads them by position.
 */
public abstract class ExpandableAdapterData {

    public abstract List<Pair<GroupKey, List<GroupChild>>> getGroups();

    public int getGroupCount() {
        return getGroups().size();
    }

    public int getChildCount(int groupPosition) {
        return getGroups().get(groupPosition).second.size();
    }

    public GroupKey getGroupItem(int groupPosition) {
        return getGroups().get(groupPosition).first;
    }

    public GroupChild getChildItem(int groupPosition, int childPosition) {
        return getGroups().get(groupPosition).second.get(childPosition);
    }

    public void moveGroupItem(int fromGroupPosition, int toGroupPosition) {
        List<Pair<GroupKey, List<GroupChild>>> groups = getGroups();
        groups.add(toGroupPosition, groups.remove(fromGroupPosition));
    }

    public void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        GroupChild child = getGroups().get(fromGroupPosition).second.remove(fromChildPosition);
        getGroups().get(toGroupPosition).second.add(toChildPosition, child);
    }

    /** A group's row. */
    public abstract static class GroupKey {
        public abstract long getId();
    }

    /** A child's row. */
    public abstract static class GroupChild {
        public abstract long getId();
    }

    /** A group row with a title and a second line. */
    public static class GroupItem extends GroupKey {
        private final long id;
        private final String title;
        private final String description;

        public GroupItem(long id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }

        @Override
        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /** A child row; subclasses hold what it shows. */
    public static class ChildItem extends GroupChild {
        private final long id;

        public ChildItem(long id) {
            this.id = id;
        }

        @Override
        public long getId() {
            return id;
        }
    }
}
