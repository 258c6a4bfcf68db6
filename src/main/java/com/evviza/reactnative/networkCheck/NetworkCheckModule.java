/*
 * Native module registered with React Native under the name returned by getName; it keeps the
 * application context it was built with.
 */
package com.evviza.reactnative.networkCheck;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NetworkCheckModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext = null;

    public NetworkCheckModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
      return "NetworkCheckModule";
    }
}
