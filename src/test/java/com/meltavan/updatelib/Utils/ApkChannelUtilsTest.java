package com.meltavan.updatelib.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.evviza.MainActivity;
import com.meltavan.updatelib.UpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelUtilsTest {

    private File original;

    @Before
    public void setUp() throws IOException {
        original = File.createTempFile("original", ".apk");
        try (InputStream in = getClass().getResourceAsStream("/com/meltavan/updatelib/old.apk")) {
            Files.copy(in, original.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void updateManagerReadsAndStripsTheChannelOfAnApk() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Cyonce/Apk");
        dir.mkdirs();
        File tagged = new File(dir, "app-WanDouJia-debug.apk");
        ApkChannelUtils.writeChanel(original.getPath(), tagged.getPath(), "WanDouJia");
        try (ZipFile zip = new ZipFile(tagged)) {
            assertNotNull(zip.getEntry("classes.dex"));
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getApplicationInfo().sourceDir = tagged.getPath();
        UpdateManager manager = new UpdateManager(activity, "", "", "", "", "");
        manager.checkApkChanel();
        assertTrue(ShadowLog.getLogsForTag("UpdateManager").stream()
                .anyMatch(log -> "checkApkChanel: ------->WanDouJia".equals(log.msg)));

        manager.delet();
        File stripped = new File(dir, "dest.apk");
        assertFalse(ApkChannelUtils.isHaveChannel(stripped));
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(stripped.toPath()));
    }

    @Test
    public void aZipCommentIsNoChannelAndTheLongestChannelIsKept() throws IOException {
        File commented = File.createTempFile("commented", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(commented))) {
            zip.setComment("signed by build 42");
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        assertNull(ApkChannelUtils.read(commented.getPath()));

        // 4 bytes of id + 249 of channel + 2 of length: the largest block the 1-byte length read holds.
        String channel = new String(new char[249]).replace('\0', 'c');
        File tagged = File.createTempFile("tagged", ".apk");
        ApkChannelUtils.writeChanel(original.getPath(), tagged.getPath(), channel);
        assertEquals(channel, ApkChannelUtils.read(tagged.getPath()));
    }
}
