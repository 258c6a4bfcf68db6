package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/** ApduExecutor under the name its callers give: Dashboard executes. */
public interface As<Response> extends ApduExecutor<Response> {
    default Response Dashboard(final CardConnector cardConnector) {
        return execute(cardConnector);
    }
}
