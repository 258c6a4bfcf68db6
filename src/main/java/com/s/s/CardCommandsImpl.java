/*
 * Implements each card command by building an ApduRequest, wrapping it in a command object with a
 * response parser and a fresh ApduLoggerImpl, and executing it on the current connector. Select
 * commands chain nested parsers, and processing-options commands come from
 * RequestBuilder.createCommand. The connector field is the only mutable state: setConnector sets
 * it and every command reads it, so it must be set before use. enableWithCallback and disable
 * switch the connector itself rather than sending commands.
 */
package com.s.s;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduExecutor;
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestData;
import com.talrolio.mpos.sdk.card.apdu.base.StringCommandData;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.sdk.logging.ApduLoggerImpl;
import com.gardatia.command.CommandType;
import com.gardatia.data.GetDataCommand;
import com.s.z.ClearableBytesResponse;
import com.sdk.response.ApduResponseImpl;
import com.gardatia.dataparse.GetDataParser;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.ppse.SelectPpseCommand;
import com.galvevik.ppse.PpseResponse;
import com.lorrerex.select.ApplicationListParser;
import com.lorrerex.select.PpseResponseParser;
import com.lorrerex.select.IssuerDataParser;
import com.lorrerex.parser.TemplateParser;
import com.s.u.ResponseParser;
import com.gardatia.putdata.PutDataCommand;
import com.s.transport.ByteArrayParser;
import com.gardatia.record.ReadRecordCommand;
import com.gardatia.record.ReadRecordResponse;
import com.gardatia.readrecord.ReadRecordParser;
import com.gardatia.request.RequestBuilder;
import com.gardatia.select.HexSelectCommand;
import com.lorrerex.apdu.SelectApplicationApduResponse;
import com.gardatia.selectparse.SelectBaseParser;
import com.s.responseparser.SelectProcessor;
import com.gardatia.selectparse.SelectStepParser;

public final class CardCommandsImpl implements CardCommands {
    private final RequestBuilder requestBuilder;
    private CardConnector cardConnector;

    @Override
    public final CardConnector getConnector() {
        CardConnector cardConnector = this.cardConnector;
        return (cardConnector != null ? cardConnector : null);
    }

    @Override
    public final void setConnector(CardConnector cardConnector) {
        this.cardConnector = cardConnector;
    }

