// Stand-in for the SDK's report receiver "all administrators" (not part of the fragment).
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.Receiver;

class AllAdministratorsReceiver extends Receiver {
    AllAdministratorsReceiver() {
        super("administrators");
    }
}
