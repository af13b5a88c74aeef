// Stand-in for the SDK's report builder (not part of the fragment): collects a report and builds its JSON
// {"type", "target", "recipients": [{"receiver", "user_ids"}], "description"}.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {
    private ReportType reportType;
    private Target target;
    private String description;
    private final List<Recipients> recipients = new ArrayList<Recipients>();

    public void setReportType(ReportType reportType) { this.reportType = reportType; }
    public void setTarget(Target target) { this.target = target; }
    public void setDescription(String description) { this.description = description; }
    public List<Recipients> getRecipients() { return recipients; }

    /** Replaces the recipients set so far. */
    public void setRecipients(Recipients entry) {
        recipients.clear();
        recipients.add(entry);
    }

    /** Null while the type or the target is missing. */
    public JSONObject build() {
        if (reportType == null || target == null) {
            return null;
        }
        try {
            final JSONArray list = new JSONArray();
            for (Recipients entry : recipients) {
                list.put(new JSONObject().put("receiver", entry.getReceiver().toString())
                        .put("user_ids", new JSONArray(Arrays.asList(entry.getUserIds()))));
            }
            return new JSONObject().put("type", reportType.name().toLowerCase(Locale.ROOT))
                    .put("target", target.toString()).put("recipients", list).put("description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
