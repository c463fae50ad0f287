package app.fentera;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.model.QuavodexRequestDetails;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents the cheque receiver data to show to the user.
 */
public class FenteRaDataSource extends ExpandableAdapterData {
    /**
     * One pair per signer, in signer order. Each group has exactly one child.
     */
    private List<Pair<GroupKey, List<GroupChild>>> sections;

    /**
     * Constructs the cheque receiver data source for the specified parameters.
     *
     * @param context the context for getting resource strings.
     * @param quavodexChequeDetails the cheque details.
     */
    public FenteRaDataSource(Activity context, QuavodexRequestDetails quavodexChequeDetails) {
        // An empty signer list gives no sections; a null one throws.
        List<QuavodexOwnerReceiverSigner> receiverList = quavodexChequeDetails.getSigners();
        sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        for (int i = 0; i < receiverList.size(); i++) {
            QuavodexOwnerReceiverSigner receiverSigner = receiverList.get(i);

            // Create an identifier item for the section.
            ReceiverIdentifierItem identifierItem = new ReceiverIdentifierItem(2 * i, receiverSigner.getIdCode(), "");

            // The only item in each group is the receiver signer's type and value.
            List<GroupChild> receiverSignerList = new ArrayList<GroupChild>();
            // The label is resolved through the context, so it must be a live activity.
            String typeLabel = context.getString(receiverSigner.getIdTypeLabel(receiverSigner.getIdType()));
            // The group and its child share the id 2 * i, e.g. the third signer (i = 2) uses 4 for
            // both.
            ReceiverSignerItem receiverSection = new ReceiverSignerItem(2 * i, receiverSigner.getIdType(), typeLabel, receiverSigner.getName());
            receiverSignerList.add(receiverSection);

            sections.add(new Pair<GroupKey, List<GroupChild>>(identifierItem, receiverSignerList));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    /**
     * A group item that represents cheque identifier on the receiver page.
     */
    public class ReceiverIdentifierItem extends GroupItem {
        private String title;
        private String identifier;

        ReceiverIdentifierItem(long id, String identifier, String title) {
            super(id, identifier, title);
            // Kept so the adapter can rebuild a signer entity from the group.
            this.identifier = identifier;
        }

        @Override
        public String getDescription() {
            return title;
        }

        public String getIdentifier() {
            return identifier;
        }
    }


    /**
     * A class that represents a cheque receiver item to show to the user.
     */
    public class ReceiverSignerItem extends ChildItem {
        private int type;
        private String typeLabel;
        private String value;

        public ReceiverSignerItem(long id, int type, String typeLabel, String value) {
            super(id);
            this.type = type;
            this.typeLabel = typeLabel;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        public String getTypeLabel() {
            return typeLabel;
        }
    }
}
