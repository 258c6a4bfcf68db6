package com.lorlatec.conditional;

import static org.junit.Assert.assertEquals;

import com.sdk.async.Subject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ConditionalStepTest {
    private static List<String> run(int value) {
        List<String> seen = new ArrayList<>();
        Subject<Integer> chain = new Subject<>();
        chain.subscribe(new ConditionalStep<Integer>(v -> v > 0, v -> {
            seen.add("positive");
            return kotlin.Unit.INSTANCE;
        }, v -> {
            seen.add("not positive");
            return kotlin.Unit.INSTANCE;
        }));
        chain.subscribe(new com.sdk.async.Emitter<Integer>() {
            @Override
            public void accept(com.sdk.async.Observer<? super Integer> observer, Integer v) {
                seen.add("next " + v);
            }
        });
        chain.start(value);
        return seen;
    }

    @Test
    public void trueRunsItsSideEffectAndGoesOnFalseStops() {
        assertEquals(List.of("positive", "next 3"), run(3));
        assertEquals(List.of("not positive"), run(0));
    }
}
