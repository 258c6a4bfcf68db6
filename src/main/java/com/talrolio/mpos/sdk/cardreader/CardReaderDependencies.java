/*
 * Bundles what a card reader is built from: reader configuration, callbacks, a crypto provider, a
 * connector factory and two lookup maps.
 */
package com.talrolio.mpos.sdk.cardreader;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.card.connectors.ConnectorFactory;
import com.talrolio.mpos.sdk.card.connectors.ConnectorType;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointType;
import com.internal.aid.AidConfig;
import com.internal.callbacks.ReaderCallbacks;
import com.internal.crypto.CryptoProvider;
import com.internal.reader.ReaderConfig;

import java.util.Map;

public interface CardReaderDependencies {

    ReaderConfig getReaderConfig();

    ConnectorFactory getConnectorFactory();

    ReaderCallbacks getCallbacks();

    /**
     * AID configuration is looked up by entry point type.
     */
    Map<EntryPointType, AidConfig> getAidMap();

    /**
     * Connectors are keyed by their connector type, alongside the factory.
     */
    Map<ConnectorType, CardConnector> getConnectors();

    CryptoProvider getCrypto();

}
