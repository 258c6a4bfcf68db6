package com.gardatia.gpodata;

import com.gardatia.gpo.GpoResponse;

/** The GET PROCESSING OPTIONS result that the GPO result checks run over. */
public final class GpoData {
    public final GpoResponse result;

    public GpoData(GpoResponse result) {
        this.result = result;
    }
}
