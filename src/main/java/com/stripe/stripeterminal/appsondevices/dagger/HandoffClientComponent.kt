package com.stripe.stripeterminal.appsondevices.dagger

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.appsondevices.DefaultHandoffConnectionTokenProvider
import com.stripe.stripeterminal.appsondevices.HandoffReaderController
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [HandoffClientModule::class])
internal interface HandoffClientComponent {
    val handoffReaderController: HandoffReaderController
    val handoffConnectionTokenProvider: DefaultHandoffConnectionTokenProvider
    val loggerFactory: LoggerFactory
}
