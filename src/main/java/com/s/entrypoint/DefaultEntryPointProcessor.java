/*
 * Runs the entry point stages of a card transaction by building a new HandlerChain of probe
 * handlers for each event (start, cancel, select next, complete) and handing it to the
 * ProcessingState to execute. Kernel handlers are registered per AID in a shared map. Every chain
 * ends with AidMatchHandler, which activates the kernel of the first registered AID that the
 * candidate list reports as current, or fails the context. Chains started through execute are
 * paired with an OutcomeHandler that watches kernel outcomes: it restarts processing or re-runs
 * selection for two outcome types and forwards the rest to the state's event listener.
 */
package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.RegisteredAid;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.aidselection.PrioritizedAidSelectionHandler;
import com.s.chain.HandlerChain;
import com.s.ea.ProbeHandler;
import com.s.chain.ProcessingContext;
import com.s.chain.ProcessingFailure;
import com.s.combination.CombinationSelectionHandler;
import com.s.handler.HandlerContext;
import com.s.kernel.KernelHandler;
import com.s.preprocessing.PreProcessingHandler;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.protocol.ProtocolActivationHandler;
import com.s.terminalsettings.TerminalSettingsHandler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DefaultEntryPointProcessor implements EntryPointProcessor {
    /**
     * Holds the registered kernels keyed by AID. Because it is a HashMap, a second register call
     * with an equal AID replaces the earlier kernel, and AidMatchHandler walks the entries in hash
     * order, not in the order they were registered.
     */
    final HashMap<RegisteredAid, KernelHandler> handlers = new HashMap<>();

    @Override
    public final void register(RegisteredAid aid, KernelHandler handler) {
        this.handlers.put(aid, handler);
    }

    @Override
    public final void onCancel(ProcessingState processingState) {
        // Runs the longest chain: prioritized AID selection, qualifier copy, terminal settings,
        // pre-processing, protocol activation and combination selection, and only then kernel
        // matching.
        HandlerChain processingUnit = new HandlerChain();
        processingState.execute(
                processingUnit
                        .add(new PrioritizedAidSelectionHandler())
                        .add(new CopyAccessoriesHandler())
                        .add(new TerminalSettingsHandler())
                        .add(new PreProcessingHandler())
                        .add(new ProtocolActivationHandler())
                        .add(new CombinationSelectionHandler())
                        .add(new AidMatchHandler()),
                new OutcomeHandler(processingState.getEvents()));
    }

    @Override
    public final void onSelectNext(ProcessingState processingState) {
        // Copies the qualifiers again and re-runs combination selection before matching, skipping
        // pre-processing and protocol activation. OutcomeHandler also reaches this method for a
        // select-next outcome.
        HandlerChain processingUnit = new HandlerChain();
        processingState.execute(
                processingUnit
                        .add(new CopyAccessoriesHandler())
                        .add(new CombinationSelectionHandler())
                        .add(new AidMatchHandler()),
                new OutcomeHandler(processingState.getEvents()));
    }

    @Override
    public final void onComplete(ProcessingState processingState) {
        HandlerChain processingUnit = new HandlerChain();
        // No outcome listener is passed here, so outcomes from this chain do not go through
        // OutcomeHandler. LengthCheckHandler stops the chain unless the entry point qualifier
        // bytes are exactly four long.
        processingState.executeWithoutListener(
                processingUnit
                        .add(new PrioritizedAidSelectionHandler())
                        .add(new LengthCheckHandler())
                        .add(new AidMatchHandler()));
    }

    @Override
    public final void onStart(ProcessingState processingState) {
        HandlerChain processingUnit = new HandlerChain();
        HandlerChain pu =
                processingUnit
                        .add(new CopyAccessoriesHandler())
                        .add(new PreProcessingHandler())
                        .add(new CombinationSelectionHandler())
                        .add(new AidMatchHandler());
        // The started flag is set before the chain runs, so every handler in the chain already
        // sees it set.
        processingState.getProcessingData().started = true;
        processingState.execute(pu, new OutcomeHandler(processingState.getEvents()));
    }

    /**
     * Final handler of each chain. It hands the transaction to the matching kernel instead of
     * calling proceed.
     */
    public final class AidMatchHandler implements ProbeHandler {
        public static int callCount;
        public static int cachedUid;

        @Override
        public final void accept(HandlerContext payload, Object terminal) {
            // The terminal is cast to ProcessingContext before the interface's default dispatch; a
            // terminal of any other type throws ClassCastException.
            ProbeHandler.DefaultImpls.dispatch(this, payload, (ProcessingContext) terminal);
        }

        @Override
        public final void handle(ProcessingContext terminal) {
            // The context must be a ProcessingState, and the same object is cast to
            // ProcessingFailure on the failure path below.
            ProcessingState state = (ProcessingState) terminal;
            Map<RegisteredAid, KernelHandler> handlers = DefaultEntryPointProcessor.this.handlers;

            // The LinkedHashMap keeps the order of the outer map, so first() below takes the
            // earliest match in that order. Example: with kernels for AIDs A and B where only B is
            // current, filtered holds only B, and B's kernel is activated.
            Map<RegisteredAid, KernelHandler> filtered = new LinkedHashMap<>();
            for (Map.Entry<RegisteredAid, KernelHandler> entry : handlers.entrySet()) {
                if (state.getProcessingData().candidateList.isCurrent(entry.getKey().aid)) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }

            KernelHandler handler = null;
            if (!filtered.isEmpty()) {
                // CollectionsKt.first throws on an empty collection, which is why the isEmpty
                // guard comes first.
                handler = filtered.get(CollectionsKt.first(filtered.keySet()));
            }

            // If no current AID has a registered kernel, the context fails through
            // ProcessingFailure's default fail with fixed arguments.
            if (handler == null) {
                ProcessingFailure.DefaultImpls.fail((ProcessingFailure) terminal,
                        0, null, false, 7);
            } else {
                handler.activate(state);
            }
        }

        // Re-reads the uid only once every 9470486 calls.
        public static int cachedUid() {
            int currentCount = callCount;
            // Tracing the counter: a count of 0 gives remainder 0, so the first call reads the
            // uid. Counts 1 through 9470485 return the cached value, and count 9470486 reads the
            // uid again.
            int intervalMultiple = currentCount % 9470486;
            callCount = currentCount + 1;
            if (intervalMultiple != 0) {
                return cachedUid;
            }
            return cachedUid = android.os.Process.myUid();
        }
    }

    final class CopyAccessoriesHandler implements ProbeHandler {
        public CopyAccessoriesHandler() {}

        @Override
        public final void accept(HandlerContext payload, Object terminal) {
            ProbeHandler.DefaultImpls.dispatch(this, payload, (ProcessingContext) terminal);
        }

        @Override
        public final void handle(ProcessingContext terminal) {
            // The result of copy() is stored, not the accessories object itself; the chain then
            // continues.
            terminal.getProcessingData().entryPointQualifiers = terminal.getAccessories().copy();
            terminal.proceed();
        }
    }

    /**
     * Lets the chain continue only when the entry point qualifier bytes are exactly expectedLength
     * (four) long. Any other length fails the context with the same fixed arguments that
     * AidMatchHandler uses.
     */
    final class LengthCheckHandler implements ProbeHandler {
        private final int expectedLength;

        {
            expectedLength = 4;
        }

        @Override
        public final void accept(HandlerContext payload, Object terminal) {
            ProbeHandler.DefaultImpls.dispatch(this, payload, (ProcessingContext) terminal);
        }

        @Override
        public final void handle(ProcessingContext terminal) {
            ProcessingData data = terminal.getProcessingData();
            if (expectedLength == data.entryPointQualifierBytes().length) {
                terminal.proceed();
            } else {
                ProcessingFailure.DefaultImpls.fail(
                        (ProcessingFailure) terminal, 0, null, false, 7);
            }
        }
    }

    /**
     * Bytes that decode reads after the first byte of the name.
     */
    private static final byte[] ENCODED_NAME = {};

    private static final int NAME_SEED = 75;

    // Builds the name of the OutcomeType method used to look up the switch index.
    private static void decode(int seed, int offset, short lengthShift, Object[] result) {
        int index = offset + 4;
        int value = seed * 3 + 111;
        // lengthShift is scaled by four, so the name has 7 - 4 * lengthShift bytes. OutcomeHandler
        // passes zero, which gives seven bytes.
        int shift = lengthShift * 4;
        byte[] encoded = ENCODED_NAME;
        byte[] buf = new byte[7 - shift];
        int last = 6 - shift;
        int k;
        // Both branches start writing at k = 0; only the null branch also shifts the starting
        // value.
        if (encoded == null) {
            k = 0;
            value = value + last - 1;
        } else {
            k = 0;
        }
        while (true) {
            // Each byte after the first is the previous byte plus the next encoded byte minus one,
            // reading from offset + 5 onward.
            buf[k] = (byte) value;
            if (k == last) {
                // The String(byte[], int) constructor uses its second argument, here zero, as the
                // high byte of every char, so each byte becomes one char.
                result[0] = new String(buf, 0);
                return;
            }
            index++;
            k++;
            value = value + encoded[index] - 1;
        }
    }

    /**
     * Wraps the state's event listener. Outcomes are inspected and may restart or re-route
     * processing, while UI requests, extended logging, data storage and CA key lookups go straight
     * to the wrapped listener.
     */
    final class OutcomeHandler implements OutcomeListener {
        private final OutcomeListener delegate;

        public OutcomeHandler(OutcomeListener build) {
            this.delegate = build;
        }

        @Override
        public final void onOutcome(ProcessingState processingState, TransactionOutcome outcome) {
            try {
                OutcomeType type = outcome.getType();
                // The cases table turns an OutcomeType's reflected index into case 1, 2 or 3 as
                // built by OutcomeTypeSwitch. Any type without an entry holds 0 and falls to
                // default.
                int[] cases = OutcomeTypeSwitch.OUTCOME_TYPE_CASES;
                int ordinal;
                try {
                    byte seed = (byte) 0;
                    byte offset = (byte) (seed - 1);
                    Object[] name = new Object[1];
                    // The method name is built at run time, and that method is invoked
                    // reflectively on the outcome type; its Integer result indexes cases.
                    decode(seed, offset, (byte) (offset + 1), name);
                    ordinal = (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(type, null);
                } catch (Throwable e) {
                    // Reflection wraps a thrown exception in InvocationTargetException, so the
                    // cause, when present, is rethrown to surface the original failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switch (cases[ordinal]) {
                    // Try again: releases the state, sets started, restarts the candidate list,
                    // drops the card TLVs and stores the outcome parameters. It then runs
                    // onStart's chain with protocol activation added, under a new OutcomeHandler
                    // so later outcomes are intercepted again.
                    case 1: {
                        // TRY_AGAIN
                        outcome.getParams().getStart();
                        processingState.release();
                        ProcessingData data = processingState.getProcessingData();
                        data.started = true;
                        data.candidateList.restart();
                        data.clearCardTlvs();
                        processingState.getProcessingData().outcomeParameters = outcome.getParams();

                        HandlerChain processingUnit = new HandlerChain();
                        processingState.execute(
                                processingUnit
                                        .add(new CopyAccessoriesHandler())
                                        .add(new PreProcessingHandler())
                                        .add(new ProtocolActivationHandler())
                                        .add(new CombinationSelectionHandler())
                                        .add(new AidMatchHandler()),
                                new OutcomeHandler(processingState.getEvents()));
                        // Returns without notifying the events listener, so the listener only
                        // hears the outcome of the restarted chain.
                        return;
                    }
                    case 2: {
                        // SELECT_NEXT
                        outcome.getParams().getStart();
                        // Select next clears the card TLVs and re-runs the short select-next
                        // chain; this outcome is not forwarded either.
                        processingState.getProcessingData().clearCardTlvs();
                        onSelectNext(processingState);
                        return;
                    }
                    case 3: {
                        // END_APPLICATION
                        outcome.getParams().getStart();
                        // End application, like any unmapped type, falls through and the outcome
                        // is forwarded unchanged.
                        break;
                    }
                    default:
                        break;
                }
                processingState.getEvents().onOutcome(processingState, outcome);
            } catch (Throwable undeclared) {
                // Any throwable, checked or not, leaves through rethrow as it is instead of being
                // wrapped.
                throw rethrow(undeclared);
            }
        }

        @Override
        public final void onUiRequest(ProcessingState processingState, UiRequest uiRequest) {
            this.delegate.onUiRequest(processingState, uiRequest);
        }

        @Override
        public final void onExtendedLogging(
                ExtendedLoggingDataRequest request,
                Function1<? super ExtendedLoggingDataResponse, Unit> function) {
            this.delegate.onExtendedLogging(request, function);
        }

        @Override
        public final void onDataStorage(
                DataStorageRequest request,
                Function1<? super DataStorageResponse, Unit> function) {
            this.delegate.onDataStorage(request, function);
        }

        @Override
        public final TerminalCAPublicKey getCaPublicKey(
                ProcessingState processingState, String indexHex, String rid) {
            return this.delegate.getCaPublicKey(processingState, indexHex, rid);
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable is thrown as is. The
            // RuntimeException return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
