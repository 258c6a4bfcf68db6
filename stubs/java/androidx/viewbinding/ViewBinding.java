// Stand-in for AndroidX ViewBinding (an AAR, not served as a jar): the binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
