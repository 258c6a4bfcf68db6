/*
 * Each resolve call builds a new FieldSet from the terminal's current processing data.
 */
package com.payment.fields;

import com.s.ea.Resolver;
import com.s.ea.Terminal;

public final class FieldSetResolver implements Resolver {
    @Override
    public final Object resolve(Terminal terminal) {
        return new FieldSet(terminal.getProcessingData());
    }
}
