/*
 * Binds a section header row by setting its text view to the header item's localized text.
 */
package com.s.assets;

import com.app.paymentmethods.PaymentMethodSectionHeaderItem;
import com.melnonex.databinding.NonCardPaymentMethodSectionHeaderBinding;

public final class PaymentMethodViewHolder extends BaseViewHolder {
    private final NonCardPaymentMethodSectionHeaderBinding binding;

    public PaymentMethodViewHolder(NonCardPaymentMethodSectionHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(PaymentMethodSectionHeaderItem item) {
        // The text is resolved with the root view's context each time bind runs.
        this.binding.headerContent.setText(item.getText().getText(this.binding.getRoot().getContext()));
    }
}
