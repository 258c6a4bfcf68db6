package com.meltavan.updatelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.evviza.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The update server is a MockWebServer on 127.0.0.1; the host is the app's own MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private static final int HANDS_HANDLE = 9428;
    /** md5sum of the test resource new.apk. */
    private static final String NEW_APK_MD5 = "ee82539c62e666627a44851c738722b6";
    private static final String APK_DIR = "/Update/Apk/";

    private MockWebServer server;
    private MainActivity activity;
    private UpdateManager manager;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots for the process, while Robolectric gives each test its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = new UpdateManager(activity, "http://127.0.0.1:" + server.getPort(), "91110000", "661234", "0", "499000");
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = UpdateManagerTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static String version(String md5) {
        return "{\"versionName\":\"2.0\",\"versionCode\":2,\"introduction\":\"patch\",\"mD5\":\"" + md5
                + "\",\"patchSize\":2048,\"isForce\":0}";
    }

    private static MockResponse reply(String code, String result) {
        String quoted = result == null ? "null" : "\"" + result.replace("\"", "\\\"") + "\"";
        return new MockResponse().setBody("{\"code\":\"" + code + "\",\"result\":" + quoted + "}");
    }

    /** The server answers on OkHttp's threads; the main looper runs the handler until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Checks for an update and waits for the new-version dialog (the progress dialogs are AlertDialogs too). */
    private AlertDialog checkAndAwaitDialog() throws InterruptedException {
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        manager.checkUpdate(HANDS_HANDLE);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("发现新版本"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The user taps "更新"; the dialog delivers the click through the main looper. */
    private static void tapUpdate(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantStorageAndPhone() {
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void checkUpdatePostsTheAppVersionAndActsOnEachReply() throws Exception {
        server.enqueue(reply("202", null));
        manager.checkUpdate(HANDS_HANDLE);
        RecordedRequest request = server.takeRequest();
        assertEquals("/uasys/api/update/checkVersion.htm", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.startsWith("versionName=1.0&versionCode=1&packageName=com.evviza&nsrsbh=91110000"));
        idleUntil(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

        server.enqueue(reply("201", version(NEW_APK_MD5)));
        AlertDialog patch = checkAndAwaitDialog();
        assertEquals("发现新版本2.0 (2.00KB)", shadowOf(patch).getTitle().toString());

        server.enqueue(reply("203", version(NEW_APK_MD5) + "|/apk/app-2.0.apk"));
        AlertDialog full = checkAndAwaitDialog();
        assertEquals("patch", shadowOf(full).getMessage().toString());

        server.enqueue(new MockResponse().setResponseCode(500));
        manager.checkUpdate(HANDS_HANDLE);
        idleUntil(() -> "无法连接到服务器,请检查网络或稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void patchUpdateDownloadsPatchesChecksAndInstallsThroughTheFileProvider() throws Exception {
        File installed = File.createTempFile("installed", ".apk");
        Files.write(installed.toPath(), resource("old.apk"));
        activity.getApplicationInfo().sourceDir = installed.getPath();
        grantStorageAndPhone();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        server.enqueue(reply("201", version(NEW_APK_MD5)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(resource("old-to-new.patch"))));

        tapUpdate(checkAndAwaitDialog());
        // Installs from unknown sources are not allowed yet: the settings screen is asked for first.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        server.takeRequest();
        RecordedRequest download = server.takeRequest();
        assertEquals("/uasys/api/update/downloadPatch.htm", download.getPath());
        assertTrue(download.getBody().readUtf8().contains("newVersionName=2.0"));
        File patched = new File(Environment.getExternalStorageDirectory(), APK_DIR + "evviza2.0.apk");
        assertArrayEquals(resource("new.apk"), Files.readAllBytes(patched.toPath()));

        // Back from the settings with the permission: the host activity installs the saved update.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.evviza.fileProvider/update/evviza2.0.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aPatchThatDoesNotGiveTheServersMd5IsNotInstalled() throws Exception {
        File installed = File.createTempFile("installed", ".apk");
        Files.write(installed.toPath(), resource("new.apk"));
        activity.getApplicationInfo().sourceDir = installed.getPath();
        grantStorageAndPhone();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        server.enqueue(reply("201", version(NEW_APK_MD5)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(resource("old-to-new.patch"))));

        tapUpdate(checkAndAwaitDialog());
        // The installed apk is not the one the server made the patch from.
        idleUntil(() -> ShadowLog.getLogsForTag("UIhandler").stream().anyMatch(log -> "增量不匹配".equals(log.msg)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullUpdateAsksForStorageThenInstallsTheDownloadedApk() throws Exception {
        server.enqueue(reply("203", version(NEW_APK_MD5) + "|/apk/app-2.0.apk"));
        tapUpdate(checkAndAwaitDialog());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, server.getRequestCount());
        shadowOf(activity).getNextStartedActivity(); // the permission request

        grantStorageAndPhone();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        server.enqueue(reply("203", version(NEW_APK_MD5) + "|/apk/app-2.0.apk"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(resource("new.apk"))));
        tapUpdate(checkAndAwaitDialog());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        server.takeRequest();
        server.takeRequest();
        assertEquals("/apk/app-2.0.apk", server.takeRequest().getPath());
        Uri handed = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("content://com.evviza.fileProvider/update/tmp.apk", handed.toString());
        // The installer reads the update through the content resolver.
        assertEquals("application/vnd.android.package-archive", activity.getContentResolver().getType(handed));
        try (InputStream in = activity.getContentResolver().openInputStream(handed)) {
            assertArrayEquals(resource("new.apk"), in.readAllBytes());
        }
    }
}
