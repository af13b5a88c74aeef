// Stand-in for the SDK's task type (not part of the fragment); the fragment only names the type.
package com.scoreloop.client.android.core.request2;

interface Task {
}
