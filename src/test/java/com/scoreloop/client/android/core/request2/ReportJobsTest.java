/*
 * Tests ReportRequest and RequestException. A report from a logged-in user is stored on the server
 * with its type, user and recipients. A report from a user with revoked providers fails with code
 * 110 and disconnects those providers. RequestException is built from a response's status and
 * error object. The submit helper builds the same abuse report every time and varies only the
 * recipient.
 */
package com.scoreloop.client.android.core.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import com.scoreloop.client.android.core.model.Provider;
import com.scoreloop.client.android.core.request.Response;

public class ReportJobsTest extends ServerTest {

    /**
     * Waits for either outcome, so callers read completed, failed or error from the returned
     * listener.
     */
    private Listener submit(Object receiver) throws Exception {
        final Listener listener = new Listener();
        final ReportRequest report = new ReportRequest(listener);
        report.setReportType(ReportRequest.ABUSE_REPORT_TYPE);
        report.setTarget(ReportRequest.INFERRED_TARGET);
        report.addRecipients(receiver);
        report.setDescription("cheating");
        report.submit();
        await(listener::done);
        return listener;
    }

    @Test
    public void reportIsCreated() throws Exception {
        seedLogin("{id:'u5', details:{currency:'coins', amount:'5'}}");
        assertEquals(1, submit(ReportRequest.ALL_ADMINISTRATORS).completed);
        final JSONObject stored = server.items("/service/reports").get(0);
        assertEquals("abuse_report", stored.getString("type"));
        assertEquals("u5", stored.getString("user_id"));
        // ALL_ADMINISTRATORS is stored as a recipient whose receiver is "administrators".
        assertEquals("administrators", stored.getJSONArray("recipients").getJSONObject(0).getString("receiver"));
    }

    @Test
    public void aReportAnsweredWith200IsAccepted() {
        // handleResponse is called directly with a null request. A 200 answer must be accepted.
        assertTrue(new ReportRequest(new Listener()).handleResponse(null, new Response(200, "{}")));
    }

    @Test
    public void revokedProvidersAreDisconnected() throws Exception {
        // revoked_providers 5 is read as bit flags, as the assertions imply: 1 (facebook) plus 4
        // (myspace). Twitter's bit, 2, is not set.
        seedLogin("{id:'u6', details:{currency:'coins', amount:'5'}, revoked_providers:5,"
                + " 'com.facebook.v1':{}, 'com.twitter.v1':{}, 'com.myspace.v1':{}}");
        final Listener listener = submit(ReportRequest.ALL_BUDDIES);
        // The submit fails with code 110 and no report is stored. Only the providers flagged in 5
        // lose their result.
        assertEquals(110, ((RequestException) listener.error).getErrorCode());
        assertFalse(Provider.fromIdentifier("com.facebook.v1").hasResultFor(session.getUser()));
        assertTrue(Provider.fromIdentifier("com.twitter.v1").hasResultFor(session.getUser()));
        assertFalse(Provider.fromIdentifier("com.myspace.v1").hasResultFor(session.getUser()));
        assertTrue(server.items("/service/reports").isEmpty());
    }

    @Test
    public void requestExceptionReadsTheErrorObject() throws Exception {
        // A success status gives no exception at all.
        assertNull(RequestException.fromResponse(new Response(201, "{}")));
        // A body that is not JSON still gives an exception, with code 0.
        assertEquals(0, RequestException.fromResponse(new Response(500, "")).getErrorCode());

        final RequestException plain = RequestException.fromResponse(new Response(404, "{error:{message:'gone', code:42}}"));
        assertEquals(42, plain.getErrorCode());
        assertFalse(plain.hasDisconnectedProvider());
        // getInfo is null unless the error names disconnected providers.
        assertNull(plain.getInfo());

        // details 6 uses the same flags as revoked_providers above: 2 (twitter) plus 4 (myspace),
        // which the info list names in that order.
        final RequestException revoked = RequestException.fromResponse(new Response(403, "{error:{code:110, details:6}}"));
        assertTrue(revoked.hasDisconnectedProvider());
        assertEquals(Arrays.asList("com.twitter.v1", "com.myspace.v1"),
                revoked.getInfo().get("disconnectedProviderIdentifiers"));
    }
}
