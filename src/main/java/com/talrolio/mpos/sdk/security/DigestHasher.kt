/*
 * Hashes bytes by calling, through reflection, a method on an object that ReflectiveCipherLoader
 * builds for the chosen HashAlgorithm, with SHA_1 used by the public constructor. Each hash call
 * first reads the Lazy value, then has the companion decode rebuild a class name and a method name
 * from keyTable, keySeed and an offset. It then looks up the method that takes a single ByteArray
 * and invokes it on that object with the data. decode depends on further static methods fetched
 * through MethodCache, which map table characters, derive the seed and advance the shared
 * IndexPair cursor. Exceptions raised inside reflected calls are rethrown as their cause.
 */
package com.talrolio.mpos.sdk.security

import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.ei.IndexPair
import com.sdk.reflect.MethodCache
import com.s.dt.LazyUtils
import java.lang.reflect.Method

/**
 * [Hasher] that applies the object resolved for a [HashAlgorithm] to the input data.
 *
 * The public constructor uses [HashAlgorithm.SHA_1].
 */
public class DigestHasher private constructor(algorithm: HashAlgorithm) : Hasher {

  /**
   * The loader sits behind a Lazy, and hash reads its value before decoding any name, so a failure
   * in the loader surfaces from hash itself.
   */
  private val lazyKey: Lazy<Any?> = LazyUtils.lazy(ReflectiveCipherLoader(algorithm))

  public constructor() : this(HashAlgorithm.SHA_1)

  override fun hash(data: ByteArray): ByteArray {
    val value = lazyKey.value
    try {
      val args = arrayOf<Any?>(data)
      // The offset is 127 adjusted by a framework call; the byte branch of decode adds it to each
      // byte before indexing the table.
      val classOffset = 127 - View.resolveSize(0, 0)
      val className = arrayOfNulls<Any>(1)
      decode(null, "", null, classOffset, className)
      val type = Class.forName(className[0] as String)
      val methodOffset = 127 - TextUtils.indexOf("", "")
      val methodName = arrayOfNulls<Any>(1)
      decode(null, "", null, methodOffset, methodName)
      // getMethod finds only a public method with exactly one ByteArray parameter, and the Lazy
      // value is the receiver whose returned ByteArray becomes the hash.
      return type.getMethod(methodName[0] as String, ByteArray::class.java).invoke(value, *args) as ByteArray
    } catch (e: Throwable) {
      // Reflection wraps a failure of the invoked method in InvocationTargetException, so
      // rethrowing its cause hands callers the original exception, while errors that have no cause
      // pass through unchanged.
      throw e.cause ?: e
    }
  }

  private companion object {
    /**
     * Source alphabet for decode; each call maps a local copy of it, and nothing in this class
     * reassigns it.
     */
    private var keyTable: CharArray? = charArrayOf()
    /**
     * Run through a reflected Int-to-Int method on every decode call to get the value subtracted
     * from each table character.
     */
    private var keySeed: Int = -1686910836
    /**
     * The byte input is checked before the char input, and the int array is used only when both
     * flags are false.
     */
    private var decodeFromChars: Boolean = true
    private var decodeFromBytes: Boolean = true

    /** Decodes an obfuscated string and stores it in `out[0]`. */
    private fun decode(chars: String?, bytes: String?, ints: IntArray?, offset: Int, out: Array<Any?>) {
      val byteData = bytes?.toByteArray(charset(""))
      val charData = chars?.toCharArray()
      // In the byte and char loops the body never writes state.index, so the reflected call that
      // receives state twice is what moves the cursor and ends the loop.
      val state = IndexPair()
      var table = keyTable
      if (table != null) {
        val size = table.size
        val mapped = CharArray(size)
        for (i in 0 until size) {
          val c = table[i]
          val mappedChar = try {
            val args = arrayOf<Any?>(c.code)
            // The method is looked up in MethodCache under a fixed key first, and resolve, with a
            // one-Int signature, is called only on a miss.
            var method = MethodCache.get(1201126567)
            if (method == null) {
              method = MethodCache.resolve(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 21,
                34200 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (-1 - android.os.Process.getGidForName("")).toChar(), 1955030596, false, "",
                arrayOf<Class<*>>(Int::class.java),
              )
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          mapped[i] = mappedChar
        }
        // Only the local reference changes, so keyTable keeps its contents and the next call maps
        // it again.
        table = mapped
      }
      val seedInput = keySeed
      val seed = try {
        val args = arrayOf<Any?>(seedInput)
        val method = MethodCache.get(-830942193) ?: MethodCache.resolve(
          (ViewConfiguration.getWindowTouchSlop() shr 8) + 28,
          53876 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
          (39070 - TextUtils.getTrimmedLength("")).toChar(), -43512084, false, "",
          arrayOf<Class<*>>(Int::class.java),
        )
        (method as Method).invoke(null, *args) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      if (decodeFromBytes) {
        // The `!!` here means this branch needs a non-null bytes argument and throws
        // NullPointerException without one.
        state.length = byteData!!.size
        val result = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
          // Input is read back to front: with three bytes, result[0] comes from byteData[2] and
          // result[2] from byteData[0]. Each byte plus offset picks a table slot, and seed is
          // subtracted from that char.
          result[state.index] = table!![byteData[state.length - 1 - state.index] + offset] - seed
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = state
            args[0] = state
            var method = MethodCache.get(1955233181)
            if (method == null) {
              val length = PointF.length(0.0f, 0.0f)
              val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
              method = MethodCache.resolve(
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 28,
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 3063,
                (35015 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                1201317758, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java),
              )
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        out[0] = String(result)
        return
      }
      if (decodeFromChars) {
        state.length = charData!!.size
        val result = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
          // Unlike the byte branch, this one subtracts the offset from the char code before
          // indexing.
          result[state.index] = table!![charData[state.length - 1 - state.index].code - offset] - seed
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = state
            args[0] = state
            var method = MethodCache.get(1955233181)
            if (method == null) {
              method = MethodCache.resolve(
                27 - android.os.Process.getGidForName(""),
                3062 - KeyEvent.normalizeMetaState(0),
                (35015 - TextUtils.indexOf("", "")).toChar(), 1201317758, false, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java),
              )
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        out[0] = String(result)
        return
      }
      // The int branch moves its own counter through next, so it needs no reflected advance call
      // and no MethodCache lookup.
      var next = 0
      state.length = ints!!.size
      val result = CharArray(state.length)
      while (true) {
        state.index = next
        if (state.index >= state.length) {
          break
        }
        // Same back-to-front order with the offset subtracted: for four ints, result[1] reads
        // ints[2].
        result[state.index] = table!![ints[state.length - 1 - state.index] - offset] - seed
        next = state.index + 1
      }
      out[0] = String(result)
    }
  }
}
