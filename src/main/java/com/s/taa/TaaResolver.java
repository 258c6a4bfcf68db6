package com.s.taa;

import com.gardatia.actionanalysis.TerminalActionAnalysisData;
import com.gardatia.actionanalysis.TerminalActionAnalysisMapper;
import com.s.ea.Resolver;
import com.s.ea.TransactionFlow;

/** The data of terminal action analysis, as TerminalActionAnalysisMapper builds it from the flow. */
public final class TaaResolver implements Resolver<TerminalActionAnalysisData> {
    @Override
    public TerminalActionAnalysisData resolve(TransactionFlow<TerminalActionAnalysisData> flow) {
        return (TerminalActionAnalysisData) new TerminalActionAnalysisMapper().create(flow);
    }
}
