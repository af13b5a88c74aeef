// Stand-in for the SDK's report request (not part of the fragment): POST /service/reports with
// {"report": the built report plus the reporting user's id}.
package com.scoreloop.client.android.core.request2;

import org.json.JSONException;
import org.json.JSONObject;

import com.scoreloop.client.android.core.model.ReportBuilder;
import com.scoreloop.client.android.core.request.HttpMethod;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.RequestState;

class ReportSubmitter extends Request {
    private final ReportRequest controller;
    private final ReportBuilder report;

    /** The state is the controller's before this request; sending does not need it. */
    ReportSubmitter(ReportRequest controller, ReportBuilder report, RequestState previousState) {
        super(controller.getRequestSession());
        this.controller = controller;
        this.report = report;
    }

    @Override
    public String getPath() { return "/service/reports"; }

    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }

    @Override
    public JSONObject getData() {
        try {
            return new JSONObject().put("report", report.build().put("user_id", controller.getSessionUser().getId()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
