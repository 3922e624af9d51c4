/*
 * Drives BackupRestorePanel through its buttons in a host started with three replaced bindings.
 * The two button actions read their file from the static choice field, and a DialogCreator answers
 * confirmations with OK and records error messages. The in-process tests check which buttons are
 * enabled after choices, a folder removed before starting, and the admin lock. The
 * backup-then-restore round trip runs in separate JVMs through Start, because both paths are
 * expected to exit with code 10. The static fields are shared by every test and by Start.
 */
package com.ur.polyscope.system.impl.backuprestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.host.HostStart;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.system.impl.SeparateJvm;
import com.ur.polyscope.system.impl.backuprestore.filemanager.BackupButtonAction;
import com.ur.polyscope.system.impl.backuprestore.filemanager.RestoreButtonAction;
import com.ur.injection.GuiceContainer;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogClosedListener;
import com.ur.swing.dialog.DialogCreator;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OptionDialogListener;
import com.ur.swing.dialog.OptionMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The backup and restore panel as the container builds it, with the file choosers replaced by a
 * fixed choice and every confirmation answered with OK.
 */
public class BackupRestorePanelTest {

    /**
     * Read by the overridden choose methods; set by the choose helper just before the click.
     */
    static File choice;
    /**
     * Filled by OkToAll.showErrorDialog and never cleared automatically, so a test that reads it
     * clears it first.
     */
    static final List<String> errors = new ArrayList<>();
    /**
     * Replaced by each newPanel call; the lock test reads AdminLock from it.
     */
    static GuiceContainer container;
    private static Path home;

    @ClassRule
    public static final TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void setUp() throws Exception {
        // A fresh home shared by every test in the class, set before any container starts.
        home = tmp.newFolder().toPath();
        System.setProperty("urcontrol.home", home.toString());
        // Activated before any container starts in this JVM; Start runs in its own JVM, where this
        // method does not run.
        FeatureToggle.activateFeature("systemPassword");
    }

    public static class Backup extends BackupButtonAction {
        @Override
        protected File choose() {
            // Returns the prepared choice instead of opening a chooser; null is passed through as
            // is.
            return choice;
        }
    }

    public static class Restore extends RestoreButtonAction {
        @Override
        protected File choose() {
            return choice;
        }
    }

    static BackupRestorePanel newPanel() throws Exception {
        // Each call starts a new host with these bindings replacing the defaults, so panels from
        // earlier calls keep their own container.
        container = HostStart.start(binder -> {
            binder.bind(DialogCreator.class).toInstance(new OkToAll());
            binder.bind(BackupButtonAction.class).to(Backup.class);
            binder.bind(RestoreButtonAction.class).to(Restore.class);
        });
        return container.get(BackupRestorePanel.class);
    }

    static void choose(JButton button, File file) {
        // Set before the click because the button's action reads it through choose.
        choice = file;
        button.doClick();
    }

    @Test
    public void startButtonsFollowTheChoice() throws Exception {
        BackupRestorePanel panel = newPanel();
        File folder = tmp.newFolder();
        File archive = tmp.newFile();
        assertFalse(panel.btnBackupStartBackup.isEnabled());
        assertFalse(panel.btnRestoreStartRestore.isEnabled());

        // An existing folder and an existing file both enable their start buttons.
        choose(panel.btnBackupSelectLocation, folder);
        choose(panel.btnRestoreSelectLocation, archive);
        assertEquals(folder.getPath(), panel.backupPath.getText());
        assertEquals(archive.getPath(), panel.restorePath.getText());
        assertTrue(panel.btnBackupStartBackup.isEnabled());
        assertTrue(panel.btnRestoreStartRestore.isEnabled());

        // Paths that do not exist disable the start buttons again, even after a valid choice.
        choose(panel.btnBackupSelectLocation, new File(folder, "missing"));
        choose(panel.btnRestoreSelectLocation, new File(folder, "missing.tar.gz"));
        assertFalse(panel.btnBackupStartBackup.isEnabled());
        assertFalse(panel.btnRestoreStartRestore.isEnabled());

        choose(panel.btnRestoreSelectLocation, archive);
        // A null choice after a valid archive clears the path to "(empty)" and disables restore.
        choose(panel.btnRestoreSelectLocation, null);
        assertEquals("(empty)", panel.restorePath.getText());
        assertFalse(panel.btnRestoreStartRestore.isEnabled());
    }

