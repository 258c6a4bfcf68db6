/*
 * Builds GpoData by pairing the GPO result given at construction with the accounts from the
 * terminal's processing data.
 */
package com.gardatia.gpodata;

import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.gardatia.response.GpoResult;

public final class GpoDataResolver implements Resolver {
    private final GpoResult gpoResult;

    public GpoDataResolver(GpoResult gpoResult) {
        this.gpoResult = gpoResult;
    }

    @Override
    public final Object resolve(Terminal terminal) {
        return new GpoData(this.gpoResult, terminal.getProcessingData().accounts());
    }
}
