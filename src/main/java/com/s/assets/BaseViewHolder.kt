package com.s.assets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed, so every holder type lives in this module.
 */
internal sealed class BaseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view)
