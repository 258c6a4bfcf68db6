/*
 * Unchecked exception carrying a message, plus a static helper that takes a Method from
 * MethodCache by a fixed key, resolves it when the cache has none, and calls it statically with
 * one int to obtain a char.
 */
package com.pelvinex.vac.tc.emvconverter.Exception;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ixtafen.support.MethodCache;

import java.lang.reflect.Method;

public class VacTcSdkException extends RuntimeException {
  public VacTcSdkException(String s) {
    super(s);
  }

  // Invokes a reflectively resolved method (cached after first use) with the given key
  public static char resolveChar(int key) {
    try {
      try {
        Object[] args = {key};
        Object cached = MethodCache.lookup(-562300560);
        return (Character) ((Method) (cached == null
            ? MethodCache.resolve(41 - MotionEvent.axisFromString(""),
            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20631, (char) KeyEvent.getDeadChar(0, 0),
            -311745645, false, "t", new Class[]{int.class}) : cached)).invoke(null, args);
      } catch (Throwable e) {
        // Method.invoke wraps the target's exception in InvocationTargetException, so its cause is
        // rethrown to surface the original exception.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws; the throw keyword here only satisfies Java's rule that the
      // method must return or throw.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because T is erased at runtime, the cast does no check and any Throwable, checked or not,
    // leaves unchanged.
    throw (T) thrown;
  }
}
