/*
 * Wraps two native libraries in one Java class that offers certificate, key, symmetric-cipher,
 * digest, biometric and cloud-key operations, each forwarding to a private native method. The
 * static initializer loads the libraries when the class is first initialized, and the constructor
 * asks the user for READ_PHONE_STATE. The biometric and most cloud-key wrappers first check
 * INTERNET and return -100 (or "-100") without entering native code if it is missing. Otherwise
 * they pass 0 or 1 as the first native argument depending on READ_PHONE_STATE. Every public method
 * is synchronized on the instance, so calls through one instance never overlap in native code.
 */
package com.meltavan.cersmanagement.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MeltavanCerCore {
    /**
     * Held for the life of the instance and used by every permission check, so the activity stays
     * referenced as long as this object is.
     */
    private Activity context;

    static {
        // Both libraries are loaded once per class loader, in this order, before any instance
        // exists; if either cannot be found, class initialization fails and no native method can
        // be called.
        System.loadLibrary("SZCommon");
        System.out.println("Loading SZCommon dll");
        System.loadLibrary("SEFBaseAPI");
        System.out.println("Loaded SEFBaseAPI dll");
    }

    /**
     * Permissions are checked against the given activity, which must also be the one that receives
     * the permission result.
     */
    public MeltavanCerCore(Activity context) {
        this.context = context;
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and does not block, so calls made before the user
            // answers still see the permission as denied and pass 0 to native code. The answer is
            // delivered to the activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    // The first native argument tells the library whether phone state may be read (1) or not (0).
    public synchronized String getTransactionId(String msg) {
        // A missing INTERNET permission short-circuits with "-100" so native code is never
        // reached; callers must tell this sentinel apart from a real transaction id.
        int state = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        // Checked again on every call rather than cached, so a permission granted or revoked later
        // takes effect at once.
        state = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return SMCGetTransactionID(0, msg);
        } else {
            return SMCGetTransactionID(1, msg);
        }
    }

    /**
     * Same two-step gate as getTransactionId but returning int: -100 when INTERNET is denied,
     * otherwise the native status. userId is passed into the native taxCode position.
     */
    public synchronized int getBiologyAuthStatus(String userId, String certSN) {
        int state = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return -100;
        }

        state = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return SMCGetBiologyAuthStatus(0, userId, certSN);
        } else {
            return SMCGetBiologyAuthStatus(1, userId, certSN);
        }
    }

    /**
     * The five strings go through positionally: appID, sn and certSource fill the native
     * serviceName, serviceCode and serviceCert parameters.
     */
    public synchronized int registeBiologyAuth(String userId, String certSN, String appID, String sn, String certSource) {
        int state = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return -100;
        }

        state = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return SMCRegisteBiologyAuth(0, userId, certSN, appID, sn, certSource);
        } else {
            return SMCRegisteBiologyAuth(1, userId, certSN, appID, sn, certSource);
        }
    }

    /**
     * msg and purpose fill the native qrCode and scene parameters; the result is the native code,
     * or -100 when INTERNET is denied.
     */
    public synchronized int biologyAuthenticate(String taxCode, String certSN, String msg, String purpose) {
        int state = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return -100;
        }

        state = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return SMCBiologyAuthenticate(0, taxCode, certSN, msg, purpose);
        } else {
            return SMCBiologyAuthenticate(1, taxCode, certSN, msg, purpose);
        }
    }

    /**
     * msg and reason fill the native serviceName and serviceCode parameters, gated the same way as
     * the other biometric calls.
     */
    public synchronized int unregisteBiologyAuth(String taxCode, String certSN, String msg, String reason) {
        int state = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return -100;
        }

        state = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return SMCUnregisteBiologyAuth(0, taxCode, certSN, msg, reason);
        } else {
            return SMCUnregisteBiologyAuth(1, taxCode, certSN, msg, reason);
        }
    }

    /**
     * Unlike the network-gated calls, this and the following SDK calls run without any permission
     * check, so they never return the -100 sentinel.
     */
    public synchronized int InitSDK() {
        Log.i("API test", "InitSDK");
        return this.SMCInitSDK();
    }

    public synchronized int RunTest() {
        Log.i("API test", "InitSDK");
        return this.SMCRunTest();
    }

    public synchronized String GetSDKInfo() {
        Log.i("API test", "GetSDKInfo");
        return this.SMCGetSDKInfo();
    }

    public synchronized int SDKClear() {
        Log.i("API test", "SDKClear");
        return this.SMCSDKClear();
    }

    /**
     * Turns a numeric code returned by another call into text produced by the native library.
     */
    public synchronized String FormatError(int code) {
        Log.i("API test", "SDKClear");
        return this.SMCFormatError(code);
    }

    /**
     * hKey is handed to native code as is; enc, symAlg and the IV are passed through unchanged,
     * and both are logged beforehand.
     */
    public synchronized String symEncDec(String hKey, int enc, int symAlg, String pIv, String pcInData) {
        Log.d("tracer", "symEncDec()-----enc=" + enc + ", symAlg=" + symAlg);
        return SMCSymKeyEncDec(hKey, enc, symAlg, pIv, pcInData);
    }



    /**
     * keyAlg and keyLen fill the native devAlg and strength parameters, and appID, pin and
     * signedAssertion fill the last three positions in that order.
     */
    public synchronized String GenCloudKeyPair(int keyAlg, int keyLen, String appID, String pin, String signedAssertion) {

        Log.i("API test", "GenCloudKeyPair");

        int state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return this.SMCGenCloudKeyPair(0, keyAlg, keyLen, appID, pin, signedAssertion);
        } else {
            return this.SMCGenCloudKeyPair(1, keyAlg, keyLen, appID, pin, signedAssertion);
        }

    }

    /**
     * Same gate and argument order as GenCloudKeyPair but calls the native variant whose last
     * three parameters are named keyID, appID and signDN, so appID, pin and signedAssertion land
     * there.
     */
    public synchronized String GenCloudKeyPairWithKeyID(int keyAlg, int keyLen, String appID, String pin, String signedAssertion) {

        Log.i("API test", "GenCloudKeyPair");

        int state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return this.SMCGenCloudKeyPairWithKeyID(0, keyAlg, keyLen, appID, pin, signedAssertion);
        } else {
            return this.SMCGenCloudKeyPairWithKeyID(1, keyAlg, keyLen, appID, pin, signedAssertion);
        }

    }

    /**
     * Passes a key handle string to native code and returns its cloud key id without checking
     * permissions.
     */
    public synchronized String GetCloudKeyID(String hKey) {

        Log.i("API test", "GetCloudKeyID");
        return this.SMCGetCloudKeyID(hKey);
    }

    /**
     * service receives pin and encryptData receives text; hashAlg is passed through as the native
     * alg.
     */
    public synchronized String CloudKeyPairSign(String keyID, String pin, int hashAlg, String text) {

        Log.i("API test", "CloudKeyPairSign");
        int state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return this.SMCCloudKeyPairSign(0, keyID, pin, hashAlg, text);
        } else {
            return this.SMCCloudKeyPairSign(1, keyID, pin, hashAlg, text);
        }
    }

    /**
     * pin and subject fill the native appID and signDN parameters.
     */
    public synchronized String GenCloudCertRequest(String keyID, String pin, String subject) {
        Log.i("API test", "GenCloudCertRequest");

        int state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return this.SMCGenCloudCertRequest(0, keyID, pin, subject);
        } else {
            return this.SMCGenCloudCertRequest(1, keyID, pin, subject);
        }
    }

    /**
     * The certificate string goes into the native keyID position and certType into type.
     */
    public synchronized String ImportCloudCert(String cert, int certType) {


        Log.i("API test", "ImportCloudCert");

        int state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return "-100";
        }

        state = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
        if (state != PackageManager.PERMISSION_GRANTED) {
            return this.SMCImportCloudCert(0, cert, certType);
        } else {
            return this.SMCImportCloudCert(1, cert, certType);
        }

    }

    public synchronized String CloudCertEnum(String condition) {

        Log.i("API test", "CloudCertEnum");

        return this.SMCCloudCertEnum(condition);
    }

    /**
     * No permission gate here, so a missing INTERNET permission does not yield -100; the native
     * long result is returned directly.
     */
    public synchronized long ChangeCloudKeyPin(String keyID, String oldPin, String newPin) {

        Log.i("API test", "ChangeCloudKeyPin");
        return this.SMCChangeCloudKeyPin(keyID, oldPin, newPin);
    }

    /**
     * Calls a different native generator from genSymKey; the two share only their parameter shape.
     */
    public synchronized String genExSymKey(int symAlg, int keyLen) {
        Log.d("tracer", "genSymKey()----keyType=" + symAlg + ", keyLen=" + keyLen);
        return SMCGenExSymKey(symAlg, keyLen);
    }

    public synchronized String digestDataByAlg(int digestAlg, String pcInData) {

        Log.d("API test", "digestDataByAlg");
        return SMCDigestDatabyAlg(digestAlg, pcInData);
    }

    /**
     * Delegates to the SEBF-prefixed native; the two booleans choose whether chain and CRL checks
     * are requested.
     */
    public synchronized int VerifyUserCertLink(char certType, String handleCert, boolean checkChain, boolean checkCrl) {

        Log.i("API test", "VerifyUserCertLink");
        return this.SEBFVerifyUserCertLink(certType, handleCert, checkChain, checkCrl);
    }

    public synchronized String ExCertEncrypt(String handleCert, String context) {

        Log.i("API test", "ExCertEncrypt");
        return this.SMCExCertEncrypt(handleCert, context);
    }

    public synchronized long ExCertVerify(String handleCert, String source, String signInfo) {

        Log.i("API test", "ExCertVerify");
        return this.SMCExCertVerify(handleCert, source, signInfo);
    }

    /**
     * isDelKey is forwarded as an int and logged so the caller's choice shows up in the log next
     * to the result.
     */
    public synchronized long deleteCert(String handleCert, int isDelKey) {
        Log.i("API test", "deleteCert");
        Log.i("API test", "deleteCert isDelKey " + isDelKey);
        return this.SMCDeleteCert(handleCert, isDelKey);
    }

    public synchronized String exportCert(String handleCert) {
        Log.i("API test", "exportCert");
        return this.SMCExportCert(handleCert);
    }

    public synchronized String exportPubKey(String handleKey) {
        return SMCExportPubkey(handleKey);
    }

    /**
     * Returns the native key handle string, which callers can pass to exportPubKey or
     * verifyKeyPair as handleKey.
     */
    public synchronized String getKeyPairByCert(String handleCert) {
        Log.i("API test", "getKeyPairByCert");
        String key = this.SMCGetKeyPairbyCert(handleCert);

        Log.i("API test", "--------handleKey returned");
        return key;
    }

    /**
     * algId is passed through as the native alg; this wrapper writes no log.
     */
    public synchronized long verifyKeyPair(String handleKey, int algId, String src, String sign) {

        return this.SMCKeyPairVerify(handleKey, algId, src, sign);
    }

    public synchronized String exSymEncDec(String pKey, int enc, int symAlg, String pIv, String pcInData) {
        Log.d("tracer", "exSymEncDec()-----enc=" + enc + ", symAlg=" + symAlg);
        return SMCExSymKeyEncDec(pKey, enc, symAlg, pIv, pcInData);
    }

    /**
     * Both path setters log the path they receive and return the native long result unchanged.
     */
    public synchronized long setFilePath(String filePath) {
        Log.i("API test", "setFilePath filePath " + filePath);

        return SZSetFilePath(filePath);
    }

    public synchronized long setAppPath(String filePath) {
        Log.i("API test", "setAppPath appPath " + filePath);

        return SZSetAppPath(filePath);
    }

    /**
     * Generates through SMCGenSymKey, separate from genExSymKey's SMCGenExSymKey.
     */
    public synchronized String genSymKey(int symAlg, int keyLen) {
        Log.d("tracer", "genSymKey()----keyType=" + symAlg + ", keyLen=" + keyLen);
        return SMCGenSymKey(symAlg, keyLen);
    }

    /**
     * pcKey is handed to native code together with symAlg; only symAlg is logged, so the key
     * material does not reach the log.
     */
    public synchronized String importSymKey(int symAlg, String pcKey) {
        Log.d("tracer", "genSymKey()----keyType=" + symAlg);
        return SMCImportSymKey(symAlg, pcKey);
    }



    /**
     * Every native taking an int named state or kbSoftOnly first receives the 0 or 1 chosen from
     * READ_PHONE_STATE by its Java wrapper.
     */
    private native String SMCGetTransactionID(int state, String msg);

    private native int SMCInitSDK();

    private native int SMCGetBiologyAuthStatus(int state, String taxCode, String certSn);

    private native int SMCRegisteBiologyAuth(int state, String taxCode, String certSn, String serviceName, String serviceCode, String serviceCert);

    private native int SMCBiologyAuthenticate(int state, String taxCode, String certSn, String qrCode, String scene);

    private native int SMCUnregisteBiologyAuth(int state, String taxCode, String certSn, String serviceName, String serviceCode);

    private native int SMCRunTest();

    private native String SMCGetPackageName();

    private native String SMCGetSDKInfo();

    private native int SMCSDKClear();

    private native String SMCFormatError(int code);

    private native long SMCDeleteCert(String handleCert, int isDelKey);

    private native String SMCExportCert(String handleCert);

    private native String SMCSymKeyEncDec(String hKey, int enc, int symAlg, String pIv, String pcInData);

    private native String SMCExSymKeyEncDec(String pKey, int enc, int symAlg, String pIv, String pcInData);

    private native String SMCGenExSymKey(int symAlg, int keyLen);

    private native String SMCDigestDatabyAlg(int digestAlg, String pcInData);


    private native long SMCKeyPairVerify(String handleKey, int alg, String source, String signInfo);

    private native String SMCGetKeyPairbyCert(String certSystem);

    private native String SMCExportPubkey(String handleKey);

    private native String SMCExCertEncrypt(String handleCert, String context);

    private native long SMCExCertVerify(String handleCert, String source, String signInfo);



    /**
     * The Java wrappers call these cloud-key natives positionally, so changing parameter order
     * here without changing the callers would shift the values silently.
     */
    private native String SMCGenCloudKeyPair(int kbSoftOnly, int devAlg, int strength, String appID, String signDN, String rms);

    private native String SMCGenCloudKeyPairWithKeyID(int kbSoftOnly, int devAlg, int strength, String keyID, String appID, String signDN);

    private native String SMCGetCloudKeyID(String context);

    private native String SMCCloudKeyPairSign(int kbSoftOnly, String keyID, String service, int alg, String encryptData);

    private native String SMCGenCloudCertRequest(int kbSoftOnly, String keyID, String appID, String signDN);

    private native String SMCImportCloudCert(int kbSoftOnly, String keyID, int type);

    private native String SMCCloudCertEnum(String condition);

    private native long SMCChangeCloudKeyPin(String keyID, String oldPin, String newPin);



    /**
     * Takes a Java char and booleans, so the native signature must match those JNI types.
     */
    private native int SEBFVerifyUserCertLink(char certType, String handleCert, boolean checkChain, boolean checkCrl);

    private native long SZSetFilePath(String filePath);
    private native long SZSetAppPath(String filePath);

    private native String SMCGenSymKey(int symAlg, int keyLen);

    private native String SMCImportSymKey(int symAlg, String pcKey);
}
