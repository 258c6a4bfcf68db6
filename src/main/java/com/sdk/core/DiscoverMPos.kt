package com.sdk.core

import com.sdk.module.Module

/** The modules the host started; each module's extension property (DiscoverMPos.cardReader) finds its own. */
class DiscoverMPos(private val modules: List<Module>) {
    fun findModule(matcher: (Module) -> Boolean): Module = modules.first(matcher)
}
