package com.payment.purchase;

import static org.junit.Assert.assertEquals;

import com.payment.flow.ChainBuilder;
import com.payment.response.AidResponse;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** The usage checks over the context that PurchaseContextResolver gives from the card's AID. */
public class PurchaseChecksTest {
    private static Boolean check(ProbeHandler check, String cardAid, AidResponse.Options options) {
        ProcessingData data = new ProcessingData();
        AidResponse response = new AidResponse(cardAid == null ? null : com.s.dt.HexUtils.hexToBytes(cardAid),
                "a0000000041010", options);
        ChainBuilder outer = new ChainBuilder().add(new ProbeHandler() {
            @Override
            public void run(Terminal terminal) {
                terminal.runChain(new PurchaseContextResolver(response), new ChainBuilder().add(check));
            }
        });
        new TransactionFlow<Void>(null, null, data).start(outer);
        return data.getOutcome().getAllowed();
    }

    private static AidResponse.Options options(boolean matchedRestricted, boolean matchedDenied, boolean otherRestricted,
                                               boolean otherDenied) {
        return new AidResponse.Options(false, matchedRestricted, matchedDenied, false, otherRestricted, otherDenied);
    }

    @Test
    public void restrictionAppliesTheFlagsOfTheMatchedOrOtherAid() {
        // The AID compares without regard to case.
        assertEquals(false, check(new RestrictionCheck(), "A0000000041010", options(true, false, false, false)));
        assertEquals(true, check(new RestrictionCheck(), "A0000000041010", options(false, false, true, false)));
        assertEquals(false, check(new RestrictionCheck(), "A0000000043060", options(false, false, true, false)));
        assertEquals(true, check(new RestrictionCheck(), null, options(true, false, false, false)));
    }

    @Test
    public void denialAppliesTheDeniedFlagOfTheMatchedOrOtherAid() {
        assertEquals(false, check(new DenialCheck(), "A0000000041010", options(false, true, false, false)));
        assertEquals(true, check(new DenialCheck(), "A0000000041010", options(false, false, false, true)));
        assertEquals(false, check(new DenialCheck(), "A0000000043060", options(false, false, false, true)));
    }
}
