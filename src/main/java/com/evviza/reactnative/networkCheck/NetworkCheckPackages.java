package com.evviza.reactnative.networkCheck;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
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
        // The activity is read once, when view managers are created; if none is current yet, every
        // view gets null here.
        networkCheckUI.setActivity(context.getCurrentActivity());
        // One manager instance serves every NetworkView this package creates.
        return Arrays.<ViewManager>asList(networkCheckUI);
    }
}
