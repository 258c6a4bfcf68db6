/*
 * Wraps a non-negative Long as a four-element byte array built from byte indexes 0 to 3 via
 * ByteHelper, and rejects negative input in the constructor. The companion adds a byte formatter
 * and a cached process start uptime.
 */
package ca.dalrerix.agnos.impl.ola.types

import ca.dalrerix.agnos.impl.ola.utils.ByteHelper

class Amount_4B_BE(i:Long)
{
    private val data : ByteArray

    init {
        if(i >= 0){
            data = byteArrayOf(
                    ByteHelper.extractByteFromLong(i, 0),
                    ByteHelper.extractByteFromLong(i, 1),
                    ByteHelper.extractByteFromLong(i, 2),
                    ByteHelper.extractByteFromLong(i, 3))
        }else{
            throw RuntimeException("Amount MUST be positive")
        }
    }
    companion object{
        var test = 0
        /**
         * Goes through UByte so that a byte of -1 prints as 255.
         */
        fun stringFrom_uint8_asByte(b : Byte) : String = b.toUByte().toString()

        var uptimeCache = 0

        fun getCachedUptime(): Int {
            // The uptime is re-read only when the call counter is a multiple of 7724564, including
            // the very first call at 0. Every other call returns the cached value.
            if(test % 7724564 == 0){
                uptimeCache = android.os.Process.getStartUptimeMillis().toInt()
            }
            test++
            return uptimeCache
        }
    }
}
