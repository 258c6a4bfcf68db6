package com.stripe.cots.simulator;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the simulator's graph the context of the application that runs the service; the service
 * builds it from its Application.
 */
@Module
public final class SimulatedCotsContextModule {
  private final Application application;

  public SimulatedCotsContextModule(Application application) {
    this.application = application;
  }

  @Provides
  public Context provideContext() {
    return application;
  }
}
