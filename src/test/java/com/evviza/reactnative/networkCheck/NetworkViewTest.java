package com.evviza.reactnative.networkCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.evviza.MainActivity;
import com.evviza.MainApplication;
import com.evviza.R;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class NetworkViewTest {

    private MainActivity activity;
    private MainApplication application;
    private NetworkCheckUI manager;
    private NetworkView view;

    @Before
    public void createTheViewAsTheStartDoes() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        application = (MainApplication) activity.getApplication();
        for (ViewManager viewManager : application.getViewManagers()) {
            if (viewManager.getName().equals("NetworkView")) {
                manager = (NetworkCheckUI) viewManager;
            }
        }
    }

    /** Creates the view with its props as the host does, runs the command by its JS name and waits for the text. */
    private String diagnose(String url, String awaited) throws InterruptedException {
        view = manager.createView(1, new ThemedReactContext(application.getReactContext(), activity),
                new ReactStylesDiffMap(JavaOnlyMap.of("url", url, "lineName", "line 1")), null, null);
        manager.receiveCommand(view, manager.getCommandsMap().get("startNetDiagnosis"), null);
        TextView result = view.findViewById(R.id.tv_result);
        for (int i = 0; i < 500 && !result.getText().toString().contains(awaited); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }

    @Test
    public void diagnosisResolvesAndConnectsAndTheTextCopies() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            String report = diagnose("http://127.0.0.1:" + server.getLocalPort() + "/check", "Connected");

            assertTrue(report, report.startsWith("Line: line 1, url: http://127.0.0.1:"));
            assertTrue(report, report.contains("Resolved 127.0.0.1 in "));
            assertTrue(report, report.contains("Connected to 127.0.0.1:" + server.getLocalPort() + " in "));
        }
        manager.receiveCommand(view, manager.getCommandsMap().get("textFunc"), null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) view.findViewById(R.id.tv_result)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aClosedPortIsReportedAsFailed() throws Exception {
        int port;
        try (ServerSocket server = new ServerSocket(0)) {
            port = server.getLocalPort();
        }
        String report = diagnose("127.0.0.1:" + port, "failed");

        assertTrue(report, report.contains("Connecting to 127.0.0.1:" + port + " failed after "));
    }

    @Test
    public void aUrlWithoutHostIsReported() throws Exception {
        assertTrue(diagnose("http://", "No host").contains("No host in the url"));
    }
}
