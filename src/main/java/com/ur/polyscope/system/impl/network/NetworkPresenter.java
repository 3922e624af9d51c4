/*
 * Builds a view model of the network's host name, address and connection status from one
 * statistics snapshot per call. getModel fetches a single NetworkStatistic and takes all three
 * values from it, so they cannot mix readings taken at different times. The status comes from
 * getConnectionStatus, which may call back into the networking service for a reachability check
 * and so can be slow.
 */
package com.ur.polyscope.system.impl.network;

import com.ur.polyscope.system.impl.network.internal.NetworkStatistic;
import com.ur.polyscope.system.impl.network.internal.NetworkingService;

import javax.inject.Inject;

public class NetworkPresenter {
  private NetworkingService networkingService;

  public static class NetworkViewModel {
    public enum NetStatus {
      DISABLED,
      DISCONNECTED,
      CONNECTED
    }

    public final String hostName;
    public final String ipAddress;
    public final NetStatus status;

    public NetworkViewModel(String hostName, String ipAddress, NetStatus status) {
      this.hostName = hostName;
      this.ipAddress = ipAddress;
      this.status = status;
    }
  }

  @Inject
  public NetworkPresenter(NetworkingService networkingService) {
    this.networkingService = networkingService;
  }

  public NetworkViewModel getModel() {
    NetworkStatistic networkConfiguration = networkingService.getNetworkStatistics();
    String hostName = networkConfiguration.getHostName();
    String ipAddress = networkConfiguration.getAddress();
    NetworkViewModel.NetStatus status = getConnectionStatus(networkConfiguration);
    return new NetworkViewModel(hostName, ipAddress, status);
  }

  /**
   * Disabled mode wins over everything else. Otherwise both the link flag and the check on the
   * first DNS server must pass. For example, mode "dhcp" with Net "up" gives DISCONNECTED when
   * isConnected returns false for dns1.
   */
  private NetworkViewModel.NetStatus getConnectionStatus(NetworkStatistic networkConfiguration) {
    if (networkConfiguration.isDisabled()) {
      return NetworkViewModel.NetStatus.DISABLED;
    } else {
      // The && short-circuits, so isConnected is never called while the link is down.
      if (networkConfiguration.isNetworkUp()
              && networkingService.isConnected(networkConfiguration.getDns1())) {
        return NetworkViewModel.NetStatus.CONNECTED;
      } else {
        return NetworkViewModel.NetStatus.DISCONNECTED;
      }
    }
  }
}
