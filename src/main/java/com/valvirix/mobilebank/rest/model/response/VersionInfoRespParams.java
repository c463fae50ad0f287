package com.valvirix.mobilebank.rest.model.response;

import app.model.KeyValue2;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * The latest client version and the text that goes with it, as the info reply names them.
 */
public class VersionInfoRespParams extends AbstractResponse implements IModelConverter<KeyValue2> {

    private String clientLatestVersion;
    private String clientLatestVersionLink;

    @Override
    public KeyValue2 toModel() {
        KeyValue2 keyValue = new KeyValue2();
        keyValue.setValue(clientLatestVersion);
        keyValue.setLabel(clientLatestVersionLink);
        return keyValue;
    }
}
