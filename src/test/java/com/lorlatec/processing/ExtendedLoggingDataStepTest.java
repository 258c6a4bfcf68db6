package com.lorlatec.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.s.CardCommandsImpl;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Extended logging: the host's logging data goes to the card after the PDOL data, in GET PROCESSING OPTIONS. */
public class ExtendedLoggingDataStepTest {
    private final CardImageConnector card = new CardImageConnector().processingOptions("77089F27018082021980");
    private final ProcessingData data = new ProcessingData();
    private final List<ExtendedLoggingDataRequest> requests = new ArrayList<>();
    private boolean wentOn;

    /** Runs the step on a flow over the card; the host answers with the logging data (hex). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private TransactionFlow<Void> run(String loggingData, com.s.dy.TearingRecoveryLog log) {
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCard(commands);
        if (log != null) {
            flow.setCache(log);
        }
        flow.getEvents().setHost(new OutcomeListener() {
            @Override
            public void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
                requests.add(request);
                function.invoke(new ExtendedLoggingDataResponse(loggingData));
            }

            @Override
            public void onOutcome(ProcessingState state, TransactionOutcome outcome) {
            }

            @Override
            public void onUiRequest(ProcessingState state, UiRequest uiRequest) {
            }

            @Override
            public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
            }

            @Override
            public TerminalCAPublicKey getCaPublicKey(ProcessingState state, String indexHex, String rid) {
                return null;
            }
        });
        flow.start(new ChainBuilder().add(new ProbeHandler() {
            @Override
            public void probe(Terminal context) {
                new ExtendedLoggingDataStep(context).process();
            }
        }).add(new ProbeHandler() {
            @Override
            public void probe(Terminal context) {
                wentOn = true;
            }
        }));
        return flow;
    }

    @Test
    public void theHostsLoggingDataFollowsThePdolData() {
        data.secondFeatureEnabled = true;
        run("9F7C02AABB", null);

        assertEquals(1, requests.size());
        assertEquals(List.of("80A8000007" + "8300" + "9F7C02AABB" + "00"), card.getCommands());
        assertNotNull(data.gpoResponse);
        assertEquals(true, wentOn);
    }

    @Test
    public void withoutExtendedLoggingTheHostIsNotAskedAndTheCardsRefusalIsKept() {
        card.processingOptions(null);
        run("9F7C02AABB", null);

        assertEquals(0, requests.size());
        assertEquals(List.of("80A80000028300" + "00"), card.getCommands());
        assertNotNull(data.gpoResponse.getError());
        assertEquals(true, wentOn);
    }

    @Test
    public void withTearingRecoveryTheCommandIsKeptAndARestoredOneIsSentAsKept() {
        data.secondFeatureEnabled = true;
        data.tearingRecoveryEnabled = true;
        com.s.dy.TearingRecoveryLog log = run("9F7C02AABB", null).getCache();
        assertEquals("9F7C02AABB", log.getExtraTlv().toHexString().toUpperCase());

        data.sessionRestored = true;
        run("9F7C02CCDD", log);
        assertEquals(card.getCommands().get(0), card.getCommands().get(1));
    }
}
