// Stand-in for the SDK's achievements controller (not part of the fragment): once the session is ready it
// loads the user's achievements and reports the outcome to its observer (through TaskListener).
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.ClientSession;

public class AchievementTaskController extends TaskController {
    public AchievementTaskController(ClientSession session, ResultListener observer) {
        super(session, observer);
    }

    @Override
    protected void doExecute() {
        new AchievementsLoadTask(getSession(), new TaskListener(this)).loadAchievements();
    }
}
