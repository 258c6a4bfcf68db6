/*
 * Shows a flat list of section headers and selectable payment method rows in a RecyclerView, and
 * reports taps through a callback. getItemViewType picks a view type from each item's subtype,
 * createItemViewHolder inflates the matching binding, and bindItem casts the item at that position
 * to the type its holder expects. Only payment method rows get a click listener, which routes
 * through onItemClicked to hand the row's PaymentMethodType to onPaymentMethodSelected.
 */
package com.app.paymentmethods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnonex.databinding.NonCardPaymentMethodItemLayoutBinding as ItemPaymentMethodBinding
import com.melnonex.databinding.NonCardPaymentMethodSectionHeaderBinding as ItemPaymentMethodSectionHeaderBinding
import com.s.assets.BaseViewHolder
import com.s.assets.PaymentMethodItemViewHolder
import com.s.assets.PaymentMethodViewHolder
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentListItem>,
    private val onPaymentMethodSelected: (PaymentMethodType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The view type comes from getItemViewType; any other value throws IllegalStateException
     * through error().
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            VIEW_TYPE_PAYMENT_METHOD -> {
                PaymentMethodItemViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    .apply {
                        itemView.setOnClickListener {
                            // bindingAdapterPosition is read when the tap happens rather than when
                            // the holder is created, so a recycled holder reports its current row.
                            onItemClicked(bindingAdapterPosition)
                        }
                    }
            }
            VIEW_TYPE_SECTION_HEADER -> {
                PaymentMethodViewHolder(ItemPaymentMethodSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> error("Invalid view type: $viewType")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // createItemViewHolder returns only BaseViewHolder subclasses, so this cast holds for
        // holders this adapter created.
        bindItem(holder as BaseViewHolder, position)
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is PaymentMethodViewHolder -> {
                // The header holder is only created for header positions, so the cast holds while
                // items stays as it was.
                val item = items[position] as PaymentMethodSectionHeaderItem
                holder.bind(item)
            }
            is PaymentMethodItemViewHolder -> {
                val item = items[position] as PaymentMethodItem
                holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // With no else branch, this when compiles only if these two cases cover every
        // PaymentListItem.
        return when (items[position]) {
            is PaymentMethodItem -> VIEW_TYPE_PAYMENT_METHOD
            is PaymentMethodSectionHeaderItem -> VIEW_TYPE_SECTION_HEADER
        }
    }

    fun onItemClicked(position: Int) {
        // NO_POSITION (-1) arrives when the holder is detached or pending layout, so the tap is
        // dropped instead of indexing out of range.
        if (position == RecyclerView.NO_POSITION || position >= items.size) {
            return
        }
        val item = items[position]
        when (item) {
            is PaymentMethodItem -> {
                onPaymentMethodSelected(item.paymentMethod)
            }
            is PaymentMethodSectionHeaderItem -> {
                Unit
            }
        }
    }

    companion object {
        /**
         * The values only need to differ from each other.
         */
        private const val VIEW_TYPE_PAYMENT_METHOD = 0
        private const val VIEW_TYPE_SECTION_HEADER = 1
    }
}
