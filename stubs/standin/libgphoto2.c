/*
 * Stands in for the Canon camera's native library "libgphoto2" (liblibgphoto2.so) that
 * canon.sdk.SDKCamera loads, and for the camera behind it: a camera whose card is a folder.
 * The folder is the system property simoo.canon (read at each connect); photos lie in its sub-folders,
 * e.g. <folder>/DCIM/100CANON/IMG_0001.JPG is name "IMG_0001.JPG" in folder "/DCIM/100CANON".
 * Names starting with "." are skipped (write a new shot as .tmp, then rename it).
 * - doConnectCamera("ptpip:<ip>"): no network is used; connects if the folder exists
 *   (onCameraConnect), else reports onCameraDisConnect.
 * - getCameraAllFile: getAllPhotos(time, name, folder, size, false) per file, then one with last=true.
 * - downPhotoThumbnail: the JPEG thumbnail embedded in the file's Exif block, or noFoundPhoto(-1).
 * - downPhoto: the file's bytes; a file no longer there gives empty bytes (removed); a read error -1.
 * - cameraListener: waits 200 ms, then reports files that appeared as cameraAddImg, or
 *   onCameraDisConnect when the folder is gone (camera off).
 * Built by pom.xml (antrun, gcc) into <build dir>/native, which is on java.library.path.
 */
#include <jni.h>
#include <dirent.h>
#include <limits.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

static jobject imgListener, allPhotoListener, connectListener;
static char root[PATH_MAX];
static int connected;
static char **known;   /* "folder/name" of every file the app was told of */
static int knownCount;

static void setListener(JNIEnv *env, jobject *slot, jobject l) {
    if (*slot) (*env)->DeleteGlobalRef(env, *slot);
    *slot = l ? (*env)->NewGlobalRef(env, l) : NULL;
}

static void call(JNIEnv *env, jobject l, const char *name, const char *sig, ...) {
    if (!l) return;
    va_list args;
    va_start(args, sig);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, l), name, sig);
    (*env)->CallVoidMethodV(env, l, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
}

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

static int isKnown(const char *key) {
    for (int i = 0; i < knownCount; i++) if (!strcmp(known[i], key)) return 1;
    return 0;
}

static void forget(void) {
    for (int i = 0; i < knownCount; i++) free(known[i]);
    free(known);
    known = NULL;
    knownCount = 0;
}

/* Calls fn for every photo under root+folder, in name order; returns how many. */
typedef void (*visit)(JNIEnv *, const char *folder, const char *name, const struct stat *);
static int walk(JNIEnv *env, const char *folder, visit fn) {
    char dir[PATH_MAX], path[PATH_MAX], sub[PATH_MAX];
    struct dirent **list;
    snprintf(dir, sizeof dir, "%s%s", root, folder);
    int n = scandir(dir, &list, NULL, alphasort), count = 0;
    for (int i = 0; i < n; i++) {
        const char *name = list[i]->d_name;
        struct stat st;
        snprintf(path, sizeof path, "%s/%s", dir, name);
        if (name[0] != '.' && stat(path, &st) == 0) {
            if (S_ISDIR(st.st_mode)) {
                snprintf(sub, sizeof sub, "%s/%s", strcmp(folder, "/") ? folder : "", name);
                count += walk(env, sub, fn);
            } else if (S_ISREG(st.st_mode) && strchr(name, '.')) {
                fn(env, folder, name, &st);
                count++;
            }
        }
        free(list[i]);
    }
    if (n > 0) free(list);
    return count;
}

static void describe(const struct stat *st, char *time, char *size) {
    struct tm tm;
    localtime_r(&st->st_mtime, &tm);
    strftime(time, 20, "%Y-%m-%d %H:%M:%S", &tm);
    sprintf(size, "%lld", (long long) st->st_size);
}

static void remember(JNIEnv *env, const char *folder, const char *name, const struct stat *st) {
    char key[PATH_MAX];
    snprintf(key, sizeof key, "%s/%s", folder, name);
    if (isKnown(key)) return;
    known = realloc(known, (knownCount + 1) * sizeof *known);
    known[knownCount++] = strdup(key);
}

static void listed(JNIEnv *env, const char *folder, const char *name, const struct stat *st) {
    char time[20], size[24];
    describe(st, time, size);
    remember(env, folder, name, st);
    (*env)->PushLocalFrame(env, 8);
    call(env, allPhotoListener, "getAllPhotos",
         "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V",
         str(env, time), str(env, name), str(env, folder), str(env, size), JNI_FALSE);
    (*env)->PopLocalFrame(env, NULL);
}

static void added(JNIEnv *env, const char *folder, const char *name, const struct stat *st) {
    char key[PATH_MAX], time[20], size[24];
    snprintf(key, sizeof key, "%s/%s", folder, name);
    if (isKnown(key)) return;
    remember(env, folder, name, st);
    describe(st, time, size);
    (*env)->PushLocalFrame(env, 8);
    call(env, imgListener, "cameraAddImg",
         "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         str(env, name), str(env, folder), str(env, time), str(env, size));
    (*env)->PopLocalFrame(env, NULL);
}

/* Reads root+folder/name; returns NULL if it is not there. */
static unsigned char *readFile(JNIEnv *env, jstring jname, jstring jfolder, struct stat *st, int *missing) {
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    const char *folder = (*env)->GetStringUTFChars(env, jfolder, NULL);
    char path[PATH_MAX];
    snprintf(path, sizeof path, "%s%s/%s", root, folder, name);
    (*env)->ReleaseStringUTFChars(env, jname, name);
    (*env)->ReleaseStringUTFChars(env, jfolder, folder);
    FILE *f = fopen(path, "rb");
    *missing = f == NULL && access(path, F_OK) != 0;
    if (!f || fstat(fileno(f), st) != 0) { if (f) fclose(f); return NULL; }
    unsigned char *buf = malloc(st->st_size + 1);
    if (fread(buf, 1, st->st_size, f) != (size_t) st->st_size) { free(buf); buf = NULL; }
    fclose(f);
    return buf;
}

static void answer(JNIEnv *env, const char *method, jstring name, jstring folder,
                   const unsigned char *bytes, long len, const struct stat *st) {
    char time[20] = "", size[24] = "0";
    if (st) describe(st, time, size);
    jbyteArray data = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, data, 0, len, (const jbyte *) bytes);
    call(env, allPhotoListener, method,
         "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[B)V",
         name, folder, str(env, time), str(env, size), data);
}

