package com.pelvinex.vac.tc.emvconverter;

import android.app.Activity;

/**
 * The card reader through which the engine talks to the card.
 */
public abstract class EmvReader {

  public abstract int getActiveInterface();

  public abstract int getInterfaceType();

  public abstract boolean isCardPresent();

  public abstract boolean start();

  public abstract void stop();

  public abstract byte[] sendAndReceive(byte[] apdu) throws Exception;

  public abstract void sendCancel();

  public abstract void updateActivity(Activity activity);
}
