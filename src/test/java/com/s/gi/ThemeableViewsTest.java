package com.s.gi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.app.theme.ColorTheme;
import com.stripe.cots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A themed frame takes its background from Base1 and themes the image views inside it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeableViewsTest {
    // base1 red, base3 green, base7 blue; the others grey.
    private final ColorTheme theme = new ColorTheme("#888888", "#888888", "#888888", "#888888", "#888888",
            "#888888", "#888888", "#FF0000", "#888888", "#00FF00", "#888888", "#888888", "#888888", "#0000FF",
            "#888888", "#888888", "#888888");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void frameSetsItsBackgroundAndThemesTheImageInside() {
        ThemeableFrameLayout frame = new ThemeableFrameLayout(context);
        StripeImageView icon = new StripeImageView(context);
        frame.addView(icon);
        frame.applyTheme(theme);

        assertEquals(Color.RED, ((ColorDrawable) frame.getBackground()).getColor());
        ImageView image = icon.findViewById(R.id.image);
        assertEquals(Color.BLUE, image.getImageTintList().getDefaultColor());
        assertEquals(Color.GREEN, ((ColorDrawable) image.getBackground()).getColor());

        frame.setApplyTranslucencyToBackground(true);
        assertEquals(Color.argb(50, 255, 0, 0), ((ColorDrawable) frame.getBackground()).getColor());
    }

    @Test
    public void imageWithBackgroundThemingOffKeepsNoBackground() {
        StripeImageView icon = new StripeImageView(context);
        icon.setAllowBackgroundTheming(false);
        icon.applyTheme(theme);
        assertNull(((ImageView) icon.findViewById(R.id.image)).getBackground());
    }
}
