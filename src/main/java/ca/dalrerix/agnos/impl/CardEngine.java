package ca.dalrerix.agnos.impl;

import android.content.Context;

/**
 * The contactless kernel in the native library "agnos" (loaded by Dev): a1 starts it on a device
 * (0 = ok), a2 to a4 export the card data, hashed PAN and KCV, a5 destroys it, a6 sets techno
 * polling and a7 key-in mode.
 */
public final class CardEngine {
public static final native int a1(Dev dev, Context context) ;
public static final native byte[] a2() ;
public static final native byte[] a3() ;
public static final native byte[] a4() ;
public static final native void a5() ;
public static final native int a6(int value) ;
public static final native void a7(boolean value) ;
}
