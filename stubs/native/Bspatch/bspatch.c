/*
 * Stand-in for the native library "Bspatch" (com.fenvino.bspatch.PatchClient.applyPatchToOldApk):
 * applies a patch in the bsdiff format ("BSDIFF40") to the old file and writes the new file.
 *
 * Patch layout: the magic "BSDIFF40", then three signed 8-byte numbers (the compressed length of the
 * control block, the compressed length of the diff block, the length of the new file), then the three
 * bzip2 blocks: control, diff, extra. The control block is a list of (add, copy, seek) triples: add
 * bytes of diff to the old file at the old position, copy bytes of extra, move the old position by seek.
 * Returns 0 on success, -1 on any error.
 */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* A signed 8-byte number: little-endian magnitude, sign in the top bit of the last byte. */
static long long read_number(const unsigned char *p) {
    long long value = p[7] & 0x7F;
    for (int i = 6; i >= 0; i--) {
        value = value * 256 + p[i];
    }
    return (p[7] & 0x80) ? -value : value;
}

static unsigned char *read_file(const char *path, long long *size) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return NULL;
    }
    unsigned char *data = NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0) {
        data = malloc(*size + 1);
        if (data != NULL && fread(data, 1, *size, f) != (size_t) *size) {
            free(data);
            data = NULL;
        }
    }
    fclose(f);
    return data;
}

/* Reads exactly len bytes from a bzip2 stream; 0 on success. */
static int bz_read(bz_stream *stream, unsigned char *out, long long len) {
    while (len > 0) {
        unsigned int chunk = len > 0x40000000 ? 0x40000000 : (unsigned int) len;
        stream->next_out = (char *) out;
        stream->avail_out = chunk;
        int ret = BZ2_bzDecompress(stream);
        unsigned int done = chunk - stream->avail_out;
        if (ret != BZ_OK && ret != BZ_STREAM_END) {
            return -1;
        }
        if (done == 0 && (ret == BZ_STREAM_END || stream->avail_in == 0)) {
            return -1;
        }
        out += done;
        len -= done;
    }
    return 0;
}

static int bz_open(bz_stream *stream, unsigned char *data, long long len) {
    memset(stream, 0, sizeof(*stream));
    stream->next_in = (char *) data;
    stream->avail_in = (unsigned int) len;
    return BZ2_bzDecompressInit(stream, 0, 0) == BZ_OK ? 0 : -1;
}

static int apply(const char *old_path, const char *new_path, const char *patch_path) {
    long long old_size = 0, patch_size = 0;
    unsigned char *old = NULL, *patch = NULL, *out = NULL;
    bz_stream ctrl, diff, extra;
    int opened = 0, result = -1;

    patch = read_file(patch_path, &patch_size);
    old = read_file(old_path, &old_size);
    if (patch == NULL || old == NULL || patch_size < 32 || memcmp(patch, "BSDIFF40", 8) != 0) {
        goto done;
    }
    long long ctrl_len = read_number(patch + 8), diff_len = read_number(patch + 16);
    long long new_size = read_number(patch + 24);
    if (ctrl_len < 0 || diff_len < 0 || new_size < 0 || 32 + ctrl_len + diff_len > patch_size) {
        goto done;
    }
    out = malloc(new_size + 1);
    if (out == NULL || bz_open(&ctrl, patch + 32, ctrl_len) != 0) {
        goto done;
    }
    opened = 1;
    if (bz_open(&diff, patch + 32 + ctrl_len, diff_len) != 0) {
        goto done;
    }
    opened = 2;
    if (bz_open(&extra, patch + 32 + ctrl_len + diff_len, patch_size - 32 - ctrl_len - diff_len) != 0) {
        goto done;
    }
    opened = 3;

    long long new_pos = 0, old_pos = 0;
    while (new_pos < new_size) {
        unsigned char triple[24];
        if (bz_read(&ctrl, triple, 24) != 0) {
            goto done;
        }
        long long add = read_number(triple), copy = read_number(triple + 8), seek = read_number(triple + 16);
        if (add < 0 || copy < 0 || new_pos + add + copy > new_size) {
            goto done;
        }
        if (bz_read(&diff, out + new_pos, add) != 0) {
            goto done;
        }
        for (long long i = 0; i < add; i++) {
            if (old_pos + i >= 0 && old_pos + i < old_size) {
                out[new_pos + i] += old[old_pos + i];
            }
        }
        new_pos += add;
        old_pos += add;
        if (bz_read(&extra, out + new_pos, copy) != 0) {
            goto done;
        }
        new_pos += copy;
        old_pos += seek;
    }

    FILE *f = fopen(new_path, "wb");
    if (f != NULL) {
        result = fwrite(out, 1, new_size, f) == (size_t) new_size ? 0 : -1;
        if (fclose(f) != 0) {
            result = -1;
        }
    }

done:
    if (opened >= 1) BZ2_bzDecompressEnd(&ctrl);
    if (opened >= 2) BZ2_bzDecompressEnd(&diff);
    if (opened >= 3) BZ2_bzDecompressEnd(&extra);
    free(out);
    free(old);
    free(patch);
    return result;
}

JNIEXPORT jint JNICALL Java_com_fenvino_bspatch_PatchClient_applyPatchToOldApk(
        JNIEnv *env, jclass clazz, jstring old_path, jstring new_path, jstring patch_path) {
    const char *old_chars = (*env)->GetStringUTFChars(env, old_path, NULL);
    const char *new_chars = (*env)->GetStringUTFChars(env, new_path, NULL);
    const char *patch_chars = (*env)->GetStringUTFChars(env, patch_path, NULL);
    int result = apply(old_chars, new_chars, patch_chars);
    (*env)->ReleaseStringUTFChars(env, old_path, old_chars);
    (*env)->ReleaseStringUTFChars(env, new_path, new_chars);
    (*env)->ReleaseStringUTFChars(env, patch_path, patch_chars);
    return result;
}
