package app.chequebook.ui;

import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;

import app.expandlist.ItemListener;

/**
 * The host activity; the list fragments keep it in a field and take it from the host again after a restore.
 */
public interface NorreDexListener extends ItemListener {
    void cancelRequest(EChequebookReqRevokeParam revokeParam);

    /**
     * coreReqId is the request's trace number.
     */
    void showStatusTrace(String coreReqId);
}
