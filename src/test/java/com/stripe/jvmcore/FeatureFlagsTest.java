package com.stripe.jvmcore;

import static org.junit.Assert.*;

import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags;
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository;
import com.stripe.jvmcore.featureflag.dagger.FeatureFlagModule;
import com.stripe.proto.model.config.ReaderFeatureFlags;
import java.util.List;
import org.junit.Test;

public class FeatureFlagsTest {
  private final FeatureFlagModule module = new FeatureFlagModule();

  private ReaderFeatureFlags flags(boolean debugBuild) {
    List<DebugOnlyFeatureFlags> overrides = module.provideDebugOnlyFeatureFlags(debugBuild);
    FeatureFlagsRepository repository = module.provideFeatureFlagsRepository((key, d) -> true, () -> false, overrides);
    return module.providesReaderFeatureFlags(repository);
  }

  @Test
  public void releaseBuildsForceDebugOnlyFlagsToProduction() {
    assertTrue(flags(true).japanese_ime_lock_task_override);
    assertFalse(flags(false).japanese_ime_lock_task_override);
    assertTrue(flags(false).enable_send_bbpos_debug_logs_to_splunk);
  }
}
