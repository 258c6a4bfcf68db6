/*
 * Keeps the registered platforms in registration order, initializes each one as it is registered,
 * and lets callers look one up by predicate. One Config is held statically and reached through
 * config() or Companion.config(), so every registry shares it.
 */
package com.s.registry;

import com.s.config.Config;
import com.s.platform.Platform;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PlatformRegistry {
    public static final Companion Companion = new Companion();
    private static final Config config = new Config();
    private final Set<Platform> registered = new LinkedHashSet<>();

    public final void register(Platform... platformArr) {
        // Platforms are stored before any init runs. The set drops repeats, but the loop still
        // calls init once per array element, so registering p twice stores it once and initializes
        // it twice.
        CollectionsKt.addAll(registered, platformArr);
        for (Platform it : platformArr) {
            it.init();
        }
    }

    public final void reset() {
        // This only empties the set; platforms already initialized are not told.
        registered.clear();
    }

    /**
     * Checks platforms in insertion order and returns the first match, or null when none matches
     * or the set is empty.
     */
    public final Platform find(Function1<? super Platform, Boolean> where) {
        Iterator iterator = registered.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if ((Boolean) ((Function1) where).invoke(element))
                return (Platform) element;
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Config config() {
            return PlatformRegistry.config();
        }
    }

    public static final Config config() {
        return config;
    }
}
