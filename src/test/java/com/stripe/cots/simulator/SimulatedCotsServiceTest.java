package com.stripe.cots.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;


import com.stripe.cots.aidlservice.CotsActivateReaderRequest;
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest;
import com.stripe.cots.aidlservice.CotsCollectPinRequest;
import com.stripe.cots.aidlservice.CotsDiscoverReaderRequest;
import com.stripe.cots.aidlservice.CotsReader;
import com.stripe.cots.aidlservice.CotsRequestHandler;
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest;
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse;
import com.stripe.cots.aidlservice.SimulatedCotsService;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SimulatedCotsServiceTest {
  private Application application;
  private CotsRequestHandler handler;

  @Before
  public void buildGraph() {
    application = RuntimeEnvironment.getApplication();
    handler = (CotsRequestHandler) DaggerSimulatedCotsComponent.builder()
        .module(new SimulatedCotsContextModule(application)).build().messageHandler();
  }

  @Test
  public void discoverReaderAnswersWithTheInstallationId() {
    CotsReader reader = handler.discoverReader(new CotsDiscoverReaderRequest()).getCotsReader();
    assertTrue(reader.getSuccess());
    assertEquals(CotsReader.CotsError.NONE, reader.getError());
    assertEquals(36, reader.getReaderId().length());
    // One installation id per graph.
    assertEquals(reader.getReaderId(), handler.discoverReader(new CotsDiscoverReaderRequest()).getCotsReader().getReaderId());
  }

  private CompletableFuture<CotsSimulatedCollectPaymentMethodResponse> collectInBackground() throws Exception {
    CompletableFuture<CotsSimulatedCollectPaymentMethodResponse> response = CompletableFuture.supplyAsync(() -> {
      try {
        return handler.simulatedCollectPaymentMethod(new CotsSimulatedCollectPaymentMethodRequest());
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    });
    long deadline = System.currentTimeMillis() + 5000;
    while (!SimulatedContactlessPaymentActivity.Companion.collectingPayment().getValue()) {
      assertTrue(System.currentTimeMillis() < deadline);
      Thread.sleep(10);
    }
    return response;
  }

  @Test
  public void simulatedCollectionWaitsForTheTapChosenOnTheScreen() throws Exception {
    CompletableFuture<CotsSimulatedCollectPaymentMethodResponse> response = collectInBackground();
    Thread.sleep(50);
    assertFalse(response.isDone());
    Intent started = Shadows.shadowOf(application).getNextStartedActivity();
    assertEquals(SimulatedContactlessPaymentActivity.class.getName(), started.getComponent().getClassName());
    SimulatedContactlessPaymentActivity activity =
        Robolectric.buildActivity(SimulatedContactlessPaymentActivity.class, started).setup().get();
    ViewGroup buttons = (ViewGroup) activity.findViewById(android.R.id.content);
    ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
    assertNotNull(response.get(5, TimeUnit.SECONDS).getResult());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void cancelCollectPaymentMethodEndsTheCollectionWithoutResult() throws Exception {
    CompletableFuture<CotsSimulatedCollectPaymentMethodResponse> response = collectInBackground();
    assertNotNull(handler.cancelCollectPaymentMethod(new CotsCancelCollectPaymentMethodRequest()));
    assertNull(response.get(5, TimeUnit.SECONDS).getResult());
  }

  @Test
  public void unsupportedOperationsFailAsWritten() {
    // Their messages come from hidden string tables that this program does not hold.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> handler.activateReader(new CotsActivateReaderRequest()));
    assertThrows(java.io.UnsupportedEncodingException.class, () -> handler.collectPin(new CotsCollectPinRequest()));
  }

  @Test
  public void serviceStartsAndItsHandlerCreationStopsAtTheHiddenReference() {
    ServiceController<SimulatedCotsService> service = Robolectric.buildService(SimulatedCotsService.class,
        new Intent(application, SimulatedCotsService.class)).create();
    assertThrows(UnsupportedOperationException.class, service::bind);
  }
}
