// Stand-in for the SDK's session login request (not part of the fragment): POST /service/session with the
// device's identifier, read when the request is sent (the device request before it may have just set it).
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.DeviceInfo;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestSession;

class SessionRequest extends Request {
    private final DeviceInfo device;

    /** The callback is the authenticator's listener; the outcome goes through the owner. */
    SessionRequest(RequestSession owner, RequestListener callback, DeviceInfo device) {
        super(owner);
        this.device = device;
    }

    @Override
    public String getPath() { return "/service/session"; }

    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }

    @Override
    public JSONObject getData() {
        try {
            return new JSONObject().put("device_id", device.getIdentifier());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
