/*
 * Builds APDU requests. One method wraps raw payload bytes into a full ApduCommand, and the other
 * builds a SELECT request around supplied request data.
 */
package com.sdk.request;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;
import com.sdk.apdu.ApduCommand;
import com.sdk.generator.UidGenerator;
import com.sdk.instruction.Instruction;
import com.sdk.logging.ApduLoggerImpl;

public final class RequestFactory {
    public static ApduCommand buildRequest(RequestHeader header, byte[] rawPayload) {
        // Every call creates a new UidGenerator and ApduLoggerImpl, so no generator or logger is
        // shared between commands.
        return new ApduCommand(new ApduRequest(header, new ByteCommandData(rawPayload), 0), new UidGenerator(), new ApduLoggerImpl());
    }

    public static ApduRequest<String> buildSelectRequest(RequestData<String> requestData) {
        // The header comes from the SELECT instruction's create, and the data is passed through
        // unchanged.
        return new ApduRequest<>(Instruction.SELECT.create(4, 0), requestData, 0);
    }
}
