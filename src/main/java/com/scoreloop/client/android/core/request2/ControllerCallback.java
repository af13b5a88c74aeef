package com.scoreloop.client.android.core.request2;

/**
 * Callback that starts the controller once a session authentication request
 * completes, and reports failures to the controller's observer.
 */
class ControllerCallback implements RequestListener {

    final TaskController controller;

    ControllerCallback(TaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompleted(BaseRequest request) {

        // Only starts when the completed request's class is a superclass of SessionAuthenticator,
        // so other completions are ignored.
        if (request.getClass().isAssignableFrom(SessionAuthenticator.class)) {
            controller.start();
        }
    }

    @Override
    public void onFailed(BaseRequest request, Exception error) {
        // Reloads the user from the provider before telling the observer about the failure.
        controller.getProvider().load(controller.getUser());
        controller.getObserver().onFailure(controller, error);
    }

}
