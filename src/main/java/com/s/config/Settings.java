/*
 * Exposes one shared Companion instance as the interface constant DEFAULT.
 */
package com.s.config;

public interface Settings {
    final Companion DEFAULT = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }

        /**
         * The constructor is private, so INSTANCE is the only Companion.
         */
        private Companion() {
        }
    }
}
