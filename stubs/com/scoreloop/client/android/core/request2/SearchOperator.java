// Stand-in for the SDK's search operators (not part of the fragment).
package com.scoreloop.client.android.core.request2;

enum SearchOperator {
    EXACT
}
