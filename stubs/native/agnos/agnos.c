/*
 * Stand-in for the contactless kernel's native library "agnos" (the natives of
 * ca.dalrerix.agnos.impl.CardEngine). The kernel itself is not rebuilt: it starts and ends, and
 * having run no transaction it has no card data to export.
 */
#include <jni.h>

static int started;

JNIEXPORT jint JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a1(JNIEnv *env, jclass c, jobject dev, jobject context) {
    started = 1;
    return 0;
}

static jbyteArray noData(JNIEnv *env) { return (*env)->NewByteArray(env, 0); }

JNIEXPORT jbyteArray JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a2(JNIEnv *env, jclass c) { return noData(env); }
JNIEXPORT jbyteArray JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a3(JNIEnv *env, jclass c) { return noData(env); }
JNIEXPORT jbyteArray JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a4(JNIEnv *env, jclass c) { return noData(env); }

JNIEXPORT void JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a5(JNIEnv *env, jclass c) { started = 0; }

JNIEXPORT jint JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a6(JNIEnv *env, jclass c, jint value) {
    /* Techno polling needs a started kernel. */
    return started ? 0 : -1;
}

JNIEXPORT void JNICALL Java_ca_dalrerix_agnos_impl_CardEngine_a7(JNIEnv *env, jclass c, jboolean value) { }
