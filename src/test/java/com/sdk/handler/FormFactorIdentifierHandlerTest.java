package com.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.ea.TransactionFlow;
import com.s.s.CardCommandsImpl;
import com.s.select.SelectApplicationResponse;
import com.s.t.ProprietaryTemplateDataSelect;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form factor identifier (9F6E) of the selected application's FCI gets the terminal's bits. */
@RunWith(RobolectricTestRunner.class)
public class FormFactorIdentifierHandlerTest {
    private static final String AID = "A0000001523010";

    /** Selects the application whose FCI has the issuer discretionary data (BF0C, hex), then runs the handler. */
    private static ProcessingData run(String discretionaryData) {
        CardImageConnector card = new CardImageConnector().file(AID, "6F" + String.format("%02X", 14 + discretionaryData.length() / 2)
                + "8407" + AID + "A5" + String.format("%02X", 3 + discretionaryData.length() / 2)
                + "BF0C" + String.format("%02X", discretionaryData.length() / 2) + discretionaryData);
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        ProcessingData data = new ProcessingData();
        data.selectResponse = (SelectApplicationResponse) commands.selectApplication(AID).getPayload();

        // The handler then looks the identifier up under a tag name from an empty hidden table.
        assertThrows(UnsupportedOperationException.class,
                () -> new FormFactorIdentifierHandler().readTerminalData(new TransactionFlow<Void>(null, null, data)));
        return data;
    }

    private static String identifier(ProcessingData data) {
        return ((ProprietaryTemplateDataSelect) data.selectResponse.getTemplate().getData()).getDiscretionaryData().getTrailer()
                .toHexString().toUpperCase();
    }

    @Test
    public void theLastBytesLowNibbleBecomesTheTerminalsThenTheHiddenTagNameStopsIt() {
        assertEquals("9F6E081122334455667788", identifier(run("9F6E08" + "1122334455667787")));
    }

    @Test
    public void withoutAnIdentifierTheCardGetsTheDefaultOneBeforeTheHiddenTagName() {
        assertEquals("9F6E08B000000000000000", identifier(run("9F4D020B0A")));
    }
}
