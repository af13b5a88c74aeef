/*
 * Serializes a named search, with an optional definition, to JSON. restrictToUser adds a
 * reference_user_id condition to that same definition object in place, and it does nothing when no
 * definition exists.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchSpec {

	private String name;
	private SearchDefinition definition;

	SearchSpec(String name, SearchDefinition definition) {
		this.name = name;
		this.definition = definition;
	}

	JSONObject toJson() {
		JSONObject spec = new JSONObject();
		try {
			spec.put("name", name);
			if (definition != null) {
				spec.put("definition", definition.toJson());
			}
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid search spec data");
		}
		return spec;
	}

	void restrictToUser(String uid) {
		if (definition != null) {
			definition.addCondition(new SearchCondition("reference_user_id", SearchOperator.EXACT, uid));
		}
	}

}
