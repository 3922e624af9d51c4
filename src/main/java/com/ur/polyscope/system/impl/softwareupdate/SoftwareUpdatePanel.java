/*
 * Panel that searches for software updates and installs the one the user picks. The search button
 * runs "urupdate --list-updates" on a worker thread and keeps each listed file that
 * "--verify-requirements" accepts. The kept entries are then put into the list model on the Swing
 * thread in reverse natural order. Selecting an entry shows its description and enables install.
 * Install creates an Installer and downloads on another thread; after the download it asks for
 * confirmation, then powers off the robot, starts installing and switches to UpdatePanel. The
 * install button's state combines a remembered wish with the admin lock.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import com.google.common.io.CharStreams;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLockListener;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.polyscope.system.impl.AbstractSystemPanel;
import com.ur.polyscope.system.impl.install.Installer;
import com.ur.polyscope.system.impl.install.InstallerBase;
import com.ur.polyscope.system.impl.install.InstallerListener;
import com.ur.polyscope.system.impl.install.webupdate.SoftwareUpdateDescriptionListSimple;
import com.ur.polyscope.system.impl.install.webupdate.SoftwareUpdateDescriptionSimple;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.logging.Log;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class SoftwareUpdatePanel extends AbstractSystemPanel implements AdminLockListener {

    private static final String URUPDATE_SCRIPT = "urupdate";
    /**
     * Used only to send "power off" just before an accepted update starts installing.
     */
    final ControllerInterface controllerInterface;

    private final AdminLock adminLock;
    /**
     * Backs lstUpdates. The worker thread changes it only through invokeAndWait, so it is always
     * modified on the Swing thread.
     */
    private DefaultListModel<SoftwareUpdateDescriptionSimple> mdlConfigs;
    /**
     * Last selected entry, which onInstallConfig hands to the Installer. Clearing the selection
     * does not reset it; it only disables the install button.
     */
    private transient SoftwareUpdateDescriptionSimple currentConfig;
    /**
     * The install state that was asked for, kept apart from the lock so that doUnlock can restore
     * it.
     */
    private boolean installBtnEnable = false;

    JPanel updateListPanel;
    JPanel descriptionPanel;
    JPanel progressPanel;
    JButton btnUpdates;
    JList<SoftwareUpdateDescriptionSimple> lstUpdates;
    JScrollPane lstUpdatesScrPane;
    JTextArea descriptionArea;
    JScrollPane descriptionAreaScrPane;
    JProgressBar currentState;
    JButton btnInstall;

    final MessageDialogCreator messageDialogCreator;
    final ConfirmationDialogCreator confirmationDialogCreator;

    @Inject
    public SoftwareUpdatePanel(ControllerInterface controllerInterface, RequireAdminPasswordFooter passwordFooter,
            ViewContext viewContext, AdminLock adminLock) {
        super(passwordFooter, viewContext);

        this.controllerInterface = controllerInterface;
        this.messageDialogCreator = viewContext.getDialogCreator();
        // The same dialog creator object serves both as the message creator and as the
        // confirmation creator.
        this.confirmationDialogCreator = viewContext.getDialogCreator();

        this.adminLock = adminLock;

        // initComponents must run first because setActions and enableBtnInstall use the widgets it
        // creates. The install button starts disabled because nothing is selected yet.
        initComponents();
        setActions();
        enableBtnInstall(false);
        // The lock listener is registered only when the panel is password protected, so doLock and
        // doUnlock are otherwise called only from initComponents.
        if (isAdminPasswordProtected()) {
            adminLock.addListener(this);
        }
    }

    private void setActions() {
        btnUpdates.addActionListener(e -> onUpdateConfigurations());
        btnInstall.addActionListener(e -> onInstallConfig());
        // Reads getSelectedIndex rather than the event's range. After the list is cleared this
        // gives -1, which setSelection treats as no selection.
        lstUpdates.addListSelectionListener(e -> setSelection(lstUpdates.getSelectedIndex()));
    }

    private void setSelection(int firstIndex) {
        // The bounds check turns -1 or an index the model no longer holds into the "nothing
        // selected" branch.
        if (firstIndex >= 0 && firstIndex < mdlConfigs.size()) {
            currentConfig = mdlConfigs.get(firstIndex);
            descriptionArea.setText(currentConfig.getDescription());
            enableBtnInstall(true);
        } else {
            enableBtnInstall(false);
            descriptionArea.setText("");
        }
    }

    /**
     * Records the wanted state so doUnlock can restore it; while the admin lock is held the button
     * stays disabled.
     */
    final void enableBtnInstall(boolean enable) {
        installBtnEnable = enable;
        // Example: with enable true, password protection on and the lock held, the button is
        // disabled but installBtnEnable stays true. doUnlock later enables it from that flag.
        btnInstall.setEnabled(installBtnEnable && !(isAdminPasswordProtected() && adminLock.isLocked()));
    }

    /**
     * Sets up one install run: registers this panel's listener, disables install, shows an
     * indeterminate progress bar, registers UpdatePanel as a second listener, and starts the
     * download on a new thread.
     */
    private void onInstallConfig() {
        Installer currentInst = new Installer(currentConfig, textResource, messageDialogCreator);

        currentInst.addInstallerListener(new InstallerListener() {

            @Override
            public void onComplete(InstallerBase installer) {
                // When the install finishes, the progress bar is reset to 0, hidden and disabled,
                // and install is offered again.
                currentState.setStringPainted(true);
                currentState.setIndeterminate(false);
                currentState.setStringPainted(false);
                currentState.setValue(0);
                currentState.setEnabled(false);
                currentState.setVisible(false);
                enableBtnInstall(true);
            }

            @Override
            public void onUpdate(int completeness, String stateString, InstallerBase installer) {
                currentState.setStringPainted(true);
                currentState.setIndeterminate(false);
                currentState.setValue(completeness);
                currentState.setString(stateString);
            }

            @Override
            public void onFailed(String path) {
                // Shows the failure dialog first, then resets the bar on the Swing thread through
                // invokeAndWait before install is re-enabled.
                messageDialogCreator.showMessageDialog(new DialogMessage(textResource.Message(), textResource.failedToUnpackUpdate(path)), MessageDialogType.MESSAGE,
                        null);

                SwingUtil.invokeAndWait(() -> {
                    currentState.setStringPainted(true);
                    currentState.setIndeterminate(false);
                    currentState.setStringPainted(false);
                    currentState.setValue(0);
                    currentState.setEnabled(false);
                    enableBtnInstall(true);
                });
            }

            @Override
            public boolean requestReboot(InstallerBase installer) {
                // Answers true for any installer and shows no dialog; requestRestart does the
                // same.
                return true;
            }

            @Override
            public boolean requestRestart(InstallerBase installer) {
                return true;
            }

            private ConfirmationMessage createConfirmUpdate() {
                return new ConfirmationMessage(textResource.confirmUpdateTitle(), textResource.confirmUpdateExplanationWithBackup(),
                        textResource.confirmUpdateAction(), textResource.CANCEL());
            }

            // Runs when the user declines after the download: the installer is aborted and the bar
            // and install button go back to their idle state.
            final void handleCancel(InstallerBase installer) {
                installer.abortInstallation();
                currentState.setIndeterminate(false);
                currentState.setStringPainted(false);
                currentState.setValue(0);
                currentState.setEnabled(false);
                enableBtnInstall(true);
            }

            // Runs when the user confirms: powers off, starts installing and stacks the current
            // card while switching to UpdatePanel, which is already listening for progress.
            final void handleProceed(InstallerBase installer) {
                // The robot is powered off before the update is installed
                controllerInterface.runScript("power off");
                installer.start();
                stackCurrentCardAndSwitchTo(UpdatePanel.class);
            }

            private void onCompleteShowConfirmationDialog(ConfirmationMessage confirmationMessage, InstallerBase installer) {
                // OK leads to handleProceed and Cancel leads to handleCancel, so the confirmation
                // decides whether the downloaded update is installed.
                confirmationDialogCreator.showConfirmationDialog(confirmationMessage, new ConfirmationDialogListener() {

                    @Override
                    public void onOkClicked() {
                        handleProceed(installer);
                    }

                    @Override
                    public void onCancelClicked() {
                        handleCancel(installer);
                    }
                });
            }

            @Override
            public void onDownloadComplete(InstallerBase installer) {
                // The confirmation dialog is first shown here, once the download is complete.
                onCompleteShowConfirmationDialog(createConfirmUpdate(), installer);
            }
        });
        // Disabled before the download starts so that a second click cannot launch another
        // Installer while this one runs.
        enableBtnInstall(false);
        currentState.setEnabled(true);
        currentState.setVisible(true);
        currentState.setStringPainted(false);
        currentState.setIndeterminate(true);

        // UpdatePanel is attached and given the installer before the thread starts, so it receives
        // every event from the first one on.
        final UpdatePanel panel = (UpdatePanel) getCardPanel(UpdatePanel.class);
        currentInst.addInstallerListener(panel);
        panel.setInstaller(currentInst);

        // The download runs off the Swing thread; the listeners above get its results.
        new Thread(currentInst::downloadData, "FirmwareUpdateThread").start();
    }

    private void updateDescription(final String text) {
        // invokeAndWait blocks the worker until the Swing thread has applied the change, so later
        // steps see the updated widget.
        SwingUtil.invokeAndWait(() -> descriptionArea.setText(text));
    }

    private void clearSoftwareUpdateList() {
        SwingUtil.invokeAndWait(() -> mdlConfigs.clear());
    }

    /**
     * Replaces the model's contents with the given files sorted in reverse natural order, sorting
     * the list returned by getFiles in place. The size is read after invokeAndWait returns, so it
     * counts the new contents.
     */
    private int updateSoftwareUpdateList(SoftwareUpdateDescriptionListSimple softwareUpdateList) {
        SwingUtil.invokeAndWait(() -> {
            if (!mdlConfigs.isEmpty()) {
                mdlConfigs.clear();
            }
            List<SoftwareUpdateDescriptionSimple> updateDescriptionList = softwareUpdateList.getFiles();
            updateDescriptionList.sort(Collections.reverseOrder());
            for (SoftwareUpdateDescriptionSimple conf : updateDescriptionList) {
                mdlConfigs.addElement(conf);
            }
        });
        return mdlConfigs.size();
    }

    private void setButtonEnabled(JButton button, boolean enabled) {
        SwingUtil.invokeAndWait(() -> button.setEnabled(enabled));
    }

    /**
     * Disables search, then searches on a worker thread that re-enables the button when it ends.
     * Example: if the script lists three files and one passes the check, the list shows one entry
     * and the description is set to a space; if none pass, it shows noValidUpdatesFound.
     */
    private void onUpdateConfigurations() {
        final Runnable runner = () -> {
            final SoftwareUpdateDescriptionListSimple softwareUpdateList = new SoftwareUpdateDescriptionListSimple();
            // Old results are cleared before the script runs, so stale entries are not shown
            // during the search.
            clearSoftwareUpdateList();
            try {
                // Reads all of the script's output and then waits for it to exit. Each listed file
                // is kept only if checkVersion accepts it.
                Process p = new ProcessBuilder(URUPDATE_SCRIPT, "--list-updates").start();
                String output = CharStreams.toString(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                p.waitFor();
                // A file is checked only after the whole list output has been read and the listing
                // process has exited.
                List<SoftwareUpdateDescriptionSimple> potentialSoftwareUpdate = SoftwareUpdateDescriptionListSimple.buildFromScriptOutput(output);
                for (SoftwareUpdateDescriptionSimple softwareUpdateDescriptionSimple : potentialSoftwareUpdate) {
                    if (checkVersion(softwareUpdateDescriptionSimple.getFilename())) {
                        softwareUpdateList.addSimpleConfiguration(softwareUpdateDescriptionSimple);
                    }
                }
            } catch (IOException ioException) {
                Log.error("Interrupted in waiting for backup process to finish", ioException);
                setButtonEnabled(btnUpdates, true);
            } catch (InterruptedException interruptedException) {
                Log.error("Interrupted in waiting for backup process to finish", interruptedException);
                // Sets the interrupt flag again, because catching InterruptedException clears it.
                Thread.currentThread().interrupt();
            }
            final int configCount = updateSoftwareUpdateList(softwareUpdateList);
            setButtonEnabled(btnUpdates, true);
            if (configCount > 0) {
                // A single space replaces any earlier description or "no updates" message once at
                // least one update is listed.
                updateDescription(" ");
            } else {
                updateDescription(textResource.noValidUpdatesFound());
            }

        };

        setButtonEnabled(btnUpdates, false);
        new Thread(runner, "FirmwareUpdatePanel_onUpdateConfigurations_Thread").start();
    }

    // An update file is accepted when the update script exits with code 0
    private boolean checkVersion(String updateFile) throws IOException, InterruptedException {
        // The exit code is the only result used; the process output is never read. An exception
        // here leaves the caller's loop, so the files after it are not checked.
        final Process requiredVersionProcess = new ProcessBuilder(URUPDATE_SCRIPT, "--verify-requirements", updateFile).start();
        requiredVersionProcess.waitFor();
        return requiredVersionProcess.exitValue() == 0;
    }

    private void initComponents() {
        updateListPanel = new JPanel();
        descriptionPanel = new JPanel();
        progressPanel = new JPanel();

        // This label is temporary: applyLayoutTo replaces it with text.search(), and it does the
        // same for btnInstall.
        btnUpdates = new JButton(textResource.performSearch());
        mdlConfigs = new DefaultListModel<>();
        lstUpdates = new JList<>();
        lstUpdates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstUpdates.setLayoutOrientation(JList.VERTICAL);
        // Three visible rows, which together with the fixed 32-pixel cell height from the layout
        // strategy set the list's preferred height.
        lstUpdates.setVisibleRowCount(3);
        lstUpdates.setModel(mdlConfigs);
        lstUpdates.setBorder(null);

        lstUpdatesScrPane = new JScrollPane(lstUpdates);
        lstUpdatesScrPane.setBorder(null);
        new URFingerDragScrollMouseListener(lstUpdates);

        descriptionArea = new JTextArea();
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setLineWrap(true);
        descriptionArea.setText("");
        descriptionArea.setEditable(false);
        descriptionAreaScrPane = new JScrollPane(descriptionArea);
        new URFingerDragScrollMouseListener(descriptionArea);

        descriptionPanel.setLayout(new BorderLayout());
        descriptionPanel.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        descriptionPanel.add(descriptionAreaScrPane);

        currentState = new JProgressBar();
        btnInstall = new JButton(textResource.performUpdate());

        // Must come after every widget above exists, because the strategy reads them all and adds
        // them to their containers.
        SoftwareUpdateLayoutStrategy.applyLayoutTo(this, textResource);

        setLayout(new BorderLayout());
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        JPanel centerGroupPanel = new JPanel();
        centerGroupPanel.setLayout(new BoxLayout(centerGroupPanel, BoxLayout.PAGE_AXIS));
        centerGroupPanel.add(createCard(textResource.updateRobotSoftware(), updateListPanel));
        centerGroupPanel.add(createCard(textResource.Description(), descriptionPanel));
        centerGroupPanel.add(progressPanel);
        this.add(centerGroupPanel, BorderLayout.CENTER);

        addPasswordFooter();

        // Applies the lock state the panel starts with, after the footer has been added.
        if (isAdminPasswordProtected() && adminLock.isLocked()) {
            doLock();
        } else {
            doUnlock();
        }
    }

    @Override
    public void doUnlock() {
        // Search is always re-enabled here, but install goes back only to its remembered state.
        btnUpdates.setEnabled(true);
        btnInstall.setEnabled(installBtnEnable);
    }

    @Override
    public void doLock() {
        // Both buttons are disabled, and installBtnEnable stays as it was so that a later unlock
        // can restore it.
        btnUpdates.setEnabled(false);
        btnInstall.setEnabled(false);
    }
}
