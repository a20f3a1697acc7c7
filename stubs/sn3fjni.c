/*
 * Stand-in for the native document filter library lib/libsn3fjni.so (the Java side is
 * quatenix.next.JFilter). The real library is outside code that can't be had; this file is written
 * from Pii's calls only and implements just the two natives that Pii calls:
 * - sn3_jni_filter_wpagem: returns the file's bytes as they are (a plain text document). A file it
 *   cannot open or read throws java.lang.Exception; a password-protected ZIP container throws
 *   java.lang.Exception whose message says "encrypted document" (a marker of encriptFile.txt).
 * - sn3gbl_setcfg: does nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

static void throwException(JNIEnv *env, const char *what, const char *file) {
	char msg[4096];
	snprintf(msg, sizeof msg, "%s: %s", what, file);
	jclass cls = (*env)->FindClass(env, "java/lang/Exception");
	if (cls != NULL) {
		(*env)->ThrowNew(env, cls, msg);
	}
}

/* ZIP 컨테이너의 로컬 파일 헤더(PK\3\4) 중 general purpose flag 의 bit 0(암호화)이 켜진 것이 있는지 */
static int isEncryptedZip(const unsigned char *data, long size) {
	if (size < 8 || memcmp(data, "PK\3\4", 4) != 0) {
		return 0;
	}
	for (long pos = 0; pos + 8 <= size; pos++) {
		if (memcmp(data + pos, "PK\3\4", 4) == 0 && (data[pos + 6] & 1)) {
			return 1;
		}
	}
	return 0;
}

JNIEXPORT jbyteArray JNICALL Java_quatenix_next_JFilter_sn3_1jni_1filter_1wpagem(JNIEnv *env, jobject self,
		jstring file, jint encoding) {
	const char *path = (*env)->GetStringUTFChars(env, file, NULL);
	if (path == NULL) {
		return NULL;
	}
	jbyteArray result = NULL;
	struct stat st;
	FILE *fp = NULL;
	unsigned char *data = NULL;

	if (stat(path, &st) != 0 || !S_ISREG(st.st_mode) || (fp = fopen(path, "rb")) == NULL) {
		throwException(env, "cannot open document", path);
		goto done;
	}
	long size = (long) st.st_size;
	data = malloc(size > 0 ? size : 1);
	if (data == NULL || fread(data, 1, size, fp) != (size_t) size) {
		throwException(env, "cannot read document", path);
		goto done;
	}
	if (isEncryptedZip(data, size)) {
		throwException(env, "encrypted document", path);
		goto done;
	}
	/* 일반 텍스트 문서: 바이트를 그대로 돌려준다 (encoding 은 변환하지 않는다) */
	result = (*env)->NewByteArray(env, size);
	if (result != NULL) {
		(*env)->SetByteArrayRegion(env, result, 0, size, (const jbyte *) data);
	}

done:
	free(data);
	if (fp != NULL) {
		fclose(fp);
	}
	(*env)->ReleaseStringUTFChars(env, file, path);
	return result;
}

JNIEXPORT void JNICALL Java_quatenix_next_JFilter_sn3gbl_1setcfg(JNIEnv *env, jobject self, jstring name,
		jlong option1, jlong option2, jint option3) {
	/* 이 대체 구현에는 보관할 설정이 없다 */
}
