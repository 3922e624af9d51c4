/*
 * Operations the network panel calls to switch modes, apply addresses and read the current network
 * state.
 */
package com.ur.polyscope.system.impl.network.internal;

public interface NetworkingService {
	boolean isConnected(String address);
	void startDHCP();
	void setFixedIP(String ip, String subnet, String gateway, String dns1, String dns2);
	void disableNet();
	NetworkStatistic getNetworkStatistics();
}
