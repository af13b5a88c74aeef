// Stand-in for the SDK's search definition (not part of the fragment): conditions as
// {"<field>": {"<operator>": "<value>"}, ...}.
package com.scoreloop.client.android.core.request2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class SearchDefinition {
    private final List<SearchCondition> conditions = new ArrayList<SearchCondition>();

    void addCondition(SearchCondition condition) { conditions.add(condition); }

    JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        for (SearchCondition condition : conditions) {
            json.put(condition.field, new JSONObject()
                    .put(condition.operator.name().toLowerCase(Locale.ROOT), condition.value));
        }
        return json;
    }
}
