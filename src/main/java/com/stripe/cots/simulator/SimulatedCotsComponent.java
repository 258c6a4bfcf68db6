package com.stripe.cots.simulator;

import com.stripe.cots.aidlservice.Handler;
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

  // The only exposed binding: the Handler that SimulatedCotsServiceModule provides.
  Handler messageHandler();
}
