// Stand-in for the SDK's client entry object (not part of the fragment): it creates the client session
// for an application and game and publishes it as the default session (ClientSession.getInstance()).
package com.scoreloop.client.android.core.model;

import android.content.Context;

import com.scoreloop.client.android.core.request.ClientConfig;

public class Client {
    private final ClientSession session;

    public Client(Context context, ClientConfig config, CharacteristicListener game) {
        session = new ClientSession(null, config);
        session.setContext(context);
        session.setListener(game);
        ClientSession.setInstance(session);
    }

    public ClientSession getSession() { return session; }
}
