/*
 * Starts the host on the simulated backend and takes the IP address label from the about box's
 * extension. It then waits for the label's text to follow the container's NetworkingService:
 * disabled at first, connected after startDHCP. awaitText polls because the label is updated
 * asynchronously rather than at once.
 */
package com.ur.polyscope.system.impl.network.internal;

import static org.junit.Assert.assertEquals;

import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.swing.extensible.VerticalPlacementExtension;

import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * On the simulated backend the about box follows the network service the container hands out.
 */
public class AboutBoxNetworkTest {

    @Test
    public void ipAddressLabelFollowsTheContainersNetworkService() throws Exception {
        System.setProperty("urcontrol.home", Files.createTempDirectory("about").toString());
        System.setProperty("mockCybersecurityBackend", "true");
        GuiceContainer container = HostStart.start();
        // Built at start, as the about box is.
        JLabel label = container.getExtensions(VerticalPlacementExtension.class).stream()
                .filter(DisplayIPAddressExtension.class::isInstance)
                .map(e -> ((DisplayIPAddressExtension) e).ipAddress).findFirst().get();
        awaitText(label, "0.0.0.0 (disabled)");

        // The mode is changed through the container's own service, the one the label follows.
        container.get(NetworkingService.class).startDHCP();
        // Opening the about box starts its refresh.
        label.getAncestorListeners()[0].ancestorAdded(null);
        awaitText(label, "1.2.3.4 (connected)");
    }

    private static void awaitText(JLabel label, String expected) throws InterruptedException {
        // Waits at most five seconds, checking every 20 ms; the final assert reports the actual
        // text if the deadline passes.
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(label.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(expected, label.getText());
    }
}
