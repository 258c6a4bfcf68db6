package com.stripe.stripeterminal.appsondevices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import org.robolectric.RuntimeEnvironment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AidlServices;
import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.crpcclient.CrpcResponse;
import com.stripe.jvmcore.featureflag.DefaultFeatureFlagsRepository;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.ComponentHealthLogger;
import com.stripe.proto.api.sdk.CreateConnectionTokenResponse;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.models.ConnectionTokenException;
import com.stripe.stripeterminal.external.models.DisconnectReason;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.internal.common.ProxyReaderListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;
import com.stripe.wirecrpc.AidlWireClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandoffClientTest {
  private final List<String> lines = new ArrayList<>();
  private final LoggerFactory loggers = k -> new SimpleLogger<>("test", (p, tag, msg) -> lines.add(msg));
  private final TerminalStatusManager status = new TerminalStatusManager();
  private final List<DisconnectReason> disconnects = new ArrayList<>();
  private static final String READER_APP = Build.MANUFACTURER.toLowerCase() + ".reader";

  /** Records what the provider hands to the callback. */
  static class Answer implements ConnectionTokenCallback {
    String token;
    ConnectionTokenException failure;

    @Override public void onSuccess(String token) { this.token = token; }
    @Override public void onFailure(ConnectionTokenException e) { failure = e; }
  }

  /** The reader app's side of the AIDL exchange, answering each call with the given response. */
  static AidlWireClient readerApp(CrpcResponse<?> response) {
    return new AidlWireClient() {
      @Override public void bindToService(AidlServers server) { }

      @SuppressWarnings("unchecked")
      @Override public <T> CrpcResponse<T> call(AidlServices service, String method, Message<?, ?> input, ProtoAdapter<T> adapter) {
        assertEquals("CREATE_CONNECTION_TOKEN", method);
        return (CrpcResponse<T>) response;
      }
    };
  }

  private Answer fetch(CrpcResponse<?> response) {
    DefaultHandoffConnectionTokenProvider provider = new DefaultHandoffConnectionTokenProvider(
        new HandoffRpcClient(readerApp(response), loggers.create(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass()))),
        new AidlServers.Reader(new AppPackageName.Reader("reader")), loggers,
        new ComponentHealthLogger((p, tag, msg) -> lines.add(msg)), false);
    Answer answer = new Answer();
    provider.fetchConnectionToken(answer);
    return answer;
  }

  private HandoffReaderControllerProvider controllerProvider() {
    Application app = RuntimeEnvironment.getApplication();
    return new HandoffReaderControllerProvider(app, new com.stripe.stripeterminal.internal.common.api.ApiRequestFactory() { },
        new RemoteReaderRequestContextProvider(), status,
        new com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory() { },
        new com.stripe.jvmcore.offlinemode.repositories.OfflineStatusDetailsListener() { },
        new com.stripe.jvmcore.offlinemode.readerevent.ReaderEventContracts.Listener() { },
        new com.stripe.stripeterminal.internal.common.remotereadercontrollers.ReaderActivator() { },
        CoroutineScopeKt.MainScope(), loggers,
        new DefaultFeatureFlagsRepository((key, d) -> d, () -> false, Collections.emptyList()),
        () -> "SERIAL", new ComponentHealthLogger((p, tag, msg) -> { }));
  }

  @Test
  public void tokenFromTheReaderAppGoesToOnSuccess() {
    Answer answer = fetch(new CrpcResponse.Success<>(new CreateConnectionTokenResponse("pst_123")));
    assertEquals("pst_123", answer.token);
    assertNull(answer.failure);
  }

  @Test
  public void blankTokenOrErrorGoesToOnFailure() {
    Answer blank = fetch(new CrpcResponse.Success<>(new CreateConnectionTokenResponse("  ")));
    assertNull(blank.token);
    assertEquals("connection token is unexpectedly blank", blank.failure.getCause().getMessage());

    Answer refused = fetch(new CrpcResponse.ApplicationError(7, "no account"));
    assertTrue(refused.failure.getCause() instanceof TerminalException);
    assertTrue(lines.stream().anyMatch(l -> l.contains("handleException_ApplicationError_7")));
  }

  @Test
  public void appsOnDevicesProviderAlwaysFails() {
    Answer answer = new Answer();
    new AppsOnDevicesConnectionTokenProvider().fetchConnectionToken(answer);
    assertNull(answer.token);
    assertTrue(answer.failure.getCause() instanceof kotlin.NotImplementedError);
  }

  @Test
  public void graphGivesControllerPerCallAndOneTokenProvider() {
    HandoffReaderControllerProvider provider = controllerProvider();
    assertNotSame(provider.provideHandoffReaderController(), provider.provideHandoffReaderController());
    DefaultHandoffConnectionTokenProvider tokens = provider.provideHandoffConnectionTokenProvider();
    assertSame(tokens, provider.provideHandoffConnectionTokenProvider());
    assertEquals(AppsOnDevicesConnectionTokenProvider.class, provider.provideHandoffConnectionTokenProviderSentinelClass());

    // No reader app answers on this machine: the request fails and the callback hears of it.
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(READER_APP + ".AIDL_SERVER");
    Answer answer = new Answer();
    tokens.fetchConnectionToken(answer);
    assertNull(answer.token);
    assertEquals("Unable to create connection token for device", answer.failure.getMessage());
  }

  @Test
  public void tokenCallWaitsForTheReaderAppsConnection() throws Exception {
    Binder readerApp = new Binder() {
      @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        reply.writeInt(0);
        reply.writeByteArray(new CreateConnectionTokenResponse("pst_1").encode());
        return true;
      }
    };
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(READER_APP + ".AIDL_SERVER").setPackage(READER_APP), new ComponentName(READER_APP, "Server"), readerApp);
    DefaultHandoffConnectionTokenProvider tokens = controllerProvider().provideHandoffConnectionTokenProvider();
    Answer answer = new Answer();
    Thread fetch = new Thread(() -> tokens.fetchConnectionToken(answer));
    fetch.start();
    // The connection comes on the main thread once the fetch waits for it.
    while (fetch.isAlive() && fetch.getState() != Thread.State.TIMED_WAITING) Thread.yield();
    while (fetch.isAlive()) shadowOf(Looper.getMainLooper()).idle();
    assertEquals("pst_1", answer.token);
  }

  @Test
  public void unexpectedDisconnectIsReported() {
    status.setProxyReaderListener(new ProxyReaderListener() {
      @Override public boolean hasPaymentMethodSelectionListener() { return false; }
      @Override public void onPaymentMethodSelectionRequired(com.stripe.stripeterminal.external.models.PaymentIntent p,
          List<? extends com.stripe.stripeterminal.external.models.PaymentOption> o,
          com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback c) { }
      @Override public void onDisconnect(DisconnectReason reason) { disconnects.add(reason); }
    });
    HandoffAidlConnectionListener listener = new HandoffAidlConnectionListener(status,
        loggers.create(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(getClass())));
    listener.onDisconnect(false);
    assertTrue(disconnects.isEmpty());
    listener.onDisconnect(true);
    assertEquals(List.of(DisconnectReason.UNKNOWN), disconnects);
  }

  @Test
  public void appsOnDevicesIsInitializedOnceAndDelegates() {
    assertFalse(AppsOnDevices.isInitialized());
    AppsOnDevices.initAppsOnDevices(RuntimeEnvironment.getApplication(), com.stripe.stripeterminal.log.LogLevel.NONE);
    assertTrue(AppsOnDevices.isInitialized());
    assertThrows(IllegalStateException.class,
        () -> AppsOnDevices.initAppsOnDevices(RuntimeEnvironment.getApplication(), com.stripe.stripeterminal.log.LogLevel.NONE));

    boolean[] night = new boolean[1];
    AppsOnDevices.getInstance().setNightModeEnabled(true, new com.stripe.stripeterminal.external.callable.Callback() {
      @Override public void onSuccess() { }
      @Override public void onFailure(TerminalException e) { fail(); }
    });
    AppsOnDevices.getInstance().getNightModeEnabled(new com.stripe.stripeterminal.appsondevices.models.callable.AppsOnDevicesResultCallback<Boolean>() {
      @Override public void onSuccess(Boolean result) { night[0] = result; }
      @Override public void onFailure(TerminalException e) { fail(); }
    });
    assertTrue(night[0]);
  }

  @Test
  public void tapToPayProcessCheckAnswersFalseWithoutItsHiddenNames() {
    assertFalse(com.stripe.stripeterminal.taptopay.TapToPay.isInTapToPayProcess());
  }

  @Test
  public void readerAppRepliesCompleteCollectionsOrDisconnect() {
    status.setProxyReaderListener(new ProxyReaderListener() {
      @Override public boolean hasPaymentMethodSelectionListener() { return false; }
      @Override public void onPaymentMethodSelectionRequired(com.stripe.stripeterminal.external.models.PaymentIntent p,
          List<? extends com.stripe.stripeterminal.external.models.PaymentOption> o,
          com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback c) { }
      @Override public void onDisconnect(DisconnectReason reason) { disconnects.add(reason); }
    });
    HandoffReaderController controller = controllerProvider().provideHandoffReaderController();
    List<Object> collected = new ArrayList<>();
    StartPaymentCollectionListener start = new StartPaymentCollectionListener(controller, "pi_1", false,
        new com.stripe.stripeterminal.external.models.OfflineDetails(1L),
        com.stripe.stripeterminal.external.models.OfflineBehavior.PREFER_ONLINE,
        data -> { collected.add(data); return kotlin.Unit.INSTANCE; },
        e -> { collected.add(e); return kotlin.Unit.INSTANCE; },
        com.stripe.proto.api.sdk.QueryPaymentMethodResponse.ADAPTER, loggers);
    start.onResponse(new CrpcResponse.Success<>(new com.stripe.proto.api.sdk.QueryPaymentMethodResponse()));
    assertTrue(((com.stripe.stripeterminal.internal.models.PaymentMethodData) collected.get(0)).isOffline());
    assertTrue(disconnects.isEmpty());

    kotlinx.coroutines.CompletableDeferred<kotlin.Unit> cancelled = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    new CancelCollectDataListener(cancelled, controller, com.stripe.proto.api.sdk.CancelCollectDataResponse.ADAPTER, loggers)
        .onResponse(new CrpcResponse.RpcError(2, null));
    assertTrue(cancelled.getCompletionExceptionOrNull() instanceof TerminalException);
    assertEquals(List.of(DisconnectReason.UNKNOWN), disconnects);
  }
}
