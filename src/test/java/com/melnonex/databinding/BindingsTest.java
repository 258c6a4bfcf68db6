package com.melnonex.databinding;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void sectionHeaderInflatesAndBindsItsText() {
    FrameLayout parent = new FrameLayout(context);
    NonCardPaymentMethodSectionHeaderBinding binding =
        NonCardPaymentMethodSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, true);
    assertSame(binding.getRoot(), parent.getChildAt(0));
    assertEquals(com.stripe.cots.R.id.header_content, binding.headerContent.getId());
  }

  @Test
  public void bindingAViewWithoutTheIdFails() {
    NullPointerException missing = assertThrows(NullPointerException.class,
        () -> NonCardPaymentMethodSectionHeaderBinding.bind(new FrameLayout(context)));
    assertTrue(missing.getMessage().startsWith("Missing required view with ID: "));
  }
}
