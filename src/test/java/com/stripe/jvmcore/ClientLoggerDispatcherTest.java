package com.stripe.jvmcore;

import static org.junit.Assert.*;

import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.crpcclient.CrpcResponse;
import com.stripe.jvmcore.clientlogger.ClientLoggerApi;
import com.stripe.jvmcore.clientlogger.event.LegacyClientLoggerEventDispatcher;
import com.stripe.jvmcore.clientlogger.trace.LegacyClientLoggerTraceDispatcher;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.proto.api.gator.ProxyEventPb;
import com.stripe.proto.api.gator.ProxySpanPb;
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest;
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventResponse;
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest;
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class ClientLoggerDispatcherTest {
  private final List<ReportEventRequest> sentEvents = new ArrayList<>();
  private final List<ReportTraceRequest> sentSpans = new ArrayList<>();
  private final MonitorLogSystem monitor = new MonitorLogSystem((p, tag, msg) -> { });
  private CrpcResponse<?> answer = new CrpcResponse.Success<>(new ReportEventResponse());

  /** The log server. */
  private final ClientLoggerApi server = new ClientLoggerApi() {
    @SuppressWarnings("unchecked")
    @Override public Object reportEvent(ReportEventRequest request, Continuation<? super CrpcResponse<ReportEventResponse>> c) {
      sentEvents.add(request);
      return answer;
    }

    @SuppressWarnings("unchecked")
    @Override public Object reportTrace(ReportTraceRequest request, Continuation<? super CrpcResponse<ReportTraceResponse>> c) {
      sentSpans.add(request);
      return answer;
    }
  };

  private Dispatcher.Result events(boolean network, List<ProxyEventPb> batch) throws InterruptedException {
    LegacyClientLoggerEventDispatcher dispatcher = new LegacyClientLoggerEventDispatcher(monitor, () -> network, (p, t, m) -> { }, () -> server);
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dispatcher.dispatch(batch, c));
  }

  @Test
  public void eventBatchIsSentWithoutTheEventsThatDoNotConvert() throws Exception {
    Dispatcher.Result result = events(true, List.of(new ProxyEventPb("tap"), new ProxyEventPb(null)));
    assertSame(Dispatcher.Result.Success.INSTANCE, result);
    assertEquals(1, sentEvents.get(0).getEvents().size());
    assertEquals("tap", sentEvents.get(0).getEvents().get(0).event_name);
  }

  @Test
  public void noNetworkRetriesAndUnconvertibleBatchDrops() throws Exception {
    assertEquals(new Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK), events(false, List.of(new ProxyEventPb("tap"))));
    assertSame(Dispatcher.Result.Drop.INSTANCE, events(true, List.of(new ProxyEventPb(null))));
    assertTrue(sentEvents.isEmpty());
  }

  @Test
  public void traceServerAnswersBecomeResults() throws Exception {
    LegacyClientLoggerTraceDispatcher dispatcher = new LegacyClientLoggerTraceDispatcher(monitor, () -> true, (p, t, m) -> { }, () -> server);
    answer = new CrpcResponse.RpcError(2, new java.io.IOException("reset"));
    assertEquals(new Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.RPC_ERROR),
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dispatcher.dispatch(List.of(new ProxySpanPb("s")), c)));
    answer = new CrpcResponse.ApplicationError(400, "bad");
    assertSame(Dispatcher.Result.Drop.INSTANCE,
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dispatcher.dispatch(List.of(new ProxySpanPb("s")), c)));
    assertEquals(2, sentSpans.size());
  }
}
