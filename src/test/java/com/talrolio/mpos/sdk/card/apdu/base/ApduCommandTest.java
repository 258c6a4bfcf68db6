package com.talrolio.mpos.sdk.card.apdu.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dt.ByteUtils;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import org.junit.Test;

public class ApduCommandTest {
    /** The card: answers every request with the given bytes (or nothing), keeping what it was sent. */
    static final class Card implements CardConnector {
        final byte[] reply;
        byte[] sent;

        Card(byte[] reply) {
            this.reply = reply;
        }

        @Override
        public ApduResponse<byte[], ApduError> execute(ApduRequest<?> request) {
            sent = request.toByteArray();
            return reply == null ? null : new ByteArrayApduResponse(reply, null);
        }

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
        }
    }

    private static final ApduRequest<String> SELECT_PPSE = new ApduRequest<>(new RequestHeader(0x00, 0xA4, 0x04, 0x00),
            new StringCommandData("2PAY.SYS.DDF01"), 0);

    @SuppressWarnings("unchecked")
    private static ByteArrayApduResponse run(byte[] reply, Card[] seen) {
        Card card = new Card(reply);
        seen[0] = card;
        Connect command = new Connect(SELECT_PPSE, new com.internal.parsing.ResponseConverter<byte[], ApduError>() {
            public byte[] toContent(byte[] bytes) {
                return java.util.Arrays.copyOf(bytes, bytes.length - 2);
            }

            public ApduError toError(byte[] bytes) {
                return new ApduError(bytes);
            }
        }, (com.internal.data.ResponseValidator<byte[]>) bytes -> bytes.length >= 2 && bytes[bytes.length - 2] == (byte) 0x90) {
            @Override
            public Object Dashboard() {
                return new ByteArrayApduResponse(new byte[0], null);
            }
        };
        return (ByteArrayApduResponse) command.Dashboard(card);
    }

    @Test
    public void requestIsHeaderLengthDataAndLe() {
        assertEquals("00A404000E325041592E5359532E444446303100", ByteUtils.toHex(SELECT_PPSE.toByteArray()));
        // Java's default-argument form: mask 4 leaves Le out.
        ApduRequest<byte[]> put = new ApduRequest<>(new RequestHeader(0x80, 0xDA, 0xDF, 0x3F), new ByteCommandData(new byte[]{1, 2}), 7, 4, null);
        assertEquals("80DADF3F020102", ByteUtils.toHex(put.toByteArray()));
    }

    @Test
    public void validReplySetsContentElseError() {
        Card[] seen = new Card[1];
        ByteArrayApduResponse ok = run(new byte[]{0x6F, 0x00, (byte) 0x90, 0x00}, seen);
        assertArrayEquals(SELECT_PPSE.toByteArray(), seen[0].sent);
        assertArrayEquals(new byte[]{0x6F, 0x00}, ok.getContent());
        assertTrue(ok.isSuccessful());

        ByteArrayApduResponse refused = run(new byte[]{0x6A, (byte) 0x82}, seen);
        assertArrayEquals(new byte[]{0x6A, (byte) 0x82}, refused.getError().getBytes());
        assertEquals(false, refused.isSuccessful());
        assertEquals(false, refused.isExecutionFailed());

        ByteArrayApduResponse none = run(null, seen);
        assertNull(none.getError().getBytes());
        assertTrue(none.isExecutionFailed());
    }
}
