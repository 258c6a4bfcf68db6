package com.stripe.firmware.stacktrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.FirmwareStackTraceEvent;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class FirmwareTraceCollectorTest {
  private final List<String> events = new ArrayList<>();

  private void observe(boolean logServerFails, FirmwareStackTrace trace) {
    DefaultFirmwareStackTraceObserver observer = new DefaultFirmwareStackTraceObserver(
        (event, tag, onFailure) -> {
          events.add(tag + " " + event);
          if (logServerFails) {
            onFailure.invoke(new IllegalStateException("log server down"));
          }
        },
        crashIDHex -> events.add("clear " + crashIDHex),
        type -> new SimpleLogger<>("t", (level, tag, message) -> events.add(message)));
    observer.observe(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), FlowKt.flowOf(trace));
  }

  @Test
  public void emitLogsTheTraceAndClearsItOnTheReader() {
    observe(false, new FirmwareStackTrace(0x2a, 7, 0x100, 0x200, "1.0.3"));
    assertEquals(List.of(
        "FirmwareStackTraceObserver " + new EventData(new FirmwareStackTraceEvent(0x2a, 7, List.of(0x100, 0x200), "1.0.3")),
        "clear 2a"), events);
  }

  @Test
  public void aLogFailureIsReportedAndTheTraceStillCleared() {
    observe(true, new FirmwareStackTrace(255, 0, 0, 0, "2"));
    assertEquals(3, events.size());
    assertTrue(events.get(1).contains("log server down"));
    assertEquals("clear ff", events.get(2));
  }
}
