package com.gardatia.steps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvevik.core.StageChain;
import com.s.dt.HexUtils;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.s.CardCommandsImpl;
import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The SELECT AID loop: the candidates in order until the card accepts one, or none is left. */
public class SelectApplicationHandlerTest {
    /** A card that knows only the application A0000000041010 (SELECT by AID through the card commands). */
    private static TransactionFlow<Void> select(List<String> sent, String... aids) {
        CardImageConnector card = new CardImageConnector().file("A0000000041010", "6F0D8407A0000000041010A5025000");
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        List<Candidate> candidates = new ArrayList<>();
        for (String aid : aids) {
            candidates.add(new Candidate(aid, aid, "03", new Tlv("87", new byte[0], 0, 0), false,
                    new Tlv("9F29", new byte[0], 0, 0), false, false, false, false, List.of()));
        }
        ProcessingData data = new ProcessingData();
        data.candidateList = new CandidateList(candidates);
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCard(commands);
        flow.start((Subject<?>) new StageChain<>().then(new SelectApplicationHandler()));
        for (String apdu : card.getCommands()) {
            sent.add(apdu.substring(10, apdu.length() - 2));
        }
        return flow;
    }

    @Test
    public void triesTheCandidatesUntilTheCardAcceptsOne() {
        List<String> sent = new ArrayList<>();
        TransactionFlow<Void> flow = select(sent, "A0000000031010", "A0000000041010", "A0000000051010");
        assertEquals(List.of("A0000000031010", "A0000000041010"), sent);
        assertEquals("A0000000041010", flow.getProcessingData().candidateList.current.getAdfName());
        assertArrayEquals(HexUtils.hexToBytes("A0000000041010"), flow.getProcessingData().selectResponse.findTlv("84").getContent());
    }

    @Test
    public void noCandidateLeftEndsTheApplication() {
        List<String> sent = new ArrayList<>();
        TransactionFlow<Void> flow = select(sent, "A0000000031010");
        assertEquals(1, sent.size());
        assertEquals(SessionState.END_APPLICATION, flow.getEndState());
        assertNull(flow.getProcessingData().selectResponse);
    }
}
