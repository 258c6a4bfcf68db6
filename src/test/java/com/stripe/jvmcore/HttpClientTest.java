package com.stripe.jvmcore;

import static org.junit.Assert.*;

import com.stripe.crpcclient.TestEnvironmentProxySelector;
import com.stripe.jvmcore.client.DebugLoggingHttpInterceptor;
import com.stripe.jvmcore.client.DefaultOkHttpClientProvider;
import com.stripe.jvmcore.httptls.HandshakeCertificatesFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;

public class HttpClientTest {
  @Test
  public void providerBuildsOneClientWithItsSettings() {
    DefaultOkHttpClientProvider provider = new DefaultOkHttpClientProvider(Set.of(), true, Optional.empty(), new HandshakeCertificatesFactory());
    System.setProperty("restclient.pinnedHost", "**.backend.test");
    OkHttpClient client = provider.get();
    System.clearProperty("restclient.pinnedHost");
    assertSame(client, provider.get());
    assertEquals(30_000, client.readTimeoutMillis());
    // The CI-like environment (always, as written) shortens the connect timeout and adds cleartext.
    assertEquals(10_000, client.connectTimeoutMillis());
    assertSame(TestEnvironmentProxySelector.INSTANCE, client.proxySelector());
    assertTrue(client.connectionSpecs().contains(ConnectionSpec.CLEARTEXT));
    assertEquals("**.backend.test", client.certificatePinner().getPins().iterator().next().getPattern());
  }

  @Test
  public void debugInterceptorLogsAndPassesTheResponseOn() throws Exception {
    List<String> lines = new ArrayList<>();
    try (MockWebServer server = new MockWebServer()) {
      server.enqueue(new MockResponse().setResponseCode(201).setBody("done"));
      server.start();
      OkHttpClient client = new OkHttpClient.Builder()
          .addInterceptor(new DebugLoggingHttpInterceptor((p, tag, msg) -> lines.add(msg))).build();
      try (Response response = client.newCall(new Request.Builder().url(server.url("/v1/x")).header("X-A", "b").build()).execute()) {
        assertEquals(201, response.code());
        assertEquals("done", response.body().string());
      }
    }
    assertEquals(2, lines.size());
    assertTrue(lines.get(0).contains("/v1/x") && lines.get(0).contains("X-A"));
    assertTrue(lines.get(1).startsWith("Received 201 response"));
  }
}
