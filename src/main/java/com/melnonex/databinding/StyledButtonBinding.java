/*
 * Wraps a view that is itself a StyledButton, so the root and the styledButton field point to the
 * same object.
 */
package com.melnonex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.s.gi.StyledButton;

/**
 * View binding whose root view is a {@link StyledButton}.
 */
public final class StyledButtonBinding implements ViewBinding {
    private final StyledButton rootView;

    public final StyledButton styledButton;

    private StyledButtonBinding(StyledButton rootView, StyledButton styledButton) {
        this.rootView = rootView;
        this.styledButton = styledButton;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public StyledButton getRootView() {
        return rootView;
    }

    public static StyledButtonBinding bind(View rootView) {
        // A null root fails here with a NullPointerException naming rootView. A non-null view of
        // another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        StyledButton styledButton = (StyledButton) rootView;

        return new StyledButtonBinding((StyledButton) rootView, styledButton);
    }
}
