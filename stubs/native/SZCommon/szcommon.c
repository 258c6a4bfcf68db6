/* Stand-in for the native library SZCommon of the cloud certificate SDK (not served): the two path
 * setters that MeltavanCerCore calls. They accept any path (0), as the SDK that would read those
 * folders never initialises here (see SEFBaseAPI); a null path is refused (-1). */
#include <jni.h>

JNIEXPORT jlong JNICALL Java_com_meltavan_cersmanagement_core_MeltavanCerCore_SZSetFilePath(JNIEnv *env, jobject self, jstring path) {
    return path == NULL ? -1 : 0;
}

JNIEXPORT jlong JNICALL Java_com_meltavan_cersmanagement_core_MeltavanCerCore_SZSetAppPath(JNIEnv *env, jobject self, jstring path) {
    return path == NULL ? -1 : 0;
}
