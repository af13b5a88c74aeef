// Stand-in for the SDK's client configuration (not part of the fragment): the setting that names the
// game server's base URL, e.g. "http://localhost:8080".
package com.scoreloop.client.android.core.request;

public class ClientConfig {
    private final String baseUrl;

    public ClientConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() { return baseUrl; }
}
