package com.gardatia.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.core.StageChain;
import com.galvevik.selectionstage.TransactionStateFactory;
import com.gardatia.ppse.PpseResponseContent;
import com.gardatia.selection.SelectionData;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.s.CardCommandsImpl;
import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

/** SELECT PPSE, the first step of application selection: the card's directory goes on the stage's selection data. */
public class SelectPpseHandlerTest {
    @Test
    public void ppseResponseIsKeptForTheCandidateList() {
        // The card: answers SELECT PPSE with a directory of one application.
        CardImageConnector card = new CardImageConnector().file("2PAY.SYS.DDF01",
                "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000001523010870101");
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, new ProcessingData());
        flow.setCard(commands);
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

        assertEquals(List.of("00A404000E325041592E5359532E444446303100"), card.getCommands());
        assertNotNull(seen[0]);
        assertTrue(seen[0].pairs.isEmpty());
        PpseResponseContent content = seen[0].response().getPayload();
        assertEquals(1, content.fciTemplate.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries().size());
    }
}
