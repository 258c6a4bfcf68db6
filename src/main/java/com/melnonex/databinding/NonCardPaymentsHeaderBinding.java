/*
 * Wraps an already inflated header view for the non-card payments area. There is no inflate
 * method, so the caller must supply a view whose root is a HeaderContainerView. bind finds the
 * title text and then the icon by id, and throws with the resource name of the first one missing.
 */
package com.melnonex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonex.widget.HeaderContainerView;
import com.s.gi.StripeImageView;
import com.melnonex.widget.ThemedTextView;
import com.stripe.cots.R;

/**
 * View binding for non-card payments' section header.
 */
public final class NonCardPaymentsHeaderBinding implements ViewBinding {
    private final HeaderContainerView rootView;

    public final ThemedTextView headerNonCardPayments;

    public final StripeImageView iconNonCardPayments;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    public final HeaderContainerView headerContainer;

    private NonCardPaymentsHeaderBinding(
            HeaderContainerView rootView, ThemedTextView headerNonCardPayments,
            StripeImageView iconNonCardPayments, HeaderContainerView headerContainer) {
        this.rootView = rootView;
        this.headerNonCardPayments = headerNonCardPayments;
        this.iconNonCardPayments = iconNonCardPayments;
        this.headerContainer = headerContainer;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public HeaderContainerView getRootView() {
        return rootView;
    }

    public static NonCardPaymentsHeaderBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header_non_card_payments;
            ThemedTextView headerNonCardPayments = ViewBindings.findChildViewById(rootView, id);
            if (headerNonCardPayments == null) {
                break missingId;
            }

            id = R.id.icon_non_card_payments;
            StripeImageView iconNonCardPayments = ViewBindings.findChildViewById(rootView, id);
            if (iconNonCardPayments == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            HeaderContainerView headerContainer = (HeaderContainerView) rootView;

            return new NonCardPaymentsHeaderBinding(headerContainer, headerNonCardPayments, iconNonCardPayments, headerContainer);
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
