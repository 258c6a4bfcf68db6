package com.galvevik.router;

import com.galvevik.core.EmitterChain;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** Takes the route (chain of steps) a kernel configures; the route's steps read it as their data. */
public final class MainRouterBuilder {
    private final ProcessingData processingData;
    private EmitterChain<?> route;

    public MainRouterBuilder(ProcessingData processingData) {
        this.processingData = processingData;
    }

    public ProcessingData getProcessingData() {
        return processingData;
    }

    public void setRoute(EmitterChain<?> route) {
        this.route = route;
    }

    public EmitterChain<?> getRoute() {
        return route;
    }
}
