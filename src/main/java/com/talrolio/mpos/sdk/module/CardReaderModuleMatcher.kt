package com.talrolio.mpos.sdk.module

import com.sdk.module.Module

internal object CardReaderModuleMatcher : (Module) -> Boolean {

    override fun invoke(module: Module): Boolean {
        return module is CardReaderModule
    }
}
