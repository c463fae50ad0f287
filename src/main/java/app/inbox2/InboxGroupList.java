/*
 * Turns a list of inbox messages into the groups the expandable list reads, one group per message
 * in input order. Each group is keyed by an InboxMessageItem and holds a single GroupHeader child.
 * getGroups returns the same list that the constructor filled.
 */
package app.inbox2;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.model.InboxMessage;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InboxGroupList extends ExpandableAdapterData {
    private List<Pair<GroupKey, List<GroupChild>>> groups;

    /**
     * A null message list leaves the groups empty. Each message at index i gets the id i*2, and
     * its key and its child share that id, so the third message (i = 2) gets id 4.
     */
    public InboxGroupList(Activity activity, List<InboxMessage> inboxMessages) {
        groups = new LinkedList<>();
        if (inboxMessages == null) return;

        for (int i = 0; i < inboxMessages.size(); i++) {
            InboxMessage inboxMessage = inboxMessages.get(i);
            int id = i * 2;
            // The key's message id comes from the message priority, its type from the sender and
            // its number from the title. The adapter reads these back through getMessageId,
            // getType and getNumber.
            InboxMessageItem key = new InboxMessageItem(id, inboxMessage.getPriority(),
                    inboxMessage.getSender(),
                    inboxMessage.getTitle(),
                    inboxMessage.getDate());
            List<GroupChild> children = new ArrayList<>();
            children.add(new GroupHeader(id));
            Pair<GroupKey, List<GroupChild>> pair = new Pair<>((GroupKey) key, children);
            groups.add(pair);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }

    public class InboxMessageItem extends GroupItem {
        private String number;
        private String date;
        private String type;
        private int id;

        public InboxMessageItem(long id, int messageId, String type, String number, String date) {
            super(id, type, number);
            this.id = messageId;
            this.type = type;
            this.number = number;
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public int getMessageId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDate() {
            return date;
        }
    }

    public class GroupHeader extends ChildItem {

        public GroupHeader(long id) {
            super(id);
        }
    }
}
