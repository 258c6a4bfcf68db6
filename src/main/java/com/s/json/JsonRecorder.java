/*
 * Keeps an enabled flag that is set through Toggle, and owns its own buffers, an extras
 * placeholder and a list of sinks.
 */
package com.s.json;

import java.util.ArrayList;
import java.util.List;

public final class JsonRecorder implements Toggle {
    private boolean enabled;
    private final Buffers buffers = new Buffers();
    private final Placeholder extras = new Placeholder();
    private final List<Sink> sinks = new ArrayList<>();

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Buffers is an inner class, so each Buffers instance is bound to its enclosing JsonRecorder
     * and holds names, text and items.
     */
    public final class Buffers {
        private final List<String> names = new ArrayList<>();
        private final StringBuilder text = new StringBuilder();
        private final List<? super Object> items = new ArrayList<>();
    }
}
