/*
 * Stand-in for the native game (the C++ cocos2d-x engine and game code, which are not here). The
 * build compiles this one file into the four libraries that Cocos2dTest loads. Each native method
 * that the Java side declares prints its name and arguments to standard error and to the Android
 * log (tag "native"), so that a run shows what reached the game.
 */
#include <jni.h>
#include <stdio.h>

static jboolean adsRemoved = JNI_FALSE;

static void received(JNIEnv *env, const char *format, int number, jstring text) {
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "null";
	char line[512];
	snprintf(line, sizeof line, format, number, chars);
	if (text) (*env)->ReleaseStringUTFChars(env, text, chars);
	fprintf(stderr, "native: %s\n", line);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "native"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_peldelin_AddOn_GTActivity_playVideoOnComplete(JNIEnv *env, jclass c, jint a) {
	received(env, "playVideoOnComplete %d", a, NULL);
}

JNIEXPORT void JNICALL Java_peldelin_AddOn_GTActivity_returnSuccess(JNIEnv *env, jclass c, jint a) {
	received(env, "returnSuccess %d", a, NULL);
}

JNIEXPORT void JNICALL Java_gts_finaldefence_full_en_all_google_Cocos2dTest_TransTapjoyPointsToMoney(JNIEnv *env, jclass c, jint p) {
	received(env, "TransTapjoyPointsToMoney %d", p, NULL);
}

/* Answers whether ads show: true until JavaCallCtoRemoveAds has been called in this process. */
JNIEXPORT jboolean JNICALL Java_gts_finaldefence_full_en_all_google_Cocos2dTest_JavaCallCtoGetRemoveAds(JNIEnv *env, jclass c) {
	received(env, "JavaCallCtoGetRemoveAds %d", !adsRemoved, NULL);
	return !adsRemoved;
}

JNIEXPORT void JNICALL Java_gts_finaldefence_full_en_all_google_Cocos2dTest_JavaCallCtoRemoveAds(JNIEnv *env, jclass c) {
	adsRemoved = JNI_TRUE;
	received(env, "JavaCallCtoRemoveAds", 0, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxMessages_SendMessageToNativeS(JNIEnv *env, jclass c, jint msg, jstring info) {
	received(env, "SendMessageToNativeS %d %s", msg, info);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_Cocos2dxMessages_SendMessageToNativeI(JNIEnv *env, jclass c, jint msg, jint info) {
	char format[64];
	snprintf(format, sizeof format, "SendMessageToNativeI %%d %d", (int) info);
	received(env, format, msg, NULL);
}
