/*
 * Collects a report's type, target, recipient groups and description in a ReportBuilder, then
 * submits it once isSubmittable passes. A status other than 200 or 201 becomes a RequestException.
 * For error 110 the listed providers are disconnected, and the exception is thrown unchecked.
 */
package com.scoreloop.client.android.core.request2;

import java.util.List;

import org.apache.http.HttpStatus;

import com.scoreloop.client.android.core.model.ClientSession;
import com.scoreloop.client.android.core.model.Provider;
import com.scoreloop.client.android.core.model.Receiver;
import com.scoreloop.client.android.core.model.Recipients;
import com.scoreloop.client.android.core.model.ReportBuilder;
import com.scoreloop.client.android.core.model.ReportType;
import com.scoreloop.client.android.core.model.Target;
import com.scoreloop.client.android.core.request.Request;
import com.scoreloop.client.android.core.request.Response;

public class ReportRequest extends BaseRequest {
    /**
     * Handles are typed Object; setTarget accepts only a Target and addRecipients only a Receiver,
     * and each rejects anything else.
     */
    public final static Object INFERRED_TARGET         = new InferredTarget();
    public final static Object ALL_BUDDIES             = new AllBuddiesReceiver();
    public final static Object ALL_USERS               = new AllUsersReceiver();
    public final static Object ALL_ADMINISTRATORS      = new AllAdministratorsReceiver();

    /**
     * Codes are enum ordinals, so setReportType maps them back through ReportType.values(); for
     * example, RECOMMENDATION_TYPE selects ReportType.RECOMMENDATION.
     */
    public final static int    ABUSE_REPORT_TYPE       = ReportType.ABUSE_REPORT.ordinal();
    public final static int    RECOMMENDATION_TYPE     = ReportType.RECOMMENDATION.ordinal();
    public final static int    TARGET_INFERRED_TYPE    = ReportType.TARGET_INFERRED.ordinal();

    private final ReportBuilder       report;

    public ReportRequest(final ClientSession session, final RequestListener listener) {
        super(session, listener, false);
        this.report = new ReportBuilder();
    }

    public ReportRequest(final RequestListener listener) {
        this(null, listener);
    }

    public void setReportType(final int reportType) {
        // An int outside the enum's ordinal range throws ArrayIndexOutOfBoundsException.
        report.setReportType(ReportType.values()[reportType]);
    }

    public void setTarget(final Object targetType) {
        if ((targetType == null) || (!(targetType instanceof Target))) {
            throw new IllegalArgumentException("invalid target object");
        }
        final Target theTarget = (Target)targetType;
        if (!theTarget.isValid()) {
            throw new IllegalArgumentException("invalid target state");
        }
        report.setTarget(theTarget);
    }

    public void addRecipients(final Object receiverType, final Object... recipients) {
        if ((receiverType == null) || (!(receiverType instanceof Receiver))) {
            throw new IllegalArgumentException("invalid receiver");
        }
        final Receiver theReceiver = (Receiver)receiverType;
        // A null result means the receiver could not turn the given recipients into user ids, so
        // the call is rejected.
        final String[] userIds = theReceiver.resolveUserIds(recipients);
        if (userIds == null) {
            throw new IllegalArgumentException("invalid users");
        }
        report.setRecipients(new Recipients(theReceiver, userIds));
    }

    public void setDescription(final String description) {
        report.setDescription(description);
    }

    @Override
    boolean handleResponse(final Request request, final Response response) {
            // 200 and 201 are accepted here, as fromResponse treats both as success and returns null
            // for them.
            if (response.getStatusCode() == HttpStatus.SC_OK || response.getStatusCode() == HttpStatus.SC_CREATED) {
                return true;
            }
            final RequestException exception = RequestException.fromResponse(response);
            // For 110, fromResponse fills info with provider identifiers from the detail flags,
            // and each provider is disconnected under this request's tag before throwing.
            if (exception.getErrorCode() == 110) {
                @SuppressWarnings("unchecked")
                final List<String> array = (List<String>)exception.getInfo().get("disconnectedProviderIdentifiers");
                for (final String identifier : array) {
                    final Provider provider = Provider.fromIdentifier(identifier);
                    provider.disconnect(getTag());
                }
            }
            // rethrowUnchecked always throws, so callers get the original RequestException; the
            // throw keyword only satisfies the compiler.
            throw ReportRequest.<RuntimeException>rethrowUnchecked(exception);
    }

    public Object getReportData() {
        return report.build();
    }

    public boolean isSubmittable() {
        // The report is built afresh on each call, and a null build blocks submission.
        if (getReportData() == null) {
            return false;
        }
        // At least one recipient group is required, and one group whose receiver is invalid for
        // the session blocks the whole submit.
        if (!report.getRecipients().isEmpty()) {
            for (final Recipients recipients : report.getRecipients()) {
                final
                boolean isValid = recipients.getReceiver().isValidFor(getSession());
                if (!isValid) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void submit() {
        if (!isSubmittable()) {
            throw new IllegalStateException("submitting is not allowed");
        }
        // prepare runs first, so the submitter captures the request state as it stands after
        // preparation.
        this.prepare();
        this.submitRequest(new ReportSubmitter(this, report, getRequestState()));
    }

    // throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time; the call site infers T as
        // RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }

}
