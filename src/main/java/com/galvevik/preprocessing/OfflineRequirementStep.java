/*
 * Decides whether pre-processing continues. It ends processing when there are no pairs or when
 * every configuration/indicator pair has its contactless flag set, and proceeds otherwise. It only
 * reads the indicators, so the flags it inspects are the ones left by the checks that ran before
 * it.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import kotlin.Pair;

public final class OfflineRequirementStep implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }
    @Override
    public final void process(ProcessingContext complex) {
        // Stage data must be a PreProcessingData; its list pairs each configuration with its result.
        Iterable<Pair<CombinationConfiguration, PreProcessingIndicators>> pairs = (Iterable) ((PreProcessingData) complex.getStageData()).preProcessingIndicators;

        boolean allNotAllowed;
        // An empty list counts as all not allowed, so an empty configuration set ends processing
        // rather than proceeding.
        if (pairs instanceof Collection && ((Collection) pairs).isEmpty()) {
            allNotAllowed = true;
        } else {
            allNotAllowed = true;
            Iterator<?> iterator = pairs.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                Pair pair = (Pair) element;
                // A single result whose contactless flag is false is enough to continue, so the scan
                // stops there.
                if (!((PreProcessingIndicators) pair.getSecond()).getContactless()) {
                    allNotAllowed = false;
                    break;
                }
            }
        }
        // Processing ends when no combination is left allowed
        if (allNotAllowed) {
            // Each path calls exactly one of endProcessing or proceed.
            complex.endProcessing();
        } else {
            complex.getStageData();
            complex.proceed();
        }
    }
    public static int callCount;
    public static int cachedRandom;
    public static int nextRandom() {int n=callCount%6299208;callCount=callCount+1;if(n!=0){return cachedRandom;}return cachedRandom=new Random().nextInt();}

}
