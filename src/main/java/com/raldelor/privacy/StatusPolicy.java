package com.raldelor.privacy;

import java.util.List;
import java.util.function.Predicate;

/** Decides what the public server status shows: every player but the operators. */
public final class StatusPolicy {
    /**
     * Keeps the sample's order and returns an unmodifiable list without the elements the test
     * accepts.
     */
    public static List<Object> visible(List<Object> sample, Predicate<Object> operatorTest) {
        return sample.stream().filter(operatorTest.negate()).toList();
    }

    public static int count(int online, int hiddenOperators) {
        return online - hiddenOperators;
    }
}
