package com.gardatia.gpodata;

import com.gardatia.card.CardData;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.response.GpoResult;

import java.util.Collections;

/** The GET PROCESSING OPTIONS result that the GPO result checks run over, with the data objects of its answer. */
public final class GpoData extends CardData {
    public final GpoResult result;
    /** The card flag that the processing stage copies into the TVR (CardReadStep). */
    public final CardSource cardSource;

    public GpoData(GpoResponse result) {
        this(result, null);
    }

    public GpoData(GpoResult result, CardSource cardSource) {
        super(result != null && result.isSuccessful() ? ((GpoResponse) result).payload.tlvs : Collections.emptyList());
        this.result = result;
        this.cardSource = cardSource;
    }

    public interface CardSource {
        boolean isFlagSet();
    }
}
