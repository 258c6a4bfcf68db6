/*
 * A contract for anything that can supply a coroutine dispatcher.
 */
package com.s.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher dispatcher();
}
