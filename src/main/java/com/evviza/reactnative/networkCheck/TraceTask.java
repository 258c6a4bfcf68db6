package com.evviza.reactnative.networkCheck;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Network diagnosis of one line: resolves the url's host, then times a TCP connection to each of
 * its addresses, off the UI thread. Each step is added to the report that the text view shows.
 */
public class TraceTask {
  private static final int CONNECT_TIMEOUT_MS = 5000;

  private final Activity activity;
  private final String url;
  private final String lineName;
  private final TextView out;
  private final StringBuilder report = new StringBuilder();

  private TraceTask(Activity activity, String url, String lineName, TextView out) {
    this.activity = activity;
    this.url = url;
    this.lineName = lineName;
    this.out = out;
  }

  public static TraceTask createTrance(Activity activity, String url, String lineName, TextView out) {
    return new TraceTask(activity, url, lineName, out);
  }

  public void doTask() {
    new Thread(this::diagnose).start();
  }

  private void diagnose() {
    step("Line: " + lineName + ", url: " + url);
    Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
    String host = uri.getHost();
    if (host == null || host.isEmpty()) {
      step("No host in the url");
      return;
    }
    int port = uri.getPort() != -1 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    long start = System.currentTimeMillis();
    InetAddress[] addresses;
    try {
      addresses = InetAddress.getAllByName(host);
    } catch (UnknownHostException e) {
      step("Resolving " + host + " failed after " + (System.currentTimeMillis() - start) + " ms");
      return;
    }
    step("Resolved " + host + " in " + (System.currentTimeMillis() - start) + " ms");
    for (InetAddress address : addresses) {
      String target = address.getHostAddress() + ":" + port;
      start = System.currentTimeMillis();
      try (Socket socket = new Socket()) {
        socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
        step("Connected to " + target + " in " + (System.currentTimeMillis() - start) + " ms");
      } catch (IOException e) {
        step("Connecting to " + target + " failed after " + (System.currentTimeMillis() - start) + " ms: " + e.getMessage());
      }
    }
  }

  private void step(String line) {
    report.append(line).append('\n');
    String text = report.toString();
    activity.runOnUiThread(() -> out.setText(text));
  }
}
