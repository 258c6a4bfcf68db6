/*
 * Carries the configuration and indicator pairs used in selection, plus the PPSE response, which
 * is assigned later through its public field. The companion calls a method by reflection: it
 * reuses a cached Method when one is present, or else resolves one. It then invokes that method
 * statically with one argument and returns its Int result.
 */
package com.gardatia.selection

import android.os.Process
import android.view.KeyEvent
import android.view.View
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators
import com.gardatia.ppse.PpseResponse
import com.gardatia.runtime.MethodResolver
import com.gardatia.tlv.DirectoryEntry
import com.s.dt.Json
import java.lang.reflect.Method

data class SelectionData(
    @JvmField val pairs: List<Pair<CombinationConfiguration, PreProcessingIndicators>>,
    private val entries: List<DirectoryEntry>? = null,
) {
    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(pairs: List<Pair<CombinationConfiguration, PreProcessingIndicators>>, mask: Byte) : this(pairs)

    @JvmField
    var ppseResponse: PpseResponse? = null

    fun response(): PpseResponse? = ppseResponse

    override fun toString(): String = Json.stringify(this)

    companion object {
        // Resolves the target method reflectively and rethrows the cause of a failed invocation.
        @JvmStatic
        fun invokeReflective(value: Any?): Int {
            try {
                val args = arrayOf(value)
                // A null result falls through to resolve, which builds its arguments from runtime
                // values.
                val cached = MethodResolver.cached(-1087692491)
                val method = (cached ?: MethodResolver.resolve(
                    KeyEvent.getModifierMetaStateMask().toByte() + 38,
                    31960 - (Process.myTid() shr 22),
                    View.combineMeasuredStates(0, 0).toChar(),
                    -1942225962,
                    false,
                    "w",
                    arrayOf<Class<*>>(Any::class.java)
                )) as Method
                // The null receiver makes this a static call, and a non-Int result makes the cast
                // throw, which the catch below also handles.
                return method.invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Invocation failures arrive wrapped, so unwrapping exposes the method's own
                // exception; a throwable with no cause is rethrown as it is.
                throw e.cause ?: e
            }
        }
    }
}
