package com.app.theme;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorThemeTest {
  private final ColorTheme theme = new ColorTheme("#0000FF", "#111111", "#222222", "#333333", "#00FF00", "#FFFF00",
      "#FF0000", "#FFFFFF", "#EEEEEE", "#DDDDDD", "#CCCCCC", "#BBBBBB", "#AAAAAA", "#999999", "#888888", "#000000",
      "#444444");

  @Test
  public void givesColoursAndStateLists() {
    assertEquals(Integer.valueOf(Color.BLUE), theme.getColor(ThemeColor.Accent, 1.0f));
    assertEquals(Integer.valueOf(Color.argb(0x80, 0xFF, 0, 0)), theme.getColor(ThemeColor.Critical, 0.5f));
    // Lightest and darkest base come from the brighter and darker of Base1 and Base9.
    assertEquals("#FFFFFF", theme.colorValueOf(ThemeColor.LightestBase));
    assertEquals("#000000", theme.colorValueOf(ThemeColor.DarkestBase));
    ColorStateList list = theme.getColorStateList(ThemeColor.Success, 1.0f);
    assertEquals(Color.GREEN, list.getDefaultColor());
  }

  @Test
  public void unparsableColourGivesNoStateList() {
    assertNull(ColorTheme.Companion.blankTheme().buildColorStateList(Map.of(PseudoState.Default, ThemeColor.Accent), Map.of()));
    assertEquals(ColorTheme.Companion.emptyTheme(), ColorTheme.Companion.blankTheme());
  }

  @Test
  public void travelsThroughAParcel() {
    Parcel parcel = Parcel.obtain();
    theme.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    assertEquals(theme, ColorTheme.CREATOR.createFromParcel(parcel));
    parcel.recycle();
  }
}
