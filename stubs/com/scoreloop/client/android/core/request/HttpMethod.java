// Stand-in for the SDK's HTTP methods of a request (not part of the fragment).
package com.scoreloop.client.android.core.request;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
