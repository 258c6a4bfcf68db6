/*
 * Supplies an ErrorReporter by passing a Context into ErrorReporterModule.provideErrorReporter.
 * get() reads the context from its provider on every call and delegates to the static
 * provideErrorReporter, which callers holding a Context can also use directly.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.log.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ErrorReporterModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final ErrorReporterModule module;

  private final Provider<Context> contextProvider;

  public ErrorReporterModule_ProvideErrorReporterFactory(ErrorReporterModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorReporter get() {
    // Nothing is cached here, so each get returns whatever the module produces for the current
    // context.
    return provideErrorReporter(module, contextProvider.get());
  }

  public static ErrorReporterModule_ProvideErrorReporterFactory create(ErrorReporterModule module,
      Provider<Context> contextProvider) {
    return new ErrorReporterModule_ProvideErrorReporterFactory(module, contextProvider);
  }

  public static ErrorReporter provideErrorReporter(ErrorReporterModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // reporter.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorReporter(context));
  }
}
