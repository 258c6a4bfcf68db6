package com.stripe.cots.simulator;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger2 component for providing the simulated CotsService request handler.
 */
@Component(
    modules = {
        SimulatedCotsContextModule.class,
        SimulatedCotsServiceModule.class
    }
)
@Singleton
public interface SimulatedCotsComponent {

  // The only exposed binding; its type is Object, so callers cast the result themselves.
  Object messageHandler();
}
