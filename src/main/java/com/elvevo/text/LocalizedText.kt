package com.elvevo.text

import android.content.Context
import android.os.Parcelable

/** A text held as a string resource and its format arguments, resolved in the context's locale when shown. */
abstract class LocalizedText(private val resId: Int, private vararg val args: Any) : Parcelable {
    fun formatArgs(): Array<out Any> = args

    open fun resolve(context: Context): String = format(context, *args)

    fun getText(context: Context): String = resolve(context)

    fun getLabel(context: Context): String = resolve(context)

    protected fun format(context: Context, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
