package com.stripe.cots.simulator;

import com.stripe.cots.aidlservice.Handler;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger-style entry point for SimulatedCotsComponent, written by hand: the build runs no
 * annotation processor.
 */
public final class DaggerSimulatedCotsComponent {
  private DaggerSimulatedCotsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SimulatedCotsContextModule simulatedCotsContextModule;

    private Builder() {
    }

    /**
     * Takes the context module as the service builds it, through a reflective constructor.
     */
    public Builder module(Object module) {
      this.simulatedCotsContextModule = (SimulatedCotsContextModule) Preconditions.checkNotNull(module);
      return this;
    }

    public SimulatedCotsComponent build() {
      Preconditions.checkBuilderRequirement(simulatedCotsContextModule, SimulatedCotsContextModule.class);
      return new SimulatedCotsComponentImpl(simulatedCotsContextModule);
    }
  }

  private static final class SimulatedCotsComponentImpl implements SimulatedCotsComponent {
    private final SimulatedCotsContextModule simulatedCotsContextModule;

    private final Provider<String> provideInstallationUuidProvider;

    private SimulatedCotsComponentImpl(SimulatedCotsContextModule simulatedCotsContextModule) {
      this.simulatedCotsContextModule = simulatedCotsContextModule;
      this.provideInstallationUuidProvider = DoubleCheck.provider(SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create());
    }

    @Override
    public Handler messageHandler() {
      return SimulatedCotsServiceModule.INSTANCE.provideCotsService(simulatedCotsContextModule.provideContext(),
          provideInstallationUuidProvider.get());
    }
  }
}
