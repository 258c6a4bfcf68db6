package com.sdk.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.ranges.IntRange;

import org.junit.Test;

public class ResultCodeRuleTest {
    @Test
    public void codeMustBeInRangeAndPassThePredicate() {
        ResultCodeRule even = new ResultCodeRule("even", new IntRange(10, 20), "9F27", code -> code % 2 == 0);
        assertTrue(even.matches(12));
        assertFalse(even.matches(13));
        assertFalse(even.matches(22));
        assertTrue(new ResultCodeRule("any", new IntRange(10, 20), "9F27").matches(13));
    }
}
