// Stand-in for the SDK's request factory type (not part of the fragment); ClientSession only stores it.
package com.scoreloop.client.android.core.model;

public interface RequestFactory {
}
