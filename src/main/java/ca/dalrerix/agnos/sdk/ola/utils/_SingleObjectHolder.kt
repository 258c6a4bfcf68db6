package ca.dalrerix.agnos.sdk.ola.utils

/**
 * Base of the holders: one value that a native call can read back and replace.
 */
open class _SingleObjectHolder<T>(initial: T?) {

    private var value: T? = initial

    protected fun _set(value: T) {
        this.value = value
    }

    open fun get(): T? {
        return value
    }
}
