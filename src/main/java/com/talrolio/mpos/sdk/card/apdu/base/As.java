package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/** ApduExecutor under the name part of its callers give: Dashboard(connector) runs the command. */
@SuppressWarnings("rawtypes")
public interface As extends ApduExecutor {
    default Object Dashboard(CardConnector connector) {
        return execute(connector);
    }
}
