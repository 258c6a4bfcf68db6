package com.melnonex.rpc;

public final class RpcClientException extends Exception {
   /**
    * Shared mutable statics with no synchronization; concurrent callers may skip or repeat a
    * refresh.
    */
   public static int callCount = 0;
   public static int cachedMaxMemory = 0;

   public RpcClientException(String message) {
      super(message);
   }

   public RpcClientException(String message, Throwable cause) {
      super(message, cause);
   }

   // Re-reads the maximum heap size once every 8215755 calls, otherwise returns the cached value.
   public static int sampleMaxMemory() {
      // Refreshes when the count is a multiple of 8215755, so the first call (count 0) always
      // reads the heap size.
      if (callCount++ % 8215755 != 0) {
         return cachedMaxMemory;
      } else {
         // The long is narrowed to int, so heap limits above Integer.MAX_VALUE wrap to a different
         // value.
         cachedMaxMemory = (int)Runtime.getRuntime().maxMemory();
         return cachedMaxMemory;
      }
   }
}
