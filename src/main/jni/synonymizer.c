/*
 * The native engine behind core/Synonymizer. The dictionary is the asset assets/dictionary.txt of
 * the APK whose path the app hands in: one synonym group a line, its words separated by '|'.
 * ZIP modes read it from that zip on every search, IN_MEMORY modes search the copy that
 * activateInMemoryMode loaded, and autocomplete reads that copy too. Every answer goes back
 * through the Java object's onNative methods, on the thread that called in.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

#define ENTRY "assets/dictionary.txt"

/* The in-memory copy. Searches hold a reference, so dropping it never frees it under them. */
typedef struct {
    char *data;
    size_t len;
    char *path;
    int refs;
} dictionary;

/* Words joined by '|'. */
typedef struct {
    char *s;
    size_t len, cap;
} buffer;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static dictionary *loaded;
static volatile int cancelled;
static volatile unsigned autocomplete_generation;

static uint32_t u16(const unsigned char *p) { return p[0] | p[1] << 8; }
static uint32_t u32(const unsigned char *p) { return u16(p) | u16(p + 2) << 16; }

/* n bytes at offset off of f in a new buffer, or NULL. */
static unsigned char *read_at(FILE *f, long off, size_t n) {
    unsigned char *p = malloc(n);
    if (p && (fseek(f, off, SEEK_SET) || fread(p, 1, n, f) != n)) {
        free(p);
        p = NULL;
    }
    return p;
}

/* The dictionary entry of the zip at path, stored or deflated, or NULL when it can't be read. */
static char *read_entry(const char *path, size_t *len) {
    FILE *f = fopen(path, "rb");
    unsigned char *tail = NULL, *dir = NULL, *local = NULL, *packed = NULL;
    char *text = NULL;
    long size, tail_len, eocd;
    if (!f || fseek(f, 0, SEEK_END) || (size = ftell(f)) < 22) goto done;
    /* The end record is in the last 22 bytes plus a comment of at most 65535. */
    tail_len = size < 65557 ? size : 65557;
    if (!(tail = read_at(f, size - tail_len, tail_len))) goto done;
    for (eocd = tail_len - 22; eocd >= 0 && u32(tail + eocd) != 0x06054b50; eocd--) {
    }
    if (eocd < 0) goto done;
    uint32_t entries = u16(tail + eocd + 10), dir_len = u32(tail + eocd + 12);
    if (!(dir = read_at(f, u32(tail + eocd + 16), dir_len))) goto done;
    unsigned char *p = dir, *end = dir + dir_len;
    for (; entries > 0 && p + 46 <= end && u32(p) == 0x02014b50; entries--) {
        uint32_t method = u16(p + 10), packed_len = u32(p + 20), plain_len = u32(p + 24);
        uint32_t name_len = u16(p + 28), offset = u32(p + 42);
        if (name_len == strlen(ENTRY) && p + 46 + name_len <= end && !memcmp(p + 46, ENTRY, name_len)) {
            if (!(local = read_at(f, offset, 30)) || u32(local) != 0x04034b50) goto done;
            if (!(packed = read_at(f, offset + 30 + u16(local + 26) + u16(local + 28), packed_len))) goto done;
            if (!(text = malloc(plain_len + 1))) goto done;
            if (method == 0 && packed_len == plain_len) {
                memcpy(text, packed, plain_len);
            } else {
                z_stream z = {0};
                z.next_in = packed;
                z.avail_in = packed_len;
                z.next_out = (unsigned char *) text;
                z.avail_out = plain_len;
                int ok = method == 8 && inflateInit2(&z, -MAX_WBITS) == Z_OK;
                ok = ok && inflate(&z, Z_FINISH) == Z_STREAM_END && z.total_out == plain_len;
                inflateEnd(&z);
                if (!ok) {
                    free(text);
                    text = NULL;
                    goto done;
                }
            }
            text[plain_len] = 0;
            *len = plain_len;
            goto done;
        }
        p += 46 + name_len + u16(p + 30) + u16(p + 32);
    }
done:
    free(tail);
    free(dir);
    free(local);
    free(packed);
    if (f) fclose(f);
    return text;
}

static dictionary *acquire(void) {
    pthread_mutex_lock(&lock);
    dictionary *d = loaded;
    if (d) d->refs++;
    pthread_mutex_unlock(&lock);
    return d;
}

static void release(dictionary *d) {
    pthread_mutex_lock(&lock);
    int last = d && --d->refs == 0;
    pthread_mutex_unlock(&lock);
    if (last) {
        free(d->data);
        free(d->path);
        free(d);
    }
}

/* Whether the '|'-separated list holds the word w of n bytes. */
static int holds(const char *list, size_t list_len, const char *w, size_t n) {
    const char *p = list, *end = list + list_len;
    while (p <= end) {
        const char *bar = memchr(p, '|', end - p);
        size_t m = bar ? (size_t) (bar - p) : (size_t) (end - p);
        if (m == n && !memcmp(p, w, n)) return 1;
        if (!bar) break;
        p = bar + 1;
    }
    return 0;
}

/* Adds w of n bytes unless it is empty or there already; 1 when added. */
static int add(buffer *b, const char *w, size_t n) {
    if (n == 0 || (b->len && holds(b->s, b->len, w, n))) return 0;
    if (b->len + n + 2 > b->cap) {
        b->cap = (b->len + n + 2) * 2;
        b->s = realloc(b->s, b->cap);
    }
    if (b->len) b->s[b->len++] = '|';
    memcpy(b->s + b->len, w, n);
    b->len += n;
    b->s[b->len] = 0;
    return 1;
}

