/*
 * Runs the PDOL update subflow only when the processing data reports a connection; otherwise it
 * takes the default outcome at once. In the subflow, PdolUpdateMapper supplies the
 * ReadDataStorageData, and the update, container read, command and result steps are added in that
 * order. Two static helpers sit beside this: one caches the process id on a fixed call period, and
 * one fetches a character through a cached reflective method.
 */
package com.gardatia.pdolupdateflow;

import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.gardatia.flow.DataFactory;
import com.gardatia.flow.FlowContext;
import com.gardatia.flow.PipelineBuilder;
import com.s.ea.ProbeHandler;
import com.gardatia.pdolpolicies.DefaultPdolUpdatePolicy;
import com.s.readdatastorage.ContainerReadStep;
import com.gardatia.pdolsteps.PdolCommandStep;
import com.gardatia.pdolsteps.PdolResultStep;
import com.gardatia.pdolsteps.PdolUpdateStep;
import com.s.datastorage.ReadDataStorageData;
import com.gardatia.pdolupdate.PdolUpdateMapper;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.runtime.MethodCache;

import java.lang.reflect.Method;

public final class DispatchStep implements ProbeHandler {
    /**
     * The call counter and cached pid for getProcessId are static, so every caller shares them.
     */
    public static int callCount;
    public static int processId;
    private final DataFactory<ReadDataStorageData> mapper;

    private DispatchStep(DataFactory<ReadDataStorageData> factory) {
        mapper = factory;
    }

    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatcher.dispatch(this, pipeline, (FlowContext) obj);
    }

    public DispatchStep() {
        this(new PdolUpdateMapper());
    }

    @Override
    public final void applyTags(FlowContext terminal) {
        if (terminal.getProcessingData().connected) {
            terminal.runSubflow(mapper, new PipelineBuilder().add(new PdolUpdateStep(new DefaultPdolUpdatePolicy())).add(new ContainerReadStep()).add(new PdolCommandStep()).add(new PdolResultStep()));
        } else {
            terminal.defaultOutcome();
        }
    }

    // Re-reads the process id only once every 9485789 calls and returns the cached value otherwise.
    public static int getProcessId() {
        int i = callCount;
        callCount = i + 1;
        if (i % 9485789 != 0) {
            return processId;
        }
        int myPid = Process.myPid();
        processId = myPid;
        return myPid;
    }

    // Resolves the character through a reflectively looked-up method, rethrowing the underlying cause of any failure.
    public static char lookupChar(int position) {
        // Looks up the method under a fixed cache key and resolves it on a miss, then invokes it
        // statically with the position and unboxes the result as a char. A null result makes the
        // unboxing throw inside the try, and that exception is rethrown as it is.
        try {
            try {
                Object method = MethodCache.get(1201126567);
                if (method == null) {
                    method = MethodCache.resolve(21 - ExpandableListView.getPackedPositionGroup(0L), TextUtils.indexOf("", "") + 34200, (char) View.getDefaultSize(0, 0), 1955030596, false, "e", new Class[]{Integer.TYPE});
                }
                return (Character) ((Method) method).invoke(null, Integer.valueOf(position));
            } catch (Throwable th) {
                // Reflection wraps the invoked method's own exception, so the cause is thrown when
                // present instead of the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the erased type parameter lets any Throwable, checked or not, leave without a
        // throws clause. The RuntimeException return type only lets callers write throw, and the
        // method never returns.
        throw (T) thrown;
    }

}
