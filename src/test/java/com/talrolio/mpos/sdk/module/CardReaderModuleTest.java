package com.talrolio.mpos.sdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvevik.kernel.DPasClKernel;
import com.galvevik.kernel.Kernel;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dp.Amount;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.sdk.core.DiscoverMPos;
import com.sdk.random.UnpredictableNumberGenerator;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.card.connectors.ConnectorType;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier;
import com.talrolio.mpos.sdk.config.MPosConfiguration;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.initialization.CustomInitializer;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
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
    /** The host's source of unpredictable numbers. */
    private static final UnpredictableNumberGenerator NUMBERS = () -> new byte[]{0x12, 0x34, 0x56, 0x78};

    private final List<Object> host = new ArrayList<>();

    /** How the transaction's outcome stopped in the entry point's outcome handler: at OutcomeTypeSwitch, whose hidden name table is empty. */
    private LinkageError outcomeStop;

    private TransactionData purchase = new TransactionData(TransactionType.PURCHASE, new Amount(10.0, null), null,
            java.util.Currency.getInstance("EUR"), new java.util.Date());

    private MPosConfiguration configuration;

    private Amount transactionLimit, floorLimit, cvmLimit;

    private String qualifiers = "20000000";

    private DataStorageResponse storage = new DataStorageResponse(null, (byte) 0, null);

    private CustomInitializer initializer(CardImageConnector card) {
        EntryPointConfigurationData data = new EntryPointConfigurationData(null, null, null, transactionLimit, floorLimit, cvmLimit, null,
                new TerminalTransactionQualifiers(qualifiers), null);
        configuration = new MPosConfiguration(new ReaderConfiguration(new TerminalConfiguration("0978", new TerminalCapabilitiesQualifiers("0068C8"), null, null, "0001", null, null, null, null, null), Collections.singletonList(
                new TransactionTypeConfiguration(TransactionType.PURCHASE, Collections.singletonList(
                        new CombinationConfiguration(AID, "02", data, false, false, false, false, null))))));
        return new CustomInitializer() {
            @Override
            public Map<KernelIdentifier, Kernel> getKernels() {
                return Collections.singletonMap(new KernelIdentifier("02"), new DPasClKernel());
            }

            @Override
            public Map<ConnectorType, CardConnector> getConnectors() {
                return Collections.singletonMap(ConnectorType.NFC, card);
            }

            @Override
            public UnpredictableNumberGenerator getNumberGenerator() {
                return NUMBERS;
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
                .processingOptions("7706820200009400");
        // Start A: SELECT PPSE, whose candidate list is built before pre-processing has set any combination, so it
        // is empty: no application is selected and the application ends; that outcome goes to the entry point's
        // outcome handler, which stops at OutcomeTypeSwitch.
        LinkageError stop = org.junit.Assert.assertThrows(LinkageError.class, () -> transaction(card));
        assertTrue(stop.getStackTrace()[0].getClassName().endsWith("OutcomeHandler"));
        assertEquals(Collections.singletonList("00A404000E325041592E5359532E444446303100"), card.getCommands());
        assertEquals(Collections.emptyList(), host);
    }

    private static String tlv(String tag, String valueHex) {
        return tag + String.format("%02X", valueHex.length() / 2) + valueHex;
    }

    /**
     * A card of the AID: its label and PDOL (the TTQ); its GPO answer with its AIP, AFL, ATC, issuer application data,
     * cryptogram information (9F27), CPR and cryptogram; the records of its AFL (SFI 1 and 2); no data storage.
     */
    private static CardImageConnector card(int cryptogramInformation, String applicationInterchangeProfile) {
        String information = String.format("%02X", cryptogramInformation);
        return new CardImageConnector().file(AID, tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", "44504153") + tlv("9F38", "9F6604"))))
                .processingOptions(tlv("77", tlv("82", applicationInterchangeProfile) + tlv("94", "08010100" + "10010100") + tlv("9F36", "0001")
                        + tlv("9F10", "0105A00000000000") + tlv("9F27", information) + tlv("9F71", "0000") + tlv("9F26", "1122334455667788")))
                .record(1, 1, tlv("70", tlv("57", "4111111111111111D30122010000") + tlv("5A", "4111111111111111")
                        + tlv("5F24", "301231") + tlv("5F25", "240101") + tlv("9F08", "0001")))
                .record(2, 1, tlv("70", tlv("5F34", "01") + tlv("9F6C", "0000")));
    }

    /** Start C over the candidate list of the configuration: the entry point selects the AID and activates the kernel's route (DPasClKernel). */
    private TransactionFlow<Void> kernelRoute(CardImageConnector card) {
        MPosReaderInitializer reader = new MPosReaderInitializer(initializer(card).getKernels(),
                Collections.singletonMap(ConnectorType.NFC, card), NUMBERS);
        new CardReader(reader, configuration.getReaderConfiguration());
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(Collections.singletonList(new Candidate(null, configuration.getReaderConfiguration()
                .getTransactionTypeConfigurations().get(0).getCombinationConfigurations().get(0))));
        TransactionFlow<Void> flow = new TransactionFlow<>(configuration.getReaderConfiguration(), purchase, data);
        reader.getReaderConfig().setConnector(card);
        flow.setCard(reader.getReaderConfig());
        flow.getEvents().setHost(new OutcomeListener() {
            @Override
            public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
                host.add("data storage");
                function.invoke(storage);
            }

            @Override
            public void onOutcome(ProcessingState state, TransactionOutcome outcome) {
                host.add(outcome);
            }

            @Override
            public void onUiRequest(ProcessingState state, UiRequest uiRequest) {
                host.add(uiRequest);
            }

            @Override
            public void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
            }

            @Override
            public TerminalCAPublicKey getCaPublicKey(ProcessingState state, String indexHex, String rid) {
                return null;
            }
        });
        outcomeStop = null;
        try {
            reader.getEntryPoint().onStart(flow);
        } catch (LinkageError stop) {
            outcomeStop = stop;
        }
        return flow;
    }

    @Test
    public void theKernelRouteRunsTheCardsTransactionAsFarAsItGoes() {
        // GET DATA of the data storage directory, the host asked for its data storage, then one GET
        // PROCESSING OPTIONS (P1 0, the PDOL values: the TTQ), whose answer gives the AFL to read.
        List<String> read = java.util.Arrays.asList("00A4040007" + AID + "00", "80CADF3D00", "80A800000683042000000000", "00B2010C00", "00B2011400");
        // Approval (TC) needs offline data authentication: a card whose AIP gives it (CDA) fails on this
        // card without certificates (the digest check behind them is a hidden reference anyway).
        CardImageConnector approving = card(CardImageConnector.TC, "1900");
        assertEquals(SessionState.FAILURE, kernelRoute(approving).getEndState());
        assertEquals(read, approving.getCommands());
        // Without ODA in the AIP, terminal action analysis declines a TC (offline approval needs ODA
        // performed) and an AAC; an ARQC passes it, and the online decision (no online cryptogram
        // required by the TTQ, no entry point flag) gives the alternate outcome.
        for (int decision : new int[]{CardImageConnector.TC, CardImageConnector.ARQC, CardImageConnector.AAC}) {
            host.clear();
            CardImageConnector card = card(decision, "1800");
            TransactionFlow<Void> flow = kernelRoute(card);
            assertEquals(read, card.getCommands());
            assertEquals("data storage", host.get(0));
            assertEquals(SessionState.END_APPLICATION, flow.getEndState());
            assertTrue(flow.getProcessingData().Terminal().isOfflineDataAuthenticationNotPerformed());
            // The records read are kept by AFL entry (SFI 1 and 2, one record each) for offline data authentication.
            assertEquals(2, flow.getProcessingData().recordGroups.size());
            assertEquals("5F3401019F6C020000", com.s.dt.ByteUtils.toHex(
                    flow.getProcessingData().recordGroups.get(1).getRecords().get(0).tlv().toByteArray()).toUpperCase());
            assertEquals(decision == CardImageConnector.ARQC ? null : OutcomeType.DECLINED, flow.getOutcomeType());
            assertEquals(decision == CardImageConnector.ARQC ? "alternate" : null, flow.getOutcome());
            // The outcome goes to the entry point's outcome handler, which stops at OutcomeTypeSwitch, before the host.
            org.junit.Assert.assertNotNull(outcomeStop);
            assertTrue(host.stream().noneMatch(TransactionOutcome.class::isInstance));
        }
    }

    @Test
    public void theHostsDataStorageGoesWithTheGpoAndAnAnswerWithoutItsCprEndsTheTransaction() {
        storage = new DataStorageResponse(new Tlv("BF60", new byte[]{1}, 0, 1), (byte) 5,
                new PdolUpdate(Collections.singletonList(new Tlv("9F66", new byte[]{0x36, 0, 0x40, 0}, 0, 4))));
        CardImageConnector card = card(CardImageConnector.ARQC, "1800");
        // P1 the host's data storage flags, the data the PDOL values (the TTQ, as the host's PDOL update
        // gives it) and the host's data storage object.
        assertEquals("alternate", kernelRoute(card).getOutcome());
        assertEquals("80A805000A830436004000BF60010100", card.getCommands().get(2));
        CardImageConnector withoutCpr = card(CardImageConnector.ARQC, "1800").processingOptions(tlv("77", tlv("82", "1800") + tlv("94", "08010100")
                + tlv("9F36", "0001") + tlv("9F10", "01") + tlv("9F27", "80")));
        assertEquals(SessionState.FAILURE, kernelRoute(withoutCpr).getEndState());
        assertEquals(3, withoutCpr.getCommands().size());
    }

    @Test
    public void theSelectResponseChecksTakeTheEntryPointsFlagAndEndATransactionWithoutPdol() {
        // Above the reader's floor limit, pre-processing asks for an online cryptogram; the selection hands
        // the combination's indicators to the kernel, whose checks put it into the TTQ.
        floorLimit = new Amount(5.0, null);
        assertTrue(kernelRoute(card(CardImageConnector.ARQC, "1800")).getProcessingData().terminalTransactionQualifiers.isOnlineCryptogramRequired());
        CardImageConnector card = card(CardImageConnector.ARQC, "1800").file(AID, tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", "44504153"))));
        assertEquals(SessionState.FAILURE, kernelRoute(card).getEndState());
        assertEquals(1, card.getCommands().size());
    }

    @Test
    public void theGpoCarriesTheTransactionsAmountAndTheSelectedCombinationsTtq() {
        transactionLimit = new Amount(50.0, null);
        floorLimit = new Amount(20.0, null);
        cvmLimit = new Amount(30.0, null);
        qualifiers = "36004000";
        // Below the floor limit the TTQ is as configured; at the CVM limit pre-processing asks for an online
        // cryptogram and a CVM. The country code is the terminal's, the unpredictable number the host's; 9F1C is zeros.
        String[][] expected = {{"12.34", "36004000", "000000001234"}, {"30.00", "36C04000", "000000003000"}};
        for (String[] amount : expected) {
            purchase = new TransactionData(TransactionType.PURCHASE, new Amount(Double.parseDouble(amount[0]), null), null,
                    java.util.Currency.getInstance("EUR"), new java.util.Date());
            CardImageConnector card = card(CardImageConnector.ARQC, "1800")
                    .file(AID, tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", "44504153") + tlv("9F38", "9F66049F02069F1A029F37049F1C08"))));
            ProcessingData data = kernelRoute(card).getProcessingData();
            assertEquals(amount[1], com.s.dt.ByteUtils.toHex(data.terminalTransactionQualifiers.toByteArray()).toUpperCase());
            assertEquals("80A800001A8318" + amount[1] + amount[2] + "0978" + "12345678" + "000000000000000000", card.getCommands().get(2));
            assertEquals("12345678", com.s.dt.ByteUtils.toHex(data.authenticationData()).toUpperCase());
        }
    }

    @Test
    public void aRecordTheCardDoesNotHaveEndsTheTransaction() {
        CardImageConnector card = card(CardImageConnector.TC, "1800").processingOptions(tlv("77", tlv("82", "1800") + tlv("94", "08010200")
                + tlv("9F36", "0001") + tlv("9F10", "01") + tlv("9F27", "40") + tlv("9F71", "0000")));
        assertEquals(SessionState.FAILURE, kernelRoute(card).getEndState());
        assertEquals(java.util.Arrays.asList("00A4040007" + AID + "00", "80CADF3D00", "80A800000683042000000000", "00B2010C00", "00B2020C00"), card.getCommands());
    }
}
