package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** The link to the card (NFC or a reader): sends one request and gives the card's reply, or null. */
public interface CardConnector {
    ApduResponse<byte[], ApduError> execute(ApduRequest<?> request);

    void setEnabled(boolean enabled);

    void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback);

    interface OnConnectionEstablishedCallback {
        void onConnectionSet();
    }
}
