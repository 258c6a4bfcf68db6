package ca.dalrerix.agnos.sdk;

import java.io.IOException;

/**
 * What the host app hears from the NFC device layer (ca.dalrerix.agnos.impl.Dev): card arrival and
 * removal, the outcome of initialize, and the kernel's requests and events that Dev does not serve
 * itself.
 */
public interface DevListener {

  void cardPresent();

  void cardRemoved();

  void initializeCompleted();

  void initializeFailed(String reason);

  void handleDevEvent(byte[] data);

  byte[] handleDevRequest(byte[] data) throws IOException;
}
