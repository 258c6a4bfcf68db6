package com.stripe.stripeterminal.internal.common.terminalsession;

import static org.junit.Assert.*;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.offlinemode.OfflineReaderSetup;
import com.stripe.proto.model.rest.Location;
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.models.ConnectionConfiguration;
import com.stripe.stripeterminal.external.models.Reader;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.DefaultActivationBackend;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.DefaultTerminalSessionReaderActivator;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;
import com.stripe.terminal.api.ActivateReaderResponse;
import com.stripe.transaction.DefaultTransactionRepository;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ReaderActivationTest {
  private final List<String> events = new ArrayList<>();
  private final LoggerFactory loggers = k -> new SimpleLogger<>("test", (p, tag, msg) -> { });
  private int tokensFetched;
  private final ConnectionTokenRepository tokens = new ConnectionTokenRepository(new ConnectionTokenProvider() {
    @Override public void fetchConnectionToken(ConnectionTokenCallback callback) {
      callback.onSuccess("pst_" + ++tokensFetched);
    }
  }, 5);
  private final DefaultTransactionRepository transactions = new DefaultTransactionRepository(
      new com.stripe.transaction.SettingsRepository() { }, new com.stripe.transaction.CancelableOperationEventListener() { }, loggers);
  private final OfflineReaderSetup offline = (accountId, reader, config) -> events.add("offline " + accountId);

  /** The backend behind the adapter answers the activation. */
  private Adapter backend(ActivateReaderResponse response) {
    return new Adapter() {
      @Override public ActivateReaderResponse activateReader(Reader reader, ConnectionConfiguration config, String token) {
        events.add("activate " + reader.getSerialNumber() + " with " + token);
        return response;
      }

      @Override public void onReaderActivated(Reader reader, ActivateReaderResponse r) {
        events.add("adapter told");
      }
    };
  }

  private Reader activate(ActivateReaderResponse response) throws TerminalException {
    Adapter adapter = backend(response);
    DefaultTerminalSessionReaderActivator activator = new DefaultTerminalSessionReaderActivator(
        new DefaultActivationBackend(new ResourceRepository(tokens), adapter),
        (config, reader, r) -> events.add("listener told"), transactions, offline, adapter, loggers);
    Reader reader = new Reader("WSC-1");
    assertSame(response, activator.activateReaderAndProcessActivation(reader, new ConnectionConfiguration("tml_1")));
    return reader;
  }

  @Test
  public void activationIsReportedAndTheReaderActivated() throws TerminalException {
    Reader reader = activate(new ActivateReaderResponse("tmr_1", "2.0.1", "acct_1", new Location("tml_1", "Shop"), "session"));
    assertEquals(List.of("activate WSC-1 with pst_1", "listener told", "offline acct_1", "adapter told"), events);
    assertEquals("acct_1", transactions.getAccountId());
    assertEquals("tmr_1", reader.getId());
    assertEquals("Shop", reader.getLocation().getDisplayName());
    assertEquals("2.0.1", reader.getSoftwareVersion());
  }

  @Test
  public void withoutSessionTokenNoOfflineSetup() throws TerminalException {
    Reader reader = activate(new ActivateReaderResponse("tmr_2", "2.0.1", "acct_1", null, null));
    assertFalse(events.contains("offline acct_1"));
    assertNull(reader.getLocation());
  }
}
