/*
 * Stand-in for the security library's native library nativeUtil (the natives of
 * edu.bravinix.securitylib.jnis.JniUtil). Digests and HMACs hand on to OpenSSL's libcrypto
 * (SHA-256, SM3); the HMAC natives take (key, data) as JniUtil declares them. The secure-keyboard
 * buffers are held here in native memory; the device checks give plain answers read off the
 * running system.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/rand.h>

static jbyteArray digest(JNIEnv *env, const EVP_MD *md, jbyteArray key, jbyteArray data) {
    unsigned char out[EVP_MAX_MD_SIZE];
    unsigned int outLen = 0;
    jsize dataLen = (*env)->GetArrayLength(env, data);
    jbyte *d = (*env)->GetByteArrayElements(env, data, NULL);
    if (key == NULL) {
        EVP_Digest(d, dataLen, out, &outLen, md, NULL);
    } else {
        jsize keyLen = (*env)->GetArrayLength(env, key);
        jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
        HMAC(md, k, keyLen, (unsigned char *) d, dataLen, out, &outLen);
        (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    }
    (*env)->ReleaseByteArrayElements(env, data, d, JNI_ABORT);
    jbyteArray result = (*env)->NewByteArray(env, outLen);
    (*env)->SetByteArrayRegion(env, result, 0, outLen, (jbyte *) out);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_sm3BufferDigest(JNIEnv *env, jclass c, jbyteArray data) {
    return digest(env, EVP_sm3(), NULL, data);
}

JNIEXPORT jbyteArray JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_sm3HMACBufferDigest(JNIEnv *env, jclass c, jbyteArray key, jbyteArray data) {
    return digest(env, EVP_sm3(), key, data);
}

JNIEXPORT jbyteArray JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_sha256HMACBufferDigest(JNIEnv *env, jclass c, jbyteArray key, jbyteArray data) {
    return digest(env, EVP_sha256(), key, data);
}

JNIEXPORT jbyteArray JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_sha256HashBufferDigest(JNIEnv *env, jclass c, jbyteArray data) {
    return digest(env, EVP_sha256(), NULL, data);
}

/* Secure-keyboard buffers: a handle names one buffer; 0 is success, -1 a bad handle or a full buffer. */
#define SKB_COUNT 16
#define SKB_SIZE 256
static struct { int used, len, max; char chars[SKB_SIZE + 1]; } skb[SKB_COUNT];

static int skbValid(jint h) { return h >= 0 && h < SKB_COUNT && skb[h].used; }

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbInit(JNIEnv *env, jclass c, jint h, jbyteArray initial, jint max) {
    if (h < 0 || h >= SKB_COUNT || max < 0 || max > SKB_SIZE) return -1;
    memset(&skb[h], 0, sizeof skb[h]);
    skb[h].used = 1;
    skb[h].max = max;
    if (initial != NULL) {
        jsize n = (*env)->GetArrayLength(env, initial);
        skb[h].len = n < max ? n : max;
        (*env)->GetByteArrayRegion(env, initial, 0, skb[h].len, (jbyte *) skb[h].chars);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbInput(JNIEnv *env, jclass c, jint h, jbyte chr) {
    if (!skbValid(h) || skb[h].len >= skb[h].max) return -1;
    skb[h].chars[skb[h].len++] = (char) chr;
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbDeleteLastChr(JNIEnv *env, jclass c, jint h) {
    if (!skbValid(h)) return -1;
    if (skb[h].len > 0) skb[h].chars[--skb[h].len] = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbClear(JNIEnv *env, jclass c, jint h) {
    if (!skbValid(h)) return -1;
    memset(skb[h].chars, 0, sizeof skb[h].chars);
    skb[h].len = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbFree(JNIEnv *env, jclass c, jint h) {
    if (!skbValid(h)) return -1;
    memset(&skb[h], 0, sizeof skb[h]);
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbGetLength(JNIEnv *env, jclass c, jint h) {
    return skbValid(h) ? skb[h].len : -1;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbGetMaxLen(JNIEnv *env, jclass c, jint h) {
    return skbValid(h) ? skb[h].max : -1;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbSetMaxLen(JNIEnv *env, jclass c, jint h, jint max) {
    if (!skbValid(h) || max < skb[h].len || max > SKB_SIZE) return -1;
    skb[h].max = max;
    return 0;
}

JNIEXPORT jstring JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_skbGetValue(JNIEnv *env, jclass c, jint h) {
    return skbValid(h) ? (*env)->NewStringUTF(env, skb[h].chars) : NULL;
}

/* Device checks: the versions come from android.os.Build.VERSION of the running system. */
JNIEXPORT jstring JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_getCurrentSystemVersion(JNIEnv *env, jclass c) {
    jclass version = (*env)->FindClass(env, "android/os/Build$VERSION");
    jfieldID release = (*env)->GetStaticFieldID(env, version, "RELEASE", "Ljava/lang/String;");
    return (jstring) (*env)->GetStaticObjectField(env, version, release);
}

JNIEXPORT jstring JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_getCurrentAPIVersion(JNIEnv *env, jclass c) {
    char text[16];
    jclass version = (*env)->FindClass(env, "android/os/Build$VERSION");
    jint sdk = (*env)->GetStaticIntField(env, version, (*env)->GetStaticFieldID(env, version, "SDK_INT", "I"));
    snprintf(text, sizeof text, "%d", sdk);
    return (*env)->NewStringUTF(env, text);
}

static int anyExists(const char *const *paths) {
    for (; *paths; paths++) if (access(*paths, F_OK) == 0) return 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_isRootDevice(JNIEnv *env, jclass c) {
    static const char *const su[] = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", NULL};
    return anyExists(su);
}

JNIEXPORT jint JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_isVirtualMachine(JNIEnv *env, jclass c) {
    static const char *const qemu[] = {"/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so", NULL};
    return anyExists(qemu);
}

/* No signing certificate is known here to compare with, so the signature never verifies. */
JNIEXPORT jboolean JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_verifySign(JNIEnv *env, jclass c, jobject caller, jint mode) {
    return JNI_FALSE;
}

/* A random order of 0..length-1 (the secure keyboard's key layout). */
JNIEXPORT jintArray JNICALL Java_edu_bravinix_securitylib_jnis_JniUtil_getRandomList(JNIEnv *env, jclass c, jint length) {
    if (length < 0) return NULL;
    jint list[length > 0 ? length : 1];
    for (jint i = 0; i < length; i++) list[i] = i;
    for (jint i = length - 1; i > 0; i--) {
        unsigned int r;
        RAND_bytes((unsigned char *) &r, sizeof r);
        jint j = r % (i + 1), t = list[i];
        list[i] = list[j];
        list[j] = t;
    }
    jintArray result = (*env)->NewIntArray(env, length);
    (*env)->SetIntArrayRegion(env, result, 0, length, list);
    return result;
}
