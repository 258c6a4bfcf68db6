package com.s.gi

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints an image: the image itself in the foreground colour, its background in the other; null clears. */
internal object ImageTint {
    fun applyTint(imageView: ImageView, foregroundColor: Int?, backgroundColor: Int?) {
        imageView.imageTintList = foregroundColor?.let(ColorStateList::valueOf)
        if (backgroundColor != null) {
            imageView.setBackgroundColor(backgroundColor)
        } else {
            imageView.background = null
        }
    }
}
