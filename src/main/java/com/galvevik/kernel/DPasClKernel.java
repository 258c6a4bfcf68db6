/*
 * Configures a kernel by setting a single route on the MainRouterBuilder: an EmitterChain of
 * fifteen steps added in a fixed order. The chain starts with KernelDataLogStep and includes
 * PaymentStep, which runs the CVM checks as its own sub-chain. toString gives the kernel a fixed
 * label.
 */
package com.galvevik.kernel;

import com.galvevik.core.EmitterChain;
import com.sdk.async.Emitter;
import com.galvevik.router.MainRouterBuilder;
import org.jetbrains.annotations.NotNull;

public final class DPasClKernel implements Kernel {

    @Override
    public final void configure(@NotNull MainRouterBuilder mainRouterBuilder) {
        // Every step is created anew on each configure call, so two routes never share step
        // instances. PaymentStep is added twelfth, after DispatchStep and KernelStep9 through
        // KernelStep11, and before TransactionFlowStarter, PipelineStep and ProcessingFlowStep.
        mainRouterBuilder.setRoute(
                new EmitterChain()
                        .add((Emitter) new com.galvevik.kernellog.KernelDataLogStep())
                        .add((Emitter) new com.galvevik.kernelstep2.KernelStep2())
                        .add((Emitter) new com.galvevik.kernelstep3.KernelStep3())
                        .add((Emitter) new com.galvevik.kernelstep4.KernelStep4())
                        .add((Emitter) new com.galvevik.kernelstep5.KernelStep5())
                        .add((Emitter) new com.galvevik.kernelstep6.KernelStep6())
                        .add((Emitter) new com.galvevik.kernelstep7.KernelStep7())
                        .add((Emitter) new com.gardatia.pdolupdateflow.DispatchStep())
                        .add((Emitter) new com.galvevik.kernelstep9.KernelStep9())
                        .add((Emitter) new com.galvevik.kernelstep10.KernelStep10())
                        .add((Emitter) new com.galvevik.kernelstep11.KernelStep11())
                        .add((Emitter) new com.galvevik.payment.PaymentStep())
                        .add((Emitter) new com.s.restrictionflow.TransactionFlowStarter())
                        .add((Emitter) new com.s.pipeline.PipelineStep())
                        .add((Emitter) new com.gardatia.decisionflow.ProcessingFlowStep())
        );
    }

    @NotNull
    @Override
    public final String toString() {
        return "DPasClKernel";
    }
}
