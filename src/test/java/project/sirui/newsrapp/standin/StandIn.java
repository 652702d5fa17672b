package project.sirui.newsrapp.standin;

import java.nio.file.Path;
import java.nio.file.Paths;

import standin.server.StandInServer;

/**
 * The server stand-in (stubs/server) for tests: {@link #start()} starts it once per JVM and
 * returns it, so a test can read what it received ({@code received("LoginUser")}), change its data
 * ({@code store()}) or load the data file again ({@code reset()}).
 * <p>
 * Settings (surefire's argLine): -Djdk.net.hosts.file=stubs/server/hosts points the app's host
 * names at 127.0.0.1, -Djavax.net.ssl.trustStore=target/standin.jks trusts its certificate;
 * -Dstandin.data (default stubs/server/data.json), -Dstandin.keystore (default
 * target/standin.jks), -Dstandin.listen (default https:61223,http:61224).
 */
public final class StandIn {
    /** The JVM-wide key of a running stand-in's stop action (Robolectric may load this class once per sandbox). */
    private static final String RUNNING = "standin.server.stop";

    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer start() {
        if (server != null) {
            return server;
        }
        try {
            // A stand-in started by another sandbox's copy of this class holds the ports: stop it first.
            Object running = System.getProperties().get(RUNNING);
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            Path data = Paths.get(System.getProperty("standin.data", "stubs/server/data.json"));
            Path keystore = Paths.get(System.getProperty("standin.keystore", "target/standin.jks"));
            StandInServer started = new StandInServer(data);
            started.start(System.getProperty("standin.listen", StandInServer.DEFAULT_LISTEN), keystore);
            Runnable stop = () -> {
                started.stop();
                synchronized (StandIn.class) {
                    if (server == started) {
                        server = null;
                    }
                }
            };
            System.getProperties().put(RUNNING, stop);
            server = started;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("the server stand-in did not start", e);
        }
    }

    /** Stops the stand-in (tests need not: it runs on daemon threads until the JVM ends). */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        server = null;
    }
}
