package com.stripe.jvmcore.featureflag.dagger

import javax.inject.Qualifier

/** The Boolean flag that sends the reader's debug logs to the log server. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugLogsShouldBeSentToSplunk
