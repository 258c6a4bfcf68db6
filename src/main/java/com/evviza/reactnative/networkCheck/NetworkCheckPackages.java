/*
 * Supplies React Native with the module and view manager for the network check feature.
 * createNativeModules returns one NetworkCheckModule, and createViewManagers returns one
 * NetworkCheckUI whose activity is kept current through a lifecycle listener. Views receive that
 * activity later, when their url prop is applied.
 */
package com.evviza.reactnative.networkCheck;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkCheckPackages implements ReactPackage {
    @Override
    @NonNull
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context) {
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new NetworkCheckModule(context));
        return modules;
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext context) {
        NetworkCheckUI networkCheckUI = new NetworkCheckUI();
        // The activity is read when view managers are created and again whenever the host resumes,
        // so views get the current activity once one exists.
        networkCheckUI.setActivity(context.getCurrentActivity());
        // A new listener is added on every createViewManagers call, and each is bound to the
        // manager built in that call.
        context.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                networkCheckUI.setActivity(context.getCurrentActivity());
            }

            // Pausing and destroying leave the stored activity as it is.
            @Override
            public void onHostPause() {
            }

            @Override
            public void onHostDestroy() {
            }
        });
        return Arrays.<ViewManager>asList(networkCheckUI);
    }
}
