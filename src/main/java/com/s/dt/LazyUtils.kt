/*
 * Builds Kotlin lazy values, either unsynchronized for single-threaded use or in the default
 * synchronized mode.
 */
package com.s.dt

/**
 * 별도의 동기화 없음(싱글 스레드)
 */
inline fun <T> lazyNone(noinline initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

object LazyUtils {
    fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
