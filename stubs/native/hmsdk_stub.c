/*
 * Stand-in for the camera SDK's native library libhm_sdk (the natives of com.ixvevan.client's
 * Native* classes and AudioDevice) together with the camera cloud and the cameras behind it,
 * which can't be had: a plain stand-in that lets the project's code run. The other libraries that
 * HMViewerHelper.loadNativeLibraries loads (C++ runtime, codecs, VR, hm_sa) have nothing to do
 * here and are built as empty libraries by build.sh.
 *
 * Only the natives that the app's camera screens reach are bound; any other one throws
 * UnsatisfiedLinkError when called.
 *
 * The cloud keeps its accounts, groups and the cameras on the LAN in this process's memory:
 * - accounts are registered by phone (area code + number) and password, with the SMS code that
 *   the SMS stand-in (cn.smssdk) sent to that phone last; a login must name a registered account
 *   with its password;
 * - two cameras answer the LAN search; a camera joins one group of an account at a time;
 * - a live stream of a camera is 640x360 I420 video at 25 fps (colour bars that move with the
 *   camera's pan and tilt, and a line that runs down the picture) and 8 kHz mono audio (a tone);
 *   a local record writes the frames fetched while it runs as a YUV4MPEG2 file; talk audio sent
 *   to the camera is counted.
 * Requests return a fresh positive id at once and are answered later, from a thread of this
 * library attached to the JVM, through the SDK's private on* methods, as the cloud would answer
 * over the network. Arguments are read by position as the app passes them (see
 * shared/inventory/camera-sdk.md §1.5): loginByMobile(phone, areaCode, password),
 * registerByMobile(phone, areaCode, password, verifyCode), removeDevice(groupId, deviceId),
 * getYUVFrame(..., int[] decodedSize {w,h}, int[] frameInfo {position, length, fps}).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <math.h>

#define ID_LEN 64
#define MAX_ACCOUNTS 64
#define MAX_GROUPS 256
#define MAX_STREAMS 16
#define MAX_EVENTS 256
#define NUM_CAMERAS 2

#define VIDEO_W 640
#define VIDEO_H 360
#define FPS 25
#define SAMPLE_RATE 8000

/* HmError codes; every error is negative, 0 is HM_OK. */
#define HM_OK 0
#define HM_ERR (-1)
#define HM_ERR_PARAM (-2)
#define HM_ERR_EXIST (-9)
#define HM_ERR_AUTHORITY (-10)
#define HM_ERR_GRP_NOGRPINF (-56)
#define HM_ERR_ACCOUNT_OR_PWD_WRONG (-1014)
#define HM_ERR_VERIFICATION_CODE_IS_NOT_EXIST (-2207)
#define HM_ERR_DEVICE_NOTEXIST (-4601)
#define HM_ERR_DEVICEADDGROUP (-4613)

#define STATE_CANUSE 5
#define VOD_CREATE 1
#define OS_LINUX 1 /* OSType.LINUX */

typedef struct { char area[16]; char phone[32]; char pwd[64]; char userId[ID_LEN]; } Account;
typedef struct { char groupId[ID_LEN]; int owner; } Group;
typedef struct {
    const char *id, *license, *name, *version;
    int group;                      /* index into groups, -1 while in no group */
    double pan, tilt;               /* degrees */
    int panDir, tiltDir;            /* -1, 0, 1 while a PTZ move runs */
    long long moveSince;            /* ms */
} Camera;
typedef struct {
    long long handle; int camera; long long startMs; long long samplesOut; int phase;
    FILE *record; int lastRecorded; unsigned char *frame;
} Stream;

enum { EV_COMMON, EV_STATE, EV_LAN, EV_NEWGROUP, EV_ADDDEV, EV_STREAM };
typedef struct {
    int used, kind, a, b; long long due;
    char s1[ID_LEN], s2[ID_LEN], s3[ID_LEN], s4[ID_LEN];
} Event;

static Account accounts[MAX_ACCOUNTS];
static int accountCount;
static Group groups[MAX_GROUPS];
static int groupCount;
static Camera cameras[NUM_CAMERAS] = {
    {"HMCAM00000001", "LIC-00000001", "Camera 1", "1.0.0", -1, 0, 0, 0, 0, 0},
    {"HMCAM00000002", "LIC-00000002", "Camera 2", "1.0.0", -1, 0, 0, 0, 0, 0},
};
static Stream streams[MAX_STREAMS];
static Event events[MAX_EVENTS];

static int started;
static int loggedIn = -1;           /* account index */
static int nextRequestId = 1;
static long long nextHandle = 1;
static long long talkHandle;        /* open talk stream to a camera, 0 if none */
static long long talkSamples;       /* talk audio the camera received */
static long long aecDue;            /* pacing of the microphone frames, ms */

static JavaVM *vm;
static jobject userTarget, deviceTarget, mediaTarget;   /* global refs to the SDK objects */
static jmethodID midCommon, midState, midLan, midNewGroup, midAddDev, midStream;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake;
static pthread_once_t workerOnce = PTHREAD_ONCE_INIT;

