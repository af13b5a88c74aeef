// Stand-in for the SDK's report receiver kinds (not part of the fragment): who a report goes to; the
// explicit users given with it must be users known to the server (with ids).
package com.scoreloop.client.android.core.model;

public abstract class Receiver {
    private final String name;

    protected Receiver(String name) {
        this.name = name;
    }

    /** The ids of the given users, or null when one of them is not a user with an id. */
    public String[] resolveUserIds(Object[] recipients) {
        final String[] ids = new String[recipients.length];
        for (int i = 0; i < ids.length; i++) {
            if (!(recipients[i] instanceof User) || ((User) recipients[i]).getId() == null) {
                return null;
            }
            ids[i] = ((User) recipients[i]).getId();
        }
        return ids;
    }

    public boolean isValidFor(ClientSession session) {
        return session != null;
    }

    @Override
    public String toString() { return name; }
}
