/* Stand-in for the native library SEFBaseAPI of the cloud certificate SDK (not served; it fronts a
 * cloud certificate service and holds the licence check on ACC_Library.lic). The licence check
 * always refuses, so the SDK never initialises: SMCInitSDK answers LICENCE_REFUSED, and every other
 * call that MeltavanCerCore makes answers NOT_INITIALISED, as a number or as the SDK's JSON reply
 * {"retCode":..,"msg":..}. */
#include <jni.h>
#include <stdio.h>

#define LICENCE_REFUSED 0x0A000001
#define NOT_INITIALISED 0x0A000002
#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_meltavan_cersmanagement_core_MeltavanCerCore_##name

static jstring reply(JNIEnv *env) {
    char json[96];
    snprintf(json, sizeof json, "{\"retCode\":%d,\"msg\":\"SDK not initialised: licence refused\"}", NOT_INITIALISED);
    return (*env)->NewStringUTF(env, json);
}

FN(jint, SMCInitSDK)(JNIEnv *env, jobject self) { return LICENCE_REFUSED; }
FN(jint, SMCRunTest)(JNIEnv *env, jobject self) { return NOT_INITIALISED; }
FN(jlong, SMCDeleteCert)(JNIEnv *env, jobject self, jstring cert, jint delKey) { return NOT_INITIALISED; }
FN(jlong, SMCKeyPairVerify)(JNIEnv *env, jobject self, jstring key, jint alg, jstring src, jstring sign) { return NOT_INITIALISED; }
FN(jstring, SMCDigestDatabyAlg)(JNIEnv *env, jobject self, jint alg, jstring data) { return reply(env); }
FN(jstring, SMCGenCloudKeyPair)(JNIEnv *env, jobject self, jint soft, jint alg, jint len, jstring a, jstring b, jstring c) { return reply(env); }
FN(jstring, SMCGenCloudCertRequest)(JNIEnv *env, jobject self, jint soft, jstring a, jstring b, jstring c) { return reply(env); }
FN(jstring, SMCImportCloudCert)(JNIEnv *env, jobject self, jint soft, jstring cert, jint type) { return reply(env); }
FN(jstring, SMCCloudCertEnum)(JNIEnv *env, jobject self, jstring condition) { return reply(env); }
FN(jstring, SMCGetKeyPairbyCert)(JNIEnv *env, jobject self, jstring cert) { return reply(env); }
FN(jstring, SMCCloudKeyPairSign)(JNIEnv *env, jobject self, jint soft, jstring key, jstring pin, jint alg, jstring data) { return reply(env); }
FN(jstring, SMCExCertEncrypt)(JNIEnv *env, jobject self, jstring cert, jstring data) { return reply(env); }
FN(jstring, SMCImportSymKey)(JNIEnv *env, jobject self, jint alg, jstring key) { return reply(env); }
FN(jstring, SMCSymKeyEncDec)(JNIEnv *env, jobject self, jstring key, jint enc, jint alg, jstring iv, jstring data) { return reply(env); }
FN(jstring, SMCExSymKeyEncDec)(JNIEnv *env, jobject self, jstring key, jint enc, jint alg, jstring iv, jstring data) { return reply(env); }