static jmethodID method(JNIEnv *env, jobject self, const char *name, const char *signature) {
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, name, signature);
    (*env)->DeleteLocalRef(env, c);
    return m;
}

static void call(JNIEnv *env, jobject self, const char *name) {
    (*env)->CallVoidMethod(env, self, method(env, self, name, "()V"));
}

static void call_text(JNIEnv *env, jobject self, const char *name, const char *text) {
    jstring s = (*env)->NewStringUTF(env, text);
    (*env)->CallVoidMethod(env, self, method(env, self, name, "(Ljava/lang/String;)V"), s);
    (*env)->DeleteLocalRef(env, s);
}

static void progress(JNIEnv *env, jobject self, size_t max, size_t done) {
    (*env)->CallVoidMethod(env, self, method(env, self, "onNativeProcess", "(JJ)V"), (jlong) max, (jlong) done);
}

/* Gathers into out the other words of the groups that hold word, the first such group only
 * unless all; 0 when a cancel came first. */
static int search(JNIEnv *env, jobject self, const char *text, size_t len, const char *word, int all, buffer *out) {
    size_t n = strlen(word), pos = 0;
    int found = 0;
    while (pos < len && (all || !found)) {
        if (cancelled) return 0;
        const char *line = text + pos, *nl = memchr(line, '\n', len - pos);
        size_t line_len = nl ? (size_t) (nl - line) : len - pos;
        pos += line_len + (nl != NULL);
        if (line_len && line[line_len - 1] == '\r') line_len--;
        if (holds(line, line_len, word, n)) {
            found = 1;
            for (const char *p = line, *end = line + line_len; p < end;) {
                const char *bar = memchr(p, '|', end - p);
                size_t m = bar ? (size_t) (bar - p) : (size_t) (end - p);
                if (m != n || memcmp(p, word, n)) add(out, p, m);
                p += m + 1;
            }
        }
        progress(env, self, len, pos);
    }
    progress(env, self, len, len);
    return !cancelled;
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_findSynonym(
        JNIEnv *env, jobject self, jstring jword, jstring jpath, jint key) {
    /* Keys of SynonymizerMode: 0 ZIP_FIRST, 1 ZIP_ALL, 2 IN_MEMORY_FIRST, 3 IN_MEMORY_ALL. */
    const char *word = (*env)->GetStringUTFChars(env, jword, NULL);
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    dictionary *d = key >= 2 ? acquire() : NULL;
    size_t len = d ? d->len : 0;
    char *text = key >= 2 ? (d ? d->data : NULL) : read_entry(path, &len);
    buffer out = {0};
    int found = text && search(env, self, text, len, word, key == 1 || key == 3, &out);
    int was_cancelled = text && !found;
    if (key < 2) free(text);
    release(d);
    (*env)->ReleaseStringUTFChars(env, jword, word);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    cancelled = 0;
    if (found) {
        call_text(env, self, "onNativeResult", out.s ? out.s : "");
    } else {
        call(env, self, was_cancelled ? "onNativeCancel" : "onNativeError");
    }
    free(out.s);
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_cancelSearch(JNIEnv *env, jobject self) {
    cancelled = 1;
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_activateInMemoryMode(
        JNIEnv *env, jobject self, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    dictionary *d = acquire();
    int same = d && !strcmp(d->path, path);
    release(d);
    if (!same) {
        call(env, self, "onNativeIMMStart");
        dictionary *copy = calloc(1, sizeof(dictionary));
        copy->refs = 1;
        copy->path = strdup(path);
        copy->data = read_entry(path, &copy->len);
        if (copy->data) {
            pthread_mutex_lock(&lock);
            d = loaded;
            loaded = copy;
            pthread_mutex_unlock(&lock);
            release(d);
            call(env, self, "onNativeIMMEnd");
        } else {
            release(copy);
            call(env, self, "onNativeIMMError");
        }
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_reactivateInMemoryMode(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    dictionary *d = loaded;
    loaded = NULL;
    pthread_mutex_unlock(&lock);
    release(d);
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_resetAutocomplete(JNIEnv *env, jobject self) {
    __atomic_add_fetch(&autocomplete_generation, 1, __ATOMIC_SEQ_CST);
}

JNIEXPORT void JNICALL Java_com_soltania_synonymizer_core_Synonymizer_getAutocomplete(
        JNIEnv *env, jobject self, jstring jword, jint max) {
    unsigned generation = autocomplete_generation;
    dictionary *d = acquire();
    if (!d) return;
    const char *word = (*env)->GetStringUTFChars(env, jword, NULL);
    size_t n = strlen(word);
    buffer out = {0};
    int count = 0;
    for (const char *p = d->data, *end = d->data + d->len; p < end && count < max;) {
        if (generation != autocomplete_generation) break;
        size_t m = strcspn(p, "|\r\n");
        if (m >= n && !memcmp(p, word, n)) count += add(&out, p, m);
        p += m + 1;
    }
    release(d);
    (*env)->ReleaseStringUTFChars(env, jword, word);
    /* A reset from a newer call while this one ran: only the newest reports. */
    if (count > 0 && generation == autocomplete_generation) {
        call_text(env, self, "onNativeAutocomplete", out.s);
    }
    free(out.s);
}
