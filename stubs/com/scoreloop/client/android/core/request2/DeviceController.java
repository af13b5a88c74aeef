// Stand-in for the SDK's device registration (not part of the fragment): POST /service/device with
// {"device": DeviceInfo}; the server's {"device": {"id"}} gives the session's device its identifier.
package com.scoreloop.client.android.core.request2;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.model.DeviceInfo;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.Response;

class DeviceController extends BaseRequest {
    DeviceController(ClientSession session, RequestListener listener) {
        super(session, listener, false);
    }

    void requestDevice() {
        final DeviceInfo device = getSession().getDeviceInfo();
        doRequest(new Request(getRequestSession()) {
            @Override
            public String getPath() { return "/service/device"; }

            @Override
            public HttpMethod getMethod() { return HttpMethod.POST; }

            @Override
            public JSONObject getData() {
                try {
                    return new JSONObject().put("device", device.toJson());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @Override
    boolean handleResponse(Request request, Response response) {
        final int status = response.getStatusCode();
        if ((status != HttpStatus.SC_OK && status != HttpStatus.SC_CREATED) || response.getJsonContent() == null) {
            throw new IllegalStateException("device request failed with status " + status);
        }
        try {
            getSession().getDeviceInfo().loadFromJson(response.getJsonContent().getJSONObject("device"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
