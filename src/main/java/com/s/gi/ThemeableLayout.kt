package com.s.gi

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [FrameLayout] that takes a theme: it reads its XML attributes, and its theme properties apply
 * the last theme again when they change.
 */
internal abstract class ThemeableLayout @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Themeable {
    private var lastTheme: UiTheme? = null

    /** The attributes this view was inflated with. */
    protected fun attributes() = Attributes()

    /** A theme colour read from the styleable attribute at [index] (a ThemeColor ordinal), else [default]. */
    protected fun IntArray.themeColor(index: Int, default: ThemeColor?): ReadWriteProperty<Any?, ThemeColor?> {
        val ordinal = read(this) { it.getInt(index, -1) }
        return themeProperty(if (ordinal >= 0) ThemeColor.entries[ordinal] else default)
    }

    protected fun <T> themeProperty(initial: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
        private var value = initial

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
            lastTheme?.let(::applyTheme)
        }
    }

    /** Keeps the theme, then lets the view apply it. */
    fun setTheme(theme: UiTheme) {
        lastTheme = theme
        applyTheme(theme)
    }

    private fun <T> read(styleable: IntArray, block: (TypedArray) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        return try {
            block(array)
        } finally {
            array.recycle()
        }
    }

    inner class Attributes {
        fun getText(attr: Int): CharSequence? = read(intArrayOf(attr)) { it.getText(0) }

        fun getResourceId(attr: Int): Int = read(intArrayOf(attr)) { it.getResourceId(0, 0) }

        fun getInt(attr: Int, default: Int): Int = read(intArrayOf(attr)) { it.getInt(0, default) }
    }
}
