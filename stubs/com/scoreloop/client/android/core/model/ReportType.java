// Stand-in for the SDK's report types (not part of the fragment); the order gives ReportRequest's int constants.
package com.scoreloop.client.android.core.model;

public enum ReportType {
    ABUSE_REPORT, RECOMMENDATION, TARGET_INFERRED
}
