/*
 * Contract for a kernel: configure installs its route on the builder.
 */
package com.galvevik.kernel;

import com.galvevik.router.MainRouterBuilder;
import org.jetbrains.annotations.NotNull;

public interface Kernel {
    void configure(@NotNull MainRouterBuilder routerBuilder);
}
