/*
 * Runs one APDU request through a card connector and turns the raw byte reply into a typed
 * response. The request, converter and validator are fixed at construction; execute asks the
 * subclass for an empty response through createResponse, then fills in either content or an error.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;

public abstract class ApduCommand<
    Data,
    Response extends ApduResponse<
        Content,
        Error>,
    Content,
    Error extends ApduError> implements ApduExecutor {

    private final ApduRequest<Data> request;

    private final ResponseConverter<Content, Error> converter;

    private final ResponseValidator<byte[]> validator;


    public ApduCommand(ApduRequest<Data> request, ResponseConverter<Content, Error> converter, ResponseValidator<byte[]> validator) {
        this.request = request;
        this.converter = converter;
        this.validator = validator;
    }

    @Override
    public final Object execute(CardConnector cardConnector) {
        // createResponse is left to subclasses, and its result is used through the raw response
        // type so it can be filled.
        final ApduResponse response = (ApduResponse) createResponse();
        final ApduResponse<byte[], ApduError> responseBA = cardConnector.execute(request);

        if (responseBA != null ) {
            // Only bytes the validator accepts reach toContent; rejected bytes go to toError, so
            // exactly one of content or error is set.
            if(validator.isValid(responseBA.getContent())) {
                response.setContent(converter.toContent(responseBA.getContent()));
            } else {
                response.setError(converter.toError(responseBA.getContent()));
            }
        } else {
            // With no reply from the connector, the converter still builds an error, given null.
            response.setError(converter.toError(null));
        }

        return response;
    }
}
