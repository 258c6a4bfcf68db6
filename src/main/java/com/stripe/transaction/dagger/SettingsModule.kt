package com.stripe.transaction.dagger

import dagger.Module

/** The settings bindings of the transaction graph; the host's graph supplies the repository. */
@Module
object SettingsModule
