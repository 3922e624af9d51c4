/*
 * Tests whether an address is reachable by running a single ping through a bash script runner.
 * Output goes to a /dev/null stream, and success means the captured output contains "time=".
 */
package com.ur.polyscope.system.impl.network.internal;

import com.ur.util.commandline.BashScriptRunner;

import java.io.IOException;
import java.io.PrintStream;

public class NetworkUtils {
    public static final String NET_INTERFACE_NAME = "eth0";

    public boolean isNetworkConnected(String address) {
        // Only plain host name or address characters may reach the shell
        if (address == null || !address.matches("[A-Za-z0-9.:-]+")) {
            return false;
        }
        try {
            try (PrintStream nullStream = new PrintStream("/dev/null")) {
                BashScriptRunner bsr =
                        new BashScriptRunner("ping -c 1 -W 2 " + address, nullStream);
                bsr.execute();
                // "-c 1 -W 2" sends one packet and waits up to 2 s for it. Only a reply line
                // carries "time=".
                return bsr.getOutputString().contains("time=");
            }
        } catch (IOException e) {
            return false;
        }
    }
}
