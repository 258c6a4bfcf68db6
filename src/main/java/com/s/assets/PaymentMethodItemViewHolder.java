/*
 * Fills one payment-method row from a PaymentMethodItem: icon tint, icon, name, optional
 * description and a select button. Each value is resolved against the root layout's context, and
 * bind may run many times on the same holder. The select button does not act by itself: it
 * forwards its click to the root layout, so a click listener set on the row handles both.
 */
package com.s.assets;

import android.content.res.ColorStateList;
import android.view.View;

import com.app.paymentmethods.PaymentMethodItem;
import com.elvevo.text.LocalizedText;
import com.melnonex.databinding.NonCardPaymentMethodItemLayoutBinding;

public final class PaymentMethodItemViewHolder extends BaseViewHolder {
    private final NonCardPaymentMethodItemLayoutBinding binding;

    /**
     * Calls performClick on the root layout, so the select button and a tap on the row reach the
     * same listener.
     */
    private static final void onButtonClick(PaymentMethodItemViewHolder holder, View v) {
        holder.binding.getRootLayout().performClick();
    }

    public PaymentMethodItemViewHolder(NonCardPaymentMethodItemLayoutBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }

    public final void bind(PaymentMethodItem item) {
        // When the item gives no tint, the container keeps whatever tint and content description
        // it already had.
        ColorStateList iconTint = item.getColorStateList(this.binding.getRootLayout().getContext());
        if (iconTint != null) {
            this.binding.containerImage.setBackgroundTintList(iconTint);
            // The content description is the tint written out by rgbHexString.
            this.binding.containerImage.setContentDescription(ColorFormatKt.rgbHexString(iconTint));
        }
        this.binding.imagePaymentMethod.setImageIcon(item.getIcon(this.binding.getRootLayout().getContext()));
        this.binding.headerPaymentMethodName.setText(item.getLabel().getText(this.binding.getRootLayout().getContext()));
        LocalizedText description = item.getDescription();
        // The subtitle is shown when the item has a description and hidden otherwise, so a recycled
        // holder never keeps the old text.
        if (description != null) {
            this.binding.bodyPaymentMethodDescription.setVisibility(0);
            this.binding.bodyPaymentMethodDescription.setText(description.getText(this.binding.getRootLayout().getContext()));
        } else {
            this.binding.bodyPaymentMethodDescription.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so it always points at this holder.
        this.binding.buttonSelect.setOnClickListener(view -> {
            PaymentMethodItemViewHolder.onButtonClick(PaymentMethodItemViewHolder.this, view);
        });
    }
}
