/*
 * Stand-in for the game's native library (libgame, the Cocos2d-x game itself, is not rebuilt
 * here): each call that OpMain makes into the game is written to the Android log under the tag
 * "game", e.g. "coinsReward 2" or "paySucc com.valravio.magictreasure.coins1".
 */
#include <jni.h>
#include <stdio.h>

static void log_game(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"),
			(*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_bellebex_op_OpMain_coinsReward(JNIEnv *env, jclass cls, jint coins)
{
	char message[64];
	snprintf(message, sizeof message, "coinsReward %d", (int) coins);
	log_game(env, message);
}

JNIEXPORT void JNICALL Java_com_bellebex_op_OpMain_coinsRewardFail(JNIEnv *env, jclass cls)
{
	log_game(env, "coinsRewardFail");
}

JNIEXPORT void JNICALL Java_com_bellebex_op_OpMain_paySucc(JNIEnv *env, jclass cls, jstring sku)
{
	char message[512];
	const char *chars = (*env)->GetStringUTFChars(env, sku, NULL);
	snprintf(message, sizeof message, "paySucc %s", chars);
	(*env)->ReleaseStringUTFChars(env, sku, chars);
	log_game(env, message);
}
