/*
 * Builds the saved-number list from the unpaid-bill store. Each stored number not starting with 98
 * becomes a group holding the name and number, plus one header child. Every group carries the same
 * delete flag, and getGroups returns the list built once here.
 */
package app.mileza;

import app.expandlist.ExpandableAdapterData;

import app.model.GalneRoNumber;

import app.service.ServiceLocator;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GalneRoNumberSections extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> sections;

    public GalneRoNumberSections(boolean deleteVisible) {

        List<GalneRoNumber> contacts =
                ServiceLocator.getUnpaidBillStore().getGalneRoNumbers();
        sections =
                new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        for (int i = 0; i < contacts.size(); i++) {

            GalneRoNumber galneRoNumber = contacts.get(i);
            // numbers with the 98 prefix are left out of the list
            if (!galneRoNumber.getNumber().startsWith("98")) {
                // each group item carries whether its delete button is shown
                long id = i * 2;
                // Ids come from the store index doubled, not from the position in the list, so
                // skipped numbers leave gaps. For example, keeping indexes 0 and 2 gives ids 0 and
                // 4. The group and its header child share the id.
                GalneRoNumberItem item = new GalneRoNumberItem(id, galneRoNumber.getName(),
                        galneRoNumber.getNumber(), deleteVisible);
                List children = new ArrayList<>();
                children.add(new GalneRoNumberHeader(id));
                sections.add(new Pair(item, children));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    /**
     * Placeholder child that carries only its group's id.
     */
    public class GalneRoNumberHeader extends ChildItem {
        public GalneRoNumberHeader(long id) {
            super(id);
        }
    }

    public class GalneRoNumberItem extends GroupItem {

        // whether the delete button is shown for this item
        private boolean deleteVisible;

        GalneRoNumberItem(long id, String title, String body, boolean deleteVisible) {
            super(id, title, body);
            this.deleteVisible = deleteVisible;
        }

        public boolean getDeleteVisible() {
            return deleteVisible;
        }
    }

}
