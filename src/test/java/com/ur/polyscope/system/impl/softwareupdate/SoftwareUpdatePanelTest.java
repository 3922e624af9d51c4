/*
 * With the systemPassword feature on, starts the host, puts one update straight into the list
 * model and checks how the admin lock drives the two buttons. Locking turns both off. Unlocking
 * turns the update button on, and the install button only when a list entry is selected. Selecting
 * while locked leaves install off.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.system.impl.install.webupdate.SoftwareUpdateDescriptionSimple;
import com.ur.polyscope.version.urversion.URVersion;

import java.nio.file.Files;

import javax.swing.DefaultListModel;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoftwareUpdatePanelTest {

    @BeforeClass
    public static void home() throws Exception {
        System.setProperty("urcontrol.home", Files.createTempDirectory("urhome").toString());
    }

    @Test
    public void lockDisablesBothButtonsAndUnlockRestoresUpdateOnlyWithASelection() throws Exception {
        // The feature is switched on before the host starts, so the panel is built with the lock
        // active.
        FeatureToggle.activateFeature("systemPassword");
        GuiceContainer container = HostStart.start();
        SoftwareUpdatePanel panel = container.get(SoftwareUpdatePanel.class);
        AdminLock lock = container.get(AdminLock.class);
        ((DefaultListModel<SoftwareUpdateDescriptionSimple>) panel.lstUpdates.getModel())
                .addElement(new SoftwareUpdateDescriptionSimple("/u/a.urup", "A ver. 5.11.0", new URVersion(5, 11, 0)));

        panel.lstUpdates.setSelectedIndex(0);
        lock.lock();
        assertFalse(panel.btnUpdates.isEnabled() || panel.btnInstall.isEnabled());
        lock.unlock();
        assertTrue(panel.btnUpdates.isEnabled() && panel.btnInstall.isEnabled());

        panel.lstUpdates.clearSelection();
        lock.lock();
        lock.unlock();
        // Without a selection, unlocking restores only the update button.
        assertTrue(panel.btnUpdates.isEnabled());
        assertFalse(panel.btnInstall.isEnabled());

        lock.lock();
        panel.lstUpdates.setSelectedIndex(0);
        // Selecting while locked must not turn install on.
        assertFalse(panel.btnInstall.isEnabled());
    }
}
