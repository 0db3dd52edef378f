package com.syvalin.bounce.utils;

import java.util.Random;

/**
 * Random
 * <br><br>
 * Holds a Random object and offers helpful getter methods to use instead of wordy
 * expressions to accomplish something random
 */
public class Rand {

    private static Random r;

    private static void init() {
        // Created on first use and then reused by every call.
        if (r == null) r = new Random();

    }

    /**
     * return a random Integer
     *
     * @param bound max value plus one
     * @return random number
     */
    public static int integer(int bound) {
        init();
        // bound must be positive or nextInt throws. The result lies in 0 to bound-1.
        return r.nextInt(bound);
    }

    /**
     * Has a probability that of happening.
     *
     * @param probability (probability) 1 guarantees the true value<br>
     *                    (!probability) 0 nearly always gives the false value
     * @return true with the given probability
     */
    public static boolean bool(double probability) {
        // Uses Math.random, not r. Since Math.random is below 1, a probability of 1 is always
        // true, and 0 is true only on an exact 0.0.
        return Math.random() <= (probability);

    }


}
