package app.fentera;

import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;

/**
 * Listener for cheque receiver operations in the expandable list view.
 */
public interface FenteRaDetailsListener extends ItemListener {
    /**
     * Both callbacks receive an entity that holds only the signer type and identifier.
     */
    void onEdit(QuavodexOwnerReceiverSigner receiverSigner);
    void onDelete(QuavodexOwnerReceiverSigner receiverSigner);
}
