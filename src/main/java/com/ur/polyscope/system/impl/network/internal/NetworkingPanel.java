/*
 * Shows the robot's network setup and lets the user switch between DHCP, a static address and no
 * network. The three radio buttons are tied to NetworkStatistic.Network values, and five IP fields
 * plus an Apply button hold the static settings. On enter the panel loads the current mode from
 * NetworkingService and starts a daemon Timer that polls the service every 2000 ms; exit cancels
 * it. Controls are editable only while the Profinet daemon state is null or STOPPED and the admin
 * lock is released. Widget text is written on the Swing thread through SwingUtil.invokeLater.
 */
package com.ur.polyscope.system.impl.network.internal;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;

import com.ur.polyscope.profinet.daemon.ProfinetDaemonState;
import com.ur.polyscope.profinet.installation.ProfinetService;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLockListener;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.polyscope.system.impl.AbstractSystemPanel;
import com.ur.polyscope.system.impl.ImageResource;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NetworkingPanel extends AbstractSystemPanel implements AdminLockListener {
	
	private final NetworkingService networkingService;
	private final ProfinetService profinetService;
	/**
	 * Created in enter and set to null in exit. The Apply handler also schedules its delayed
	 * refresh on it.
	 */
	private Timer timer;
	
	/**
	 * Assigned near the end of initComponents in a fixed order. enableStaticNet and
	 * setAsNullIpAndDisconnected loop over it, so they can only run after that point.
	 */
	List<NumberField> allIpField;
	private NumberField textAddress;
	private NumberField textMask;
	private NumberField textGateway;
	private NumberField textDNS1;
	private NumberField textDNS2;
	/**
	 * Shown while Profinet blocks network changes and hidden again once changes are allowed.
	 */
	protected JLabel profinetLockedScreen;
	protected JRadioButton radioDHCP;
	protected JRadioButton radioStatic;
	protected JRadioButton radioDisabled;
	private StatusField statusField;
	private JButton applyStaticSettings;
	private JLabel isConnectedLabel;
	private EnumButtonGroup connectivityType;
	private ConnectedStatus disconnectedNetwork;
	private ConnectedStatus connectedNetwork;
	/**
	 * Set by the admin lock callbacks. While it is true, enableStaticNet disables the fields
	 * whatever it is asked, and profinetEnableUI leaves the radios alone.
	 */
	private boolean isLocked;

	@Inject
	public NetworkingPanel(RequireAdminPasswordFooter passwordFooter, ViewContext viewContext, AdminLock adminLock,
						   NetworkingService networkingService, ProfinetService profinetService) {
		super(passwordFooter, viewContext);
		this.networkingService = networkingService;
		this.profinetService = profinetService;
		initComponents(viewContext);
		// The listener is registered only for password-protected panels. Otherwise isLocked stays
		// false for the life of the panel.
		if (isAdminPasswordProtected()) {
			adminLock.addListener(this);
		}
	}

	@Override public void enter(Object o) {
		super.enter(o);
		updateNetworkingMode();
		// A new daemon timer is made on each entry because exit cancels the old one. With a delay
		// of 0 the first poll runs at once, then every 2000 ms.
		timer = new Timer("NetworkPanel.scheduler: Daemon",true);
		timer.schedule(new UpdateNetworkStatistics(), 0, 2000L);
	}

	@Override public Object exit() {
		timer.cancel();
		timer.purge();
		timer = null;
		statusField.hideStatus();
		return super.exit();
	}

	public void doLock() {
		isLocked=true;
		// While Profinet blocks changes, profinetDisableUI has already disabled everything, so
		// only the flag is recorded.
		if (!allowNetWorkChanges(profinetService.getProfinetDaemonState())) {
			return;
		}
		radioDHCP.setEnabled(false);
		radioStatic.setEnabled(false);
		radioDisabled.setEnabled(false);
		// Runs again so the new isLocked value reaches the fields and the Apply button.
		enableStaticNet(radioStatic.isSelected());
	}

	public void doUnlock() {
		isLocked=false;
		if (!allowNetWorkChanges(profinetService.getProfinetDaemonState())) {
			return;
		}
		radioDHCP.setEnabled(true);
		radioStatic.setEnabled(true);
		radioDisabled.setEnabled(true);
		// After unlocking, the fields come back only if Static is the selected mode.
		enableStaticNet(radioStatic.isSelected());
	}

	private void updateNetworkingMode() {
		NetworkStatistic netInfo = networkingService.getNetworkStatistics();
		// Selects the radio first so that radioStatic.isSelected on the next line reflects the
		// service's mode.
		connectivityType.select(netInfo.getNetworkMode());
		enableStaticNet(radioStatic.isSelected());
		if (netInfo.isDisabled()) {
			setAsNullIpAndDisconnected();
		} else {
			updateTextFields(netInfo);
		}
		// Runs last so the Profinet check can override the enabling done above.
		updateProfinetState(netInfo);
	}

	private void updateProfinetState(NetworkStatistic networkStatistic) {
		ProfinetDaemonState profinetDaemonState = profinetService.getProfinetDaemonState();
		if(allowNetWorkChanges(profinetDaemonState)) {
			profinetEnableUI(networkStatistic);
		}else{
			profinetDisableUI();
		}
	}

	private boolean allowNetWorkChanges(ProfinetDaemonState profinetDaemonState) {
		// A null state counts as allowed. Any state other than STOPPED blocks changes.
		return profinetDaemonState == null || ProfinetDaemonState.STOPPED.equals(profinetDaemonState);
	}

	private void profinetEnableUI(NetworkStatistic networkStatistic) {
		// While admin-locked, the radios stay as doLock left them.
		if (isLocked) {
			return;	
		}
		NetworkStatistic.Network network = networkStatistic.getNetworkMode();
		// Uses the mode reported by the service, not the current radio selection.
		enableStaticNet(NetworkStatistic.Network.STATIC.equals(network));
		radioDHCP.setEnabled(true);
		radioDisabled.setEnabled(true);
		radioStatic.setEnabled(true);
		profinetLockedScreen.setVisible(false);
	}

	private void profinetDisableUI() {
		radioDHCP.setEnabled(false);
		radioDisabled.setEnabled(false);
		radioStatic.setEnabled(false);
		enableStaticNet(false);
		profinetLockedScreen.setVisible(true);
	}

	private void initComponents(ViewContext viewContext) {
		TextResource text = viewContext.getTextResource(TextResource.class);
		FormBuilder formBuilder = viewContext.createFormBuilder();

		disconnectedNetwork = new ConnectedStatus(ImageResource.gtkCancel(), text.networkNotConnected());
		connectedNetwork = new ConnectedStatus(ImageResource.gtkOk(), text.networkConnected());

		profinetLockedScreen = new JLabel(text.screenIsLocked());
		profinetLockedScreen.setIcon(ImageResource.formInformation());
		profinetLockedScreen.setVisible(false);

		radioDHCP = new JRadioButton(text.DHCP());
		radioStatic = new JRadioButton(text.staticAddress());
		radioDisabled = new JRadioButton(text.disabledNetwork());

		isConnectedLabel = new JLabel();

		textAddress = createTextField();
		textMask = createTextField();
		textGateway = createTextField();
		textDNS1 = createTextField();
		textDNS2 = createTextField();

		applyStaticSettings = new JButton();
		applyStaticSettings.setText(text.applySettings());
		applyStaticSettings.addActionListener(new ApplyStaticNetworkSettings());

		statusField = new StatusField();

		JPanel panel = formBuilder
				.headerLabel(text.setupNetwork(),SPAN_2_COLUMNS)
				.label(profinetLockedScreen, SPAN_2_COLUMNS)
				.end()
				.label(text.selectYourNetworkMethod(),SPAN_4_COLUMNS)
				.end()
				.component(radioDHCP,SPAN_4_COLUMNS,INDENT)
				.end()
				.component(radioStatic, SPAN_4_COLUMNS,INDENT)
				.end()
				.component(radioDisabled, SPAN_4_COLUMNS,INDENT)
				.end()
				.label(isConnectedLabel, SPAN_3_COLUMNS)
				.end()
				.sectionHeader(text.networkDetailedSettings(), SPAN_3_COLUMNS)
				.end()
				.spacer()
				.label(text.ipAddress())
				.component(textAddress)
				.spacer()
				.end()
				.spacer()
				.label(text.subnetMask())
				.component(textMask)
				.spacer()
				.end()
				.spacer()
				.label(text.defaultGateway())
				.component(textGateway)
				.spacer()
				.end()
				.end()
				.spacer()
				.label(text.preferredDnsServer())
				.component(textDNS1)
				.spacer()
				.end()
				.spacer()
				.label(text.alternativeDnsServer())
				.component(textDNS2)
				.spacer()
				.end()
				.end()
				.buttonRow(applyStaticSettings,SPAN_3_COLUMNS)
				.end()
				.end()
				.component(statusField,SPAN_4_COLUMNS)
				.end()
				.groupColumns(2, 3)
				.getPanel();

		// Disables the fields before asking for DHCP. The polling task then fills them, because it
		// copies addresses only while DHCP is selected.
		radioDHCP.addActionListener(e -> {
			enableStaticNet(false);
			networkingService.startDHCP();
		});

		// Selecting Static only unlocks the fields. Nothing reaches the service until Apply is
		// pressed.
		radioStatic.addActionListener(e -> enableStaticNet(true));

		// Clears the fields and the label before the service is told to take the network down.
		radioDisabled.addActionListener(e -> {
			setAsNullIpAndDisconnected();
			enableStaticNet(false);
			networkingService.disableNet();
		});

		// Maps each enum value to its button so that select(mode) picks the matching radio.
		connectivityType = new EnumButtonGroup(NetworkStatistic.Network.class);
		connectivityType.add(NetworkStatistic.Network.DHCP, radioDHCP);
		connectivityType.add(NetworkStatistic.Network.STATIC, radioStatic);
		connectivityType.add(NetworkStatistic.Network.DISABLED, radioDisabled);

		allIpField = Arrays.asList(textAddress, textMask, textGateway, textDNS1, textDNS2);
		this.setLayout(new BorderLayout());
		this.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
		this.add(panel, BorderLayout.CENTER);
		addPasswordFooter();
		// Applies the Profinet rule once at build time, so the first display respects the daemon
		// state even before enter.
		updateProfinetState(networkingService.getNetworkStatistics());
	}

	/**
	 * Fills every field with NetworkStatistic.NULL_IP_ADDRESS and posts the disconnected status.
	 */
	private void setAsNullIpAndDisconnected() {
		for (NumberField each : allIpField) {
			each.setText(NetworkStatistic.NULL_IP_ADDRESS);
		}
		updateNetworkStatus(disconnectedNetwork);
	}

	/**
	 * isLocked overrides the argument: enableStaticNet(true) while locked still disables all five
	 * fields and Apply.
	 */
	private void enableStaticNet(boolean enabled) {
		if (isLocked) {
			enabled=false;
		}
		for(NumberField each : allIpField) {
			each.setEnabled(enabled);
		}
		applyStaticSettings.setEnabled(enabled);
	}


	private NumberField createTextField() {
		NumberField result = new NumberField();
		result.setEnabled(true);
		result.setEditable(true);
		result.setUnitWidth(0);
		// Uses the same IP validator that verifyStaticFields checks before Apply sends anything.
		result.setErrorValidationStrategy(ValidationFactory.getIpAddressValidator());
		result.setMode(Mode.IP_ADDRESS);
		return result;
	}

	/**
	 * Runs on the timer thread. Nothing is polled while Disabled is selected. Fields are refreshed
	 * only in DHCP mode, so static values being typed are not overwritten. The status label is
	 * refreshed in both DHCP and Static mode.
	 */
	private class UpdateNetworkStatistics extends TimerTask {
		@Override public void run() {
			if (radioDisabled.isSelected()) {
				return;
			}
			NetworkStatistic netInfo = networkingService.getNetworkStatistics();
			if (radioDHCP.isSelected()) {
				updateTextFields(netInfo);
			}
			updateNetworkStatus(getConnectionStatus(netInfo));
		}

		private ConnectedStatus getConnectionStatus(NetworkStatistic netInfo) {
			ConnectedStatus status;
			if (radioDisabled.isSelected()) {
				status = disconnectedNetwork;
			} else {
				// Connected means the interface is up and the service reports a connection to the
				// first DNS server address, for example Up plus a reachable nameserver1.
				boolean isConnected = netInfo.isNetworkUp() && networkingService.isConnected(netInfo.getDns1());
				if (isConnected) {
					status = connectedNetwork;
				} else {
					status = disconnectedNetwork;
				}
			}
			return status;
		}

	}

	/**
	 * The null and Disabled checks run when the posted task runs on the Swing thread, not when it
	 * is queued.
	 */
	private void updateTextFields(final NetworkStatistic netInfo) {
		SwingUtil.invokeLater(()-> {
			if (netInfo == null || radioDisabled.isSelected()) {
					setAsNullIpAndDisconnected();
			} else {
				textAddress.setText(netInfo.getAddress());
				textMask.setText(netInfo.getIPMask());
				textGateway.setText(netInfo.getIPGateway());
				textDNS1.setText(netInfo.getDns1());
				textDNS2.setText(netInfo.getDns2());
			}
		});
	}

	/**
	 * Sets the icon and the text together in one Swing task, so the label never pairs one status's
	 * icon with the other's text.
	 */
	private void updateNetworkStatus(final ConnectedStatus status) {
		SwingUtil.invokeLater(() -> {
			isConnectedLabel.setIcon(status.icon);
			isConnectedLabel.setText(status.text);
		});
	}

	/**
	 * Two instances, one for connected and one for disconnected, are built once in initComponents
	 * and reused.
	 */
	private static class ConnectedStatus{
		Icon icon;
		String text;
		public ConnectedStatus(Icon icon, String text) {
			this.icon = icon;
			this.text = text;
		}
	}

	private class ApplyStaticNetworkSettings implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// Does nothing, and shows no message, unless Static is selected and all five fields
			// are valid IP addresses.
			if (radioStatic.isSelected() && verifyStaticFields()){
				// The status is shown before the command and hidden by the delayed task below.
				statusField.showStatus("");
				networkingService.setFixedIP(
						textAddress.getText(), textMask.getText(), textGateway.getText(),
						textDNS1.getText(), textDNS2.getText());
				// Relies on the polling timer, so this must run between enter and exit. After 2000
				// ms the panel reloads the mode and hides the status on the Swing thread.
				timer.schedule(new TimerTask() {
						public void run() {
							SwingUtil.invokeLater(() -> {
								updateNetworkingMode();
								statusField.hideStatus();
							});
						}
				},2000L);
			}
		}

		/**
		 * Every field must pass, including the alternative DNS. The first invalid one ends the
		 * check with false.
		 */
		private boolean verifyStaticFields() {
			JTextField[] fields = new JTextField[5];
			fields[0] = textAddress;
			fields[1] = textMask;
			fields[2] = textGateway;
			fields[3] = textDNS1;
			fields[4] = textDNS2;

			for(JTextField field : fields) {
				if(!ValidationFactory.getIpAddressValidator().isValid(field.getText())) {
					return false;
				}
			}
			return true;
		}
	}
}
