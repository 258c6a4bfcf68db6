/*
 * Binds the payment method selection screen: a ConstraintLayout root holding a title, a content
 * layout, a RecyclerView for the list and an included cancel button. bind looks up each child in
 * order and throws with the resource name of the first missing id. There is no inflate here, so
 * the caller supplies the view. The included button gets its own nested binding.
 */
package com.melnonex.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonex.widget.ThemedTextView;
import com.stripe.cots.R;

/**
 * Provides access to each view reference, as well as access to the root view.
 */
public final class PaymentMethodsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included cancel button, whose root and button are the same view.
     */
    public final StyledButtonBinding cancelButtonInclude;

    public final ThemedTextView headerPayWith;

    public final ConstraintLayout layoutContent;

    public final RecyclerView listPaymentMethods;

    private PaymentMethodsBinding(
            ConstraintLayout rootView, StyledButtonBinding cancelButtonInclude,
            ThemedTextView headerPayWith, ConstraintLayout layoutContent,
            RecyclerView listPaymentMethods) {
        this.rootView = rootView;
        this.cancelButtonInclude = cancelButtonInclude;
        this.headerPayWith = headerPayWith;
        this.layoutContent = layoutContent;
        this.listPaymentMethods = listPaymentMethods;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static PaymentMethodsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the later lookups.
            // StyledButtonBinding casts it to StyledButton, so a view of another type throws
            // ClassCastException even if a later child is missing.
            StyledButtonBinding cancelButtonStyledButton = StyledButtonBinding.bind(cancelButtonInclude);

            id = R.id.header_pay_with;
            ThemedTextView headerPayWith = ViewBindings.findChildViewById(rootView, id);
            if (headerPayWith == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.list_payment_methods;
            RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (listPaymentMethods == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups succeed.
            return new PaymentMethodsBinding((ConstraintLayout) rootView, cancelButtonStyledButton,
                    headerPayWith, layoutContent, listPaymentMethods);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
