package com.stripe.cots.lpmuiplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.stripe.core.contentprovider.AbstractProtoContentProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodSpecsContentProviderTest {
  private static final Uri SPECS = Uri.parse("content://com.evviza.paymentmethodspecs/specs");

  /** A provider like the specs provider, with a file name that is not hidden. */
  public static class NamedFileProvider extends AbstractProtoContentProvider {
    @Override
    public File getFile(Context context) {
      return new File(context.getFilesDir(), "specs.pb");
    }
  }

  @Test
  public void specsProviderAnswersQueriesOnlyAsFarAsItsHiddenFileName() {
    Robolectric.setupContentProvider(PaymentMethodSpecsContentProvider.class, "com.evviza.paymentmethodspecs");
    // The file name comes from a hidden string table that this program does not hold.
    assertThrows(ArrayIndexOutOfBoundsException.class,
        () -> RuntimeEnvironment.getApplication().getContentResolver().query(SPECS, null, null, null, null));
  }

  @Test
  public void queryAnswersWithTheBytesOfTheNamedFileOrNoRow() throws Exception {
    Robolectric.setupContentProvider(NamedFileProvider.class, "com.evviza.paymentmethodspecs");
    Context context = RuntimeEnvironment.getApplication();
    try (Cursor missing = context.getContentResolver().query(SPECS, null, null, null, null)) {
      assertEquals(0, missing.getCount());
    }
    byte[] specs = {0x0a, 0x04, 'c', 'a', 'r', 'd'};
    Files.write(new File(context.getFilesDir(), "specs.pb").toPath(), specs);
    try (Cursor cursor = context.getContentResolver().query(SPECS, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      assertArrayEquals(specs, cursor.getBlob(cursor.getColumnIndexOrThrow(AbstractProtoContentProvider.COLUMN_PROTO)));
    }
  }
}
