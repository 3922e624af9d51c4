/*
 * Drives the real network through shell commands. Each mode change runs /sbin/easybot-controller
 * in the background with flags for DHCP, a static address or shutdown. Statistics come from
 * running /sbin/net-statistics for the interface and parsing its output one row at a time into a
 * key/value map for NetworkStatistic.
 */
package com.ur.polyscope.system.impl.network.internal;

import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.commandline.ScriptRunner;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NetworkingServiceNetStatistics implements NetworkingService {
	private final NetworkUtils networkUtils;

	@Inject
	public NetworkingServiceNetStatistics(NetworkUtils networkUtils) {
		this.networkUtils = networkUtils;
	}

	@Override
	public void startDHCP() {
		executeBashScript("/sbin/easybot-controller --command-set-dhcp --command-set-interface=" + NetworkUtils.NET_INTERFACE_NAME);
	}

	@Override
	public void setFixedIP(String ip, String subnet, String gateway, String dns1, String dns2) {
		executeBashScript("/sbin/easybot-controller --command-set-netip=" + ip + ":" +
				subnet + ":" + gateway + ":" + dns1 + ":" + dns2 + ":" + NetworkUtils.NET_INTERFACE_NAME);
	}

	@Override
	public void disableNet() {
		// Unlike the other two commands, no interface flag is passed here.
		executeBashScript("/sbin/easybot-controller --command-set-netdown");
	}

	private void executeBashScript(String location) {
		BashScriptRunner bsr = new BashScriptRunner(location);
		// Hands the command to the background runner, so the caller gets no result or exit status.
		bsr.executeBackground();
	}

	public boolean isConnected(String address) {
		return networkUtils.isNetworkConnected(address);
	}

	public NetworkStatistic getNetworkStatistics() {
		Map<String,String> result = new HashMap<>();
		String[] rows = getStatisticsFromScript().split("\n");
		for(String each : rows) {
			String[] keyValuePair = getKeyValueFromRow(each);
			// Every skipped row maps to the key "", so later ones overwrite earlier ones. Empty
			// output becomes a single "" row and gives the map {"": ""}.
			result.put(keyValuePair[0], keyValuePair[1]);
		}
		return new NetworkStatistic(result);
	}

	private String[] getKeyValueFromRow(String each){
		String[] columns = each.split("[\\s,:]");
		if (columns.length == 2) {
			return columns;
		}else if(each.endsWith(":")){
			return new String[] {columns[0],""};
		} else{
			Log.warning("Skipping entry: "+each);
			return new String[] {"",""};
		}
	}

	protected String getStatisticsFromScript() {
		String output = "";
		final File netStatisticsScript=new File("/sbin/net-statistics");
		// The script runner gets a stream that writes to /dev/null. If opening it or running the
		// script throws IOException, output stays empty.
		try(PrintStream nullStream = new PrintStream("/dev/null")) {
			ScriptRunner scriptRunner=new BashScriptRunner(netStatisticsScript.getAbsolutePath()+" "+ NetworkUtils.NET_INTERFACE_NAME, nullStream);
			scriptRunner.execute();
			output=scriptRunner.getOutputString();
		} catch (IOException e) {
			Log.error("Could not get network info",e);
		}
		if (output.isEmpty()) {
			Log.warning("Could not understand the output from 'net-statistics' in '/sbin'");
		}
		return output;
	}

}