static long long nowMs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void copyStr(JNIEnv *env, jstring s, char *buf, size_t n) {
    buf[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) return;
    snprintf(buf, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static int newRequestId(void) {
    int id = nextRequestId;
    nextRequestId = nextRequestId == 0x7fffffff ? 1 : nextRequestId + 1;
    return id;
}

/* ---- answers: queued here, delivered by the worker thread after delayMs ---- */

static void post(int kind, int delayMs, int a, int b, const char *s1, const char *s2, const char *s3,
                 const char *s4) {
    for (int i = 0; i < MAX_EVENTS; i++) {
        Event *e = &events[i];
        if (e->used) continue;
        memset(e, 0, sizeof(*e));
        e->used = 1; e->kind = kind; e->a = a; e->b = b; e->due = nowMs() + delayMs;
        snprintf(e->s1, ID_LEN, "%s", s1 ? s1 : "");
        snprintf(e->s2, ID_LEN, "%s", s2 ? s2 : "");
        snprintf(e->s3, ID_LEN, "%s", s3 ? s3 : "");
        snprintf(e->s4, ID_LEN, "%s", s4 ? s4 : "");
        pthread_cond_signal(&wake);
        return;
    }
    fprintf(stderr, "hmsdk_stub: event queue full, answer dropped\n");
}

static void deliver(JNIEnv *env, Event *e, jobject user, jobject device, jobject media) {
    if ((*env)->PushLocalFrame(env, 8) != 0) return;
    switch (e->kind) {
        case EV_COMMON:
            if (device) (*env)->CallVoidMethod(env, device, midCommon, e->a, e->b);
            break;
        case EV_STATE:
            if (user) (*env)->CallVoidMethod(env, user, midState, (*env)->NewStringUTF(env, e->s1),
                                             (*env)->NewStringUTF(env, e->s2), e->a);
            break;
        case EV_LAN:
            if (user) (*env)->CallVoidMethod(env, user, midLan, (*env)->NewStringUTF(env, e->s1),
                                             (*env)->NewStringUTF(env, e->s2), (*env)->NewStringUTF(env, e->s3),
                                             (*env)->NewStringUTF(env, e->s4), e->a);
            break;
        case EV_NEWGROUP:
            if (user) (*env)->CallVoidMethod(env, user, midNewGroup, e->a, (*env)->NewStringUTF(env, e->s1), e->b);
            break;
        case EV_ADDDEV:
            if (user) (*env)->CallVoidMethod(env, user, midAddDev, e->a, (*env)->NewStringUTF(env, e->s1), e->b);
            break;
        case EV_STREAM:
            if (media) (*env)->CallVoidMethod(env, media, midStream, (*env)->NewStringUTF(env, e->s1), e->a,
                                              VOD_CREATE, e->b);
            break;
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->PopLocalFrame(env, NULL);
}

static void *worker(void *arg) {
    JNIEnv *env;
    (void) arg;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    pthread_mutex_lock(&lock);
    for (;;) {
        Event *next = NULL;
        for (int i = 0; i < MAX_EVENTS; i++)
            if (events[i].used && (next == NULL || events[i].due < next->due)) next = &events[i];
        if (next == NULL) {
            pthread_cond_wait(&wake, &lock);
            continue;
        }
        long long wait = next->due - nowMs();
        if (wait > 0) {
            struct timespec ts;
            clock_gettime(CLOCK_MONOTONIC, &ts);
            ts.tv_sec += wait / 1000;
            ts.tv_nsec += (wait % 1000) * 1000000;
            if (ts.tv_nsec >= 1000000000) { ts.tv_sec++; ts.tv_nsec -= 1000000000; }
            pthread_cond_timedwait(&wake, &lock, &ts);
            continue;
        }
        Event e = *next;
        next->used = 0;
        jobject user = userTarget ? (*env)->NewLocalRef(env, userTarget) : NULL;
        jobject device = deviceTarget ? (*env)->NewLocalRef(env, deviceTarget) : NULL;
        jobject media = mediaTarget ? (*env)->NewLocalRef(env, mediaTarget) : NULL;
        pthread_mutex_unlock(&lock);
        deliver(env, &e, user, device, media);
        if (user) (*env)->DeleteLocalRef(env, user);
        if (device) (*env)->DeleteLocalRef(env, device);
        if (media) (*env)->DeleteLocalRef(env, media);
        pthread_mutex_lock(&lock);
    }
    return NULL;
}

static void startWorker(void) {
    pthread_condattr_t attr;
    pthread_t t;
    pthread_condattr_init(&attr);
    pthread_condattr_setclock(&attr, CLOCK_MONOTONIC);
    pthread_cond_init(&wake, &attr);
    pthread_create(&t, NULL, worker, NULL);
    pthread_detach(t);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    (void) reserved;
    vm = jvm;
    pthread_once(&workerOnce, startWorker);
    return JNI_VERSION_1_6;
}

/* Keeps thiz as the target of the upcalls: the object the SDK's on* methods belong to. */
static void setTarget(JNIEnv *env, jobject *target, jobject thiz) {
    pthread_mutex_lock(&lock);
    if (*target) (*env)->DeleteGlobalRef(env, *target);
    *target = thiz ? (*env)->NewGlobalRef(env, thiz) : NULL;
    pthread_mutex_unlock(&lock);
}

/* ---- the cloud's model ---- */

static int findAccount(const char *area, const char *phone) {
    for (int i = 0; i < accountCount; i++)
        if (!strcmp(accounts[i].area, area) && !strcmp(accounts[i].phone, phone)) return i;
    return -1;
}

static int findCamera(const char *id) {
    for (int i = 0; i < NUM_CAMERAS; i++)
        if (!strcmp(cameras[i].id, id)) return i;
    return -1;
}

static int findGroup(const char *id) {
    for (int i = 0; i < groupCount; i++)
        if (!strcmp(groups[i].groupId, id)) return i;
    return -1;
}

/* A camera the logged-in account may use: it is in one of the account's groups. */
static int ownCamera(const char *id) {
    int c = findCamera(id);
    if (c < 0 || loggedIn < 0 || cameras[c].group < 0 || groups[cameras[c].group].owner != loggedIn) return -1;
    return c;
}

static const char *userId(void) {
    return loggedIn >= 0 ? accounts[loggedIn].userId : "";
}

/* Folds a running PTZ move into the camera's position; pan at 30 degrees/s, tilt at 15. */
static void updatePtz(Camera *c, long long now) {
    double s = (now - c->moveSince) / 1000.0;
    c->pan += c->panDir * 30 * s;
    c->tilt += c->tiltDir * 15 * s;
    if (c->pan > 180) c->pan = 180;
    if (c->pan < -180) c->pan = -180;
    if (c->tilt > 45) c->tilt = 45;
    if (c->tilt < -45) c->tilt = -45;
    c->moveSince = now;
}

static Stream *findStream(long long handle) {
    for (int i = 0; i < MAX_STREAMS; i++)
        if (streams[i].handle == handle && handle != 0) return &streams[i];
    return NULL;
}

static void closeStream(Stream *s) {
    if (s->record) fclose(s->record);
    free(s->frame);
    memset(s, 0, sizeof(*s));
}

/* ---- NativeClient ---- */

#define CLIENT(name) Java_com_ixvevan_client_business_NativeClient_##name

JNIEXPORT jint JNICALL CLIENT(init)(JNIEnv *env, jobject thiz, jstring cfgDir, jstring cacheDir) {
    (void) env; (void) thiz; (void) cfgDir; (void) cacheDir;
    return HM_OK;
}

JNIEXPORT jint JNICALL CLIENT(destroy)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    started = 0;
    pthread_mutex_unlock(&lock);
    return HM_OK;
}

JNIEXPORT jint JNICALL CLIENT(start)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    started = 1;
    pthread_mutex_unlock(&lock);
    return HM_OK;
}

/* Settings the cloud would be told; nothing here depends on them. */
JNIEXPORT jint JNICALL CLIENT(setAppVersion)(JNIEnv *env, jobject thiz, jstring v) { (void) env; (void) thiz; (void) v; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setOsVersion)(JNIEnv *env, jobject thiz, jstring v) { (void) env; (void) thiz; (void) v; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setLocalNetStatus)(JNIEnv *env, jobject thiz, jint s) { (void) env; (void) thiz; (void) s; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setOSType)(JNIEnv *env, jobject thiz, jint t) { (void) env; (void) thiz; (void) t; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setLanguage)(JNIEnv *env, jobject thiz, jint l) { (void) env; (void) thiz; (void) l; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setDevRegionInf)(JNIEnv *env, jobject thiz, jstring r) { (void) env; (void) thiz; (void) r; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setDebugMode)(JNIEnv *env, jobject thiz, jboolean b) { (void) env; (void) thiz; (void) b; return HM_OK; }
JNIEXPORT jint JNICALL CLIENT(setAuthInfo)(JNIEnv *env, jobject thiz, jstring company, jstring product, jstring app) {
    (void) env; (void) thiz; (void) company; (void) product; (void) app;
    return HM_OK;
}

/* HmLog has already written the line to the Android log. */
JNIEXPORT jint JNICALL CLIENT(writeLog)(JNIEnv *env, jclass cls, jstring line) {
    (void) env; (void) cls; (void) line;
    return HM_OK;
}

/* ---- NativeUser ---- */

#define USER(name) Java_com_ixvevan_client_business_NativeUser_##name

JNIEXPORT jint JNICALL USER(init)(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    midState = (*env)->GetMethodID(env, cls, "onDeviceStateChange", "(Ljava/lang/String;Ljava/lang/String;I)V");
    midLan = (*env)->GetMethodID(env, cls, "onLanSearchResult",
                                 "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V");
    midNewGroup = (*env)->GetMethodID(env, cls, "onCreateNewGroup", "(ILjava/lang/String;I)V");
    midAddDev = (*env)->GetMethodID(env, cls, "onAddDevice", "(ILjava/lang/String;I)V");
    setTarget(env, &userTarget, thiz);
    return HM_OK;
}

JNIEXPORT jint JNICALL USER(destroy)(JNIEnv *env, jobject thiz) {
    (void) thiz;
    setTarget(env, &userTarget, NULL);
    return HM_OK;
}

/* Whether code is the last one the SMS stand-in (cn.smssdk.SMSSDK) sent to this phone. */
static int codeSent(JNIEnv *env, jstring jArea, jstring jPhone, const char *code) {
    char last[16];
    jclass sms = (*env)->FindClass(env, "cn/smssdk/SMSSDK");
    if (sms == NULL) { (*env)->ExceptionClear(env); return 0; }
    jmethodID m = (*env)->GetStaticMethodID(env, sms, "lastCodeSentTo", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (m == NULL) { (*env)->ExceptionClear(env); return 0; }
    jstring sent = (jstring) (*env)->CallStaticObjectMethod(env, sms, m, jArea, jPhone);
    copyStr(env, sent, last, sizeof last);
    if (sent != NULL) (*env)->DeleteLocalRef(env, sent);
    return last[0] && strcmp(last, code) == 0;
}

JNIEXPORT jint JNICALL USER(registerByMobile)(JNIEnv *env, jobject thiz, jstring jPhone, jstring jArea,
                                              jstring jPwd, jstring jCode) {
    char phone[32], area[16], pwd[64], code[16];
    int id, err = HM_OK, codeOk;
    (void) thiz;
    copyStr(env, jCode, code, sizeof code);
    codeOk = codeSent(env, jArea, jPhone, code);
    copyStr(env, jPhone, phone, sizeof phone);
    copyStr(env, jArea, area, sizeof area);
    copyStr(env, jPwd, pwd, sizeof pwd);
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    if (!phone[0] || !pwd[0]) err = HM_ERR_PARAM;
    else if (!codeOk) err = HM_ERR_VERIFICATION_CODE_IS_NOT_EXIST;
    else if (findAccount(area, phone) >= 0) err = HM_ERR_EXIST;
    else if (accountCount == MAX_ACCOUNTS) err = HM_ERR;
    else {
        Account *a = &accounts[accountCount];
        snprintf(a->area, sizeof a->area, "%s", area);
        snprintf(a->phone, sizeof a->phone, "%s", phone);
        snprintf(a->pwd, sizeof a->pwd, "%s", pwd);
        snprintf(a->userId, sizeof a->userId, "U%08d", 10000001 + accountCount);
        accountCount++;
    }
    post(EV_COMMON, 50, id, err, NULL, NULL, NULL, NULL);
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT jint JNICALL USER(loginByMobile)(JNIEnv *env, jobject thiz, jstring jPhone, jstring jArea, jstring jPwd) {
    char phone[32], area[16], pwd[64];
    int id, a;
    (void) thiz;
    copyStr(env, jPhone, phone, sizeof phone);
    copyStr(env, jArea, area, sizeof area);
    copyStr(env, jPwd, pwd, sizeof pwd);
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    a = findAccount(area, phone);
    if (a < 0 || strcmp(accounts[a].pwd, pwd) != 0) {
        post(EV_COMMON, 50, id, HM_ERR_ACCOUNT_OR_PWD_WRONG, NULL, NULL, NULL, NULL);
    } else {
        loggedIn = a;
        post(EV_COMMON, 50, id, HM_OK, NULL, NULL, NULL, NULL);
        /* the account's cameras report in */
        for (int c = 0; c < NUM_CAMERAS; c++)
            if (ownCamera(cameras[c].id) >= 0)
                post(EV_STATE, 80, STATE_CANUSE, 0, userId(), cameras[c].id, NULL, NULL);
    }
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT jint JNICALL USER(logout)(JNIEnv *env, jobject thiz) {
    int id;
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    post(EV_COMMON, 50, id, loggedIn >= 0 ? HM_OK : HM_ERR_AUTHORITY, NULL, NULL, NULL, NULL);
    loggedIn = -1;
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT jint JNICALL USER(isLogin)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    return loggedIn >= 0 ? 1 : 0;
}

JNIEXPORT jstring JNICALL USER(getUsrId)(JNIEnv *env, jobject thiz) {
    char id[ID_LEN];
    (void) thiz;
    pthread_mutex_lock(&lock);
    snprintf(id, sizeof id, "%s", userId());
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, id);
}

/* ArrayList<Group> of the logged-in account, each with its ArrayList<GrpMemDevice>. */
JNIEXPORT jobject JNICALL USER(getGroupList)(JNIEnv *env, jobject thiz) {
    (void) thiz;
    jclass listCls = (*env)->FindClass(env, "java/util/ArrayList");
    jclass groupCls = (*env)->FindClass(env, "com/ixvevan/client/bean/Group");
    jclass memCls = (*env)->FindClass(env, "com/ixvevan/client/bean/GrpMemDevice");
    if (!listCls || !groupCls || !memCls) return NULL;
    jmethodID listNew = (*env)->GetMethodID(env, listCls, "<init>", "()V");
    jmethodID listAdd = (*env)->GetMethodID(env, listCls, "add", "(Ljava/lang/Object;)Z");
    jmethodID groupNew = (*env)->GetMethodID(env, groupCls, "<init>", "()V");
    jmethodID setGroupId = (*env)->GetMethodID(env, groupCls, "setGroupId", "(Ljava/lang/String;)V");
    jmethodID setOwnerId = (*env)->GetMethodID(env, groupCls, "setOwnerId", "(Ljava/lang/String;)V");
    jmethodID setDeviceNum = (*env)->GetMethodID(env, groupCls, "setDeviceNum", "(I)V");
    jmethodID setDeviceList = (*env)->GetMethodID(env, groupCls, "setDeviceList", "(Ljava/util/ArrayList;)V");
    jmethodID memNew = (*env)->GetMethodID(env, memCls, "<init>", "()V");
    jmethodID setDeviceId = (*env)->GetMethodID(env, memCls, "setDeviceId", "(Ljava/lang/String;)V");
    jmethodID setState = (*env)->GetMethodID(env, memCls, "setCacheDevState", "(I)V");
    jobject result = (*env)->NewObject(env, listCls, listNew);

    pthread_mutex_lock(&lock);
    for (int g = 0; g < groupCount && loggedIn >= 0; g++) {
        if (groups[g].owner != loggedIn) continue;
        jobject group = (*env)->NewObject(env, groupCls, groupNew);
        jobject devices = (*env)->NewObject(env, listCls, listNew);
        int n = 0;
        for (int c = 0; c < NUM_CAMERAS; c++) {
            if (cameras[c].group != g) continue;
            jobject mem = (*env)->NewObject(env, memCls, memNew);
            jstring id = (*env)->NewStringUTF(env, cameras[c].id);
            (*env)->CallVoidMethod(env, mem, setDeviceId, id);
            (*env)->CallVoidMethod(env, mem, setState, STATE_CANUSE);
            (*env)->CallBooleanMethod(env, devices, listAdd, mem);
            (*env)->DeleteLocalRef(env, id);
            (*env)->DeleteLocalRef(env, mem);
            n++;
        }
        jstring gid = (*env)->NewStringUTF(env, groups[g].groupId);
        jstring owner = (*env)->NewStringUTF(env, accounts[loggedIn].userId);
        (*env)->CallVoidMethod(env, group, setGroupId, gid);
        (*env)->CallVoidMethod(env, group, setOwnerId, owner);
        (*env)->CallVoidMethod(env, group, setDeviceNum, n);
        (*env)->CallVoidMethod(env, group, setDeviceList, devices);
        (*env)->CallBooleanMethod(env, result, listAdd, group);
        (*env)->DeleteLocalRef(env, gid);
        (*env)->DeleteLocalRef(env, owner);
        (*env)->DeleteLocalRef(env, devices);
        (*env)->DeleteLocalRef(env, group);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL USER(setLansearchCallback)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    return HM_OK;
}

/* Each camera on the LAN answers: (license, its group or "" when in none, id, address, os). */
JNIEXPORT jint JNICALL USER(startLansearch)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    for (int c = 0; c < NUM_CAMERAS; c++)
        post(EV_LAN, 300 + 200 * c, OS_LINUX, 0, cameras[c].license,
             cameras[c].group >= 0 ? groups[cameras[c].group].groupId : "", cameras[c].id, "127.0.0.1");
    pthread_mutex_unlock(&lock);
    return HM_OK;
}

/* Answers not yet delivered are dropped. */
JNIEXPORT jint JNICALL USER(stopLansearch)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_EVENTS; i++)
        if (events[i].used && events[i].kind == EV_LAN) events[i].used = 0;
    pthread_mutex_unlock(&lock);
    return HM_OK;
}

/* A new empty group of the logged-in account. The cameras waiting on the LAN to join a group
 * then report that they can be used. */
JNIEXPORT jint JNICALL USER(createNewGroup)(JNIEnv *env, jobject thiz) {
    int id;
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    if (loggedIn < 0) {
        post(EV_NEWGROUP, 50, id, HM_ERR_AUTHORITY, "", NULL, NULL, NULL);
    } else if (groupCount == MAX_GROUPS) {
        post(EV_NEWGROUP, 50, id, HM_ERR, "", NULL, NULL, NULL);
    } else {
        Group *g = &groups[groupCount];
        snprintf(g->groupId, sizeof g->groupId, "G%08d", 20000001 + groupCount);
        g->owner = loggedIn;
        groupCount++;
        post(EV_NEWGROUP, 50, id, HM_OK, g->groupId, NULL, NULL, NULL);
        for (int c = 0; c < NUM_CAMERAS; c++)
            if (cameras[c].group < 0)
                post(EV_STATE, 80, STATE_CANUSE, 0, userId(), cameras[c].id, NULL, NULL);
    }
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT jint JNICALL USER(notifyPeerDeviceToJoinGroup)(JNIEnv *env, jobject thiz, jstring jDev, jstring jGroup) {
    char dev[ID_LEN], gid[ID_LEN];
    int id, c, g, err = HM_OK;
    (void) thiz;
    copyStr(env, jDev, dev, sizeof dev);
    copyStr(env, jGroup, gid, sizeof gid);
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    c = findCamera(dev);
    g = findGroup(gid);
    if (loggedIn < 0) err = HM_ERR_AUTHORITY;
    else if (c < 0) err = HM_ERR_DEVICE_NOTEXIST;
    else if (g < 0 || groups[g].owner != loggedIn) err = HM_ERR_GRP_NOGRPINF;
    else if (cameras[c].group >= 0 && cameras[c].group != g) err = HM_ERR_DEVICEADDGROUP;
    else cameras[c].group = g;
    post(EV_ADDDEV, 50, id, err, dev, NULL, NULL, NULL);
    if (err == HM_OK) post(EV_STATE, 80, STATE_CANUSE, 0, userId(), dev, NULL, NULL);
    pthread_mutex_unlock(&lock);
    return id;
}

/* The camera leaves the account's group. */
JNIEXPORT jint JNICALL USER(removeDevice)(JNIEnv *env, jobject thiz, jstring jGroup, jstring jDev) {
    char dev[ID_LEN], gid[ID_LEN];
    int id, c, err = HM_OK;
    (void) thiz;
    copyStr(env, jGroup, gid, sizeof gid);
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    if (!started) { pthread_mutex_unlock(&lock); return -1; }
    id = newRequestId();
    c = ownCamera(dev);
    if (loggedIn < 0) err = HM_ERR_AUTHORITY;
    else if (c < 0 || strcmp(groups[cameras[c].group].groupId, gid) != 0) err = HM_ERR_DEVICE_NOTEXIST;
    else cameras[c].group = -1;
    post(EV_COMMON, 50, id, err, NULL, NULL, NULL, NULL);
    pthread_mutex_unlock(&lock);
    return id;
}

/* ---- NativeDevice ---- */

#define DEVICE(name) Java_com_ixvevan_client_business_NativeDevice_##name

JNIEXPORT jint JNICALL DEVICE(init)(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    midCommon = (*env)->GetMethodID(env, cls, "onCommonRequestResult", "(II)V");
    setTarget(env, &deviceTarget, thiz);
    return HM_OK;
}

JNIEXPORT jint JNICALL DEVICE(destroy)(JNIEnv *env, jobject thiz) {
    (void) thiz;
    setTarget(env, &deviceTarget, NULL);
    return HM_OK;
}

/* DeviceInfo of one of the account's cameras, null for any other id. */
JNIEXPORT jobject JNICALL DEVICE(getDeviceInfo)(JNIEnv *env, jobject thiz, jstring jDev) {
    char dev[ID_LEN], gid[ID_LEN];
    int c;
    (void) thiz;
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    c = ownCamera(dev);
    if (c >= 0) snprintf(gid, sizeof gid, "%s", groups[cameras[c].group].groupId);
    pthread_mutex_unlock(&lock);
    if (c < 0) return NULL;
    jclass cls = (*env)->FindClass(env, "com/ixvevan/client/bean/DeviceInfo");
    if (!cls) return NULL;
    jobject info = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    const char *setters[] = {"setDeviceId", "setDeviceName", "setAppVersion", "setLicence", "setGroupId"};
    const char *values[] = {cameras[c].id, cameras[c].name, cameras[c].version, cameras[c].license, gid};
    for (int i = 0; i < 5; i++) {
        jstring v = (*env)->NewStringUTF(env, values[i]);
        (*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, cls, setters[i], "(Ljava/lang/String;)V"), v);
        (*env)->DeleteLocalRef(env, v);
    }
    (*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, cls, "setOsType", "(I)V"), OS_LINUX);
    return info;
}

