/*
 * Binds the section header layout for non-card payment methods, which has one required child, a
 * themed text view, under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind either wraps the root and the child or throws naming the missing id.
 */
package com.melnonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonex.widget.ThemedTextView;
import com.stripe.cots.R;

/**
 * View binding for non-card payment methods' section headers.
 */
public final class NonCardPaymentMethodSectionHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ThemedTextView headerContent;

    private NonCardPaymentMethodSectionHeaderBinding(ConstraintLayout rootView, ThemedTextView headerContent) {
        this.rootView = rootView;
        this.headerContent = headerContent;
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static NonCardPaymentMethodSectionHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so inflation can use its layout parameters, while
        // attachToParent below decides whether the view is added. A true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.non_card_payment_method_section_header, parent, false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NonCardPaymentMethodSectionHeaderBinding bind(View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.header_content;
            ThemedTextView headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new NonCardPaymentMethodSectionHeaderBinding((ConstraintLayout) rootView, headerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
