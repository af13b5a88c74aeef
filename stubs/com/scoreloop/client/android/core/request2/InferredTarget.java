// Stand-in for the SDK's report target "inferred" (not part of the fragment): the server infers what is reported.
package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.Target;

class InferredTarget extends Target {
    InferredTarget() {
        super("inferred");
    }

    @Override
    public boolean isValid() { return true; }
}

