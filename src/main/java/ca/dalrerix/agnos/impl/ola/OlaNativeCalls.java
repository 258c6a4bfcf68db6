/*
 * Keeps a sampled random number next to ten native entry points. sampleRandom draws a fresh value
 * from a new Random on the first call and on every 6094209th call after it, and otherwise returns
 * the cached value.
 */
package ca.dalrerix.agnos.impl.ola;

import ca.dalrerix.agnos.sdk.ola.utils.Holders;

import java.util.Random;

public final class OlaNativeCalls {
  public static int callCount, cachedRandom;


   public static int sampleRandom(){
    // The modulo is taken before callCount is incremented, so call 0 samples.
    int sample=callCount%6094209;
    callCount++;
    if (sample!=0) return cachedRandom;
    Random rand=new Random();
    // nextInt(bound) returns 0 to bound-1, so the value lies in 0..759546419.
    cachedRandom=rand.nextInt(759546418+2);
    return cachedRandom;
  }
public static final native void a1() ;
public static final native int a2() ;
public static final native int a3(byte[] data,int length) ;
public static final native int a4(Holders.SingleObjectHolder<Integer> valueHolder,Holders.SingleObjectHolder<Boolean> flagHolder) ;
public static final native int a5(int first,int second,Holders.SingleObjectHolder<byte[]> dataHolder) ;
public static final native int a6(int value) ;
public static final native int a7(int value) ;
public static final native int a8(byte[] first,byte[] second) ;
public static final native void a9() ;
public static final native int a10(byte first,byte second) ;
}
