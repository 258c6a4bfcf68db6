package com.s.gi

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.stripe.cots.R

/**
 * An extension of [FrameLayout] that sets its own background from
 * [ThemeColor.Base1], optionally translucent, and recursively applies the current [UiTheme] to any
 * [Themeable]s contained within it.
 */
internal class ThemeableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Themeable {

    var backgroundThemeColorStateListDrawable: StateListDrawable? = null
        set(value) {
            field = value

            // Immediately apply the current theme with the new background state list.
            stripeTheme?.let(::applyTheme)
        }

    /**
     * Whether the top corners of the ThemeableFrameLayout should be rounded corners.
     */
    var roundTopCorners: Boolean = false
        set(value) {
            // Skips re-theming when the value does not change.
            if (field != value) {
                field = value
                stripeTheme?.let { applyTheme(it) }
            }
        }

    var applyTranslucencyToBackground: Boolean = false
        set(value) {
            field = value

            // Immediately apply the current theme with the new translucency setting.
            stripeTheme?.let(::applyTheme)
        }

    var stripeTheme: UiTheme? = null
        internal set

    override fun applyTheme(theme: UiTheme) {
        stripeTheme = theme

        val backgroundStateList = backgroundThemeColorStateListDrawable
        // A state list background wins over the themed color, so translucency and rounded corners
        // are ignored while it is set.
        if (backgroundStateList != null) {
            background = backgroundStateList
        } else {
            // If Base1 resolves to null the background is left unchanged, but children are still
            // themed.
            theme.resolveColor(ThemeColor.Base1)?.let {
                // Alpha 50 of 255 gives a mostly transparent background when translucency is on;
                // 255 is opaque.
                val resolvedColor = ColorAlpha.withAlpha(
                    it,
                    if (applyTranslucencyToBackground) {
                        50
                    } else {
                        255
                    },
                )
                if (roundTopCorners) {
                    val backgroundDrawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_corners_background,
                    )
                    backgroundDrawable?.let {
                        backgroundDrawable.setTint(resolvedColor)
                        background = backgroundDrawable
                    }
                } else {
                    setBackgroundColor(resolvedColor)
                }
            }
        }

        applyThemeToChildren(children, theme)
    }

    private fun applyThemeToChildren(
        views: Sequence<View>,
        theme: UiTheme,
    ) {
        // Themeables that are also ViewGroups are themed themselves and then descended into, so
        // the whole subtree receives the theme.
        views.forEach { view ->
            (view as? Themeable)?.applyTheme(theme)
            (view as? ViewGroup)?.let {
                applyThemeToChildren(
                    it.children,
                    theme,
                )
            }
        }
    }

    companion object
}
