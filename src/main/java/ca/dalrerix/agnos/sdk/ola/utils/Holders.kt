/*
 * Groups holder classes that extend _SingleObjectHolder and expose a typed set and a get. The
 * Boolean and Int variants replace a null stored value with false or 0. The generic variant
 * returns the stored value as T.
 */
package ca.dalrerix.agnos.sdk.ola.utils

/**
 * Different types of holders
 *
 */
class Holders {

    /**
     * The companion's CPU time cache is shared by all instances because it lives in static fields.
     */
    class RawBoolHolder(initial: Boolean) : _SingleObjectHolder<Boolean>(initial) {
        companion object{

            @JvmField
            var test = 0
            @JvmField
            var cachedCpuTime : Int = 0
            @JvmStatic
            fun readCpuTime(): Int {
                // The CPU time is refreshed only on counter values divisible by 6317781, starting
                // with the first call at 0. Other calls return the last cached reading.
                if(test % 6317781 == 0){
                    cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
                }
                test++
                return cachedCpuTime
            }
        }

        fun set(value: Boolean){
            this._set(value)
        }

        override fun get(): Boolean {
            // A null from the base holder, such as before any set, reads as false.
            return super.get() ?: false
        }
    }

    class RawIntHolder(initial: Int) : _SingleObjectHolder<Int>(initial) {

        fun set(value: Int){
            this._set(value)
        }

        override fun get(): Int {
            // A null stored value reads as 0.
            return super.get() ?: 0
        }
    }

    class SingleObjectHolder<T>(initial: T?= null) : _SingleObjectHolder<T>(initial)
    {

        fun set(value: T) {
            this._set(value)
        }

        override fun get(): T {
            // Because of erasure, the cast to T is not checked at runtime. A holder created with
            // the default null initial value therefore returns null here.
            return super.get() as T
        }
    }
}
