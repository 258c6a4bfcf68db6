package com.evviza.reactnative.calculate;

import static org.junit.Assert.assertEquals;


import com.evviza.MainApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest {

    private Calculate calculate;

    /** A promise settles once, so every call gets a new one; returns what it resolved. */
    private static Object call(Consumer<Promise> method) {
        Object[] resolved = new Object[1];
        method.accept(new PromiseImpl(args -> resolved[0] = args[0], args -> resolved[0] = "rejected"));
        return resolved[0];
    }

    @Before
    public void findTheModuleTheStartCreated() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        for (NativeModule module : application.getNativeModules()) {
            if (module.getName().equals("Calculate")) {
                calculate = (Calculate) module;
            }
        }
    }

    @Test
    public void arithmeticResolvesExactDecimals() {
        assertEquals("3.75", call(p -> calculate.add("1.5", "2.25", "2", "0", p)));
        assertEquals("2.5", call(p -> calculate.add("", "2.5", null, "0", p)));
        assertEquals("", call(p -> calculate.add("abc", "1", null, "0", p)));
        assertEquals("0.2", call(p -> calculate.sub("0.3", "0.1", null, "0", p)));
        assertEquals("5", call(p -> calculate.mul("1.25", "4", null, "1", p)));
        assertEquals("0.3333", call(p -> calculate.div("1", "3", "4", "0", p)));
        assertEquals("", call(p -> calculate.div("1", "0", "4", "0", p)));
        assertEquals("2.35", call(p -> calculate.scale("2.345", "2", "0", p)));
        assertEquals("-1", call(p -> calculate.compareTo("2.0", "10", p)));
    }

    @Test
    public void goodsTotalsSumTheJsonArray() {
        String goods = "[{\"HSDJ\":\"2.50\",\"SPSL\":\"3\",\"HSJE\":\"7.50\",\"XMJE\":\"1\"},"
                + "{\"HSDJ\":\"1.20\",\"SPSL\":\"2\",\"HSJE\":\"2.40\"}]";
        assertEquals("9.90", call(p -> calculate.getTotalCount(goods, null, "0", p)));
        assertEquals("9.9", call(p -> calculate.getHSJETotalCount(goods, "1", "0", p)));
        assertEquals("1", call(p -> calculate.getXMJETotalCount(goods, "2", "1", p)));
        assertEquals("", call(p -> calculate.getTotalCount("[]", null, "0", p)));
    }
}
