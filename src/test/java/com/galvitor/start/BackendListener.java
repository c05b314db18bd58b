package com.galvitor.start;

import com.galvitor.stubs.backend.BackendStandIn;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire runs this before any test, outside Robolectric: it adds the device's key store (HostKeyStore), starts the
 * backend stand-in on a free localhost port and points the app at it by its settings (the "Local" API environment at
 * that host), and makes the JVM trust the certificate of its https image host, before any Application starts. The
 * asset CDN hosts the app's code names go through the stand-in's CONNECT proxy (OkHttp, under Picasso and Coil, takes
 * the default ProxySelector when its client sets none); every other request goes direct.
 */
public class BackendListener extends RunListener {
    private BackendStandIn backend;

    @Override
    public void testRunStarted(Description description) throws Exception {
        java.security.Security.addProvider(new HostKeyStore());
        // The device's VM, as Retrofit and OkHttp tell it: callbacks come back on the main thread there.
        System.setProperty("java.vm.name", "Dalvik");
        backend = BackendStandIn.start();
        System.setProperty("galvitor.api.host", backend.getHost());
        // The stand-in's https image host has a self-signed certificate: the JVM trusts it (and only it) from here on.
        System.setProperty("javax.net.ssl.trustStore", backend.getKeyStore().toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", BackendStandIn.PASSWORD);
        System.setProperty("matches-api-environment", "Local");
        java.net.Proxy assets = new java.net.Proxy(java.net.Proxy.Type.HTTP, backend.getProxyAddress());
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return java.util.List.of(BackendStandIn.ASSET_HOSTS.contains(uri.getHost()) ? assets : java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) { }
        });
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        backend.stop();
    }
}
