/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.scoreloop.client.android.core.request2;

class PlaceholderTaskB {
}
