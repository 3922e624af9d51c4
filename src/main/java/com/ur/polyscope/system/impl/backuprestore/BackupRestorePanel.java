/*
 * The backup and restore screen of the system settings. The constructor stores its collaborators,
 * builds the components and hands their layout to BackupRestoreLayoutStrategy, then wires the
 * listeners. The select actions fire property changes carrying the chosen directory or file. The
 * panel shows that value as a path and enables a start button only when the selection exists as a
 * directory or a file. A start button opens a confirmation dialog; on OK, the panel checks the
 * selection again, then either hands it to RestoreBackupExecuter or shows an error dialog. With
 * admin password protection on, the panel also registers with AdminLock, and doLock and doUnlock
 * turn the buttons off and back on.
 */
package com.ur.polyscope.system.impl.backuprestore;

import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLockListener;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.polyscope.system.impl.AbstractSystemPanel;
import com.ur.polyscope.system.impl.backuprestore.filemanager.BackupButtonAction;
import com.ur.polyscope.system.impl.backuprestore.filemanager.RestoreButtonAction;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class BackupRestorePanel extends AbstractSystemPanel implements AdminLockListener {

	/**
	 * Action behind the backup select button; it also fires the property changes and reports the
	 * selected directory that decide whether backup may start.
	 */
	private final BackupButtonAction backupButtonAction;
	private final RestoreButtonAction restoreButtonAction;

	/**
	 * Both dialog fields are assigned from viewContext.getDialogCreator() in the constructor.
	 */
	private final transient ConfirmationDialogCreator confirmationDialogCreator;
	private final transient ErrorDialogCreator errorDialogCreator;

	private final AdminLock adminLock;

	/**
	 * Public so that BackupRestoreLayoutStrategy can style and place these components.
	 */
	public JButton btnBackupSelectLocation;
	public JButton btnBackupStartBackup;

	public JButton btnRestoreSelectLocation;
	public JButton btnRestoreStartRestore;

	public JLabel backupPath;
	public JLabel restorePath;

	/**
	 * Package-private because applyLayoutTo assigns new boxes to these fields; the panels created
	 * in initComponents are replaced there.
	 */
	JPanel backupPanel;
	JPanel restorePanel;

	/**
	 * Whether the current selection is valid. doUnlock reads these flags to decide whether to
	 * re-enable the start buttons, and they start false, so both start buttons begin disabled.
	 */
	private boolean backupStartBtnEnable = false;
	private boolean restoreStartBtnEnable = false;

	@Inject
	public BackupRestorePanel(ViewContext viewContext,
			RequireAdminPasswordFooter footer, AdminLock adminLock,
			BackupButtonAction backupButtonAction,
			RestoreButtonAction restoreButtonAction) {

		super(footer, viewContext);
		this.adminLock = adminLock;

		this.confirmationDialogCreator = viewContext.getDialogCreator();
		this.errorDialogCreator = viewContext.getDialogCreator();

		this.backupButtonAction = backupButtonAction;
		this.restoreButtonAction = restoreButtonAction;

		// initComponents must run first, because setupActions attaches listeners to the buttons it
		// creates.
		initComponents();
		setupActions();

        // lock/unlock feature toggle
        if (isAdminPasswordProtected()) {
            // The panel registers with the lock only when protection is on.
            adminLock.addListener(this);
        }

	}

	private void initComponents() {

        backupPanel = new JPanel();
        restorePanel = new JPanel();

        // The button takes its behaviour from the action, and its caption is then replaced with
        // the localized text.
        btnBackupSelectLocation = new JButton(backupButtonAction);
        btnBackupSelectLocation.setText(textResource.selectLocation());

        btnBackupStartBackup = new JButton(textResource.startBackup());
        disableButton(btnBackupStartBackup);

        btnRestoreSelectLocation = new JButton(restoreButtonAction);
        btnRestoreSelectLocation.setText(textResource.selectFile());

        btnRestoreStartRestore = new JButton(textResource.restore());
        disableButton(btnRestoreStartRestore);

        backupPath = new JLabel(textResource.empty());
        restorePath = new JLabel(textResource.empty());

        // Must come after the buttons and path labels are created, since the layout reads them; it
        // also swaps in the real backupPanel and restorePanel used just below.
        BackupRestoreLayoutStrategy.applyLayoutTo(this, textResource);

        JPanel contentPanel = new JPanel(new GridLayout(2, 1, 5, 5));
        contentPanel.setBackground(UIManager.getColor("CardPanel.background"));
        contentPanel.add(createCard(textResource.systemBackupHeadline(), backupPanel));
        contentPanel.add(createCard(textResource.restoreSystemHeadline(), restorePanel));

        // This BorderLayout replaces the BoxLayout that applyLayoutTo set on this panel.
        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);

        // lock/unlock feature toggle
        addPasswordFooter();
        // The panel starts locked only when protection is on and the lock is engaged. Otherwise
        // doUnlock enables the two select buttons, but the start buttons stay disabled because
        // both flags are still false.
        if (isAdminPasswordProtected() && adminLock.isLocked()) {
        	this.doLock();
        } else {
        	this.doUnlock();
        }
    }

    public void doUnlock(){
    	enableSecondaryButton(btnBackupSelectLocation);
    	enableSecondaryButton(btnRestoreSelectLocation);

        if(backupStartBtnEnable) {
        	enablePrimaryButton(btnBackupStartBackup);
        }
        if(restoreStartBtnEnable) {
        	enablePrimaryButton(btnRestoreStartRestore);
        }
    }

    /**
     * Disables all four buttons but leaves the two flags unchanged, so a valid selection made
     * earlier re-enables its start button on the next doUnlock.
     */
    public void doLock(){
    	disableButton(btnBackupSelectLocation);
    	disableButton(btnRestoreSelectLocation);

    	disableButton(btnBackupStartBackup);
    	disableButton(btnRestoreStartRestore);
    }

	private void syncSelectedBackupLocationButton() {
		// The null check comes first so that isDirectory is called only on a real selection; a
		// path that is missing or is a plain file turns the start button off.
		backupStartBtnEnable = backupButtonAction.getSelectedDirectory() != null && backupButtonAction.getSelectedDirectory().isDirectory();
		if (backupStartBtnEnable) {
			enablePrimaryButton(btnBackupStartBackup);
		} else {
			disableButton(btnBackupStartBackup);
		}
	}

	private void syncSelectedRestoreLocationButton() {
		// Same rule for restore, except that the selection must be an existing regular file rather
		// than a directory.
		restoreStartBtnEnable = restoreButtonAction.getSelectedBackupFile() != null && restoreButtonAction.getSelectedBackupFile().isFile();
		if (restoreStartBtnEnable) {
			enablePrimaryButton(btnRestoreStartRestore);
		} else {
			disableButton(btnRestoreStartRestore);
		}
	}

	private void setupActions() {
		backupButtonAction.addPropertyChangeListener(propertyChangeEvent -> {
			// The event's new value is shown as the path text as it stands; unlike restore, there
			// is no empty-string substitution here.
			String backupDir = propertyChangeEvent.getNewValue().toString();
			backupPath.setText(backupDir);
			syncSelectedBackupLocationButton();
		});

		restoreButtonAction.addPropertyChangeListener(propertyChangeEvent -> {
			String backupFile = propertyChangeEvent.getNewValue().toString();
			// An empty string shows the localized placeholder instead of a blank label.
			if(backupFile.isEmpty()) {
				restorePath.setText(textResource.empty());
			} else {
				restorePath.setText(backupFile);
			}
			syncSelectedRestoreLocationButton();
		});

		btnBackupStartBackup.addActionListener((ActionEvent evt) -> {
			ConfirmationDialogListener confirmationDialogListener = new ConfirmationDialogListener() {
				@Override
				public void onOkClicked() {
					// The directory is checked again on OK, because it may have disappeared
					// between enabling the button and confirming.
					if(backupButtonAction.getSelectedDirectory() != null && backupButtonAction.getSelectedDirectory().isDirectory()) {
						RestoreBackupExecuter.doBackup(backupButtonAction.getSelectedDirectory());
						// Disables the button once the backup is handed over; backupStartBtnEnable
						// stays true, so a later doUnlock enables it again.
						disableButton(btnBackupStartBackup);
					} else {
						errorDialogCreator.showErrorDialog(new ErrorMessage(textResource.error(), textResource.chooseDirectory(), textResource.chooseDirectoryBeforeStartingBackup()), null);
					}
				}
			};
			confirmationDialogCreator.showConfirmationDialog(new ConfirmationMessage(textResource.confirm(), textResource.backupRequiresAShutdown(), textResource.OK(), textResource.CANCEL()), confirmationDialogListener);
		});
		btnRestoreStartRestore.addActionListener((ActionEvent evt) -> {
			ConfirmationDialogListener confirmationDialogListener = new ConfirmationDialogListener() {
				@Override
				public void onOkClicked() {
					if(restoreButtonAction.getSelectedBackupFile() != null && restoreButtonAction.getSelectedBackupFile().isFile()) {
						// Unlike backup, the restore start button is not disabled here after the
						// hand-off.
						RestoreBackupExecuter.doRestore(restoreButtonAction.getSelectedBackupFile());
					} else {
						errorDialogCreator.showErrorDialog(new ErrorMessage(textResource.error(), textResource.chooseAValidBackupFile(), textResource.chooseAValidBackupFileText()), null);
					}
				}
			};
			confirmationDialogCreator.showConfirmationDialog(new ConfirmationMessage(textResource.confirm(), textResource.confirmStartRestoreWarning(), textResource.OK(), textResource.CANCEL()), confirmationDialogListener);
		});
	}

	private void enableSecondaryButton(JButton button) {
		button.setForeground(Color.BLACK);
		button.setEnabled(true);
	}
	/**
	 * Only primary buttons get the dark-blue background; secondary buttons keep whatever
	 * background they already have.
	 */
	private void enablePrimaryButton(JButton button) {
		button.setForeground(Color.BLACK);
		button.setBackground(G5LookAndFeel.UNIVERSAL_ROBOTS_DARK_BLUE);
		button.setEnabled(true);
	}
	/**
	 * Also resets the background to white, which undoes the blue set by enablePrimaryButton.
	 */
	private void disableButton(JButton button) {
		button.setForeground(Color.BLACK);
		button.setBackground(Color.WHITE);
		button.setEnabled(false);
	}
}
