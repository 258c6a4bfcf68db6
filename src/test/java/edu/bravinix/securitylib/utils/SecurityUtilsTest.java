package edu.bravinix.securitylib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import edu.bravinix.securitylib.keystore.util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecurityUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void hashesGiveTheStandardDigests() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                CommonUtil.bytesToHexString(HashLib.SHA256("abc")));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                CommonUtil.bytesToHexString(HashLib.SM3("abc")));
        // RFC 4231 test case 2; the same message and key under HMAC-SM3.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                CommonUtil.bytesToHexString(HashLib.HMAC_SHA256("what do ya want for nothing?", "Jefe")));
        assertEquals("2e87f1d16862e6d964b50a5200bf2b10b764faa9680a296a2405f24bec39f882",
                CommonUtil.bytesToHexString(HashLib.HMAC_SM3("what do ya want for nothing?", "Jefe")));
    }

    @Test
    public void systemVersionCheckerRefusesOldSystems() {
        SystemVersionChecker checker = new SystemVersionChecker();
        assertTrue(checker.checkSafety());
        assertEquals(Build.VERSION.SDK_INT, checker.getAPIVersion());
        assertEquals(Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]), checker.getSystemVersion()[0]);

        ShadowBuild.setVersionRelease("4.0.2");
        assertFalse(new SystemVersionChecker().checkSafety());
        ShadowBuild.setVersionRelease("4.0.3");
        assertTrue(new SystemVersionChecker().checkSafety());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 14);
        assertFalse(new SystemVersionChecker().checkSafety());
    }

    @Test
    public void envDetectorSetsOneBitPerEmulatorSign() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("no permission", -1, EnvDetector.checkDeviceIDS(context));
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals(0, EnvDetector.checkDeviceIDS(context));

        shadowOf(telephony).setDeviceId("000000000000000");
        shadowOf(telephony).setSubscriberId("310260000000000");
        assertEquals(2 | 4, EnvDetector.checkVirtualMachine(context));
        shadowOf(telephony).setNetworkOperatorName("Android");
        shadowOf(telephony).setLine1Number("15555215554");
        assertEquals(2 | 4 | 8 | 16, EnvDetector.checkVirtualMachine(context));
        assertEquals(0, EnvDetector.checkHookingFramework(context));
        installPackage("com.saurik.substrate");
        assertEquals(2, EnvDetector.checkHookingFramework(context));
    }

    private void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void appListUtilChecksBlackAndWhiteLists() {
        installPackage("com.example.banned");
        AppListUtil lists = new AppListUtil(context);
        lists.setPackNameList(Arrays.asList("com.example.absent"), AppListUtil.MODE_BLACK_LIST);
        assertEquals(Arrays.asList("", "com.example.absent"), lists.getListApp());
        assertTrue(lists.checkList());
        lists.setPackNameList(Arrays.asList("com.example.absent", "com.example.banned"));
        assertFalse(lists.checkList(AppListUtil.MODE_BLACK_LIST));

        lists.setPackNameList(Arrays.asList("com.example.banned"), AppListUtil.MODE_WHITE_LIST);
        assertFalse("the app itself is unlisted", lists.checkList());
        lists.setPackNameList(lists.getInstallApp());
        assertTrue(lists.checkList(AppListUtil.MODE_WHITE_LIST));
        assertEquals(Arrays.asList("", "com.example.absent", "com.example.banned"),
                lists.getListApp(AppListUtil.MODE_BLACK_LIST));
    }

    @Test
    public void checkDexFileComparesTheCrcOfClassesDex() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        byte[] dex = "dex\n035".getBytes();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        }
        CRC32 crc = new CRC32();
        crc.update(dex);
        Context installed = new ContextWrapper(context) {
            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };
        assertTrue(Util.checkDexFile(installed, String.valueOf(crc.getValue())));
        assertFalse(Util.checkDexFile(installed, String.valueOf(crc.getValue() + 1)));
        apk.delete();
        assertFalse("no package file", Util.checkDexFile(installed, "0"));
    }
}
