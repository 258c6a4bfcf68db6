/*
 * Combines reset, dispatcher access and coroutine scope into one type.
 */
package com.s.coroutines;

import kotlinx.coroutines.CoroutineScope;

public interface ManagedScope extends Resettable, DispatcherProvider, CoroutineScope {

}
