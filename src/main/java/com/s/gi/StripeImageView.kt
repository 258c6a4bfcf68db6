/*
 * Wraps an inflated image in a themeable layout that tints it from two theme color slots. XML
 * attributes supply the image source, scale type and content description during construction.
 * applyTheme resolves the foreground and background colors, and updateTint pushes them to the
 * inner image, dropping either one whose allow flag is off; setImageResource also reapplies the
 * tint.
 */
package com.s.gi

import android.content.Context
import android.os.Process
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.s.databinding.StripeImageViewBinding
import com.stripe.cots.R

internal class StripeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemeableLayout(context, attrs) {

    private val binding = StripeImageViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageView = binding.image

    /**
     * Read once during construction, then applied again in onFinishInflate.
     */
    private val contentDescriptionText = attributes().getText(
        android.R.attr.contentDescription,
    )
    /**
     * These stay null until applyTheme runs, so any tint applied before then passes null colors.
     */
    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null

    var foregroundThemeColor: ThemeColor? by R.styleable.StripeImageView.themeColor(
        R.styleable.StripeImageView_foregroundThemeColor,
        ThemeColor.Base7
    )

    var backgroundThemeColor: ThemeColor? by R.styleable.StripeImageView.themeColor(
        R.styleable.StripeImageView_backgroundThemeColor,
        ThemeColor.Base3
    )

    /**
     * When one of these flags is false, updateTint passes null for that layer instead of the
     * resolved color.
     */
    var allowForegroundTheming: Boolean by themeProperty(
        true
    )
    var allowBackgroundTheming: Boolean by themeProperty(
        true
    )

    init {
        // Only the inner image is exposed to accessibility services, so its description is the one
        // that gets read out.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        imageView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        setImageResource(attributes().getResourceId(
            android.R.attr.src,
        ))
        setContentDescription(contentDescriptionText)

        val scaleType = attributes().getInt(
            android.R.attr.scaleType,
            -1,
        )
        // A value of -1 means the attribute is absent; otherwise the value indexes
        // ScaleType.entries, so 0 selects MATRIX, the first entry.
        if (scaleType != -1) {
            imageView.scaleType = ImageView.ScaleType.entries[scaleType]
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets the description directly once inflation finishes, without waiting for the layout
        // listener.
        imageView.contentDescription = contentDescriptionText
    }

    fun setImageResource(
        @DrawableRes resId: Int,
    ) {
        imageView.setImageResource(resId)
        // Reapplies the current colors to the newly set drawable.
        updateTint()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // The description is passed on to the inner image after the next layout pass.
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it fires only once for each
                    // setContentDescription call.
                    view.removeOnLayoutChangeListener(this)
                    imageView.contentDescription = contentDescription
                }
            },
        )
    }

    override fun applyTheme(theme: UiTheme) {
        foregroundColor = theme.resolveColor(foregroundThemeColor)
        backgroundColor = theme.resolveColor(backgroundThemeColor)

        // The tint is refreshed right away, so a theme change shows without setting a new image.
        updateTint()
    }

    private fun updateTint() {
        ImageTint.applyTint(
            imageView,
            if (allowForegroundTheming) foregroundColor else null,
            if (allowBackgroundTheming) backgroundColor else null,
        )
    }

    private companion object ThreadIdCache {
        private var counter = 0
        private var cachedThreadId = 0

        fun threadId(): Int = if ((counter++ % 7252353) == 0) {
            cachedThreadId = Process.myTid()
            cachedThreadId
        } else {
            cachedThreadId
        }
    }
}
