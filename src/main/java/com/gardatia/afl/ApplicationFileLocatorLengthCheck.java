/*
 * Checks the length of the card's application file locator tag with a LengthValidator, which is
 * handed to the DefaultTlvProcessor base together with the value 1. readTlv looks the tag up in
 * the CardData held as step data, and onValid refreshes that card's state before handing control
 * back to the base valid handling.
 */
package com.gardatia.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.card.CardData;
import com.s.ea.Terminal;
import com.gardatia.rules.TlvValidator;
import com.galvevik.kernel.DefaultTlvProcessor;
import com.gardatia.validation.LengthValidator;

public final class ApplicationFileLocatorLengthCheck extends DefaultTlvProcessor<CardData> {
    public ApplicationFileLocatorLengthCheck() {
        super(null, (TlvValidator) new LengthValidator(), 1);
    }

    @Override
    public final Tlv readTlv(Terminal<CardData> terminal) {
        return ((CardData) terminal.getStepData()).findTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag());
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }

    @Override
    public final void onValid(Tlv tlv, Terminal<CardData> terminal) {
        Object[] args = new Object[1];
        CardData cardData = terminal.getStepData();
        // The state is refreshed before super.onValid runs, so whatever the base does next sees
        // the refreshed card state.
        cardData.state.refresh();
        args[0] = cardData.state;
        super.onValid(tlv, terminal);
    }
}