/* ---- NativeCommand ---- */

#define COMMAND(name) Java_com_ixvevan_client_business_NativeCommand_##name

JNIEXPORT jint JNICALL COMMAND(init)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL COMMAND(destroy)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }

/* ptzId 1 pans, 2 tilts; the sign of speed gives the direction. The move runs until stopped. */
JNIEXPORT jint JNICALL COMMAND(ptzContrlStart)(JNIEnv *env, jobject thiz, jstring jDev, jint channel, jint ptzId,
                                               jint speed) {
    char dev[ID_LEN];
    int c;
    (void) thiz; (void) channel;
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    c = ownCamera(dev);
    if (c >= 0) {
        updatePtz(&cameras[c], nowMs());
        int dir = speed > 0 ? 1 : speed < 0 ? -1 : 0;
        if (ptzId == 1) cameras[c].panDir = dir;
        else if (ptzId == 2) cameras[c].tiltDir = dir;
    }
    pthread_mutex_unlock(&lock);
    return c >= 0 ? HM_OK : HM_ERR_DEVICE_NOTEXIST;
}

JNIEXPORT jint JNICALL COMMAND(ptzContrlStop)(JNIEnv *env, jobject thiz, jstring jDev, jint channel) {
    char dev[ID_LEN];
    int c;
    (void) thiz; (void) channel;
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    c = ownCamera(dev);
    if (c >= 0) {
        updatePtz(&cameras[c], nowMs());
        cameras[c].panDir = cameras[c].tiltDir = 0;
    }
    pthread_mutex_unlock(&lock);
    return c >= 0 ? HM_OK : HM_ERR_DEVICE_NOTEXIST;
}

