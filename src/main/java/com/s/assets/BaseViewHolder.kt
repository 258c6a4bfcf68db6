package com.s.assets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the picker's row holders (abstract: the Java holders extend it).
 */
internal abstract class BaseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view)
