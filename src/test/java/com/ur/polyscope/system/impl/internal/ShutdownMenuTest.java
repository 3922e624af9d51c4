/*
 * Checks the shutdown menu entry in this process, then checks what each choice does in a separate
 * JVM, because a chosen option ends the process with an exit code. Recorder keeps the option
 * dialog and its listener, so the test or Menu.main can answer the dialog as a user would. Menu
 * starts the host, fires the menu action and picks option 1 or 2. It then waits two seconds and
 * exits with 99 if nothing else has ended the process by then.
 */
package com.ur.polyscope.system.impl.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.multibindings.Multibinder;
import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.system.impl.SeparateJvm;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogClosedListener;
import com.ur.swing.dialog.DialogCreator;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OptionDialogListener;
import com.ur.swing.dialog.OptionMessage;
import com.ur.swing.extensible.MenuExtension;

import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.Action;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShutdownMenuTest {

    @BeforeClass
    public static void freshHome() throws Exception {
        // Every host started in this class, in the test or in a child JVM, sees this empty home
        // rather than a real one.
        System.setProperty("urcontrol.home", Files.createTempDirectory("urcontrol").toString());
    }

    @Test
    public void lastMenuEntryOffersPowerOffRestartAndCancel() throws Exception {
        Recorder recorder = new Recorder();
        GuiceContainer container = HostStart.start(binder -> binder.bind(DialogCreator.class).toInstance(recorder));
        TextResource texts = container.get(TextResource.class);
        // The first registered MenuExtension is taken as the shutdown entry.
        MenuExtension.MenuContribution entry = container.getExtensions(MenuExtension.class).iterator().next().create();
        assertTrue(entry.isLast());
        assertEquals(texts.shutdownRobot(), entry.getAction().getValue(Action.NAME));
        // Firing the action opens the option dialog, which the Recorder captures instead of
        // showing.
        entry.getAction().actionPerformed(null);
        OptionMessage m = recorder.message;
        // The dialog's title, first option, second option and cancel text must be power-off title,
        // shutdown, restart and cancel, in that order.
        assertEquals(Arrays.asList(texts.optionPowerOffTitle(), texts.optionShutdown(), texts.optionRestart(), texts.CANCEL()),
                Arrays.asList(m.getTitle(), m.getOption1(), m.getOption2(), m.getCancel()));
    }

    /**
     * Power off exits with 387 and restart with the reboot code 10; both tell the controller to
     * power off. One refusing veto among others stops the shutdown (the JVM is left to exit with 99).
     */
    @Test
    public void choicesExitUnlessAVetoRefuses() throws Exception {
        // A process exit status keeps only the low eight bits, so 387 arrives as 387 % 256 = 131.
        assertExit(387 % 256, "1");
        assertExit(10, "2");
        // Choice 1 with vetoes bound must reach the fallback exit 99, meaning no shutdown ended
        // the JVM first.
        assertEquals(99, SeparateJvm.run(Menu.class, "1", "veto").exitCode);
    }

    private static void assertExit(int exitCode, String choice) throws Exception {
        SeparateJvm jvm = SeparateJvm.run(Menu.class, choice);
        // The child's output is the assertion message, so a failure shows what the child printed.
        assertEquals(jvm.output, exitCode, jvm.exitCode);
        assertTrue(jvm.output, jvm.output.contains("controller: power off"));
    }

    /**
     * Chooses option args[0] in the shutdown menu's dialog; with a second argument an allowing and
     * a refusing veto are bound.
     */
    public static class Menu {
        public static void main(String[] args) throws Exception {
            Recorder recorder = new Recorder();
            HostStart.start(binder -> {
                binder.bind(DialogCreator.class).toInstance(recorder);
                // Both calls add to the same ShutdownVeto set; one veto returns true and the other
                // false.
                if (args.length > 1) {
                    Multibinder.newSetBinder(binder, ShutdownVeto.class).addBinding().toInstance(() -> true);
                    Multibinder.newSetBinder(binder, ShutdownVeto.class).addBinding().toInstance(() -> false);
                }
            }).getExtensions(MenuExtension.class).iterator().next().create().getAction().actionPerformed(null);
            if (args[0].equals("1")) {
                // The listener was stored when actionPerformed opened the dialog; calling it
                // stands in for a click on that option.
                recorder.listener.onOption1Clicked();
            } else {
                recorder.listener.onOption2Clicked();
            }
            // The pause gives the chosen shutdown time to end the JVM with its own code; reaching
            // the next line means it did not.
            Thread.sleep(2000);
            System.exit(99);
        }
    }

    /**
     * Keeps only the most recent option dialog and its listener; the other dialog kinds are
     * ignored.
     */
    static class Recorder implements DialogCreator {
        OptionMessage message;
        OptionDialogListener listener;

        @Override
        public void showOptionMessageDialog(OptionMessage message, OptionDialogListener listener) {
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener) {
        }

        @Override
        public void showErrorDialog(ErrorMessage message, DialogClosedListener listener) {
        }

        @Override
        public void showMessageDialog(DialogMessage message, MessageDialogType type, DialogClosedListener listener) {
        }
    }
}
