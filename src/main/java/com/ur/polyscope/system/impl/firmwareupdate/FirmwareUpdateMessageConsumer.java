/*
 * Parses each firmware update status message into one call on FirmwareUpdateNotifier. The call is
 * sent by class through EventNotificationService, so whichever notifier instance is registered
 * receives it. Text that fits none of the three shapes ends in a warning log instead.
 */
package com.ur.polyscope.system.impl.firmwareupdate;

import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import javax.inject.Inject;

/**
 * Reads the controller's joint firmware update status and hands it on to the registered
 * FirmwareUpdateNotifier. The message text is "updating &lt;attempt&gt; &lt;max attempts&gt;",
 * "success" or "failure"; anything else is logged and ignored.
 */
public class FirmwareUpdateMessageConsumer implements RobotMessageConsumer {

    private static final String UPDATING = "updating";
    private static final String SUCCESS = "success";
    private static final String FAILURE = "failure";

    @Inject
    public FirmwareUpdateMessageConsumer() {
    }

    @Override
    public void consume(String message) {
        // Trimming first stops leading blanks from producing an empty first part. Splitting on
        // whitespace runs lets "updating  2   5" still give three parts.
        String[] parts = message.trim().split("\\s+");
        // The part count must match exactly, so "success now" has two parts and falls through to
        // the malformed branch.
        if (parts.length == 1 && SUCCESS.equals(parts[0])) {
            EventNotificationService.notify(FirmwareUpdateNotifier.class, FirmwareUpdateNotifier::succeeded);
        } else if (parts.length == 1 && FAILURE.equals(parts[0])) {
            EventNotificationService.notify(FirmwareUpdateNotifier.class, FirmwareUpdateNotifier::failed);
        } else if (parts.length == 3 && UPDATING.equals(parts[0])) {
            // Both numbers must parse before anything is sent. For example "updating 2 x" throws
            // on the second number and is only logged, so no partial call is made.
            try {
                int attempt = Integer.parseInt(parts[1]);
                int maxAttempts = Integer.parseInt(parts[2]);
                EventNotificationService.notify(FirmwareUpdateNotifier.class,
                        notifier -> notifier.updating(attempt, maxAttempts));
            } catch (NumberFormatException e) {
                logMalformed(message);
            }
        } else {
            logMalformed(message);
        }
    }

    private static void logMalformed(String message) {
        Log.warning("Ignoring malformed firmware update status message: '" + message + "'");
    }
}
