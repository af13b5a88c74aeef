/*
 * Removes one user from another user's buddy list with a DELETE to the owner's buddies path,
 * tagged with its own TAG.
 */
package com.scoreloop.client.android.core.request2;

import org.json.JSONObject;

import com.scoreloop.client.android.core.model.User;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.RequestSession;

class DeleteBuddyRequest extends BuddyRequestBase {

	public static Object TAG = DeleteBuddyRequest.class;

	public DeleteBuddyRequest(RequestSession session, User me, User user) {
		super(session, null, me, user);
		setTag(TAG);
	}

	@Override
	public String getPath() {
		// owner and user are fields of the base class; owner 5 and buddy 9 give
		// /service/users/5/buddies/9.
		return String.format("/service/users/%s/buddies/%s", owner.getId(), user.getId());
	}

	@Override
	public JSONObject getData() {
		// No JSON data is supplied; the path alone names the buddy.
		return null;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.DELETE;
	}

}
