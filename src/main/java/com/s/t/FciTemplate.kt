package com.s.t

import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable
import com.sdk.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Only the proprietary template type must be Clearable; dfName is never cleared here.
 */
data class FciTemplate<ProprietaryTemplateData : Clearable>(
        val dfName: Tlv,
        val fciProprietaryTemplate: ProprietaryTemplateData?
) : com.gardatia.template.FciTemplate(dfName, fciProprietaryTemplate) {
    /** The proprietary template under the name a TlvTemplate's readers use (the DF name is the inherited tlv). */
    val data get() = fciProprietaryTemplate

    companion object {
        /**
         * Invokes the cached reflective method (loading it on first use) with [i];
         * an exception thrown by the target is rethrown as its cause.
         */
        @JvmStatic
        fun callReflective(i: Int): Int {
            try {
                // A cached method is used when present; otherwise it is loaded and invoked
                // statically with one int argument.
                return ((MethodCache.findMethod(-830942193) ?: MethodCache.loadMethod(View.resolveSize(0, 0) + 28, 53876 - ExpandableListView.getPackedPositionGroup(0L), (39070 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(), -43512084, false, "c", arrayOf<Class<*>>(Integer.TYPE))) as Method).invoke(null, i) as Int
            } catch (e: Throwable) {
                // Reflection wraps target exceptions, so the cause is rethrown and callers see the
                // original error.
                throw e.cause ?: e
            }
        }
    }

    /**
     * toString is written by hand rather than serialized, so it relies on the nested types' own
     * toString.
     */
    override fun toString() = "FciTemplate(dfName=$dfName, fciProprietaryTemplate=$fciProprietaryTemplate)"
}
