package com.s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.stripe.cots.R;

/** View binding of the stripe_image_view layout, merged into its parent. */
public final class StripeImageViewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView image;

    private StripeImageViewBinding(View rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static StripeImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.stripe_image_view, parent);
        return new StripeImageViewBinding(parent, parent.findViewById(R.id.image));
    }
}
