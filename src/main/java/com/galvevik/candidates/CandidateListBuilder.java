/*
 * Turns the PPSE select result held in the stage data into a candidate list for the next stage.
 * process checks the select response for an error, sorts the directory entries by priority, and
 * keeps only the configurations whose pre-processing indicators have the contactless flag false.
 * buildKernelEntries then runs a fresh five-step pipeline for each entry and configuration pair,
 * sharing one result list among them. A non-empty list is stored on the processing data before
 * proceed. An error, no entries or no matches each report END_APPLICATION instead.
 */
package com.galvevik.candidates;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.galvevik.core.OutcomeReporter;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;
import com.s.ea.SessionState;
import com.s.t.DirectoryEntry;
import com.s.t.ProprietaryTemplateDataPpse;
import com.s.t.FciTemplate;
import com.s.aq.ApplicationIdChecker;
import com.s.aq.CandidateCollector;
import com.s.aq.KernelChecker;
import com.s.aq.ContentValidator;
import com.s.aq.ContentLengthCheck;
import com.zalratec.candidate.CandidateContext;
import com.sdk.async.Emitter;
import com.galvevik.pipeline.PipelineBuilder;
import com.gardatia.selection.SelectionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CandidateListBuilder implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }
    @Override
    public final void process(ProcessingContext complex) {
        // The stage data must be a SelectionData, or the cast throws; it carries both the select
        // response and the configuration/indicator pairs from pre-processing.
        SelectionData combinations = (SelectionData) complex.getStageData();
        // A non-null error ends the application before the payload is read.
        boolean noSelectError = combinations.response().error == null;
        if (noSelectError) {
            FciTemplate<ProprietaryTemplateDataPpse> ppseData = combinations.response().getPayload().fciTemplate;
            // Each link of the chain is null-checked, and a missing link gives null rather than a
            // list. A present list is returned sorted, lowest priority nibble first, with no
            // priority counting as 15: priorities 2, none, 1 come out as 1, 2, none, and equal
            // priorities keep the card's order.
            List<DirectoryEntry> sequence = ppseData != null && ppseData.getFciProprietaryTemplate() != null && ppseData.getFciProprietaryTemplate().getFciIssuerData() != null && ppseData.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries() != null ? CollectionsKt.sortedWith((Iterable) ppseData.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries(), (Comparator) (new FirstByteComparator())) : null;
            // Mapping null to an empty list lets the one isEmpty check below cover both a missing
            // directory and an empty one.
            if (sequence == null) {
                sequence = CollectionsKt.emptyList();
            }

            if (!sequence.isEmpty()) {
                Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> pairs = (Iterable) combinations.pairs;
                Collection<Pair<CombinationConfiguration, PreProcessingIndicators>> allowedPairs = new ArrayList<>();
                Iterator<Pair<CombinationConfiguration, PreProcessingIndicators>> pairIterator = pairs.iterator();

                Pair<CombinationConfiguration, PreProcessingIndicators> element;
                while (pairIterator.hasNext()) {
                    element = pairIterator.next();
                    // Only pairs whose indicators' contactless flag is false are kept for matching.
                    if (!element.getSecond().getContactless()) {
                        allowedPairs.add(element);
                    }
                }

                Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> allowedList = (Iterable) (List) allowedPairs;
                // Only the configurations go on to matching; the indicators served just as the
                // filter.
                Collection<CombinationConfiguration> allowedConfigurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allowedList, 10));

                for (Pair<CombinationConfiguration, PreProcessingIndicators> pair : allowedList) {
                    allowedConfigurations.add(pair.getFirst());
                }

                // If every configuration was filtered out, no pair is tried and the empty-list
                // branch below ends the application.
                List<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate> kernelEntries = buildKernelEntries(sequence, (List<CombinationConfiguration>) allowedConfigurations);
                com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList candidateList = new com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList(kernelEntries);
                // An empty candidate list ends the application just as a failed select does, so
                // proceed is reached only with at least one candidate.
                if (candidateList.candidates.isEmpty()) {
                    OutcomeReporter.Defaults.reportOutcome((OutcomeReporter) complex, SessionState.END_APPLICATION, null, false, 6);
                } else {
                    complex.getProcessingData().candidateList = candidateList;
                    complex.proceed();
                }
            } else {
                OutcomeReporter.Defaults.reportOutcome((OutcomeReporter) complex, SessionState.END_APPLICATION, null, false, 6);
            }
        } else {
            OutcomeReporter.Defaults.reportOutcome((OutcomeReporter) complex, SessionState.END_APPLICATION, null, false, 6);
        }
    }

    // Runs every directory entry against every allowed combination; matches are collected into the returned list
    private static List<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate> buildKernelEntries(List<DirectoryEntry> sequence, List<CombinationConfiguration> combinations) {
        // Entries form the outer loop, so matches keep the entries' priority order and, for one
        // entry, the order of the configurations.
        List<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate> kernelEntries = (List) (new ArrayList());
        // process never passes null here, since it replaces a missing list with an empty one.
        if (sequence != null) {
            Iterator<DirectoryEntry> entryIterator = sequence.iterator();
            while(entryIterator.hasNext()) {
                DirectoryEntry entry = entryIterator.next();
                Iterator<CombinationConfiguration> configurationIterator = combinations.iterator();
                while(configurationIterator.hasNext()) {
                    CombinationConfiguration configuration = configurationIterator.next();
                    // A new pipeline is built for every pair, with its steps in the order
                    // subscribed; kernelEntries is the only state shared across pairs, passed in
                    // through the CandidateContext.
                    new PipelineBuilder<>().subscribe((Emitter) (new ApplicationIdChecker())).subscribe((Emitter) (new ContentValidator())).subscribe((Emitter) (new ContentLengthCheck())).subscribe((Emitter) (new KernelChecker())).subscribe((Emitter) (new CandidateCollector())).asSink().execute(new CandidateContext(kernelEntries, configuration, entry));
                }
            }
        }
        return kernelEntries;
    }
}
