package com.jalmevik.yuelove;


import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Test helper: one stand-in server for the whole run, with the app's base-URL setting pointed at it before the app's
 * API_URL class loads, and a wait that lets the main looper deliver the answers of requests running on io threads.
 */
public final class TestApp {

    private static StubServer sServer;

    public static synchronized StubServer server() throws Exception {
        if (sServer == null) {
            sServer = StubServer.start();
            System.setProperty("yuelove.baseUrl", sServer.baseUrl());
        }
        return sServer;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    /** Lets requests in flight answer and the main looper run what they posted. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    private TestApp() {
    }
}
