package com.talrolio.mpos.sdk.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvevik.kernel.Kernel;
import com.galvevik.core.EmitterChain;
import com.galvevik.kernellog.KernelDataLogStep;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Dashboard;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dp.Amount2;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.sdk.core.DiscoverMPos;
import com.sdk.random.UnpredictableNumberGenerator;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.card.connectors.ConnectorType;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier;
import com.talrolio.mpos.sdk.config.MPosConfiguration;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.initialization.CustomInitializer;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One contactless transaction from the SDK's start, on a card image. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderModuleTest {
    private static final String AID = "A0000001523010";

    private final List<Object> host = new ArrayList<>();

    private final TransactionData purchase = new TransactionData(TransactionType.PURCHASE, new Amount2(10.0, null), null,
            java.util.Currency.getInstance("EUR"), new java.util.Date());

    private MPosConfiguration configuration;

    private CustomInitializer initializer(CardImageConnector card) {
        EntryPointConfigurationData data = new EntryPointConfigurationData(null, null, null, null, null, null, null,
                new TerminalTransactionQualifiers("20000000"), null);
        configuration = new MPosConfiguration(new ReaderConfiguration(null, Collections.singletonList(
                new TransactionTypeConfiguration(TransactionType.PURCHASE, Collections.singletonList(
                        new CombinationConfiguration(AID, "02", data, false, false, false, false, null))))));
        return new CustomInitializer() {
            @Override
            public Map<KernelIdentifier, Kernel> getKernels() {
                return Collections.singletonMap(new KernelIdentifier("02"), builder -> {
                    host.add("kernel 02");
                    builder.setRoute(new EmitterChain<>().add(new KernelDataLogStep()));
                });
            }

            @Override
            public Map<ConnectorType, CardConnector> getConnectors() {
                return Collections.singletonMap(ConnectorType.NFC, card);
            }

            @Override
            public UnpredictableNumberGenerator getNumberGenerator() {
                return new UnpredictableNumberGenerator() {};
            }
        };
    }

    private TransactionFlow<Void> transaction(CardImageConnector card) {
        CustomInitializer initializer = initializer(card);
        DiscoverMPos sdk = new DiscoverMPos(Collections.singletonList(
                CardReaderModuleKt.cardReaderModule(configuration, (Application) RuntimeEnvironment.getApplication(), initializer)));
        return CardReaderModuleKt.getCardReader(sdk).startTransaction(purchase, new TransactionHandler() {
            @Override
            public TerminalCAPublicKey onCAPKeyRequest(Transaction transaction, String rid, String index) {
                return null;
            }

            @Override
            public void onComplete(Transaction transaction, TransactionOutcome outcome) {
                host.add(outcome);
            }

            @Override
            public void onUIRequest(Transaction transaction, UiRequest uiRequest) {
                host.add(uiRequest);
            }

            @Override
            public void onDataStorageProcessingRequest(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> callback) {
            }

            @Override
            public void onExtendedLoggingDataProcessingRequest(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
            }
        });
    }

    @Test
    public void aTransactionFromTheStartSelectsThePpseAndStopsAtTheCandidateList() {
        CardImageConnector card = new CardImageConnector()
                .file("2PAY.SYS.DDF01", "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07" + AID + "870101")
                .file(AID, "6F0D8407" + AID + "A5025000")
                .processingOptions("7706820200009400")
                .decision(CardImageConnector.TC);
        TransactionFlow<Void> flow = transaction(card);
        // Start A: pre-processing, then SELECT PPSE; the candidate list from its answer is not built
        // (ApplicationSelectionStep is out), so no application is selected and the application ends.
        assertEquals(Collections.singletonList("00A404000E325041592E5359532E444446303100"), card.getCommands());
        assertEquals(SessionState.END_APPLICATION, flow.getEndState());
        assertEquals(Collections.emptyList(), host);
    }

    @Test
    public void theEntryPointSelectsACandidateOfTheCardAndRunsTheRouteOfTheKernelRegisteredForIt() {
        CardImageConnector card = new CardImageConnector().file(AID, "6F0D8407" + AID + "A5025000");
        MPosReaderInitializer reader = new MPosReaderInitializer(initializer(card).getKernels(),
                Collections.singletonMap(ConnectorType.NFC, card), new UnpredictableNumberGenerator() {});
        new CardReader(reader, configuration.getReaderConfiguration());
        // Start C, on a candidate list already built: the candidates of the combinations, a second AID unknown to the card.
        ProcessingData data = new ProcessingData();
        List<Dashboard> candidates = new ArrayList<>();
        candidates.add(new Dashboard(null, new CombinationConfiguration("A0000001524010", "02", null, false, false, false, false, null)));
        candidates.add(new Dashboard(null, configuration.getReaderConfiguration().getTransactionTypeConfigurations().get(0)
                .getCombinationConfigurations().get(0)));
        data.SaaS = new Build(candidates);
        TransactionFlow<Void> flow = new TransactionFlow<>(configuration.getReaderConfiguration(), purchase, data);
        reader.getReaderConfig().setConnector(card);
        flow.setCard(reader.getReaderConfig());
        reader.getEntryPoint().onStart(flow);
        assertEquals(java.util.Arrays.asList("00A4040007A000000152401000", "00A4040007" + AID + "00"), card.getCommands());
        assertEquals(Collections.singletonList("kernel 02"), host);
        assertEquals(0, flow.getEndState());
    }
}
