package edu.bravinix.securitylib.keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import edu.bravinix.securitylib.keystore.helper.KeyStoreHelper;
import edu.bravinix.securitylib.keystore.manager.AppKeyManager;
import edu.bravinix.securitylib.keystore.manager.TemporaryKeyManager;
import edu.bravinix.securitylib.keystore.manager.UserKeyManager;
import edu.bravinix.securitylib.keystore.mode.AppKey;
import edu.bravinix.securitylib.keystore.mode.BaseKey;
import edu.bravinix.securitylib.keystore.mode.TemporaryKey;
import edu.bravinix.securitylib.keystore.mode.UserKey;
import edu.bravinix.securitylib.keystore.util.CommonUtil;
import edu.bravinix.securitylib.utils.HashLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreTest {

    private static final byte[] VALUE = {0x0A, (byte) 0xFF, 0x10, 0x20};

    private Context context;

    /** The key store is one per process: each test, and each reread, starts it as a new process would. */
    private void newProcess() {
        ReflectionHelpers.setStaticField(KeyStoreHelper.class, "mInstant", null);
    }

    @Before
    public void freshInstall() {
        context = RuntimeEnvironment.getApplication();
        newProcess();
    }

    @Test
    public void appAndTemporaryKeysAreSavedToTheXmlStoreAndReadBack() {
        AppKeyManager apps = new AppKeyManager(context);
        assertTrue(apps.generateKey("generated"));
        assertFalse(apps.generateKey("generated"));
        assertTrue(apps.importKey(new AppKey(VALUE, "imported".getBytes())));
        AppKey updated = new AppKey(new byte[]{1, 2}, "generated".getBytes());
        assertTrue(apps.upDateKey(updated));
        assertArrayEquals(new byte[]{1, 2}, apps.getExecuteKeyValue("generated".getBytes()));
        TemporaryKeyManager temporaries = new TemporaryKeyManager(context);
        assertTrue(temporaries.importKey(new TemporaryKey(VALUE, "session".getBytes())));
        assertTrue(apps.save());

        newProcess();
        AppKeyManager reread = new AppKeyManager(context);
        assertEquals(BaseKey.TYPE_APP_KEY, reread.getKey("imported").getType());
        assertArrayEquals(VALUE, reread.getExecuteKeyValue("imported"));
        assertArrayEquals(new byte[]{1, 2}, reread.getExecuteKeyValue("generated"));
        assertFalse("app keys alone are saved", reread.containKeyId("session"));
        assertTrue(reread.deleteKey("generated"));
        TemporaryKeyManager temporaryReread = new TemporaryKeyManager(context);
        assertTrue(temporaryReread.importKey(new TemporaryKey(VALUE, "session".getBytes())));
        assertTrue(temporaryReread.save());

        newProcess();
        TemporaryKeyManager third = new TemporaryKeyManager(context);
        assertArrayEquals(VALUE, third.getExecuteKeyValue("session"));
        assertFalse(third.containKeyId("generated"));
        assertNull("a generated key has no value yet", new AppKeyManager(context).getExecuteKeyValue("missing"));
    }

    private static String pinValue(String keyId, String pin) {
        return CommonUtil.bytesToHexString(HashLib.SM3(HashLib.SM3(keyId + pin)));
    }

    @Test
    public void userKeyPinsAreSetVerifiedAndUpdated() {
        UserKeyManager users = new UserKeyManager(context);
        assertTrue(users.generateKey("user"));
        assertNull("no PIN set yet", users.getKey("user"));
        assertFalse(users.setNewKeyPin("user", null, "5678"));
        assertTrue(users.setNewKeyPin("user", "1234", "5678"));
        assertTrue("setting the same PINs again succeeds too", users.setNewKeyPin("user", "1234", "5678"));
        assertEquals(pinValue("user", "1234"), users.getKey("user").getExecutePinValue());
        assertFalse(users.verifyExecutePin("user", "0000"));
        assertTrue(users.verifyExportPin("user", "5678"));
        assertFalse(users.updateExecutePin("user", "0000", "1111"));
        assertTrue(users.updateExecutePin("user", "1234", "1111"));
        assertTrue(users.verifyExecutePin("user".getBytes(), "1111".getBytes()));
        assertFalse(users.updateExportPin("user", "1234", "9999"));
        assertTrue(users.updateExportPin("user", "5678", "9999"));
        assertTrue(users.generateKey("without pin"));
        assertTrue(users.save());

        newProcess();
        UserKeyManager reread = new UserKeyManager(context);
        assertFalse("a key without a PIN is not saved", reread.containKeyId("without pin"));
        assertFalse("a saved key's PIN is not reset before it is verified", reread.setNewKeyExecutePin("user", "2222"));
        assertTrue(reread.verifyExportPin("user", "9999"));
        assertTrue(reread.verifyExecutePin("user", "1111"));
        assertArrayEquals("the key's value is behind its PIN", HashLib.SM3("user1111"), reread.getExecuteKeyValue("user"));
        assertNotNull(reread.getKey("user"));
    }

    @Test
    public void userKeyIsReachableOnlyBehindItsPins() {
        UserKeyManager users = new UserKeyManager(context);
        assertTrue(users.importKey(new UserKey(VALUE, "imported".getBytes(), "",
                pinValue("imported", "1234"), pinValue("imported", "5678"))));
        assertNull(users.getExecuteKeyValue("imported"));
        assertNull(users.getKey("imported"));
        assertFalse(users.deleteKey("imported"));

        assertTrue(users.verifyExecutePin("imported", "1234"));
        assertArrayEquals(VALUE, users.getExecuteKeyValue("imported"));
        assertNull("getKey wants both PINs", users.getKey("imported"));
        assertFalse(users.deleteKey("imported"));
        assertTrue(users.verifyExportPin("imported", "5678"));
        assertEquals(BaseKey.TYPE_USER_KEY, users.getKey("imported").getType());
        assertTrue(users.deleteKey("imported"));
        assertFalse(users.containKeyId("imported"));
    }
}
