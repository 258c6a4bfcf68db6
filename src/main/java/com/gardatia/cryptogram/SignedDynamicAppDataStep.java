/*
 * Checks the card's signed dynamic application data tag as one step of the ODA sub-pipeline. Like
 * the cryptogram step, it is built with no validator and the value 3. A valid tag advances the
 * pipeline. An invalid one ends the session and asks the user to insert, swipe or try another
 * card.
 */
package com.gardatia.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.gardatia.card.CardData;
import com.gardatia.flow.Outcomes;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.galvevik.kernel.DefaultTlvProcessor;

public final class SignedDynamicAppDataStep extends DefaultTlvProcessor<CardData> {
    public SignedDynamicAppDataStep() {
        super(null, null, 3);
    }

    @Override
    public final Tlv readTlv(Terminal<CardData> terminal) {
        return terminal.getStepData().findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag());
    }

    @Override
    public final String getName() {
        // The reported name is this string, not the class name.
        return "SignedDynamicApplicationDataCheck";
    }

    @Override
    public final void onInvalid(Tlv tlv, Terminal<CardData> terminal) {
        // Unlike the cryptogram step, a message identifier is passed explicitly here, and the mask
        // is 4.
        Outcomes.Defaults.end((Outcomes) terminal, SessionState.ACTIVE, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    @Override
    public final void onValid(Tlv tlv, Terminal<CardData> terminal) {
        terminal.next();
    }
}
