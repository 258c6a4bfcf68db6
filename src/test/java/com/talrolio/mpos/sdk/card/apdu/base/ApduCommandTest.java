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
        RawApduCommand command = new RawApduCommand(SELECT_PPSE, new com.internal.parsing.ResponseConverter<byte[], ApduError>() {
            public byte[] toContent(byte[] bytes) {
                return java.util.Arrays.copyOf(bytes, bytes.length - 2);
            }

            public ApduError toError(byte[] bytes) {
                return new ApduError(bytes);
            }
        }, (com.internal.data.ResponseValidator<byte[]>) bytes -> bytes.length >= 2 && bytes[bytes.length - 2] == (byte) 0x90) {
            @Override
            public Object createResponse() {
                return new ByteArrayApduResponse(new byte[0], null);
            }
        };
        return (ByteArrayApduResponse) command.execute(card);
    }

    @Test
    public void javaDefaultMaskLeavesLeOut() {
        // Java's default-argument form: mask 4 leaves Le out.
        ApduRequest<byte[]> put = new ApduRequest<>(new RequestHeader(0x80, 0xDA, 0xDF, 0x3F), new ByteCommandData(new byte[]{1, 2}), 7, 4, null);
        assertEquals("80DADF3F020102", ByteUtils.toHex(put.toByteArray()));
    }

    @Test
    public void noReplyIsAnErrorWithoutContent() {
        Card[] seen = new Card[1];
        ByteArrayApduResponse refused = run(new byte[]{0x6A, (byte) 0x82}, seen);
        assertArrayEquals(SELECT_PPSE.toByteArray(), seen[0].sent);
        assertEquals(false, refused.isExecutionFailed());

        ByteArrayApduResponse none = run(null, seen);
        assertNull(none.getError().getBytes());
        assertTrue(none.isExecutionFailed());
    }
}
