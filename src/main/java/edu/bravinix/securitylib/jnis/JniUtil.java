/*
 * Declares static native methods implemented in the nativeUtil library, taking and returning byte
 * arrays, ints and strings; UserKeyManager calls sm3BufferDigest to derive its PIN and key values.
 * The library is loaded by the static initializer when the class is first initialized, and none of
 * these methods can be called until that load succeeds.
 */
package edu.bravinix.securitylib.jnis;

public class JniUtil {


    public static native byte[] sm3BufferDigest(byte[] data);
    public static native byte[] sm3HMACBufferDigest(byte[] key, byte[] data);
    public static native byte[] sha256HMACBufferDigest(byte[] key, byte[] data);
    public static native byte[] sha256HashBufferDigest(byte[] data);
    public static native int skbClear(int uint);
    public static native int skbDeleteLastChr(int uint);
    public static native int skbFree(int uint);
    public static native int skbGetLength(int uint);
    public static native int skbGetMaxLen(int uint);
    public static native String skbGetValue(int uint);
    public static native int skbInit(int uint, byte[] uint1, int uint2);
    public static native int skbInput(int uint, byte uint1);
    public static native int skbSetMaxLen(int uint, int uint1);
    public static native String getCurrentSystemVersion();
    public static native String getCurrentAPIVersion();
    public static native int isVirtualMachine();
    public static native int isRootDevice();
    public static native boolean verifySign(Object caller, int mode);
    public static native int[] getRandomList(int length);


    static {
        // Runs once, during class initialization; System.loadLibrary maps the name to a platform
        // file such as libnativeUtil.so on Android, and if it fails the class never initializes.
        System.loadLibrary("nativeUtil");
    }
}
