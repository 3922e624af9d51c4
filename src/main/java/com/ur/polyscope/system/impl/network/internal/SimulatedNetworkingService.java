/*
 * Implements NetworkingService with a plain string map: each mode method overwrites its entries,
 * and getNetworkStatistics wraps the map in a new NetworkStatistic. No system command is run.
 */
package com.ur.polyscope.system.impl.network.internal;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Keeps the network state in memory so the panel works without the system scripts. It starts
 * disabled, with every address 0.0.0.0.
 * One instance per container, so the panel and both about-box labels show the same state.
 */
@Singleton
public class SimulatedNetworkingService implements NetworkingService {
	private static final String NONE_IP = "0.0.0.0";
	/**
	 * Keys Mode, Net, Address, Mask, Gateway, nameserver1, nameserver2 and Hostname. Hostname is
	 * set only here and never changes.
	 */
	private final Map<String,String> networkStatistics;

	public SimulatedNetworkingService() {
		networkStatistics = new HashMap<>();
		networkStatistics.put("Mode", "disabled");
		networkStatistics.put("Net", "Down");
		networkStatistics.put("Address", NONE_IP);
		networkStatistics.put("Mask", NONE_IP);
		networkStatistics.put("Gateway", NONE_IP);
		networkStatistics.put("nameserver1", NONE_IP);
		networkStatistics.put("nameserver2", NONE_IP);
		networkStatistics.put("Hostname", "localhost");
	}

	@Override
	public boolean isConnected(String address) {
		// The address is ignored: only the Net entry decides, so any address counts as connected
		// once a DHCP or static mode has set Up.
		return "Up".equals(networkStatistics.get("Net"));
	}

	@Override
	public void startDHCP() {
		// Fixed sample values stand in for a lease, and each call writes the same ones.
		networkStatistics.put("Mode", "dhcp");
		networkStatistics.put("Address", "1.2.3.4");
		networkStatistics.put("Mask", "5.6.7.8");
		networkStatistics.put("Gateway", "1.2.3.0");
		networkStatistics.put("nameserver1", "1.1.1.1");
		networkStatistics.put("nameserver2", "1.0.0.1");
		networkStatistics.put("Net", "Up");
	}

	@Override
	public void setFixedIP(String ip, String subnet, String gateway, String dns1, String dns2) {
		// Stores the strings as given, without any check, and marks the network Up.
		networkStatistics.put("Mode", "static");
		networkStatistics.put("Address", ip);
		networkStatistics.put("Mask", subnet);
		networkStatistics.put("Gateway", gateway);
		networkStatistics.put("nameserver1", dns1);
		networkStatistics.put("nameserver2", dns2);
		networkStatistics.put("Net", "Up");
	}

	@Override
	public void disableNet() {
		// Resets every entry the constructor set except Hostname.
		networkStatistics.put("Mode", "disabled");
		networkStatistics.put("Net", "Down");
		networkStatistics.put("Address", NONE_IP);
		networkStatistics.put("Mask", NONE_IP);
		networkStatistics.put("Gateway", NONE_IP);
		networkStatistics.put("nameserver1", NONE_IP);
		networkStatistics.put("nameserver2", NONE_IP);
	}

	@Override
	public NetworkStatistic getNetworkStatistics() {
		// Each call wraps the same map that later mode calls keep changing.
		return new NetworkStatistic(networkStatistics);
	}
}
