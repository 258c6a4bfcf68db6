/*
 * Answers service requests for a simulated reader that has no card hardware. discoverReader
 * reports a successful reader carrying the constructor's readerId. simulatedCollectPaymentMethod
 * blocks until SimulatedContactlessPaymentActivity yields a response, and
 * cancelCollectPaymentMethod clears that activity's collecting flag. Every other operation builds
 * a message with one of the companion's two decoders and throws IllegalStateException with it. The
 * companion's counters and character arrays are shared by all instances; request methods and
 * decode steps advance the counters modulo 128, and both decoders find their per-character helpers
 * through MethodResolver, reusing a cached Method when one exists.
 */
package com.stripe.cots.simulator

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.reflect.MethodResolver
import com.s.ei.CodeHolder
import com.guard.cipher.Counter
import com.stripe.cots.aidlservice.CotsServiceRequestHandler
import com.stripe.cots.aidlservice.CotsActivateReaderRequest
import com.stripe.cots.aidlservice.CotsActivateReaderResponse
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedResponse
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsCollectPinRequest
import com.stripe.cots.aidlservice.CotsCollectPinResponse
import com.stripe.cots.aidlservice.CotsDisconnectReaderRequest
import com.stripe.cots.aidlservice.CotsDisconnectReaderResponse
import com.stripe.cots.aidlservice.CotsDiscoverReaderRequest
import com.stripe.cots.aidlservice.CotsDiscoverReaderResponse
import com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationRequest
import com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.CotsKillAidlServerRequest
import com.stripe.cots.aidlservice.CotsKillAidlServerResponse
import com.stripe.cots.aidlservice.CotsReader
import com.stripe.cots.aidlservice.CotsSetFakedContactlessOutcomeRequest
import com.stripe.cots.aidlservice.CotsSetFakedContactlessOutcomeResponse
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsUpdateReaderRequest
import com.stripe.cots.aidlservice.CotsUpdateReaderResponse

import java.lang.reflect.Method

import kotlinx.coroutines.runBlocking

/**
 * context is needed only by simulatedCollectPaymentMethod to reach the payment activity; readerId
 * may be null and is reported as given.
 */
