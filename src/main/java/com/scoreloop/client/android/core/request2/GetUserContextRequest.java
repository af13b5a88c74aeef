package com.scoreloop.client.android.core.request2;

import com.scoreloop.client.android.core.model.CharacteristicListener;
import com.scoreloop.client.android.core.request.HttpMethod;

class GetUserContextRequest extends UserRequest {

	/**
	 * Class object used as a tag to identify requests of this kind.
	 */
	public static Object TAG = GetUserContextRequest.class;

	private CharacteristicListener game;

	@Override
	public String getPath() {
		// game here is this class's own field, which hides the inherited one and is never assigned
		// in this class.
		return String.format("/service/games/%s/users/%s/context", game.getId(), user.getId());
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	protected GetUserContextRequest() {
        super(null, null, null);
    }
}
