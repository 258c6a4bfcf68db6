/*
 * Defines the RPC command identifiers as an enum of requests and events, each carrying a fixed int
 * id. It also keeps an uptime reading that is refreshed only on the first call and on every
 * 8301228th call after it.
 */
package ca.dalrerix.agnos.sdk;

import android.os.SystemClock;

public final class Rpc {
  public static int callCount, cachedUptime;


   public static int sampleUptime(){
    int sample=callCount%8301228;
    callCount++;
    if (sample!=0) return cachedUptime;
        // uptimeMillis returns a long of milliseconds since boot, and the cast keeps only its low
        // 32 bits.
        cachedUptime=(int)SystemClock.uptimeMillis();
    return cachedUptime;
  }
  /**
   * The ids do not follow declaration order and skip values, so callers must use getId and not
   * ordinal(). For example, RPC_CMDID_EVT_PINPAD_LED has ordinal 4 but id 1.
   */
  public enum Cmd {
      /**
       * Request
       *
       * Request to check the RPC service liveness
       */
      RPC_CMDID_REQ_PING(0),

      /**
       * Request
       *
       * Pinpad management
       */
      RPC_CMDID_REQ_PINPAD_ENTER_PIN(4),
      RPC_CMDID_REQ_PINPAD_SIGN(5),
      RPC_CMDID_REQ_PINPAD_GETKEY(6),

      /**
       * Event
       *
       * Pinpad management
       */
      RPC_CMDID_EVT_PINPAD_LED(1),
      RPC_CMDID_EVT_PINPAD_MSG(2),
      RPC_CMDID_EVT_PINPAD_CLEAR(3),

      /**
       * Request
       *
       * PCD management
       */
      RPC_CMDID_REQ_PCD_SN(10),
      RPC_CMDID_REQ_PCD_DETECT(11),
      RPC_CMDID_REQ_PCD_ACTIVATE(12),
      RPC_CMDID_REQ_PCD_XCHNG(13),
      RPC_CMDID_REQ_PCD_REMOVE(14),

      /**
       * Event
       *
       * PCD management
       */
      RPC_CMDID_EVT_PCD_SET_FIELD(15),

      /**
       * Event
       *
       * Beep
       */
      RPC_CMDID_EVT_AUDIO_BEEP(20),

      /**
       * Event
       *
       * Connexion management
       */
      RPC_CMDID_EVT_CONN_CLOSE(30),

      /**
       * Event
       *
       * Log
       */
      RPC_CMDID_EVT_LOG(40);

    private final int id;

    Cmd(int id) {
        this.id = id;
    }

    /**
     * Returns the fixed wire id given in the constant's declaration.
     */
    public final int getId() {
        return id;
    }
  }
}
