package com.s.assets;

import android.content.res.ColorStateList;
import android.view.View;

import com.sdk.binding.PaymentMethodItemBinding;
import com.sdk.views.StringResource;

final class PaymentMethodItemViewHolder extends BaseViewHolder {
    private final PaymentMethodItemBinding binding;

    /**
     * Forwards the inner button's click to the root layout, so the root's click handling covers
     * both.
     */
    private static final void onButtonClick(PaymentMethodItemViewHolder holder, View v) {
        holder.binding.getRootLayout().performClick();
    }

    public PaymentMethodItemViewHolder(PaymentMethodItemBinding binding) {
        super(binding.getRootLayout(), null);
        this.binding = binding;
    }

    public final void bind(PaymentMethodItem item) {
        ColorStateList iconTint = item.getColorStateList(this.binding.getRootLayout().getContext());
        // A null tint keeps whatever background the layout already has.
        if (iconTint != null) {
            this.binding.iconBackground.setBackgroundTintList(iconTint);
            this.binding.iconBackground.setContentDescription(ColorUtils.toHexString(iconTint));
        }
        this.binding.icon.setImageIcon(item.getIcon(this.binding.getRootLayout().getContext()));
        this.binding.title.setText(item.getLabel().getText(this.binding.getRootLayout().getContext()));
        StringResource description = item.getDescription();
        // The subtitle is only ever made visible here and never hidden again, so a recycled holder
        // whose item has no description still shows the old text.
        if (description != null) {
            this.binding.subtitle.setVisibility(0);
            this.binding.subtitle.setText(description.getText(this.binding.getRootLayout().getContext()));
        }
        this.binding.button.setOnClickListener(view -> {
            PaymentMethodItemViewHolder.onButtonClick(PaymentMethodItemViewHolder.this, view);
        });
    }
}