static void notFound(JNIEnv *env, jstring name, jstring folder, int code) {
    call(env, allPhotoListener, "noFoundPhoto", "(Ljava/lang/String;Ljava/lang/String;I)V",
         name, folder, code);
}

JNIEXPORT jint JNICALL Java_canon_sdk_SDKCamera_doConnectCamera(JNIEnv *env, jclass c, jstring msg) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring dir = (*env)->CallStaticObjectMethod(env, system, get, str(env, "simoo.canon"));
    struct stat st;
    root[0] = 0;
    if (dir) {
        const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
        snprintf(root, sizeof root, "%s", d);
        (*env)->ReleaseStringUTFChars(env, dir, d);
    }
    forget();
    connected = root[0] && stat(root, &st) == 0 && S_ISDIR(st.st_mode);
    if (!connected) {
        call(env, connectListener, "onCameraDisConnect", "()V");
        return -1;
    }
    walk(env, "/", remember);
    call(env, connectListener, "onCameraConnect", "(Ljava/lang/String;)V", str(env, "Canon EOS"));
    return 0;
}

JNIEXPORT jint JNICALL Java_canon_sdk_SDKCamera_cameraDisconnect(JNIEnv *env, jclass c) {
    connected = 0;
    forget();
    call(env, connectListener, "onCameraDisConnect", "()V");
    return 0;
}

JNIEXPORT jint JNICALL Java_canon_sdk_SDKCamera_getCameraAllFile(JNIEnv *env, jclass c, jstring jfolder) {
    if (!connected) return -1;
    const char *folder = (*env)->GetStringUTFChars(env, jfolder, NULL);
    char f[PATH_MAX];
    snprintf(f, sizeof f, "%s", folder);
    (*env)->ReleaseStringUTFChars(env, jfolder, folder);
    int count = walk(env, f, listed);
    call(env, allPhotoListener, "getAllPhotos",
         "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V",
         str(env, ""), str(env, ""), str(env, ""), str(env, "0"), JNI_TRUE);
    return count;
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_downPhotoThumbnail(JNIEnv *env, jclass c, jstring name,
                                                                   jstring folder, jstring time) {
    struct stat st;
    int missing;
    unsigned char *b = readFile(env, name, folder, &st, &missing);
    /* the thumbnail is the JPEG (FFD8 ... FFD9) held in the file's APP1 "Exif" segment */
    long len = b ? st.st_size : 0, p = 2, start = -1, end = -1;
    while (start < 0 && p + 10 <= len && b[p] == 0xFF && b[p + 1] != 0xDA) {
        long segEnd = p + 2 + ((b[p + 2] << 8) | b[p + 3]);
        if (b[p + 1] == 0xE1 && !memcmp(b + p + 4, "Exif", 4)) {
            for (long i = p + 10; i + 1 < segEnd && i + 1 < len; i++) {
                if (b[i] == 0xFF && b[i + 1] == 0xD8 && start < 0) start = i;
                if (b[i] == 0xFF && b[i + 1] == 0xD9 && start >= 0) end = i + 2;
            }
        }
        p = segEnd;
    }
    if (end > start && start >= 0) answer(env, "downPhotoThumbnail", name, folder, b + start, end - start, &st);
    else notFound(env, name, folder, -1);
    free(b);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_downPhoto(JNIEnv *env, jclass c, jstring name,
                                                          jstring folder, jstring time) {
    struct stat st;
    int missing;
    unsigned char *b = readFile(env, name, folder, &st, &missing);
    if (b || missing) answer(env, "downPhoto", name, folder, b, b ? st.st_size : 0, b ? &st : NULL);
    else notFound(env, name, folder, -1);
    free(b);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_cameraListener(JNIEnv *env, jclass c) {
    struct stat st;
    usleep(200 * 1000);
    if (!connected) return;
    if (stat(root, &st) != 0) {
        connected = 0;
        forget();
        call(env, connectListener, "onCameraDisConnect", "()V");
        return;
    }
    walk(env, "/", added);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_setCameraImgListener(JNIEnv *env, jclass c, jobject l) {
    setListener(env, &imgListener, l);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_setCameraAllPhotoListener(JNIEnv *env, jclass c, jobject l) {
    setListener(env, &allPhotoListener, l);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_setCameraConnectListener(JNIEnv *env, jclass c, jobject l) {
    setListener(env, &connectListener, l);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_deleteCameraImgListener(JNIEnv *env, jclass c) {
    setListener(env, &imgListener, NULL);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_deleteCameraAllPhotoListener(JNIEnv *env, jclass c) {
    setListener(env, &allPhotoListener, NULL);
}

JNIEXPORT void JNICALL Java_canon_sdk_SDKCamera_deleteCameraConnectListener(JNIEnv *env, jclass c) {
    setListener(env, &connectListener, NULL);
}
