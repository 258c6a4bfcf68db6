package com.gardatia.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.core.StageChain;
import com.galvevik.ppse.PpseResponse;
import com.galvevik.selectionstage.TransactionStateFactory;
import com.gardatia.ppse.PpseResponseContent;
import com.gardatia.selection.SelectionData;
import com.lorrerex.parser.TemplateParser;
import com.lorrerex.select.ApplicationListParser;
import com.lorrerex.select.IssuerDataParser;
import com.lorrerex.select.PpseResponseParser;
import com.s.dt.HexUtils;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.t.ProprietaryTemplateDataPpse;
import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** SELECT PPSE, the first step of application selection: the card's directory goes on the stage's selection data. */
public class SelectPpseHandlerTest {
    @Test
    public void ppseResponseIsKeptForTheCandidateList() {
        List<String> selected = new ArrayList<>();
        // The card: answers SELECT PPSE with a directory of one application.
        PpseResponseParser parser = new PpseResponseParser(
                new TemplateParser<ProprietaryTemplateDataPpse>(new IssuerDataParser(new ApplicationListParser())));
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, new ProcessingData());
        flow.setCard(new com.galvevik.device.DeviceInfo() {
            @Override
            public PpseResponse selectPpse(String name) {
                selected.add(name);
                PpseResponse response = new PpseResponse();
                response.setContent(parser.parse(HexUtils.hexToBytes("6F23840E325041592E5359532E4444463031A511BF0C0E"
                        + "610C4F07A00000015230108701019000")));
                return response;
            }

            @Override
            public com.lorrerex.apdu.SelectApplicationApduResponse selectApplication(String aid) {
                throw new AssertionError(aid);
            }
        });
        SelectionData[] seen = new SelectionData[1];
        ProbeHandler stage = new ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                ((TransactionFlow<?>) context).runStage(new TransactionStateFactory(), new StageChain<>()
                        .then(new SelectPpseHandler())
                        .then(new ProbeHandler() {
                            @Override
                            public void process(com.galvevik.core.ProcessingContext stageContext) {
                                seen[0] = (SelectionData) stageContext.getStageData();
                                stageContext.proceed();
                            }
                        }));
            }
        };
        flow.start((Subject<?>) new StageChain<>().then(stage));

        assertEquals(List.of("2PAY.SYS.DDF01"), selected);
        assertNotNull(seen[0]);
        assertTrue(seen[0].pairs.isEmpty());
        PpseResponseContent content = seen[0].response().getPayload();
        assertEquals(1, content.fciTemplate.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries().size());
    }
}
