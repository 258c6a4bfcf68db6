package com.evviza;

import android.app.Application;
import android.content.Context;

import com.evviza.reactnative.calculate.Calculate;
import com.evviza.reactnative.canative.CANativePackage;
import com.evviza.reactnative.networkCheck.NetworkCheckPackages;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's React Native application. The JavaScript runtime is not started here; the native
 * modules of every package are created on one ReactApplicationContext, as the host does.
 */
public class MainApplication extends Application {

    private static Context context;
    private ReactApplicationContext reactContext;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<ViewManager> viewManagers = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new ReactPackage() {
                    @Override
                    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                        return Collections.<NativeModule>singletonList(new Calculate(reactContext));
                    }

                    @Override
                    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                        return Collections.emptyList();
                    }
                },
                new CANativePackage(),
                new NetworkCheckPackages());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        reactContext = new ReactApplicationContext(this);
        for (ReactPackage reactPackage : getPackages()) {
            nativeModules.addAll(reactPackage.createNativeModules(reactContext));
        }
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    /** The packages' view managers, created on first call, once an activity is current. */
    public List<ViewManager> getViewManagers() {
        if (viewManagers.isEmpty()) {
            for (ReactPackage reactPackage : getPackages()) {
                viewManagers.addAll(reactPackage.createViewManagers(reactContext));
            }
        }
        return viewManagers;
    }
}
