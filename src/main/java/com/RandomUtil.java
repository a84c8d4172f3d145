package com;

import java.util.Random;

/**
 * Random number utility — wraps {@link java.util.Random} with a convenient
 * index helper used to pick which level file to load.
 */
public final class RandomUtil {
    /** Shared Random instance. */
    private static Random random = new Random();

    /**
     * Returns a random index in the range {@code [0, maxRange)}.
     *
     * @param maxRange Exclusive upper bound
     * @return non-negative random index
     */
    public static int randomIndex(int maxRange) {
        // maxRange must be positive; zero throws ArithmeticException. The remainder lies strictly
        // between -maxRange and maxRange, so abs stays in range.
        return Math.abs(random.nextInt() % maxRange);
    }
}
