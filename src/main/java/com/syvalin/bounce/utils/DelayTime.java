package com.syvalin.bounce.utils;

/**
 * Delay Time
 * <p>
 * Utility for tracking time checking if it is done.
 * Sample code includes:
 * <p>
 * <p>
 * DelayTime dt = new DelayTime();
 * dt.start(2.0f); // Starts the timer at 2 seconds
 * float remainingTime = dt.getRemainingTime(); // what it says bro
 * dt.step(delta); // step through the timer, call this after every loop to keep it running
 * if (dt.isRunning()) // Checks to see if it is running that's all
 * {
 * System.out.println("Time left = " + remainingTime);
 * }
 */
public class DelayTime {
    private float time, givenTime;
    private boolean running, indefinite;

    /**
     * Starts the timer and speaks of time
     *
     * @param startingTime the given time
     */
    public void start(float startingTime) {
        // A start time of 0 or less stays running until the next step turns it off.
        givenTime = time = startingTime;
        running = true;
        // A timed start always leaves indefinite mode.
        if (indefinite) indefinite = false;
    }


    /**
     * Essentially a start method, but with no timer.
     */
    public void startIndefinite() {
        running = true;
        indefinite = true;
        // Indefinite mode keeps time at 0, and step leaves running true.
        if (time != 0) time = givenTime = 0;
    }

    /**
     * Perfectly does what its name says.
     */
    public void stop() {
        time = givenTime = 0;
        running = false;
        indefinite = false;
    }


    /**
     * Simple boolean check used to determine if the timer is running.
     *
     * @return the boolean value of the timer state
     */
    public boolean isRunning() {
        return running;
    }

    public boolean isIndefinite() {
        return indefinite;
    }

    /**
     * Approximately how much time is left before the timer finishes.
     *
     * @return the remaining time
     */
    public float getRemainingTime() {
        return time;
    }

    /**
     * Simply returns the user given start time.
     *
     * @return the start time the user gave
     */
    public float getGivenTime() {
        return givenTime;
    }

    /**
     * Construct your game loop with this tidbit. It is essential.
     *
     * @param dt the time that previous elapsed
     */
    public void step(float dt) {
        // Okay if the timer is running and it's indefinite just pretend that timer doesn't exist and return
        if (running && indefinite) return;
        // time only drops while running and can overshoot below zero. For example, 0.1 left and a
        // dt of 0.25 gives -0.15. A stopped timer has time 0, so running stays false.
        if (running)
            time -= dt;
        // Now that delta is subtracted if it finished then set running to false
        if (time <= 0)
            running = false;

    }


}
