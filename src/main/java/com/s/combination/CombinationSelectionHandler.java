package com.s.combination;

import com.gardatia.steps.SelectApplicationHandler;
import com.s.ea.ProbeHandler;
import com.sdk.async.Observer;

/**
 * Final combination selection (EMV Book B 3.3): the SELECT AID loop over the candidate list
 * (com.gardatia.steps.SelectApplicationHandler); a Select Next goes on after the candidate tried.
 */
public final class CombinationSelectionHandler implements ProbeHandler {
    private final SelectApplicationHandler selectApplication = new SelectApplicationHandler();

    @Override
    @SuppressWarnings("rawtypes")
    public void accept(Observer chain, Object flow) {
        selectApplication.accept(chain, flow);
    }
}
