// Stand-in for the SDK's paged list range (not part of the fragment): the offset and page size of the last
// page asked for and its items. A full page means there may be a next one; before the first page both
// directions are open.
package com.scoreloop.client.android.core.request2;

import java.util.Collections;
import java.util.List;

class PagedRange {
    private int offset;
    private int pageSize = 25;
    private List items = Collections.emptyList();
    private boolean initialized;

    void setOffset(int offset) { this.offset = offset; }
    int getPageSize() { return pageSize; }
    void setPageSize(int pageSize) { this.pageSize = pageSize; }
    List getItems() { return items; }
    boolean isInitialized() { return initialized; }
    int getNextOffset() { return offset + pageSize; }
    int getPreviousOffset() { return Math.max(0, offset - pageSize); }
    boolean hasNextRange() { return !initialized || items.size() >= pageSize; }
    boolean hasPreviousRange() { return !initialized || offset > 0; }

    void setItems(List items) {
        this.items = Collections.unmodifiableList(items);
        initialized = true;
    }

    void clear() {
        offset = 0;
        items = Collections.emptyList();
        initialized = false;
    }
}
