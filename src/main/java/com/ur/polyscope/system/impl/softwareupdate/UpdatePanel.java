/*
 * Shows install progress on one card, with an explanation text above a progress bar driven by
 * InstallerListener calls. Those calls may come from installer threads, so every listener method
 * that changes the bar posts the change to the Swing thread with SwingUtil.invokeLater. The bar
 * starts indeterminate and turns into a labelled 0 to 100 bar on the first onUpdate or onFailed.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.polyscope.system.impl.install.Installer;
import com.ur.polyscope.system.impl.install.InstallerBase;
import com.ur.polyscope.system.impl.install.InstallerListener;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * Shown while an update installs: the explanation text and a progress bar following the
 * installer's events. It only displays; reboot and restart are left to the other listeners.
 */
public class UpdatePanel extends CardPanel implements InstallerListener {

    private final transient TextResource textResource;

    /**
     * Package-visible and created in initComponents. The constructor runs that before any listener
     * call can touch these fields.
     */
    JTextArea explanationArea;
    JProgressBar progressBar;

    @Inject
    public UpdatePanel(ViewContext viewContext) {
        this.textResource = viewContext.getTextResource(TextResource.class);
        initComponents();
    }

    private void initComponents() {
        explanationArea = new JTextArea(textResource.UpdateRobotSoftwareExplanation());
        explanationArea.setWrapStyleWord(true);
        explanationArea.setLineWrap(true);
        explanationArea.setEditable(false);
        explanationArea.setOpaque(false);

        // The 0 to 100 range matches the completeness values that the installer reports.
        progressBar = new JProgressBar(0, 100);
        resetProgress();

        final JPanel card = new JPanel(new BorderLayout());
        card.setBorder(new CardBorder(textResource.updateRobotSoftware()));
        card.add(explanationArea, BorderLayout.CENTER);
        card.add(progressBar, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        add(card, BorderLayout.NORTH);
    }

    /**
     * The bar stays indeterminate until the first onUpdate.
     */
    private void resetProgress() {
        progressBar.setValue(0);
        // A null string puts the default percent text back for whenever string painting is
        // switched on again.
        progressBar.setString(null);
        progressBar.setStringPainted(false);
        progressBar.setIndeterminate(true);
    }

    /**
     * A new installer's events follow; its progress starts afresh.
     */
    public void setInstaller(Installer installer) {
        // The installer is neither stored nor listened to here; only the bar is reset.
        resetProgress();
    }

    @Override
    public void onUpdate(int completeness, String stateString, InstallerBase installer) {
        SwingUtil.invokeLater(() -> {
            // Leaving indeterminate mode first lets the value show. The string then replaces the
            // percent text, so (50, "Unpacking") shows a half bar labelled Unpacking.
            progressBar.setIndeterminate(false);
            progressBar.setStringPainted(true);
            progressBar.setValue(completeness);
            progressBar.setString(stateString);
        });
    }

    @Override
    public void onComplete(InstallerBase installer) {
        SwingUtil.invokeLater(() -> {
            progressBar.setIndeterminate(false);
            // Fills the bar to its maximum, 100, and keeps whatever state string was last set.
            progressBar.setValue(progressBar.getMaximum());
        });
    }

    @Override
    public void onFailed(String path) {
        SwingUtil.invokeLater(() -> {
            progressBar.setIndeterminate(false);
            progressBar.setStringPainted(true);
            // The failed state is a value of 0 with the failure text naming the package path.
            progressBar.setValue(0);
            progressBar.setString(textResource.failedToUnpackUpdate(path));
        });
    }

    @Override
    public void onDownloadComplete(InstallerBase installer) {
        // Nothing to show: the unpack progress already reached 100 through onUpdate.
    }

    @Override
    public boolean requestReboot(InstallerBase installer) {
        return false;
    }

    @Override
    public boolean requestRestart(InstallerBase installer) {
        return false;
    }
}
