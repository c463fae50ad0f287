package app.chequebook.ui;

import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;

import app.expandlist.ItemListener;

/**
 * Instances are put into a Bundle with putSerializable, so implementations must be serializable.
 */
public interface NorreDexListener extends ItemListener {
    void cancelRequest(EChequebookReqRevokeParam revokeParam);

    /**
     * coreReqId is the request's trace number.
     */
    void showStatusTrace(String coreReqId);
}
