package com.sdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.ea.TransactionFlow;
import com.s.s.CardCommandsImpl;
import com.s.select.SelectApplicationResponse;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form factor identifier (9F6E) of the selected application's FCI gets the terminal's bits. */
@RunWith(RobolectricTestRunner.class)
public class FormFactorIdentifierHandlerTest {
    @Test
    public void theLastBytesLowNibbleBecomesTheTerminalsThenTheHiddenTagNameStopsIt() {
        String aid = "A0000001523010";
        CardImageConnector card = new CardImageConnector().file(aid,
                "6F1B" + "8407" + aid + "A510" + "BF0C0D" + "9F6E08" + "1122334455667787");
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        ProcessingData data = new ProcessingData();
        data.selectResponse = (SelectApplicationResponse) commands.selectApplication(aid).getPayload();

        // The handler then looks the identifier up under a tag name from an empty hidden table.
        assertThrows(UnsupportedOperationException.class,
                () -> new FormFactorIdentifierHandler().readTerminalData(new TransactionFlow<Void>(null, null, data)));

        assertEquals("9F6E081122334455667788", data.selectResponse.findTlv("9F6E").toHexString().toUpperCase());
    }
}
