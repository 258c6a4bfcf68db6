package com.s.common

import android.content.Context
import android.graphics.drawable.Icon

/** Icons of the payment screens. */
object Icons {
    @JvmStatic
    fun createIconFromResource(context: Context, resId: Int): Icon = Icon.createWithResource(context, resId)
}
