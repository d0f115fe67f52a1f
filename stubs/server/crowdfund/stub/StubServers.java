/*
 * Starts the stand-ins of this folder: the app's server where AppConfig.SERVER points (the system
 * property crowdfund.server) and the payment gateway where the SDK's HttpConfig points (the system
 * property talvatia.gateway). Run alone: see README.md.
 */
package crowdfund.stub;

import java.net.URI;

public class StubServers {

    public final AppServer app;
    public final GatewayServer gateway;

    private StubServers(AppServer app, GatewayServer gateway) {
        this.app = app;
        this.gateway = gateway;
    }

    public static StubServers start() throws Exception {
        AppServer app = new AppServer().start(port("crowdfund.server", "http://127.0.0.1:8080"));
        AccountRoutes.register(app);
        TableRoutes.register(app);
        ProfileRoutes.register(app);
        FeedbackRoutes.register(app);
        PayRoutes.register(app);
        UnionPayRoutes.register(app);
        app.serveNow();
        GatewayServer gateway = new GatewayServer().start(port("talvatia.gateway", "http://127.0.0.1:8081"));
        return new StubServers(app, gateway);
    }

    public void stop() {
        app.stop();
        gateway.stop();
    }

    private static int port(String property, String fallback) {
        return URI.create(System.getProperty(property, fallback)).getPort();
    }

    public static void main(String[] args) throws Exception {
        StubServers servers = start();
        System.out.println("app server on port " + servers.app.port() + ", payment gateway on port " + servers.gateway.port());
        System.out.println("SMS codes are printed here and listed at /codes");
    }
}
