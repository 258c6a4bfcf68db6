package com.talrolio.mpos.sdk.card.connectors;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** The link to the card: sends a command APDU and gives back the reply, or null without one. */
public interface CardConnector {
    ApduResponse<byte[], ApduError> execute(ApduRequest<?> request);

    void setEnabled(boolean enabled);

    void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback);

    interface OnConnectionEstablishedCallback {
        void onConnectionSet();
    }
}
