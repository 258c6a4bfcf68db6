// Stand-ins for the terminal SDK's Dagger qualifiers.
package com.stripe.jvmcore.dagger

import javax.inject.Qualifier

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AppScope

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class Aidl

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ForApplication

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class IO

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class Debug

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class InstallationUuid
