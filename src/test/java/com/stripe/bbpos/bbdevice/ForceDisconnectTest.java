package com.stripe.bbpos.bbdevice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ForceDisconnectTest {

  @Test
  public void forceDisconnectResetsTheRequestAndSendsAnEmptyCommand() {
    CommandLayerHandler reader = new CommandLayerHandler();
    HostRequest request = new HostRequest(reader);
    request.state = 3;
    new BB01_CommandLayerHandlerCommandHostRequestWindowsJavaUsbForceDisconnect(reader, request).sendForceDisconnect();
    assertEquals(0, request.state);
    assertEquals(1, reader.sentCommands.size());
    Command sent = reader.sentCommands.get(0);
    assertEquals(CommandType.FORCE_DISCONNECT, sent.type);
    assertEquals(0, sent.parameter1 | sent.parameter2 | sent.data.length);
  }
}
