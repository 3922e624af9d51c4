/*
 * Immutable snapshot of network settings parsed from a string map. The constructor reads fixed
 * keys ("Hostname", "Mode", "Net", "Address", "Mask", "Gateway", "nameserver1", "nameserver2").
 * Mode becomes an enum, and "Net" sets the link flag. Each address field is normalized to either
 * its given text or 0.0.0.0. equals and hashCode cover all eight fields, so snapshots read from
 * identical settings compare equal.
 */
package com.ur.polyscope.system.impl.network.internal;

import java.util.Map;
import java.util.Objects;

public class NetworkStatistic {

    /**
     * Stands in for a missing or malformed address, and is also the IP label's initial text.
     */
    public static final String NULL_IP_ADDRESS = "0.0.0.0";

    public enum Network {
        STATIC,
        DHCP,
        DISABLED;

        /**
         * Matching ignores case. null, a missing key or any other value such as "off" yields
         * DISABLED.
         */
        private static Network parse(String mode) {
            if ("dhcp".equalsIgnoreCase(mode)) {
                return DHCP;
            } else if ("static".equalsIgnoreCase(mode)) {
                return STATIC;
            }
            return DISABLED;
        }
    }

    private final String hostName;
    private final Network netMode;
    private final boolean connected;
    private final String address;
    private final String netMask;
    private final String gateway;
    private final String dns1;
    private final String dns2;

    public NetworkStatistic(Map<String, String> networkSettings) {
        // The host name is not normalized and stays null when the key is absent.
        this.hostName = networkSettings.get("Hostname");
        this.netMode = Network.parse(networkSettings.get("Mode"));
        // The flag is true only for "up" in any case; a missing key or "down" gives false.
        this.connected = "up".equalsIgnoreCase(networkSettings.get("Net"));
        this.address = ensureValidIp(networkSettings.get("Address"));
        this.netMask = ensureValidIp(networkSettings.get("Mask"));
        this.gateway = ensureValidIp(networkSettings.get("Gateway"));
        this.dns1 = ensureValidIp(networkSettings.get("nameserver1"));
        this.dns2 = ensureValidIp(networkSettings.get("nameserver2"));
    }

    public String getHostName() {
        return hostName;
    }

    public String getAddress() {
        return address;
    }

    public String getIPMask() {
        return netMask;
    }

    public String getIPGateway() {
        return gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public Network getNetworkMode() {
        return netMode;
    }

    public boolean isNetworkUp() {
        return connected;
    }

    private String ensureValidIp(String ip) {
        if (ip == null) {
            return NULL_IP_ADDRESS;
        }

        if (ip.split("\\.").length == 4) {
            return ip;
        } else {
            return NULL_IP_ADDRESS;
        }
    }

    public boolean isDisabled() {
        return netMode.equals(Network.DISABLED);
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so an instance of a subclass never equals a
        // NetworkStatistic.
        if (obj == null || !NetworkStatistic.class.equals(obj.getClass())) {
            return false;
        }

        NetworkStatistic other = (NetworkStatistic) obj;
        return getNetworkMode() == other.getNetworkMode()
                && Objects.equals(getAddress(), other.getAddress())
                && Objects.equals(getDns1(), other.getDns1())
                && Objects.equals(getDns2(), other.getDns2())
                && isNetworkUp() == other.isNetworkUp()
                && Objects.equals(getIPGateway(), other.getIPGateway())
                && Objects.equals(getIPMask(), other.getIPMask())
                && Objects.equals(getHostName(), other.getHostName());
    }

    @Override
    public int hashCode() {
        // The hash concatenates the same fields that equals compares, so equal snapshots build the
        // same string and hash alike. A null host name is appended as "null".
        return (
                getNetworkMode().name() +
                        getAddress() +
                        getDns1() +
                        getDns2() +
                        isNetworkUp() +
                        getIPGateway() +
                        getIPMask() +
                        getHostName()

        ).hashCode();
    }
}
