// Stand-in for the SDK's report target kinds (not part of the fragment): what a report is about.
package com.scoreloop.client.android.core.model;

public abstract class Target {
    private final String name;

    protected Target(String name) {
        this.name = name;
    }

    public abstract boolean isValid();

    @Override
    public String toString() { return name; }
}
