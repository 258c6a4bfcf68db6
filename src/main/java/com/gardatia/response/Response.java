package com.gardatia.response;

/**
 * The processing stage's command to the card: GET PROCESSING OPTIONS with its P1 (the data storage
 * flags) and command data. The card's answer template that the stage keeps
 * (com.lorlatec.response.CardResponse, ProcessingData.response) is one too.
 */
public class Response {
    public final int type;
    public final byte[] data;

    public Response(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    protected Response() {
        this(0, new byte[0]);
    }
}
