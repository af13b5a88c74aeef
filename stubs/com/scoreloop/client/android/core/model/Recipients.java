// Stand-in for the SDK's report recipients (not part of the fragment): a receiver kind and explicit user ids.
package com.scoreloop.client.android.core.model;

public class Recipients {
    private final Receiver receiver;
    private final String[] userIds;

    public Recipients(Receiver receiver, String[] userIds) {
        this.receiver = receiver;
        this.userIds = userIds;
    }

    public Receiver getReceiver() { return receiver; }
    String[] getUserIds() { return userIds; }
}