/* ---- NativeUpgrade, NativeInternal: nothing reached beyond init and destroy ---- */

JNIEXPORT jint JNICALL Java_com_ixvevan_client_business_NativeUpgrade_init(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL Java_com_ixvevan_client_business_NativeUpgrade_destroy(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL Java_com_ixvevan_client_business_NativeInternal_init(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL Java_com_ixvevan_client_business_NativeInternal_destroy(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }

/* ---- NativeMedia ---- */

#define MEDIA(name) Java_com_ixvevan_client_business_NativeMedia_##name

JNIEXPORT jint JNICALL MEDIA(init)(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    midStream = (*env)->GetMethodID(env, cls, "onMediaStreamState", "(Ljava/lang/String;III)V");
    setTarget(env, &mediaTarget, thiz);
    return HM_OK;
}

JNIEXPORT jint JNICALL MEDIA(destroy)(JNIEnv *env, jobject thiz) {
    (void) thiz;
    setTarget(env, &mediaTarget, NULL);
    return HM_OK;
}

/* A stream from one of the account's cameras; the camera confirms it with CREATE. */
JNIEXPORT jlong JNICALL MEDIA(creatLiveStream)(JNIEnv *env, jobject thiz, jstring jDev, jint group, jint channel,
                                               jint width) {
    char dev[ID_LEN];
    long long handle = -1;
    (void) thiz; (void) group; (void) channel; (void) width;
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    int c = ownCamera(dev);
    for (int i = 0; i < MAX_STREAMS && c >= 0 && started; i++) {
        if (streams[i].handle != 0) continue;
        Stream *s = &streams[i];
        s->frame = malloc(VIDEO_W * VIDEO_H * 3 / 2);
        if (s->frame == NULL) break;
        s->handle = handle = nextHandle++;
        s->camera = c;
        s->startMs = nowMs();
        s->lastRecorded = -1;
        post(EV_STREAM, 50, (int) handle, HM_OK, dev, NULL, NULL, NULL);
        break;
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT jint JNICALL MEDIA(stopStream)(JNIEnv *env, jobject thiz, jlong handle) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    Stream *s = findStream(handle);
    if (s) closeStream(s);
    pthread_mutex_unlock(&lock);
    return s ? HM_OK : HM_ERR;
}

JNIEXPORT jint JNICALL MEDIA(getMediaDescribe)(JNIEnv *env, jobject thiz, jlong handle, jobject desc) {
    (void) thiz;
    pthread_mutex_lock(&lock);
    int known = findStream(handle) != NULL;
    pthread_mutex_unlock(&lock);
    if (!known || desc == NULL) return -1;
    jclass descCls = (*env)->GetObjectClass(env, desc);
    jclass videoCls = (*env)->FindClass(env, "com/ixvevan/client/bean/VideoParamInfo");
    jclass audioCls = (*env)->FindClass(env, "com/ixvevan/client/bean/AudioParamInfo");
    jclass vTypeCls = (*env)->FindClass(env, "com/ixvevan/client/constant/VideoEncodeType");
    jclass aTypeCls = (*env)->FindClass(env, "com/ixvevan/client/constant/AudioEncodeType");
    if (!videoCls || !audioCls || !vTypeCls || !aTypeCls) return -1;
    jobject vType = (*env)->CallStaticObjectMethod(env, vTypeCls,
            (*env)->GetStaticMethodID(env, vTypeCls, "valueOfInt", "(I)Lcom/ixvevan/client/constant/VideoEncodeType;"), 3);
    jobject aType = (*env)->CallStaticObjectMethod(env, aTypeCls,
            (*env)->GetStaticMethodID(env, aTypeCls, "valueOfInt", "(I)Lcom/ixvevan/client/constant/AudioEncodeType;"), 4);
    jobject video = (*env)->NewObject(env, videoCls, (*env)->GetMethodID(env, videoCls, "<init>", "()V"));
    (*env)->CallVoidMethod(env, video, (*env)->GetMethodID(env, videoCls, "setVideoEncodeType",
                                                           "(Lcom/ixvevan/client/constant/VideoEncodeType;)V"), vType);
    (*env)->CallVoidMethod(env, video, (*env)->GetMethodID(env, videoCls, "setVideoWidth", "(I)V"), VIDEO_W);
    (*env)->CallVoidMethod(env, video, (*env)->GetMethodID(env, videoCls, "setVideoHeight", "(I)V"), VIDEO_H);
    jobject audio = (*env)->NewObject(env, audioCls, (*env)->GetMethodID(env, audioCls, "<init>",
                                      "(Lcom/ixvevan/client/constant/AudioEncodeType;III)V"), aType, SAMPLE_RATE, 1, 16);
    (*env)->CallVoidMethod(env, desc, (*env)->GetMethodID(env, descCls, "setVideoParamInfo",
                                                          "(Lcom/ixvevan/client/bean/VideoParamInfo;)V"), video);
    (*env)->CallVoidMethod(env, desc, (*env)->GetMethodID(env, descCls, "setAudioParamInfo",
                                                          "(Lcom/ixvevan/client/bean/AudioParamInfo;)V"), audio);
    return (*env)->ExceptionCheck(env) ? -1 : HM_OK;
}

/* The stream arrives decoded already; decoders are only handed out and taken back. */
JNIEXPORT jlong JNICALL MEDIA(initVideoDecoder)(JNIEnv *env, jobject thiz, jint type) {
    (void) env; (void) thiz; (void) type;
    pthread_mutex_lock(&lock);
    long long h = nextHandle++;
    pthread_mutex_unlock(&lock);
    return h;
}
JNIEXPORT jlong JNICALL MEDIA(initAudioDecoder)(JNIEnv *env, jobject thiz, jint type) {
    return MEDIA(initVideoDecoder)(env, thiz, type);
}
JNIEXPORT jint JNICALL MEDIA(destroyVideoDecoder)(JNIEnv *env, jobject thiz, jlong h) { (void) env; (void) thiz; (void) h; return HM_OK; }
JNIEXPORT jint JNICALL MEDIA(destroyAudioDecoder)(JNIEnv *env, jobject thiz, jlong h) { (void) env; (void) thiz; (void) h; return HM_OK; }
JNIEXPORT jint JNICALL MEDIA(setAudioParameter)(JNIEnv *env, jobject thiz, jint type, jint rate, jint format,
                                                jint channels, jint size) {
    (void) env; (void) thiz; (void) type; (void) rate; (void) format; (void) channels; (void) size;
    return HM_OK;
}
JNIEXPORT jint JNICALL MEDIA(resampleAudio)(JNIEnv *env, jobject thiz, jlong h, jint a, jint b, jint c) {
    (void) env; (void) thiz; (void) h; (void) a; (void) b; (void) c;
    return HM_OK;
}

/* Draws the camera's picture at frame n into s->frame (I420): eight colour bars shifted by the
 * pan, a stripe moved by the tilt, and a line running down once every 3.6 s. */
static void drawFrame(Stream *s, int n) {
    static const unsigned char bars[8][3] = {
        {235, 128, 128}, {210, 16, 146}, {170, 166, 16}, {145, 54, 34},
        {106, 202, 222}, {81, 90, 240}, {41, 240, 110}, {16, 128, 128}};
    Camera *cam = &cameras[s->camera];
    updatePtz(cam, nowMs());
    int shift = (int) (cam->pan * 4), stripe = VIDEO_H / 2 - (int) (cam->tilt * 3), line = (n * 4) % VIDEO_H;
    unsigned char *y = s->frame, *u = y + VIDEO_W * VIDEO_H, *v = u + VIDEO_W * VIDEO_H / 4;
    for (int row = 0; row < VIDEO_H; row++) {
        for (int col = 0; col < VIDEO_W; col++) {
            int x = ((col + shift) % VIDEO_W + VIDEO_W) % VIDEO_W;
            int bar = x * 8 / VIDEO_W;
            if (s->camera == 1) bar = 7 - bar;
            unsigned char luma = bars[bar][0];
            if (row == line || (row >= stripe - 4 && row < stripe + 4)) luma = 235;
            y[row * VIDEO_W + col] = luma;
            if ((row & 1) == 0 && (col & 1) == 0) {
                u[(row / 2) * (VIDEO_W / 2) + col / 2] = bars[bar][1];
                v[(row / 2) * (VIDEO_W / 2) + col / 2] = bars[bar][2];
            }
        }
    }
}

static void copyPlane(JNIEnv *env, jbyteArray dst, const unsigned char *src, int n) {
    if (dst != NULL && (*env)->GetArrayLength(env, dst) >= n)
        (*env)->SetByteArrayRegion(env, dst, 0, n, (const jbyte *) src);
}

/* The current frame of the stream. Planes are filled only when they can hold a whole frame;
 * decodedSize always gets the frame's size, so the caller can size its planes from it. */
JNIEXPORT jint JNICALL MEDIA(getYUVFrame)(JNIEnv *env, jobject thiz, jlong handle, jlong decoder, jbyteArray y,
                                          jbyteArray u, jbyteArray v, jint frameNo, jintArray decodedSize,
                                          jintArray frameInfo) {
    (void) thiz; (void) decoder; (void) frameNo;
    pthread_mutex_lock(&lock);
    Stream *s = findStream(handle);
    if (s == NULL) { pthread_mutex_unlock(&lock); return HM_ERR; }
    int n = (int) ((nowMs() - s->startMs) * FPS / 1000);
    drawFrame(s, n);
    int ySize = VIDEO_W * VIDEO_H, cSize = ySize / 4;
    if (s->record && n != s->lastRecorded) {
        fputs("FRAME\n", s->record);
        fwrite(s->frame, 1, ySize + 2 * cSize, s->record);
        s->lastRecorded = n;
    }
    copyPlane(env, y, s->frame, ySize);
    copyPlane(env, u, s->frame + ySize, cSize);
    copyPlane(env, v, s->frame + ySize + cSize, cSize);
    pthread_mutex_unlock(&lock);
    jint size[2] = {VIDEO_W, VIDEO_H};
    jint info[3] = {n * 1000 / FPS + 1, ySize + 2 * cSize, FPS};
    if (decodedSize != NULL && (*env)->GetArrayLength(env, decodedSize) >= 2)
        (*env)->SetIntArrayRegion(env, decodedSize, 0, 2, size);
    if (frameInfo != NULL && (*env)->GetArrayLength(env, frameInfo) >= 3)
        (*env)->SetIntArrayRegion(env, frameInfo, 0, 3, info);
    return HM_OK;
}

/* The stream's audio as it falls due in real time: a 440 Hz tone, in blocks of 20 ms. Returns
 * the number of samples written, 0 when the next block is not due yet. */
JNIEXPORT jint JNICALL MEDIA(getPcmFrame2)(JNIEnv *env, jobject thiz, jlong handle, jlong decoder, jshortArray buf) {
    short pcm[1024];
    (void) thiz; (void) decoder;
    pthread_mutex_lock(&lock);
    Stream *s = findStream(handle);
    if (s == NULL || buf == NULL) { pthread_mutex_unlock(&lock); return 0; }
    long long due = (nowMs() - s->startMs) * SAMPLE_RATE / 1000 - s->samplesOut;
    if (due > SAMPLE_RATE) {        /* nobody listened for a second: skip to now */
        s->samplesOut += due - 160;
        due = 160;
    }
    int n = (int) (due / 160) * 160, room = (*env)->GetArrayLength(env, buf) / 160 * 160;
    if (room > 960) room = 960;
    if (n > room) n = room;
    for (int i = 0; i < n; i++) {
        pcm[i] = (short) (2000 * sin(2 * M_PI * 440 * s->phase / SAMPLE_RATE));
        s->phase = (s->phase + 1) % SAMPLE_RATE;
    }
    s->samplesOut += n;
    pthread_mutex_unlock(&lock);
    if (n > 0) (*env)->SetShortArrayRegion(env, buf, 0, n, pcm);
    return n;
}

/* Talk: a stream of audio to one of the account's cameras. */
JNIEXPORT jlong JNICALL MEDIA(startRevStream)(JNIEnv *env, jobject thiz, jstring jDev) {
    char dev[ID_LEN];
    long long h = 0;
    (void) thiz;
    copyStr(env, jDev, dev, sizeof dev);
    pthread_mutex_lock(&lock);
    if (ownCamera(dev) >= 0) {
        h = talkHandle = nextHandle++;
        talkSamples = 0;
    }
    pthread_mutex_unlock(&lock);
    return h;
}

JNIEXPORT jint JNICALL MEDIA(stopRevStream)(JNIEnv *env, jobject thiz, jlong handle) {
    int ok;
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    ok = handle != 0 && handle == talkHandle;
    if (ok) talkHandle = 0;
    pthread_mutex_unlock(&lock);
    return ok ? HM_OK : HM_ERR;
}

/* Audio for the open talk stream (the SDK passes channel 0, not the talk handle). Returns the
 * number of samples the camera took, -1 when no talk stream is open. */
JNIEXPORT jint JNICALL MEDIA(writeAudioFrame)(JNIEnv *env, jobject thiz, jint channel, jshortArray buf, jint size) {
    int n = -1;
    (void) thiz; (void) channel;
    pthread_mutex_lock(&lock);
    if (talkHandle != 0 && buf != NULL) {
        n = (*env)->GetArrayLength(env, buf);
        if (size < n) n = size;
        talkSamples += n;
    }
    pthread_mutex_unlock(&lock);
    return n;
}

/* Local record: the frames fetched from the stream go to path as YUV4MPEG2 until stopped. */
JNIEXPORT jint JNICALL MEDIA(startLocalRecord)(JNIEnv *env, jobject thiz, jlong handle, jstring jPath) {
    char path[1024];
    int ret = HM_ERR;
    (void) thiz;
    copyStr(env, jPath, path, sizeof path);
    pthread_mutex_lock(&lock);
    Stream *s = findStream(handle);
    if (s != NULL && s->record == NULL && path[0] && (s->record = fopen(path, "wb")) != NULL) {
        fprintf(s->record, "YUV4MPEG2 W%d H%d F%d:1 Ip A1:1 C420jpeg\n", VIDEO_W, VIDEO_H, FPS);
        s->lastRecorded = -1;
        ret = HM_OK;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jint JNICALL MEDIA(stopLocalRecord)(JNIEnv *env, jobject thiz, jlong handle) {
    int ret = HM_ERR;
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    Stream *s = findStream(handle);
    if (s != NULL && s->record != NULL) {
        ret = fclose(s->record) == 0 ? HM_OK : HM_ERR;
        s->record = NULL;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

/* ---- AudioDevice: the audio engine between the SDK and AudioTrack/AudioRecord ---- */

#define AUDIO(name) Java_com_ixvevan_client_business_AudioDevice_##name

JNIEXPORT jint JNICALL AUDIO(init)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(destroy)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(start)(JNIEnv *env, jobject thiz, jboolean aec, jboolean desk) {
    (void) env; (void) thiz; (void) aec; (void) desk;
    return HM_OK;
}
JNIEXPORT jint JNICALL AUDIO(stop)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(startPlay)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(stopPlay)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(startRecord)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }
JNIEXPORT jint JNICALL AUDIO(stopRecord)(JNIEnv *env, jobject thiz) { (void) env; (void) thiz; return HM_OK; }

static void *directBuffer(JNIEnv *env, jobject thiz, const char *field, jlong *capacity) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jobject buffer = (*env)->GetObjectField(env, thiz, (*env)->GetFieldID(env, cls, field, "Ljava/nio/ByteBuffer;"));
    if (buffer == NULL) return NULL;
    *capacity = (*env)->GetDirectBufferCapacity(env, buffer);
    return (*env)->GetDirectBufferAddress(env, buffer);
}

/* Hands decoded audio to AudioTrack: the samples go into _playBuffer and playAudio writes them. */
JNIEXPORT jint JNICALL AUDIO(putPlayData2)(JNIEnv *env, jobject thiz, jshortArray data, jint len) {
    jlong capacity = 0;
    short *dst = directBuffer(env, thiz, "_playBuffer", &capacity);
    if (dst == NULL || data == NULL) return -1;
    if (len > capacity / 2) len = (jint) (capacity / 2);
    if (len > (*env)->GetArrayLength(env, data)) len = (*env)->GetArrayLength(env, data);
    memset(dst, 0, (size_t) capacity);
    (*env)->GetShortArrayRegion(env, data, 0, len, dst);
    jmethodID play = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "playAudio", "(I)I");
    return (*env)->CallIntMethod(env, thiz, play, len * 2);
}

/* Microphone audio, taken from AudioRecord through recordAudio in blocks of _recBuffer's size and
 * paced at the sample rate as a real audio device would be. No echo is cancelled. Returns len,
 * 0 while not recording. */
JNIEXPORT jint JNICALL AUDIO(getAecData2)(JNIEnv *env, jobject thiz, jshortArray data, jint len) {
    jlong capacity = 0;
    short *src = directBuffer(env, thiz, "_recBuffer", &capacity);
    jmethodID record = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "recordAudio", "(I)I");
    int block = (int) (capacity / 2);
    if (src == NULL || data == NULL || block <= 0 || len > (*env)->GetArrayLength(env, data)) return 0;

    pthread_mutex_lock(&lock);
    long long now = nowMs(), wait;
    if (aecDue < now - 200) aecDue = now;
    wait = aecDue - now;
    aecDue += (long long) len * 1000 / SAMPLE_RATE;
    pthread_mutex_unlock(&lock);
    if (wait > 0) {
        struct timespec ts = {wait / 1000, (wait % 1000) * 1000000};
        nanosleep(&ts, NULL);
    }
    for (int off = 0; off < len; off += block) {
        int n = len - off < block ? len - off : block;
        if ((*env)->CallIntMethod(env, thiz, record, (jint) capacity) == -2 || (*env)->ExceptionCheck(env)) return 0;
        (*env)->SetShortArrayRegion(env, data, off, n, src);
    }
    return len;
}
