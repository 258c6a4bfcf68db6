package com.s.assets;

import com.sdk.binding.PaymentMethodHeaderBinding;

final class PaymentMethodViewHolder extends BaseViewHolder {
    private final PaymentMethodHeaderBinding binding;

    public PaymentMethodViewHolder(PaymentMethodHeaderBinding binding) {
        // The second argument is passed as null on purpose.
        super(binding.getRoot(), null);
        this.binding = binding;
    }

    public final void bind(PaymentMethodSectionHeader item) {
        this.binding.label.setText(item.getLabel().getText(this.binding.getRoot().getContext()));
    }
}
