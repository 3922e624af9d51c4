/*
 * Shows the joint firmware update status as dialogs. updating and succeeded open a message dialog,
 * and failed opens an error dialog with a title, explanation and suggestion. The constructor
 * registers the instance as a strong listener under its own class, which is how calls routed by
 * that class reach it. @Singleton asks the injector for one instance, so one registration.
 */
package com.ur.polyscope.system.impl.firmwareupdate;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.util.event.EventManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells the user about the joint firmware update. Registers itself with the EventManager when
 * built, so FirmwareUpdateMessageConsumer reaches it through EventNotificationService.
 */
@Singleton
public class FirmwareUpdateNotifier {

    private final TextResource textResource;
    private final MessageDialogCreator messageDialogCreator;
    private final ErrorDialogCreator errorDialogCreator;

    @Inject
    public FirmwareUpdateNotifier(EventManager eventManager, TextResource textResource,
                                  MessageDialogCreator messageDialogCreator, ErrorDialogCreator errorDialogCreator) {
        this.textResource = textResource;
        this.messageDialogCreator = messageDialogCreator;
        this.errorDialogCreator = errorDialogCreator;
        // Registering comes after every field is set, so a notification that arrives at once finds
        // the dialog creators ready.
        eventManager.addStrongListener(FirmwareUpdateNotifier.class, this);
    }

    /**
     * The first attempt shows the plain notice; later attempts also show the attempt count.
     */
    public void updating(int attempt, int maxAttempts) {
        // Attempt 1 or lower gets the plain notice. For example, updating(3, 5) shows the text
        // carrying 3 and 5.
        if (attempt > 1) {
            showMessage(textResource.UpdatingJointFirmwareWithAttempt(attempt, maxAttempts));
        } else {
            showMessage(textResource.UpdatingJointFirmware());
        }
    }

    public void succeeded() {
        showMessage(textResource.firmwareUpdateSuccessMessage());
    }

    public void failed() {
        errorDialogCreator.showErrorDialog(new ErrorMessage(textResource.firmwareUpdateFailureTitle(),
                textResource.firmwareUpdateFailureExplanation(), textResource.firmwareUpdateFailureSuggestion()), null);
    }

    private void showMessage(String message) {
        // Every message dialog shares the TextResource.Message title and the MESSAGE type.
        messageDialogCreator.showMessageDialog(new DialogMessage(textResource.Message(), message),
                MessageDialogType.MESSAGE, null);
    }
}