    private CardCommandsImpl(RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public CardCommandsImpl() {
        this(new RequestBuilder());
    }

    @Override
    public final SelectApplicationApduResponse getHexResponse(String hexSource) {
        // The parsers nest from the inside out: SelectBaseParser sits inside SelectStepParser
        // inside a TemplateParser, and all of it is handed to SelectProcessor. The AID goes as
        // hex-string command data. The result is cast, so a different response type from execute
        // throws ClassCastException.
        SelectApplicationApduResponse response = (SelectApplicationApduResponse) ((ApduExecutor) new HexSelectCommand(RequestBuilder.createRequest((RequestData) (new HexStringCommandData(hexSource))),
                (ResponseParser) (new SelectProcessor(new TemplateParser<>(new SelectStepParser(new SelectBaseParser())))),
                new ApduLoggerImpl())).execute(getConnector());

        return response;
    }

    @Override
    public final PpseResponse getStringResponse(String text) {
        // Same shape as the hex select, but the name is sent as plain string data and parsed by
        // PpseResponseParser over IssuerDataParser and ApplicationListParser.
        PpseResponse response = (PpseResponse) ((ApduExecutor) new SelectPpseCommand(RequestBuilder.createRequest((RequestData) (new StringCommandData(text))),
                (ResponseParser) (new PpseResponseParser(new TemplateParser<>(new IssuerDataParser(new ApplicationListParser())))),
                new ApduLoggerImpl())).execute(getConnector());

        return response;
    }

    @Override
    public final GpoResponse getProcessingOptions(byte[] data) {
        // Uses a fixed zero where the two variants below pass the caller's sfi, and a different
        // last header argument.
        GpoResponse response = (GpoResponse) ((ApduExecutor) RequestBuilder.createCommand(CommandType.headerOf(CommandType.GET_PROCESSING_OPTIONS, 0, 3), data)).execute(getConnector());

        return response;
    }

    @Override
    public final GpoResponse resumeProcessingOptions(int sfi, byte[] data) {
        // Shares its return type and builder call with getProcessingOptionsData; only the command
        // type differs.
        GpoResponse response = (GpoResponse) ((ApduExecutor) RequestBuilder.createCommand(CommandType.headerOf(CommandType.RESUME_GET_PROCESSING_OPTIONS, sfi, 2), data)).execute(getConnector());

        return response;
    }

    @Override
    public final GpoResponse getProcessingOptionsData(int sfi, byte[] data) {
        GpoResponse response = (GpoResponse) ((ApduExecutor) RequestBuilder.createCommand(CommandType.headerOf(CommandType.DATA_GET_PROCESSING_OPTIONS, sfi, 2), data)).execute(getConnector());

        return response;
    }

    @Override
    public final ReadRecordResponse readRecord(int sfi, int record) {
        // No command data is attached; the sfi and record number go only into the header.
        ReadRecordResponse response = (ReadRecordResponse) ((ApduExecutor) new ReadRecordCommand(new ApduRequest<>(CommandType.READ_RECORD.header(sfi, record), null, Integer.valueOf(0), 2, null),
                new ReadRecordParser(), new ApduLoggerImpl())).execute(getConnector());

        return response;
    }

    @Override
    public final ApduResponseImpl getDataObject() {
        // Both header parameters are fixed, so every call requests the same data object.
        ApduResponseImpl response = (ApduResponseImpl) ((ApduExecutor) new GetDataCommand(new ApduRequest<>(CommandType.GET_DATA.header(223, 61), null, Integer.valueOf(0), 2, null),
                new GetDataParser(), new ApduLoggerImpl())).execute(getConnector());

        return response;
    }

    @Override
    public final void enableWithCallback(final ConnectionListener listener) {
        // A null connector throws NullPointerException here, so setConnector must come first.
        final CardConnector connector = this.getConnector();
        connector.setEnabled(true);
        connector.setOnConnectionEstablishedCallback(new CardConnector.OnConnectionEstablishedCallback() {
            @Override
            public final void onConnectionSet() {
                // Clears its own registration before notifying, so later connection events no
                // longer reach this listener unless enableWithCallback runs again.
                connector.setOnConnectionEstablishedCallback(null);
                listener.onConnected();
            }
        });
    }

    @Override
    public final void disable() {
        CardConnector connector = this.getConnector();
        connector.setEnabled(false);
        // Also drops any pending callback, so a listener still waiting from enableWithCallback is
        // not notified.
        connector.setOnConnectionEstablishedCallback(null);
    }

    @Override
    public final ClearableBytesResponse putData(byte[] data) {
        // Unlike the reads, the request carries the caller's bytes as command data and null in the
        // third position; the header parameters are fixed.
        ClearableBytesResponse response = (ClearableBytesResponse) ((ApduExecutor) new PutDataCommand(new ApduRequest<>(CommandType.PUT_DATA.header(223, 63), (RequestData) (new ByteCommandData(data)), null, 4, null),
                new ByteArrayParser(), new ApduLoggerImpl())).execute(getConnector());
        return response;
    }

    @Override
    public final ReadRecordResponse readRecordAgain(int sfi, int record) {
        // Builds the same request, parser and logger as readRecord.
        ReadRecordResponse response = (ReadRecordResponse) ((ApduExecutor) new ReadRecordCommand(new ApduRequest<>(CommandType.READ_RECORD.header(sfi, record), null, Integer.valueOf(0), 2, null),
                new ReadRecordParser(), new ApduLoggerImpl())).execute(this.getConnector());

        return response;
    }
}
