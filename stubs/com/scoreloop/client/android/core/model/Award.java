// Stand-in for the SDK's award model (not part of the fragment): one award of a bundle.
package com.scoreloop.client.android.core.model;

public class Award {
    private final AchievableList achievableList;
    private final String identifier;

    Award(AchievableList achievableList, String identifier) {
        this.achievableList = achievableList;
        this.identifier = identifier;
    }

    public AchievableList getAchievableList() { return achievableList; }
    public String getIdentifier() { return identifier; }

    @Override
    public String toString() { return identifier; }
}
