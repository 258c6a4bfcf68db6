/*
 * Supplies the object DigestHasher hashes with. invoke decodes a class name and a static method
 * name, calls that method with the algorithm's name and returns whatever it yields. decode builds
 * each name by adding base to every source char and mapping the sum through a reflected (Int, Int)
 * method together with charKey. It then rotates the array left and reverses it if asked. The loop
 * cursor lives in a DecodeState that a second reflected method advances, and exceptions from
 * reflected calls surface as their causes.
 */
package com.talrolio.mpos.sdk.security

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.sdk.decode.DecodeState
import com.sdk.reflect.MethodCache
import java.lang.reflect.Method

/** Resolves the object for [algorithm] through a static factory looked up by reflection. */
internal class ReflectiveCipherLoader(
  private val algorithm: HashAlgorithm,
) : () -> Any? {

  override fun invoke(): Any? {
    val name = algorithm.algorithmName
    try {
      val args = arrayOf<Any?>(name)
      // Base, length and rotation for each name are constants shifted by sign tests or bit shifts
      // of Android framework values, and they go straight into decode.
      val classBase = KeyEvent.getModifierMetaStateMask().toByte() + 162
      val maxVolume = AudioTrack.getMaxVolume()
      val classLength = 28 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
      val classRotation = 13 - TextUtils.indexOf("", "")
      val className = arrayOfNulls<Any>(1)
      // The class name is decoded with reverse false, while the method name below uses true, so
      // the two go through different final steps.
      decode("", classBase, classLength, false, classRotation, className)
      val type = Class.forName(className[0] as String)
      val methodBase = (ViewConfiguration.getJumpTapTimeout() shr 16) + 164
      val methodLength = 11 - (ViewConfiguration.getLongPressTimeout() shr 16)
      val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
      val methodRotation = 5 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
      val methodName = arrayOfNulls<Any>(1)
      decode("", methodBase, methodLength, true, methodRotation, methodName)
      // Because the receiver is null, the found method must be static and take one String; its
      // return value becomes the Lazy value that DigestHasher uses as the receiver when hashing.
      return type.getMethod(methodName[0] as String, String::class.java).invoke(null, *args)
    } catch (e: Throwable) {
      // Rethrowing the cause hands callers the invoked method's own exception instead of the
      // reflection wrapper.
      throw e.cause ?: e
    }
  }

  private companion object {
    /**
     * Second argument to every per-char mapping call; nothing in this class reassigns it.
     */
    private var charKey: Int = -1139981213

    /** Decodes an obfuscated string and stores it in `out[0]`. */
    private fun decode(source: String?, base: Int, length: Int, reverse: Boolean, rotation: Int, out: Array<Any?>) {
      val chars = source?.toCharArray()
      val state = DecodeState()
      // result holds exactly length slots, so the source must have at least length chars or
      // indexing it throws.
      var result = CharArray(length)
      state.index = 0
      // The body never writes state.index, so the reflected call that receives state twice is what
      // advances the cursor and ends the loop.
      while (state.index < length) {
        state.current = chars!![state.index]
        // The char starts as base plus the source char code and is replaced below by the char the
        // (Int, Int) method returns for it and charKey.
        result[state.index] = (base + state.current.code).toChar()
        val position = state.index
        val c = result[position]
        val key = charKey
        val mappedChar = try {
          val args = arrayOfNulls<Any>(2)
          args[1] = key
          args[0] = c.code
          // The method comes from MethodCache first, and resolve is called only when the cache has
          // none under this key.
          var method = MethodCache.get(-84278736)
          if (method == null) {
            method = MethodCache.resolve(
              23 - (ViewConfiguration.getTouchSlop() shr 8),
              TextUtils.getTrimmedLength("") + 62839, (View.resolveSize(0, 0) + 57040).toChar(),
              -907355949, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java),
            )
          }
          (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        result[position] = mappedChar
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = state
          args[0] = state
          var method = MethodCache.get(-1180195697)
          if (method == null) {
            method = MethodCache.resolve(
              TextUtils.indexOf("", '0') + 27,
              (ViewConfiguration.getLongPressTimeout() shr 16) + 51075,
              ((ViewConfiguration.getFadingEdgeLength() shr 16) + 49937).toChar(), -1967686036, false,
              "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Left rotation: with length 5 and rotation 2, abcde becomes cdeab, because the first two
      // chars move to the tail and the rest shift to the front. A rotation greater than length
      // makes arraycopy throw, and zero or less skips the step.
      if (rotation > 0) {
        state.rotation = rotation
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
      }
      // Reversal runs after rotation, so cdeab from the example becomes baedc; doing it first
      // would give a different string.
      if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
          reversed[state.index] = result[length - state.index - 1]
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = state
            args[0] = state
            var method = MethodCache.get(-1180195697)
            if (method == null) {
              method = MethodCache.resolve(
                26 - (android.os.Process.myTid() shr 22),
                51074 - android.os.Process.getGidForName(""),
                (49937 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(), -1967686036,
                false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
              )
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // The reversed array replaces result, so out receives the rotated and reversed chars.
        result = reversed
      }
      out[0] = String(result)
    }
  }
}
