/*
 * Resolves which kernel a candidate uses and stores it in the context's resolvedKernel before
 * passing the context on. It starts from the card's kernel identifier tag and falls back to the
 * configured kernel id or to the application identifier. The top bit of the tag's first byte acts
 * as a flag that chooses how the card's bytes are used. When no bytes remain, the chain stops
 * instead.
 */
package com.s.aq;

import com.zalratec.candidate.CandidateContext;
import com.sdk.async.Emitter;
import com.zalratec.chain.HandlerChain;
import com.zalratec.encoding.Encoding;
import com.zalratec.encoding.KernelIds;

import kotlin.collections.ArraysKt;

public final class ContentValidator implements Emitter {
    public static int cachedValue;
    public static int calls;
    private final byte flagMask = (byte) 128;
    private byte emptyByte = (byte) 0;
    private final int invalidLength = 2;
    private final int maxLength = 8;
    private final int minLengthForCopy = 3;
    private final byte inverseFlagMask;

    public ContentValidator() {
        // ~128 as an int is -129, and its low byte after the cast is 0x7F, the seven bits below
        // the flag bit.
        this.inverseFlagMask = (byte) ~flagMask;
    }

    private final boolean hasFlag(byte b) {
        // Masking then casting back to byte makes 0x85 give 0x80 and test true, while 0x05 gives 0
        // and tests false.
        return ((byte) (this.flagMask & b)) == this.flagMask;
    }

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        CandidateContext candidate = (CandidateContext) obj;
        byte[] content = candidate.tlvs.getKernelIdentifier().getContent();
        if (content == null) {
            content = new byte[0];
        }
        Byte first = ArraysKt.firstOrNull(content);
        byte byteValue;
        if (first != null) {
            byteValue = first;
        } else {
            byteValue = 0;
        }
        // Tests the raw tag content, because the local null was already replaced by an empty
        // array; an empty configured kernel id skips this branch.
        if (candidate.tlvs.getKernelIdentifier().getContent() == null
                && ((CharSequence) candidate.combination.getKernelId()).length() > 0) {
            // No kernel identifier on the card: use the configured kernel id
            String kernelId = candidate.combination.getKernelId();
            content = Encoding.toBytes(kernelId);
        } else {
            byte[] candidateBytes;
            // Lengths 1 and 3 through 8 with a non-zero first byte are accepted; length 0, 2, over
            // 8, or a leading zero byte take the application identifier fallback.
            if (content.length != 0 && content.length != this.invalidLength && content.length <= this.maxLength
                    && ArraysKt.first(content) != this.emptyByte) {
                // content is non-empty here, so byteValue is its first byte.
                if (!hasFlag(byteValue)) {
                    String adfName = candidate.getAdfName();
                    if (((byte) (ArraysKt.first(content) & this.inverseFlagMask)) == this.emptyByte) {
                        content = EncodedValue.Parser.parse(adfName).bytes;
                    }
                } else if (hasFlag(byteValue)) {
                    if (((byte) (ArraysKt.first(content) & this.inverseFlagMask)) == this.emptyByte) {
                        candidateBytes = new byte[0];
                    } else {
                        candidateBytes = content;
                    }
                    // With the flag set, a first byte of exactly 0x80 empties the value, and
                    // anything under three bytes is dropped: 0x81 0x02 0x03 is kept whole, a lone
                    // 0x81 is dropped.
                    if (content.length >= this.minLengthForCopy) {
                        content = candidateBytes;
                    } else {
                        content = new byte[0];
                    }
                } else {
                    content = new byte[0];
                }
            } else {
                // Unusable kernel identifier: fall back to the application identifier
                String applicationIdentifier = candidate.combination.getApplicationIdentifier();
                candidateBytes = EncodedValue.Parser.parse(applicationIdentifier).bytes;
                content = candidateBytes;
            }
        }
        // Any path that leaves no bytes, such as a flagged first byte of 0x80, ends the chain
        // without setting resolvedKernel.
        if (content.length == 0) {
            chain.stop();
            return;
        }
        candidate.resolvedKernel = KernelIds.fromBytes(content);
        chain.proceed(candidate);
    }

    // Refreshes the cached value only once every 9725583 calls
    public static int cachedMaxMemory() {
        int count = calls;
        int remainder = count % 9725583;
        calls = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // Same counter scheme as the other cached helpers: the first call reads maxMemory,
        // narrowed from long to int.
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
}
