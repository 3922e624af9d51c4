/*
 * Starts the host once with a DialogCreator that turns every dialog into one line of text, then
 * feeds raw status strings to each consumer registered for firmware update status messages and
 * compares the lines that appear. The recorded list is static and shared by Recorder and the
 * tests, and clear() empties it before each test. Both tests therefore share one host and one set
 * of consumers, and each sees only its own dialogs.
 */
package com.ur.polyscope.system.impl.firmwareupdate;

import static org.junit.Assert.assertEquals;

import com.ur.host.HostStart;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogClosedListener;
import com.ur.swing.dialog.DialogCreator;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OptionDialogListener;
import com.ur.swing.dialog.OptionMessage;
import com.ur.view.constants.comm.RobotMessageType;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Firmware update status messages, handed to the consumers bound under FIRMWARE_UPDATE_STATUS as
 * the start does, reach the notifier that load built.
 */
public class FirmwareUpdateNoticeTest {

    /**
     * Static because the Recorder that fills it is a static nested class, created in the static
     * start().
     */
    private static final List<String> shown = new ArrayList<>();
    private static Set<RobotMessageConsumer> consumers;

    @BeforeClass
    public static void start() throws Exception {
        // Points urcontrol.home at a new temporary directory before the host starts, so each run
        // begins from an empty home.
        System.setProperty("urcontrol.home", Files.createTempDirectory("urcontrol").toString());
        // Binding DialogCreator to a Recorder makes the notifier's dialogs land in shown instead
        // of on screen.
        consumers = HostStart.start(binder -> binder.bind(DialogCreator.class).toInstance(new Recorder()))
                .getExtensions(RobotMessageType.FIRMWARE_UPDATE_STATUS, RobotMessageConsumer.class);
    }

    @Before
    public void clear() {
        shown.clear();
    }

    private static void send(String message) {
        // Every bound consumer gets the same message, so each of them could add its own line to
        // shown.
        consumers.forEach(consumer -> consumer.consume(message));
    }

    @Test
    public void eachStatusShowsItsNotice() {
        // "updating 1 3" is attempt 1 of 3; the expected list shows that the first attempt gets
        // the plain text and only a later attempt names the count.
        send("updating 1 3");
        send("updating 2 3");
        send("success");
        send("failure");
        assertEquals(List.of(
                "message Message: Updating joint firmware...",
                "message Message: Updating joint firmware, attempt 2 of 3...",
                "message Message: Joint firmware updated.",
                "error Firmware update failed: The joint firmware update failed. Restart the robot and try again."),
                shown);
    }

    @Test
    public void malformedMessageShowsNothing() {
        // Each line breaks the format in a different way: an unknown word, a non-numeric attempt,
        // a missing total, and a word after "success".
        send("nonsense");
        send("updating two 3");
        send("updating 2");
        send("success now");
        assertEquals(List.of(), shown);
    }

    private static class Recorder implements DialogCreator {
        @Override
        public void showMessageDialog(DialogMessage m, MessageDialogType type, DialogClosedListener l) {
            shown.add("message " + m.getTitle() + ": " + m.getMessage());
        }

        @Override
        public void showErrorDialog(ErrorMessage m, DialogClosedListener l) {
            // An error line joins title, header and message, which is why the expected line reads
            // title, colon, then the header sentence and the advice sentence.
            shown.add("error " + m.getTitle() + ": " + m.getHeader() + " " + m.getMessage());
        }

        @Override
        public void showConfirmationDialog(ConfirmationMessage m, ConfirmationDialogListener l) {
            shown.add("confirmation " + m.getMessage());
        }

        @Override
        public void showOptionMessageDialog(OptionMessage m, OptionDialogListener l) {
            shown.add("options " + m.getMessage());
        }
    }
}
