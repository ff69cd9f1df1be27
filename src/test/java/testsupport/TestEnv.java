package testsupport;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once per JVM and points ApiUrls at it; waits for results on the paused
 * main looper.
 */
public final class TestEnv {

    /** The started server's base address, kept across Robolectric's class loaders. */
    private static final String STUB_BASE = "cartoon.stub.base";

    /**
     * Starts the stub server on a free port (first call only) and sets cartoon.api.base to it.
     */
    public static synchronized String startServer() {
        if (System.getProperty(STUB_BASE) == null) {
            try {
                System.setProperty(STUB_BASE, StubServer.start(0, StubServer.DEFAULT_DATA).getBaseUrl());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("cartoon.api.base", System.getProperty(STUB_BASE));
        return System.getProperty(STUB_BASE);
    }

    /**
     * Idles the main looper until condition holds; fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
