/*
 * parse swaps the script call for canned text and returns what getNetworkStatistics makes of it,
 * so the row parsing can be checked without the real script. The second test starts the real host,
 * where the panel reads the actual script, and checks that a missing script leaves the panel in
 * disabled mode.
 */
package com.ur.polyscope.system.impl.network.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.host.HostStart;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class NetworkingServiceNetStatisticsTest {

    private static NetworkStatistic parse(String output) {
        // Overriding getStatisticsFromScript is the only change, so the parsing under test is the
        // real one.
        return new NetworkingServiceNetStatistics(new NetworkUtils()) {
            @Override
            protected String getStatisticsFromScript() {
                return output;
            }
        }.getNetworkStatistics();
    }

    @Test
    public void outputRowsBecomeTheStatisticAndOthersAreSkipped() {
        Map<String, String> expected = new HashMap<>();
        expected.put("Mode", "static");
        expected.put("Net", "Up");
        expected.put("Address", "10.0.0.2");
        expected.put("Mask", "255.255.255.0");
        expected.put("nameserver1", "10.0.0.1");
        expected.put("nameserver2", "10.0.0.3");
        // "Hostname:" with nothing after the colon still gives an entry, with an empty value.
        expected.put("Hostname", "");
        // A space after the colon makes three columns: the Gateway row is skipped, as is the last.
        assertEquals(new NetworkStatistic(expected), parse("Mode:static\nNet:Up\nAddress:10.0.0.2\n"
                + "Mask:255.255.255.0\nGateway: 10.0.0.9\nnameserver1:10.0.0.1\nnameserver2:10.0.0.3\n"
                + "Hostname:\nMode dhcp now\n"));
    }

    /** Without mockCybersecurityBackend the panel reads /sbin/net-statistics, absent here. */
    @Test
    public void absentScriptShowsDisabled() throws Exception {
        System.setProperty("urcontrol.home", Files.createTempDirectory("net").toString());
        NetworkingPanel panel = HostStart.start().get(NetworkingPanel.class);
        panel.enter(null);
        // No script output means disabled mode is shown.
        assertTrue(panel.radioDisabled.isSelected());
        panel.exit();
    }
}
