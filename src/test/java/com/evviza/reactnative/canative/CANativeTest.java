package com.evviza.reactnative.canative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evviza.MainActivity;
import com.evviza.MainApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CANativeTest {

    /** What the SDK stand-in answers while its licence check refuses. */
    private static final String REFUSED = "{\"retCode\":167772162,\"msg\":\"SDK not initialised: licence refused\"}";

    private CANative caNative;
    private MainActivity activity;

    private static Object call(Consumer<Promise> method) {
        Object[] resolved = new Object[1];
        method.accept(new PromiseImpl(args -> resolved[0] = args[0], args -> resolved[0] = "rejected"));
        return resolved[0];
    }

    @Before
    public void startTheApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (NativeModule module : ((MainApplication) activity.getApplication()).getNativeModules()) {
            if (module.getName().equals("CANative")) {
                caNative = (CANative) module;
            }
        }
    }

    @Test
    public void initCertCopiesTheAssetsAndReportsTheRefusedLicence() throws Exception {
        assertEquals("", call(caNative::initCert));

        File appDir = activity.getExternalFilesDir(null);
        assertTrue(new File(appDir, "ACC_Library.lic").length() > 0);
        for (String name : new String[]{"main.ini", "cer.ini", "51yun.cer"}) {
            File copied = new File(appDir, "meltavanCerts/" + name);
            byte[] asset = activity.getAssets().open(name).readAllBytes();
            assertEquals(name, new String(asset), new String(Files.readAllBytes(copied.toPath())));
        }
    }

    @Test
    public void cloudCallsNeedTheInternetPermission() {
        assertEquals("-100", call(p -> caNative.importCert("cert", p)));
    }

    @Test
    public void sdkCallsResolveWithTheSdkAnswer() throws InterruptedException {
        // INTERNET is granted at install on a device; Robolectric grants only what a test asks for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        assertEquals(REFUSED, call(p -> caNative.importCert("cert", p)));
        assertEquals(REFUSED, call(p -> caNative.exCertEncript("data", p)));
        assertEquals(REFUSED, call(p -> caNative.sm4EncDes("data", "key", "1", "iv", p)));
        assertEquals(REFUSED, call(p -> caNative.sm4HandleEncDes("data", "key", "1", "iv", p)));
        assertEquals("167772162", call(p -> caNative.getDeviceId("device", 1, "data", "pass", p)));
        // A failed digest or SDK start gives "" or 0, and an empty argument is refused before the SDK.
        assertEquals("", call(p -> caNative.signCert("id", "data", p)));
        assertEquals(0, call(caNative::deleteCert));
        assertEquals("", call(p -> caNative.sm4EncDes("", "key", "1", "iv", p)));

        Object[] p10 = new Object[1];
        caNative.getP10("name", "id", new PromiseImpl(args -> p10[0] = args[0], null));
        for (int i = 0; i < 250 && p10[0] == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("", p10[0]);
    }

    @Test
    public void makeSm4ImportsTheKeyAndDerivesTheIv() {
        String result = (String) call(p -> caNative.makeSm4("12345678", "abcdefgh", p));

        // IV: MD5 of the interleaved IV and key, 16 hex digits from the offset given by the key's 8th digit.
        assertTrue(result, result.endsWith(",\"SM4IV\":\"A19F8E0A428AA1D7\"}"));
        assertTrue(result, result.startsWith("{\"SM4KEY\":\"" + REFUSED));
    }

    @Test
    public void getCaWithoutACertificateResolvesEmpty() {
        assertEquals("", call(caNative::getCA));
    }
}
