package ca.dalrerix.agnos.impl;

import android.content.Context;
import android.widget.Toast;

/**
 * The licence check of the device layer. No licence is issued for this build, so every request is
 * refused: the grantable hears onDeny.
 */
public class DevGranter {

  private final DevGrantable grantable;
  private Context context;

  public DevGranter(DevGrantable grantable) {
    this.grantable = grantable;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void cleanContext() {
    context = null;
  }

  public void requestAccess(boolean displayToast) {
    if (displayToast && context != null) {
      Toast.makeText(context, "No licence for the NFC kernel", Toast.LENGTH_LONG).show();
    }
    grantable.onDeny();
  }
}
