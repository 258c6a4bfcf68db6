/*
 * Confirms that the application cryptogram tag is present in the card data. The base processor
 * gets no validator, only the value 3. A valid tag advances the pipeline, and an invalid one ends
 * the session with SessionState.ACTIVE, no message and mask 6. The static nextRandomValue caches a
 * random int and refreshes it on a counter.
 */
package com.gardatia.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.card.CardData;
import com.gardatia.flow.Outcomes;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.galvevik.kernel.DefaultTlvProcessor;

import java.util.Random;

public final class IsApplicationCryptogramPresentStep extends DefaultTlvProcessor<CardData> {
    public static int counter;
    public static int randomValue;

    public IsApplicationCryptogramPresentStep() {
        // Unlike ApplicationFileLocatorLengthCheck, no validator is supplied here; both leading
        // arguments are null.
        super(null, null, 3);
    }

    @Override
    public final Tlv readTlv(Terminal<CardData> terminal) {
        return terminal.getStepData().findTlv(EmvTag.APPLICATION_CRYPTOGRAM.getTag());
    }

    @Override
    public final String getName() {
        return "IsApplicationCryptogramPresentStep";
    }

    @Override
    public final void onValid(Tlv tlv, Terminal<CardData> terminal) {
        terminal.next();
    }

    @Override
    public final void onInvalid(Tlv tlv, Terminal<CardData> terminal) {
        // An invalid result stops the pipeline here, so the steps queued after this one in
        // CryptogramCheckHandler never run.
        Outcomes.Defaults.end((Outcomes) terminal, SessionState.ACTIVE, null, false, 6);
    }

    // Refreshes the cached random value once every 6170036 calls.
    public static int nextRandomValue() {
        int count = counter;
        // Counter 0 refreshes, 1 through 6170035 reuse the cached value, and 6170036 refreshes
        // again.
        int remainder = count % 6170036;
        counter = count + 1;
        if (remainder != 0) {
            return randomValue;
        }
        // Each refresh builds a new Random, and the result may be any int, including negative
        // values.
        return randomValue = new Random().nextInt();
    }
}