    @Test
    public void folderRemovedBeforeOkShowsErrorAndWritesNothing() throws Exception {
        BackupRestorePanel panel = newPanel();
        File folder = tmp.newFolder();
        choose(panel.btnBackupSelectLocation, folder);
        // Removed after being chosen, so the start button is still enabled when clicked.
        folder.delete();
        errors.clear();
        panel.btnBackupStartBackup.doClick();
        assertEquals(List.of("Choose a directory before starting the backup."), errors);
        // The backup does not recreate the deleted folder.
        assertFalse(folder.exists());
    }

    @Test
    public void lockDisablesAllAndUnlockRestoresTheRememberedStartState() throws Exception {
        BackupRestorePanel panel = newPanel();
        AdminLock lock = container.get(AdminLock.class);
        choose(panel.btnBackupSelectLocation, tmp.newFolder());
        // Restore is left without a file, so its start button must stay disabled after unlock.
        choose(panel.btnRestoreSelectLocation, null);

        lock.lock();
        for (JButton button : List.of(panel.btnBackupSelectLocation, panel.btnBackupStartBackup,
                panel.btnRestoreSelectLocation, panel.btnRestoreStartRestore)) {
            assertFalse(button.getText(), button.isEnabled());
        }
        // Unlock gives back the start states from before the lock, not all-enabled.
        lock.unlock();
        assertTrue(panel.btnBackupSelectLocation.isEnabled());
        assertTrue(panel.btnRestoreSelectLocation.isEnabled());
        assertTrue(panel.btnBackupStartBackup.isEnabled());
        assertFalse(panel.btnRestoreStartRestore.isEnabled());
    }

    @Test
    public void backupThenRestoreGivesBackTheFiles() throws Exception {
        Files.writeString(home.resolve("a.txt"), "alpha");
        Files.createDirectories(home.resolve("programs"));
        Files.writeString(home.resolve("programs/p.urp"), "program");
        File folder = tmp.newFolder();

        // Runs in its own JVM with the same home, since a successful backup ends the process with
        // exit code 10; the output serves as the failure message.
        SeparateJvm backup = SeparateJvm.run(Start.class, "backup", folder.getPath());
        assertEquals(backup.output, 10, backup.exitCode);
        File[] archives = folder.listFiles();
        assertEquals(1, archives.length);
        // Exactly one archive, named backup-, eight digits, a dash, six digits, then .tar.gz.
        assertTrue(archives[0].getName(), archives[0].getName().matches("backup-\\d{8}-\\d{6}\\.tar\\.gz"));

        Files.writeString(home.resolve("a.txt"), "changed");
        // Home is changed after the backup so the restore has something to undo.
        Files.delete(home.resolve("programs/p.urp"));
        SeparateJvm restore = SeparateJvm.run(Start.class, "restore", archives[0].getPath());
        assertEquals(restore.output, 10, restore.exitCode);
        assertEquals("alpha", Files.readString(home.resolve("a.txt")));
        assertEquals("program", Files.readString(home.resolve("programs/p.urp")));
    }

    /** Chooses args[1], then starts the backup or restore named by args[0]; both reboot. */
    public static class Start {
        public static void main(String[] args) throws Exception {
            BackupRestorePanel panel = newPanel();
            boolean backup = args[0].equals("backup");
            choose(backup ? panel.btnBackupSelectLocation : panel.btnRestoreSelectLocation, new File(args[1]));
            (backup ? panel.btnBackupStartBackup : panel.btnRestoreStartRestore).doClick();
            // Reached only if no exit happened; the process then ends with code 0 and fails the
            // exit code check, with the errors in its output.
            System.out.println("no reboot; errors: " + errors);
        }
    }

    private static class OkToAll implements DialogCreator {
        @Override
        public void showConfirmationDialog(ConfirmationMessage m, ConfirmationDialogListener l) {
            // Confirms at once, on the calling thread.
            l.onOkClicked();
        }

        @Override
        public void showErrorDialog(ErrorMessage m, DialogClosedListener l) {
            errors.add(m.getMessage());
        }

        @Override
        public void showMessageDialog(DialogMessage m, MessageDialogType type, DialogClosedListener l) {
        }

        @Override
        public void showOptionMessageDialog(OptionMessage m, OptionDialogListener l) {
        }
    }
}
