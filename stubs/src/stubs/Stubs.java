/*
 * Starts the stand-in servers written for this project's tests and tries: the Xtream panel
 * (XtreamStub, plain HTTP on a loopback port) and the fixed HTTPS hosts (HostsStub: licence,
 * remote config, sync, ESPN, Trakt, TMDB). Tests call Stubs.start() in-process; `stubs/run` runs main().
 *
 * Paths: data from -Dstubs.data (default <base>/stubs/data), certificate in
 * <base>/target/stubs/stubs.p12, where <base> is -Dstubs.base, else -Dpoc.basedir (set by the
 * pom's Surefire argLine), else the working directory.
 */
package stubs;

import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

public final class Stubs {
    private Stubs() {}

    /**
     * Starts both stand-ins once per JVM and returns the Xtream base URL "http://127.0.0.1:PORT".
     * Ports: -Dstubs.xtream.port (default: a free one), -Dstubs.https.port (default 443). The
     * result is kept in system properties, so test classes loaded by other class loaders
     * (Robolectric sandboxes) share the same servers. Also sets, when not already set, the trust
     * store properties to the stand-ins' certificate and jdk.net.hosts.file to stubs/hosts; the
     * hosts file only takes effect if set before the JVM's first name lookup, so the pom's
     * argLine should pass it (see stubs/data/README.md).
     */
    public static synchronized String start() {
        String url = System.getProperty("stubs.xtream.url");
        if (url != null) return url;
        try {
            Path base = base();
            Path data = data(base);
            Path keystore = base.resolve("target/stubs/stubs.p12");
            // Before anything touches InetAddress: the JDK reads the hosts file property once.
            setIfAbsent("jdk.net.hosts.file", base.resolve("stubs/hosts").toString());
            setIfAbsent("javax.net.ssl.trustStore", keystore.resolveSibling("trust.p12").toString());
            setIfAbsent("javax.net.ssl.trustStorePassword", HostsStub.PASSWORD);
            setIfAbsent("javax.net.ssl.trustStoreType", "PKCS12");
            int xport = new XtreamStub(data.resolve("xtream.json")).start(Integer.getInteger("stubs.xtream.port", 0));
            url = "http://127.0.0.1:" + xport;
            try {
                int hport = new HostsStub(data, null).start(Integer.getInteger("stubs.https.port", 443), keystore);
                System.setProperty("stubs.https.port.bound", String.valueOf(hport));
            } catch (Exception e) {
                System.err.println("stubs: HTTPS stand-ins not started: " + e);
                System.setProperty("stubs.https.error", String.valueOf(e));
            }
            System.setProperty("stubs.xtream.url", url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("stubs: cannot start: " + e, e);
        }
    }

    /** The Xtream base URL, starting the stand-ins if needed. */
    public static String xtreamUrl() {
        return start();
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    private static Path base() {
        String b = System.getProperty("stubs.base", System.getProperty("poc.basedir", ""));
        return Path.of(b).toAbsolutePath().normalize();
    }

    private static Path data(Path base) {
        String d = System.getProperty("stubs.data");
        return d != null ? Path.of(d).toAbsolutePath() : base.resolve("stubs/data");
    }

    /** Options: --xtream-port N (8080), --https-port N (443), --data DIR, --sync-file FILE, --no-https. */
    public static void main(String[] args) throws Exception {
        int xport = 8080;
        int hport = 443;
        boolean https = true;
        Path base = base();
        Path data = data(base);
        Path syncFile = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--xtream-port": xport = Integer.parseInt(args[++i]); break;
                case "--https-port": hport = Integer.parseInt(args[++i]); break;
                case "--data": data = Path.of(args[++i]).toAbsolutePath(); break;
                case "--sync-file": syncFile = Path.of(args[++i]).toAbsolutePath(); break;
                case "--no-https": https = false; break;
                default:
                    System.err.println("usage: stubs.Stubs [--xtream-port N] [--https-port N] [--data DIR] [--sync-file FILE] [--no-https]");
                    System.exit(2);
            }
        }
        int x = new XtreamStub(data.resolve("xtream.json")).start(xport);
        System.out.println("Xtream stand-in: http://127.0.0.1:" + x + "   (data " + data.resolve("xtream.json") + ")");
        if (https) {
            Path keystore = base.resolve("target/stubs/stubs.p12");
            int h = new HostsStub(data, syncFile).start(hport, keystore);
            System.out.println("HTTPS stand-ins on 127.0.0.1:" + h + " for " + String.join(", ", HostsStub.HOSTS));
            System.out.println("Client JVM: -Djdk.net.hosts.file=" + base.resolve("stubs/hosts")
                + " -Djavax.net.ssl.trustStore=" + keystore.resolveSibling("trust.p12")
                + " -Djavax.net.ssl.trustStorePassword=" + HostsStub.PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        }
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
