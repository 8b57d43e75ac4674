package com.peltavan.android.full.user;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.rules.ExternalResource;

/**
 * For tests: stubs/server on a free loopback port while a test runs, with the setting
 * `app.server` pointing the app at it. Use as {@code @Rule public TestServer server = new TestServer();}
 */
public class TestServer extends ExternalResource {

    public server.Server backend;

    @Override
    protected void before() {
        backend = server.Server.create();
        try {
            System.setProperty("app.server", "http://127.0.0.1:" + backend.start(0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("app.server");
    }
}
