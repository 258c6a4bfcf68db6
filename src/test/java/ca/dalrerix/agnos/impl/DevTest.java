package ca.dalrerix.agnos.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

import ca.dalrerix.agnos.sdk.DevListener;
import ca.dalrerix.agnos.sdk.Rpc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class DevTest {

    /** What the host app hears, in order. */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    private final DevListener listener = new DevListener() {
        @Override public void cardPresent() { heard.add("cardPresent"); }
        @Override public void cardRemoved() { heard.add("cardRemoved"); }
        @Override public void initializeCompleted() { heard.add("initializeCompleted"); }
        @Override public void initializeFailed(String reason) { heard.add("initializeFailed: " + reason); }
        @Override public void handleDevEvent(byte[] data) { heard.add("event " + data[0]); }
        @Override public byte[] handleDevRequest(byte[] data) {
            heard.add("request " + data[0]);
            return new byte[]{42};
        }
    };

    private Dev dev;
    private Activity activity;

    @Before
    public void startDev() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dev = new Dev(listener);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        adapter().setEnabled(true);
    }

    private ShadowNfcAdapter adapter() {
        return Shadow.extract(NfcAdapter.getDefaultAdapter(activity.getApplicationContext()));
    }

    @After
    public void terminate() {
        dev.terminate();
    }

    private static byte[] request(Rpc.Cmd cmd, int... rest) {
        byte[] data = new byte[rest.length + 1];
        data[0] = (byte) cmd.getId();
        for (int i = 0; i < rest.length; i++) {
            data[i + 1] = (byte) rest[i];
        }
        return data;
    }

    @Test
    public void initializeIsRefusedByTheLicenceCheck() {
        dev.initialize(false);
        dev.setActivity(activity);
        adapter().setEnabled(false);
        dev.initialize(true);
        dev.initialize(false);
        assertEquals(List.of("initializeFailed: Activity / context not set",
                "initializeFailed: NFC Adapter Check failed",
                "initializeFailed: License verification failed"), heard);
    }

    @Test
    public void requestsServeDetectionExchangeAndRemovalOfAHandedInCard() throws Exception {
        dev.setActivity(activity);
        dev.setDisplayToast(false);
        assertNull("no adapter yet, no card", dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_XCHNG, 0, 0xA4)));
        assertArrayEquals("times out", new byte[]{1}, dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT, 1)));

        IsoDep card = ShadowIsoDep.newInstance();
        card.connect();
        ((ShadowIsoDep) Shadow.extract(card)).setTransceiveResponse(new byte[]{0x6F, 0, (byte) 0x90, 0});
        dev.setNfcIsoDep(card);
        assertArrayEquals(new byte[]{2}, dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT, 10)));
        assertArrayEquals(new byte[]{0x6F, 0, (byte) 0x90, 0},
                dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_XCHNG, 0, 0xA4, 4, 0)));

        dev.setPerformRemoval(true);
        card.close();
        assertArrayEquals("answers once the card is gone", new byte[]{0},
                dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_REMOVE)));
        // The detection thread marks the card gone just before it tells the listener.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(List.of("cardRemoved"), heard);
        assertNull(dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_XCHNG, 0, 0xA4)));
    }

    @Test
    public void terminateEndsAWaitForRemovalOfACardStillThere() throws Exception {
        dev.setActivity(activity);
        IsoDep card = ShadowIsoDep.newInstance();
        card.connect();
        dev.setNfcIsoDep(card);
        assertArrayEquals(new byte[]{2}, dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT, 10)));
        dev.setPerformRemoval(true);
        Thread removal = new Thread(() -> {
            try {
                dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_REMOVE));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
        removal.setDaemon(true);
        removal.start();
        Thread.sleep(100);
        dev.terminate();
        removal.join(2000);
        assertEquals(false, removal.isAlive());
    }

    @Test
    public void setFieldOffPowersDownAndOtherTrafficGoesToTheListener() throws Exception {
        dev.setActivity(activity);
        dev.setReleaseAdapter(true);
        IsoDep card = ShadowIsoDep.newInstance();
        card.connect();
        dev.setNfcIsoDep(card);
        assertArrayEquals(new byte[]{2}, dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT, 10)));
        assertEquals(true, adapter().isInReaderMode());

        dev.handleDevEvent(request(Rpc.Cmd.RPC_CMDID_EVT_PCD_SET_FIELD, 0));
        assertEquals(false, adapter().isInReaderMode());
        assertNull("powered off", dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_XCHNG, 0, 0xA4)));

        dev.handleDevEvent(request(Rpc.Cmd.RPC_CMDID_EVT_PCD_SET_FIELD, 1));
        dev.handleDevEvent(request(Rpc.Cmd.RPC_CMDID_EVT_AUDIO_BEEP));
        assertArrayEquals(new byte[]{42}, dev.handleDevRequest(new byte[]{0}));
        dev.setFullForward(true);
        assertArrayEquals(new byte[]{42}, dev.handleDevRequest(request(Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT, 1)));
        assertEquals(List.of("event " + Rpc.Cmd.RPC_CMDID_EVT_AUDIO_BEEP.getId(), "request 0",
                "request " + Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT.getId()), heard);
    }
}
