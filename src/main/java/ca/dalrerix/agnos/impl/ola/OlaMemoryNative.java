/*
 * Keeps a sampled free-memory reading next to three native entry points. sampleFreeMemory
 * refreshes cachedFreeMemory from the runtime on the first call and on every 5863334th call after
 * it, and otherwise returns the stored value.
 */
package ca.dalrerix.agnos.impl.ola;

import ca.dalrerix.agnos.sdk.ola.utils.Holders;

public final class OlaMemoryNative {
  public static int callCount, cachedFreeMemory;


   public static int sampleFreeMemory(){
    int sample=callCount%5863334;
    callCount++;
    if (sample!=0) return cachedFreeMemory;
    Runtime rt = Runtime.getRuntime();
    // Runtime.freeMemory returns a long, and the cast keeps only its low 32 bits.
    cachedFreeMemory=(int)rt.freeMemory();
    return cachedFreeMemory;
  }
public static final native int a1(int value,byte[] data) ;
public static final native int a2(int value,Holders.SingleObjectHolder<byte[]> dataHolder) ;
public static final native int a3(Holders.SingleObjectHolder<Integer> valueHolder) ;
}
