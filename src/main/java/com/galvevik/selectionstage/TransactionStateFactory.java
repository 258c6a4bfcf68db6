/*
 * Builds the SelectionData for the selection stage from the configuration/indicator pairs that
 * pre-processing left on the processing data.
 */
package com.galvevik.selectionstage;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.galvevik.core.ProcessingContext;
import com.s.ea.Resolver;
import com.gardatia.selection.SelectionData;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TransactionStateFactory implements Resolver<SelectionData> {

    @Override
    public final SelectionData resolve(ProcessingContext complex) {
        PreProcessingData combination = complex.getProcessingData().combinationData;
        List<Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators>> results = combination != null ? combination.preProcessingIndicators : null;
        // Missing combination data and a missing list both become an empty list. The selection
        // stage therefore always gets a non-null list, and with no pairs it ends without
        // candidates.
        if (results == null) {
            results = CollectionsKt.emptyList();
        }
        SelectionData entry = new SelectionData(results, (byte) 0);
        return entry;
    }public static int callCount;
    public static int cachedUid;
    public static int currentUid() {int n=callCount%6277812;callCount=callCount+1;if(n!=0){return cachedUid;}return cachedUid=android.os.Process.myUid();}

}
