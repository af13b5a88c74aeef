// Stand-in for the SDK's request controller base (not part of the fragment): it resolves the session, holds
// a request back until the session is authenticated, runs requests one at a time against the server that
// ClientConfig names, and routes each outcome through the subclass's handleResponse to the listener on the
// main thread.
package com.scoreloop.client.android.core.request2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.scoreloop.client.android.core.model.AuthState;
import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;
import com.scoreloop.client.android.core.request.RequestState;
import com.scoreloop.client.android.core.request.Response;

public abstract class BaseRequest {
    // One queue for every controller: a request starts only once the previous one's outcome has reached its
    // listener, so the device, session and held-back requests see each other's results.
    private static final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "requests");
        thread.setDaemon(true);
        return thread;
    });
    private static boolean busy;

    private final ClientSession session;
    private final RequestListener listener;
    private final RequestSession requestSession = this::route;
    /** The authentication this controller started; SessionAuthCallback clears it. */
    SessionAuthenticator pendingAuth;
    Request request;

    /** A null session stands for the default session. The flag is passed as false by every caller. */
    BaseRequest(ClientSession session, RequestListener listener, boolean flag) {
        this.session = session != null ? session : ClientSession.getInstance();
        this.listener = listener;
    }

    ClientSession getSession() { return session; }
    RequestSession getRequestSession() { return requestSession; }
    RequestListener getCallback() { return listener; }
    User getSessionUser() { return session.getUser(); }
    CharacteristicListener getGame() { return session.getListener(); }
    Object getTag() { return this; }
    RequestState getRequestState() { return request == null ? RequestState.IDLE : request.getState(); }

    /** True when the response is accepted; may throw, which fails the request. */
    abstract boolean handleResponse(Request request, Response response);

    void cancelRequest() {
        if (request != null && !request.isFinished()) {
            request.cancel();
        }
    }

    void reset() {
        cancelRequest();
        request = null;
    }

    void prepare() {
        reset();
    }

    void notifySuccess() { listener.onCompleted(this); }
    void reportError(Exception error) { listener.onFailed(this, error); }

    /** Sends the request, authenticating the session first when it is not authenticated. */
    void submitRequest(Request request) {
        if (session.getAuthState() == AuthState.AUTHENTICATED) {
            doRequest(request);
            return;
        }
        if (pendingAuth == null) {
            pendingAuth = new SessionAuthenticator(session, new SessionAuthCallback(this));
            pendingAuth.authenticate();
        }
        this.request = request;
        request.enqueue();
        // It counts as executing while it waits behind the authentication, so a failed one can fail it.
        request.execute();
        enqueue(request, session.getClientConfig().getBaseUrl());
    }

    /** Sends the request as it is, without authentication. */
    void doRequest(Request request) {
        this.request = request;
        request.enqueue();
        enqueue(request, session.getClientConfig().getBaseUrl());
    }

    private void route(Request done) {
        if (done != request || done.getState() == RequestState.CANCELLED) {
            return;
        }
        Exception error = done.getError();
        if (done.getState() == RequestState.COMPLETED) {
            try {
                if (!handleResponse(done, done.getResponse())) {
                    error = new IllegalStateException("response not accepted");
                }
            } catch (Exception e) {
                error = e;
            }
        }
        final CompletionHandler delivery = new CompletionHandler(this, listener, error != null, error);
        delivery.dispatchMessage(delivery.obtainMessage());
    }

    private static void enqueue(final Request request, final String baseUrl) {
        synchronized (queue) {
            queue.add(() -> start(request, baseUrl));
        }
        next();
    }

    private static void next() {
        final Runnable job;
        synchronized (queue) {
            if (busy || queue.isEmpty()) {
                return;
            }
            busy = true;
            job = queue.poll();
        }
        job.run();
    }

    private static void finished() {
        synchronized (queue) {
            busy = false;
        }
        next();
    }

    // On the main thread; only the exchange runs on the worker.
    private static void start(final Request request, final String baseUrl) {
        if (request.getState() == RequestState.ENQUEUED) {
            request.execute();
        }
        if (request.getState() != RequestState.EXECUTING) {
            finished(); // cancelled or failed while waiting
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            Response response = null;
            Exception failure = null;
            try {
                response = exchange(baseUrl, request);
            } catch (Exception e) {
                failure = e;
            }
            final Response answer = response;
            final Exception error = failure;
            main.post(() -> {
                try {
                    if (request.getState() == RequestState.EXECUTING) {
                        if (error != null) {
                            request.setError(error);
                        } else {
                            request.setResponse(answer);
                        }
                        request.getOwner().onCompleted(request);
                    }
                } finally {
                    finished();
                }
            });
        });
    }

    // GET data travels as the query parameter "json", other methods send it as a JSON body.
    private static Response exchange(String baseUrl, Request request) throws IOException {
        final JSONObject data = request.getData();
        final HttpMethod method = request.getMethod();
        String url = baseUrl + request.getPath();
        if (method == HttpMethod.GET && data != null) {
            url += "?json=" + URLEncoder.encode(data.toString(), "UTF-8");
        }
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Accept", "application/json");
            if (method != HttpMethod.GET && data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                final OutputStream out = connection.getOutputStream();
                out.write(data.toString().getBytes("UTF-8"));
                out.close();
            }
            final int status = connection.getResponseCode();
            final InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(status, in == null ? null : new String(in.readAllBytes(), "UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
