/*
 * Starts the host once with NetworkingService bound to a shared SimulatedNetworkingService, so the
 * tests can read back what the panel stores and change the mode behind its back. apply finds the
 * Apply button by a recursive search of the component tree. The first test covers validation and
 * the delayed reload after Apply. The second covers the admin lock and the Profinet lock on the
 * mode buttons.
 */
package com.ur.polyscope.system.impl.network.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkingPanelTest {

    /**
     * Shared so the tests can inspect and change the same service the panel uses.
     */
    private static final SimulatedNetworkingService service = new SimulatedNetworkingService();
    private static GuiceContainer container;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("urcontrol.home", Files.createTempDirectory("net").toString());
        container = HostStart.start(b -> b.bind(NetworkingService.class).toInstance(service));
    }

    private static JButton apply(Container c) {
        // Depth-first search: a direct Apply button wins, otherwise each child container is
        // searched in turn, and null means none was found.
        for (Component each : c.getComponents()) {
            if (each instanceof JButton && "Apply".equals(((JButton) each).getText())) {
                return (JButton) each;
            }
            JButton found = each instanceof Container ? apply((Container) each) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void applyRefusesAnInvalidFieldAndStoresValidOnes() throws Exception {
        NetworkingPanel panel = container.get(NetworkingPanel.class);
        panel.enter(null);
        panel.radioStatic.doClick();
        List<String> typed = Arrays.asList("10.0.0.2", "255.255.255.0", "10.0.0.1", "10.0.0.1", "300.1.2.3");
        for (int i = 0; i < 5; i++) {
            panel.allIpField.get(i).setText(typed.get(i));
        }
        apply(panel).doClick();
        // One invalid field makes Apply store nothing, so the service keeps its disabled mode.
        assertTrue(service.getNetworkStatistics().isDisabled());

        // With the last field valid, Apply stores static mode and all five values in field order.
        panel.allIpField.get(4).setText("8.8.8.8");
        apply(panel).doClick();
        NetworkStatistic s = service.getNetworkStatistics();
        assertEquals(NetworkStatistic.Network.STATIC, s.getNetworkMode());
        assertEquals(Arrays.asList("10.0.0.2", "255.255.255.0", "10.0.0.1", "10.0.0.1", "8.8.8.8"),
                Arrays.asList(s.getAddress(), s.getIPMask(), s.getIPGateway(), s.getDns1(), s.getDns2()));

        // Two seconds after Apply the panel reloads the mode, here changed meanwhile, on the Swing thread.
        List<Boolean> onSwingThread = new ArrayList<>();
        // Records, for each item change of the DHCP button, whether it ran on the event dispatch
        // thread.
        panel.radioDHCP.addItemListener(e -> onSwingThread.add(SwingUtilities.isEventDispatchThread()));
        service.startDHCP();
        // Polls up to 50 times 100 ms, five seconds, for the delayed reload to select DHCP.
        for (int i = 0; i < 50 && !panel.radioDHCP.isSelected(); i++) {
            Thread.sleep(100);
        }
        // Exactly one change, made on the Swing thread.
        assertEquals(Arrays.asList(true), onSwingThread);
        panel.exit();
    }

    /** Locking turns the mode buttons off and unlocking on, unless Profinet runs. */
    @Test
    public void adminLockAndProfinetLockThePanel() {
        // The admin lock only takes effect on the panel with this feature on.
        FeatureToggle.activateFeature("systemPassword");
        AdminLock lock = container.get(AdminLock.class);
        NetworkingPanel panel = container.get(NetworkingPanel.class);
        panel.enter(null);
        lock.lock();
        assertFalse(panel.radioDHCP.isEnabled());
        lock.unlock();
        assertTrue(panel.radioDHCP.isEnabled());
        assertFalse(panel.profinetLockedScreen.isVisible());
        panel.exit();

        // Set before a panel is fetched and entered, and cleared in finally so later tests see no
        // Profinet.
        System.setProperty("profinet.state", "RUNNING");
        try {
            panel = container.get(NetworkingPanel.class);
            panel.enter(null);
            assertFalse(panel.radioDHCP.isEnabled() || panel.radioStatic.isEnabled() || panel.radioDisabled.isEnabled());
            assertTrue(panel.profinetLockedScreen.isVisible());
            lock.lock();
            lock.unlock();
            // While Profinet runs, unlocking does not turn the mode buttons back on.
            assertFalse(panel.radioDHCP.isEnabled());
            panel.exit();
        } finally {
            System.clearProperty("profinet.state");
            FeatureToggle.deactivateFeature("systemPassword");
        }
    }
}
