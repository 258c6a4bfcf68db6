package com.gardatia.responsedata;

import com.gardatia.gpodata.GpoDataResolver;
import com.gardatia.response.Response;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

/** The card's answer to the processing stage's command as the GPO data its checks read. */
public final class ResponseResolver implements Resolver<Object> {
    private final Response response;

    public ResponseResolver(Response response) {
        this.response = response;
    }

    @Override
    public Object resolve(Terminal<?> terminal) {
        return new GpoDataResolver(terminal.getProcessingData().a).resolve(terminal);
    }
}
