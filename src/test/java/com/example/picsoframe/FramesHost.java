package com.example.picsoframe;

import static org.junit.Assert.assertTrue;

import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.server.FramesServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * The frames-server stand-in for a test class: started on a free port, the app's http:// URLs sent to it
 * through the proxy settings.
 */
public class FramesHost extends ExternalResource {
    private FramesServer server;

    @Override
    protected void before() throws IOException {
        server = FramesServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        server.stop();
    }

    int port() {
        return server.port();
    }

    /** Sends the app's requests to that port (a closed one fails them at network level), with no pooled connection left. */
    static void proxyTo(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        ((OkHttpClient) ApiClient.getClient().callFactory()).connectionPool().evictAll();
    }

    static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Lets the network answer and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
