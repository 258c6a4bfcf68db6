/*
 * Commands supply an empty response and produce one by running on a connector.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

public interface ApduExecutor<Response> {

    Response createResponse();

    Response execute(final CardConnector cardConnector);
}