class SimulatedCotsServiceRequestHandler(
    private val context: Context,
    private val readerId: String?,
) : CotsServiceRequestHandler {

    override fun setFakedContactlessOutcome(
        request: CotsSetFakedContactlessOutcomeRequest
    ): CotsSetFakedContactlessOutcomeResponse {
        // This operation never returns. length, key and offset come from platform calls and select
        // the run of longCipherChars that decodeLongCipher turns into the exception message.
        val length = 111 - AndroidCharacter.getMirror('0').code
        val key = (37023 - TextUtils.lastIndexOf("", '0', 0)).toChar()
        val offset = 192 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val out = arrayOfNulls<Any>(1)
        // decodeLongCipher writes its String into out[0], so the one-slot array serves as the
        // return channel.
        decodeLongCipher(length, key, offset, out)
        // intern() returns the pooled String instance with the same characters; the text is
        // unchanged.
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun discoverReader(
        request: CotsDiscoverReaderRequest
    ): CotsDiscoverReaderResponse {
        // The reader always reports success with CotsError.NONE, and readerId is passed through
        // even when null.
        val response = CotsDiscoverReaderResponse(
            cotsReader =
            CotsReader(
                readerId = readerId,
                error = CotsReader.CotsError.NONE,
                success = true,
            ),
        )
        // Advances the shared request counters. From the initial requestRoundCount of 0 this gives
        // step 85, so requestStepCount becomes 85.
        val step = requestRoundCount + 85
        requestStepCount = step % 128
        return response
    }

    override fun activateReader(request: CotsActivateReaderRequest): CotsActivateReaderResponse {
        // The sign of the scroll friction, as -1, 0 or 1, is added to 44, so length is 43, 44 or
        // 45.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val length = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 44
        val key = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
        val offset = View.MeasureSpec.makeMeasureSpec(0, 0)
        val out = arrayOfNulls<Any>(1)
        decodeLongCipher(length, key, offset, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun updateReader(request: CotsUpdateReaderRequest): CotsUpdateReaderResponse {
        // Color.alpha(0) is 0, so length is 49.
        val length = Color.alpha(0) + 49
        val key = ((ViewConfiguration.getPressedStateDuration() shr 16) + 34315).toChar()
        val offset = 143 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeLongCipher(length, key, offset, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun disconnectReader(request: CotsDisconnectReaderRequest): CotsDisconnectReaderResponse {
        val length = TextUtils.getOffsetAfter("", 0) + 47
        // Color.green(0) and Color.argb(0, 0, 0, 0) are both 0, so key is char 9582 and offset is
        // 45.
        val key = (Color.green(0) + 9582).toChar()
        val offset = 45 - Color.argb(0, 0, 0, 0)
        val out = arrayOfNulls<Any>(1)
        decodeLongCipher(length, key, offset, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun collectPaymentMethod(
        request: CotsCollectPaymentMethodRequest
    ): CotsCollectPaymentMethodResponse {
        val minVolume = AudioTrack.getMinVolume()
        // The sign of the minimum volume, as -1, 0 or 1, is subtracted from 51, so length is 50,
        // 51 or 52.
        val length = 51 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val key = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
        val offset = TextUtils.lastIndexOf("", '0', 0) + 93
        val out = arrayOfNulls<Any>(1)
        decodeLongCipher(length, key, offset, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    @Throws(InterruptedException::class)
    override fun simulatedCollectPaymentMethod(
        request: CotsSimulatedCollectPaymentMethodRequest
    ): CotsSimulatedCollectPaymentMethodResponse {
        // runBlocking holds the calling thread until awaitSimulatedPayment completes, and that
        // result is returned unchanged.
        val response = runBlocking {
            SimulatedContactlessPaymentActivity.Companion.awaitSimulatedPayment(context, request)
        }
        // Starting from requestStepCount of 1, step is 86, so requestRoundCount becomes 86.
        val step = requestStepCount + 85
        requestRoundCount = step % 128
        return response
    }

    override fun cancelCollectPaymentMethod(
        request: CotsCancelCollectPaymentMethodRequest
    ): CotsCancelCollectPaymentMethodResponse {
        // Clearing the activity's collecting flag is this call's only effect on the simulation;
        // the response carries no data.
        SimulatedContactlessPaymentActivity.Companion.collectingPayment().value = false
        val response = CotsCancelCollectPaymentMethodResponse()
        // With the initial requestStepCount of 1, step is 104 and requestRoundCount becomes 104.
        val step = requestStepCount + 103
        requestRoundCount = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return response
    }

    override fun collectPin(request: CotsCollectPinRequest): CotsCollectPinResponse {
        // The message comes from decodeMaskedCipher with reverse set to false; the same call is
        // made by handleNonCardPaymentMethodConfirmation and chargeAttemptChanged.
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeMaskedCipher("", false, params, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun handleNonCardPaymentMethodConfirmation(
        request: CotsHandleNonCardPaymentMethodConfirmationRequest
    ): CotsHandleNonCardPaymentMethodConfirmationResponse {
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeMaskedCipher("", false, params, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun chargeAttemptChanged(
        request: CotsChargeAttemptChangedRequest
    ): CotsChargeAttemptChangedResponse {
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeMaskedCipher("", false, params, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    override fun killAidlServer(request: CotsKillAidlServerRequest): CotsKillAidlServerResponse {
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        // Unlike the other masked decodes, reverse is true here, so the selected slice is reversed
        // after rotation and before the shift.
        decodeMaskedCipher("", true, params, out)
        val message = (out[0] as String).intern().toString()
        throw IllegalStateException(message)
    }

    companion object {
        /**
         * Stays null until initByteCipherTable runs; decodeByteName reads it and takes a separate
         * starting path when it is null.
         */
        private var byteCipherTable: ByteArray? = null
        private var byteCipherSeed = 0

        // Rolling counters mixed into the decoding and request paths.
        private var decodeRoundCount: Int
        /**
         * Every write reduces these counters modulo 128, and init sets them to 0 or 1, so each
         * stays within 0..127.
         */
        private var decodeStepCount: Int
        private var requestRoundCount: Int
        private var requestStepCount: Int

        /**
         * Source characters for decodeLongCipher; each call reads the range offset until offset +
         * length.
         */
        private var longCipherChars: CharArray
        /**
         * The same key is passed to the mixing helper for every character, together with that
         * character's index and the caller's key.
         */
        private var longCipherKey: Long
        /**
         * When non-null, every character is mapped through a helper before decodeMaskedCipher
         * takes its slice; when null, the slice is taken from null.
         */
        private var maskedCipherChars: CharArray?

        init {
            // The table is set before the counters, so decodeByteName can find it already
            // assigned.
            initByteCipherTable()
            decodeRoundCount = 0
            decodeStepCount = 1
            requestRoundCount = 0
            requestStepCount = 1
            longCipherChars = charArrayOf()
            longCipherKey = 5233127048064760187L
            maskedCipherChars = charArrayOf()
        }

        // Decodes `length` chars of longCipherChars starting at `offset` through reflectively
        // resolved helpers; the result is stored in out[0].
        private fun decodeLongCipher(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            // Counter.index is the loop position. Neither loop increments it directly; only the
            // resolved call that receives counter moves it forward.
            val counter = Counter()
            // The first pass fills values and the second turns them into characters, so each value
            // is complete before any conversion.
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                // From decodeRoundCount 0, decodeStepCount becomes 3. The update at the end of the
                // iteration then makes decodeRoundCount (3 + 121) % 128 = 124.
                val round = decodeRoundCount + 3
                decodeStepCount = round % 128
                val index = counter.index
                // offset + length must not exceed longCipherChars.size, or this read throws
                // ArrayIndexOutOfBoundsException.
                val cipherChar = longCipherChars[offset + index]
                val charValue = try {
                    // A cached Method is reused. Only on a miss is it resolved from the given
                    // arguments, which must describe a static method taking one Int and returning
                    // a Long.
                    var method: Any? = MethodResolver.getCachedMethod(1222047751)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodResolver.resolveMethod(
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 35,
                            (ViewConfiguration.getScrollBarSize() shr 8) + 66609,
                            (-1 - MotionEvent.axisFromString("")).toChar(), 2076582628, false, "",
                            arrayOf<Class<*>>(Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, cipherChar.code) as Long
                } catch (thrown: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception, and the wrapper
                    // itself when there is no cause.
                    throw thrown.cause ?: thrown
                }
                // The mixed value depends on the character value, its position, longCipherKey and
                // key, so the same source character decodes differently at different indices.
                val mixedValue = try {
                    var method: Any? = MethodResolver.getCachedMethod(1129725496)
                    if (method == null) {
                        val first = View.getDefaultSize(0, 0) + 38
                        val complex = TypedValue.complexToFloat(0)
                        method = MethodResolver.resolveMethod(
                            first,
                            (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 41333,
                            (android.os.Process.myTid() shr 22).toChar(), 1883694299, false, "",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, charValue, index.toLong(), longCipherKey, key.code) as Long
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                values[index] = mixedValue
                // This reflective call gets the counter as both arguments and is what advances
                // counter.index; without it the loop would not progress.
                try {
                    var method: Any? = MethodResolver.getCachedMethod(1928788749)
                    if (method == null) {
                        val first = TextUtils.indexOf("", '0', 0, 0) + 19
                        val second = KeyEvent.normalizeMetaState(0) + 16657
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = MethodResolver.resolveMethod(
                            first, second,
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 40143).toChar(),
                            1105601006, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                val nextRound = decodeStepCount + 121
                decodeRoundCount = nextRound % 128
            }
            val chars = CharArray(length)
            counter.index = 0
            // After the first pass the round count is advanced once more before the conversion
            // pass.
            val finishRound = decodeStepCount + 21
            decodeRoundCount = finishRound % 128
            while (counter.index < length) {
                // toInt().toChar() keeps the low 16 bits of each Long as one UTF-16 unit.
                chars[counter.index] = values[counter.index].toInt().toChar()
                try {
                    // The conversion pass uses the same cache id as the first pass's advance step,
                    // so once resolved, both loops share one Method.
                    var method: Any? = MethodResolver.getCachedMethod(1928788749)
                    if (method == null) {
                        val first = TextUtils.indexOf("", "", 0) + 18
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodResolver.resolveMethod(
                            first,
                            16657 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            (40143 - ExpandableListView.getPackedPositionGroup(0L)).toChar(), 1105601006, false,
                            "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, counter, counter)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
            }
            out[0] = String(chars)
        }

        // Decodes a slice of maskedCipherChars; params holds start, length, shift and rotation.
        // The result is stored in out[0].
        private fun decodeMaskedCipher(mask: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val entryRound = decodeRoundCount + 3
            decodeStepCount = entryRound % 128
            if (entryRound % 2 == 0) {
                throw NullPointerException()
            }
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val maskBytes: ByteArray? = if (mask != null) (mask as java.lang.String).getBytes("") else null
            val holder = CodeHolder()
            // params must hold at least four entries: start index, slice length, shift and
            // rotation.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source: CharArray? = maskedCipherChars
            // The whole array is mapped first, and only then is the slice taken, so the work grows
            // with maskedCipherChars.size, not with length.
            if (source != null) {
                val sourceLength = source.size
                val unmasked = CharArray(sourceLength)
                val prepareRound = decodeStepCount + 15
                decodeRoundCount = prepareRound % 128
                for (position in 0 until sourceLength) {
                    val step = decodeRoundCount + 75
                    decodeStepCount = step % 128
                    val cipherChar = source[position]
                    val charValue = try {
                        var method: Any? = MethodResolver.getCachedMethod(-751419514)
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 25
                            val second = View.resolveSizeAndState(0, 0, 0) + 34610
                            val elapsed = SystemClock.elapsedRealtimeNanos()
                            method = MethodResolver.resolveMethod(
                                first, second,
                                (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar(),
                                -534321819, false, "", arrayOf<Class<*>>(Int::class.java),
                            )
                        }
                        (method as Method).invoke(null, cipherChar.code) as Char
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                    unmasked[position] = charValue
                }
                val doneRound = decodeStepCount + 25
                decodeRoundCount = doneRound % 128
                // The mapped copy replaces source locally; maskedCipherChars itself is not
                // modified.
                source = unmasked
            }
            var result = CharArray(length)
            // start + length must not exceed the source size, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(source, start, result, 0, length)
            if (maskBytes != null) {
                val maskRound = decodeStepCount + 99
                decodeRoundCount = maskRound % 128
                val decoded = CharArray(length)
                holder.index = 0
                // previous carries the last decoded character forward, so each output depends on
                // the one before it and positions must be handled in order.
                var previous = '\u0000'
                while (holder.index < length) {
                    // A mask byte equal to 1 selects one helper, and any other value selects a
                    // different one. maskBytes must be at least length bytes long.
                    if (maskBytes[holder.index].toInt() == 1) {
                        val branchRound = decodeStepCount + 99
                        decodeRoundCount = branchRound % 128
                        if (branchRound % 2 != 0) {
                            val index = holder.index
                            val cipherChar = result[holder.index]
                            val charValue = try {
                                var method: Any? = MethodResolver.getCachedMethod(-735167193)
                                if (method == null) {
                                    method = MethodResolver.resolveMethod(
                                        74 - (ViewConfiguration.getTouchSlop() shr 8),
                                        Color.blue(0) + 6936,
                                        ((ViewConfiguration.getTapTimeout() shr 16) + 14727).toChar(), -415307836,
                                        false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java),
                                    )
                                }
                                (method as Method).invoke(null, cipherChar.code, previous.code) as Char
                            } catch (thrown: Throwable) {
                                throw thrown.cause ?: thrown
                            }
                            decoded[index] = charValue
                            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                            val trap = 76 / 0
                        } else {
                            val index = holder.index
                            val cipherChar = result[holder.index]
                            val charValue = try {
                                // Both branches for mask byte 1 share cache id -735167193, so once
                                // either resolves the helper, the other reuses it.
                                var method: Any? = MethodResolver.getCachedMethod(-735167193)
                                if (method == null) {
                                    val first = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 74
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    method = MethodResolver.resolveMethod(
                                        first,
                                        6936 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                        (14775 - AndroidCharacter.getMirror('0').code).toChar(), -415307836, false,
                                        "", arrayOf<Class<*>>(Int::class.java, Int::class.java),
                                    )
                                }
                                (method as Method).invoke(null, cipherChar.code, previous.code) as Char
                            } catch (thrown: Throwable) {
                                throw thrown.cause ?: thrown
                            }
                            decoded[index] = charValue
                        }
                        val afterRound = decodeRoundCount + 113
                        decodeStepCount = afterRound % 128
                    } else {
                        // Bytes other than 1 go to a separately cached helper that takes the same
                        // two arguments: the current code and the previous decoded code.
                        val index = holder.index
                        val cipherChar = result[holder.index]
                        val charValue = try {
                            var method: Any? = MethodResolver.getCachedMethod(438490576)
                            if (method == null) {
                                method = MethodResolver.resolveMethod(
                                    30 - KeyEvent.getDeadChar(0, 0),
                                    View.MeasureSpec.getMode(0) + 42046,
                                    (View.resolveSize(0, 0) + 31679).toChar(), 691146547, false, "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java),
                                )
                            }
                            (method as Method).invoke(null, cipherChar.code, previous.code) as Char
                        } catch (thrown: Throwable) {
                            throw thrown.cause ?: thrown
                        }
                        decoded[index] = charValue
                    }
                    // Reads the value just written, so the next position is chained to this
                    // output.
                    previous = decoded[holder.index]
                    // holder.index is not incremented in this loop body; the resolved call that
                    // receives holder is what moves it forward.
                    try {
                        var method: Any? = MethodResolver.getCachedMethod(-750213354)
                        if (method == null) {
                            val first = TextUtils.getOffsetAfter("", 0) + 23
                            val minVolume = AudioTrack.getMinVolume()
                            val second = 2097 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val third = ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                                    + 42478).toChar()
                            val seed: Byte = 0
                            val seedCopy: Byte = seed
                            // The method name comes from decodeByteName, where the other
                            // resolveMethod calls pass an empty string.
                            method = MethodResolver.resolveMethod(
                                first, second, third, -531071499, false,
                                decodeByteName(seed.toInt(), seedCopy.toShort(), seedCopy.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (thrown: Throwable) {
                        throw thrown.cause ?: thrown
                    }
                }
                // From here on the decoded array stands in for the raw slice in the rotation,
                // reversal and shift steps.
                result = decoded
            }
            // Rotates left by rotation places. With length 5, "abcde" and rotation 2, split is 3:
            // "ab" goes to positions 3..4 and "cde" to 0..2, giving "cdeab". rotation must not
            // exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal follows rotation, so for "cdeab" the result is "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    reversed[holder.index] = result[length - holder.index - 1]
                    holder.index++
                }
                result = reversed
            }
            // The shift reads params[2], which holds the same value as shift. With shift 3, 'd'
            // becomes 'a'. Zero or negative shifts leave the text as it is.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    result[holder.index] = (result[holder.index].code - params[2]).toChar()
                    holder.index++
                }
            }
            // The single output slot returns the finished text to the caller.
            out[0] = String(result)
        }

        // Builds a string from byteCipherTable by accumulating byte deltas.
        private fun decodeByteName(base: Int, start: Short, span: Short): String {
            // span sets the output size and start sets where reading begins in the table. With
            // base, start and span all 0, as in the one call shown, the array has a single byte of
            // value 103 and the loop returns on its first pass without touching the table.
            val doubledSpan = span * 2
            var tablePosition = start * 3 + 4
            var current = base * 3 + 103
            val table = byteCipherTable
            // The array holds 1 - 2*span bytes, so a larger output needs a negative span; a
            // positive span makes the size negative and throws.
            val result = ByteArray(1 - doubledSpan)
            val lastIndex = 0 - doubledSpan
            var position: Int
            // When the table is null, the first byte is taken from the table position plus
            // lastIndex instead of from base, and reading starts one entry later.
            if (table == null) {
                position = 0
                current = tablePosition + lastIndex
                tablePosition++
            } else {
                position = 0
            }
            // Each pass stores the running value, stops once the last index is written, and
            // otherwise adds the next table byte as a delta, so byte i is the starting value plus
            // the first i deltas.
            while (true) {
                result[position] = current.toByte()
                if (position == lastIndex) {
                    // Each byte becomes a char with a zero high byte.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                // The table is read only for spans that produce more than one byte; the
                // single-byte case never dereferences it.
                val delta = table!![tablePosition]
                position++
                current += delta
                tablePosition++
            }
        }

        /**
         * Resets the table to an empty array and byteCipherSeed to 100; init calls it before the
         * counters are set.
         */
        internal fun initByteCipherTable() {
            byteCipherTable = byteArrayOf()
            byteCipherSeed = 100
        }
    }
}
