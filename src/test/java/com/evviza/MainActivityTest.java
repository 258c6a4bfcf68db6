package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchStartsTheApplicationAndItsModules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainApplication application = (MainApplication) activity.getApplication();

        assertSame(activity, MainActivity.instance);
        assertSame(application, MainApplication.getContext());
        assertSame(activity, application.getReactContext().getCurrentActivity());
        List<String> names = new ArrayList<>();
        for (NativeModule module : application.getNativeModules()) {
            names.add(module.getName());
        }
        assertTrue(names.toString(), names.contains("Calculate"));
    }

    @Test
    public void pauseAndDestroyReachTheReactContext() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = ((MainApplication) controller.get().getApplication()).getReactContext();

        controller.pause();
        assertEquals(LifecycleState.BEFORE_RESUME, context.getLifecycleState());
        controller.stop().destroy();
        assertEquals(LifecycleState.BEFORE_CREATE, context.getLifecycleState());
        assertNull(context.getCurrentActivity());
    }
}
