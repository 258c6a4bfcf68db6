package com.gardatia.responsedata;

import com.gardatia.gpodata.GpoDataResolver;
import com.gardatia.response.Response;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

/** The card's answer to the processing stage's command as the GPO data its checks read. */
public final class ResponseResolver implements Resolver<Object> {
    /** The answer is the processing data's GPO answer, which the processing stage's command step sets. */
    public ResponseResolver(Response response) {
    }

    @Override
    public Object resolve(Terminal<?> terminal) {
        return new GpoDataResolver(terminal.getProcessingData().gpoResponse).resolve(terminal);
    }
}
