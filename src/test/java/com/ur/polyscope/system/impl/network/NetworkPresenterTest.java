/*
 * Drives NetworkPresenter with a simulated service whose statistics come from the stats map and
 * whose reachability check answers true only for the reachable field, then reads getModel's status
 * after each change. The sequence shows that disabled mode gives DISABLED whatever else holds.
 * Otherwise CONNECTED needs Net Up and a reachable first nameserver, and anything less gives
 * DISCONNECTED.
 */
package com.ur.polyscope.system.impl.network;

import static com.ur.polyscope.system.impl.network.NetworkPresenter.NetworkViewModel.NetStatus.CONNECTED;
import static com.ur.polyscope.system.impl.network.NetworkPresenter.NetworkViewModel.NetStatus.DISABLED;
import static com.ur.polyscope.system.impl.network.NetworkPresenter.NetworkViewModel.NetStatus.DISCONNECTED;
import static org.junit.Assert.assertEquals;

import com.ur.polyscope.system.impl.network.internal.NetworkStatistic;
import com.ur.polyscope.system.impl.network.internal.SimulatedNetworkingService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class NetworkPresenterTest {

    private final Map<String, String> stats = new HashMap<>();
    private String reachable;

    /** Connected only for the address in reachable. */
    private final NetworkPresenter presenter = new NetworkPresenter(new SimulatedNetworkingService() {
        @Override
        public boolean isConnected(String address) {
            return address.equals(reachable);
        }

        @Override
        public NetworkStatistic getNetworkStatistics() {
            // A new statistic is built from the map on each call, so puts made later show in the
            // next getModel.
            return new NetworkStatistic(stats);
        }
    });

    @Test
    public void statusFollowsModeLinkAndFirstDns() {
        stats.put("Mode", "disabled");
        stats.put("Net", "Up");
        stats.put("nameserver1", "8.8.8.8");
        stats.put("nameserver2", "9.9.9.9");
        reachable = "8.8.8.8";
        // Link up and DNS reachable, but mode "disabled" still yields DISABLED.
        assertEquals(DISABLED, presenter.getModel().status);

        stats.put("Mode", "dhcp");
        assertEquals(CONNECTED, presenter.getModel().status);

        // Only the second nameserver answers, and the status drops to DISCONNECTED, so only
        // nameserver1 is checked.
        reachable = "9.9.9.9";
        assertEquals(DISCONNECTED, presenter.getModel().status);

        reachable = "8.8.8.8";
        // The first nameserver answers again, but a Down link alone gives DISCONNECTED.
        stats.put("Net", "Down");
        assertEquals(DISCONNECTED, presenter.getModel().status);
    }
}
