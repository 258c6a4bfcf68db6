/*
 * Inflates or wraps the list item layout for one non-card payment method and exposes its six child
 * views as typed fields. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and either returns a binding holding all of them or throws naming
 * the first id it could not find. The root view must be a LinearLayout.
 */
package com.melnonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnonex.widget.DividerView;
import com.s.gi.StyledButton;
import com.melnonex.widget.ThemedTextView;
import com.stripe.cots.R;

/**
 * View binding for non-card payment method list items.
 */
public final class NonCardPaymentMethodItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ThemedTextView bodyPaymentMethodDescription;

    public final StyledButton buttonSelect;

    public final FrameLayout containerImage;

    public final DividerView divider;

    public final ThemedTextView headerPaymentMethodName;

    public final ImageView imagePaymentMethod;

    private NonCardPaymentMethodItemLayoutBinding(
            LinearLayout rootView, ThemedTextView bodyPaymentMethodDescription,
            StyledButton buttonSelect, FrameLayout containerImage,
            DividerView divider, ThemedTextView headerPaymentMethodName,
            ImageView imagePaymentMethod) {
        this.rootView = rootView;
        this.bodyPaymentMethodDescription = bodyPaymentMethodDescription;
        this.buttonSelect = buttonSelect;
        this.containerImage = containerImage;
        this.divider = divider;
        this.headerPaymentMethodName = headerPaymentMethodName;
        this.imagePaymentMethod = imagePaymentMethod;
    }

    @Override
    public View getRoot() {
        // Returns the same LinearLayout as getRootLayout, widened to View for the ViewBinding
        // interface.
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static NonCardPaymentMethodItemLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so inflation can use its layout parameters, and
        // the add is done separately below. If attachToParent is true and parent is null, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.non_card_payment_method_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NonCardPaymentMethodItemLayoutBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order the fields are declared. For example, if both button_select and
        // divider are absent, the block is left at the second lookup, so the error names
        // button_select.
        missingId: {
            id = R.id.body_payment_method_description;
            ThemedTextView bodyPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
            if (bodyPaymentMethodDescription == null) {
                break missingId;
            }

            id = R.id.button_select;
            StyledButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelect == null) {
                break missingId;
            }

            id = R.id.container_image;
            FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
            if (containerImage == null) {
                break missingId;
            }

            id = R.id.divider;
            DividerView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_payment_method_name;
            ThemedTextView headerPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (headerPaymentMethodName == null) {
                break missingId;
            }

            id = R.id.image_payment_method;
            ImageView imagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (imagePaymentMethod == null) {
                break missingId;
            }

            // Every child has been found by this point. The cast throws ClassCastException when
            // the given root is not a LinearLayout.
            return new NonCardPaymentMethodItemLayoutBinding((LinearLayout) rootView, bodyPaymentMethodDescription, buttonSelect,
                    containerImage, divider, headerPaymentMethodName, imagePaymentMethod);
        }
        // getResourceName gives the id's package-qualified name in package:type/entry form, which
        // is appended to the fixed message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
