package com.net.crowdfund;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import crowdfund.stub.StubServers;

/** The stub servers, started once for the whole test run, and a wait that keeps the main looper going. */
public final class TestServers {

    private static StubServers servers;

    private TestServers() {
    }

    public static synchronized StubServers get() {
        if (servers == null) {
            try {
                servers = StubServers.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return servers;
    }

    /** Runs the main looper (where Ion and AsyncTask report) until the condition holds, at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
