package com.sdk.delegate

import kotlin.reflect.KProperty

/** A read-only property whose value the lookup gives from the object it is read on. */
class PropertyDelegate<T, R>(private val lookup: (T) -> R) {
    operator fun getValue(thisRef: T, property: KProperty<*>): R = lookup(thisRef)
}
