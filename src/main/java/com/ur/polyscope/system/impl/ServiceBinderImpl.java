/*
 * Wires the system setup features into the dependency injection framework in two phases. bind
 * registers implementations and extension-point contributions for text, shutdown, firmware update
 * messages, network display, networking, software update, language and time layouts, and
 * serial-number checks. load then uses the builder to obtain the action panel definitions and add
 * them to the setup site. It also attaches a shutdown listener that sends scripts to the
 * controller and checks the stored language selection. bind starts from Settings, so the stored
 * GUI properties are read before anything is bound.
 */
package com.ur.polyscope.system.impl;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.robot.configuration.robotidentification.SerialNumberListener;
import com.ur.polyscope.system.ShutdownListener;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.system.impl.backuprestore.BackupRestoreActionPanelDefinition;
import com.ur.polyscope.system.impl.firmwareupdate.FirmwareUpdateMessageConsumer;
import com.ur.polyscope.system.impl.firmwareupdate.FirmwareUpdateNotifier;
import com.ur.polyscope.system.impl.impl.TextResourceImpl;
import com.ur.polyscope.system.impl.internal.ShutdownAction;
import com.ur.polyscope.system.impl.internal.ShutdownMenuExtension;
import com.ur.polyscope.system.impl.internal.ShutdownServiceImpl;
import com.ur.polyscope.system.impl.language.ChinaForChina;
import com.ur.polyscope.system.impl.language.LanguageActionPanelDefinition;
import com.ur.polyscope.system.impl.language.LanguageSelectLayoutStrategy;
import com.ur.polyscope.system.impl.language.LanguageSelectPanel;
import com.ur.polyscope.system.impl.network.internal.DisplayHostNameExtension;
import com.ur.polyscope.system.impl.network.internal.DisplayIPAddressExtension;
import com.ur.polyscope.system.impl.network.internal.NetworkActionPanelDefinition;
import com.ur.polyscope.system.impl.network.internal.NetworkingService;
import com.ur.polyscope.system.impl.network.internal.NetworkingServiceNetStatistics;
import com.ur.polyscope.system.impl.network.internal.SimulatedNetworkingService;
import com.ur.polyscope.system.impl.softwareupdate.SoftwareUpdateActionPanelDefinition;
import com.ur.polyscope.system.impl.softwareupdate.UpdatePanel;
import com.ur.polyscope.system.impl.softwareupdate.VersionComplianceChecker;
import com.ur.polyscope.system.impl.softwareupdate.VersionComplianceCheckerImpl;
import com.ur.polyscope.system.impl.time.SetTimeLayoutStrategy;
import com.ur.polyscope.system.impl.time.SetTimePanel;
import com.ur.polyscope.system.impl.time.TimeActionPanelDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;

import java.util.HashMap;
import java.util.Map;

public class ServiceBinderImpl implements ServicesBinder {
    
    private static final String MOCK_CYBERSECURITY_BACKEND_PROPERTY = "mockCybersecurityBackend";
    
    @Override
    public void bind(Binder binder) {
        // Reading the setting loads gui.properties on first use and mirrors the
        // English-programming choice into its feature toggle before the rest is bound.
        Settings.setupIsUsingEnglishProgramming();

        binder.bindClass(TextResource.class, TextResourceImpl.class);
        binder.bindClass(ShutdownService.class, ShutdownServiceImpl.class);

        // Firmware Update
        binder.bindKeyToExtensionPoint(RobotMessageType.FIRMWARE_UPDATE_STATUS, RobotMessageConsumer.class,
                FirmwareUpdateMessageConsumer.class);

        binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplayHostNameExtension.class);
        binder.bindToExtensionPoint(VerticalPlacementExtension.class, DisplayIPAddressExtension.class);

        binder.bindClass(ShowScreenActionImpl.class, ShutdownAction.class);
        binder.bindToExtensionPoint(MenuExtension.class, ShutdownMenuExtension.class);

        bindNetworkingService(binder);

        binder.bindClass(VersionComplianceChecker.class, VersionComplianceCheckerImpl.class);

        binder.bindClass(LanguageSelectPanel.LayoutStrategy.class, LanguageSelectLayoutStrategy.class);
        binder.bindClass(SetTimePanel.LayoutStrategy.class, SetTimeLayoutStrategy.class);

        binder.bindToExtensionPoint(ActionPanelDefinition.class, SoftwareUpdateActionPanelDefinition.class);
        binder.bindToExtensionPoint(CardPanelMappedContribution.class, new SystemCardPanelMappedContribution());

        // Each serial number given to this listener is wrapped in a supplier for a new
        // ChinaForChina, which checks it against the currently stored language and keyboard
        // layouts.
        binder.bindToExtensionPoint(SerialNumberListener.class, 
        		(s) -> new ChinaForChina(() -> s).validateLanguageSelectionOnSerialNumber(Settings.getLanguage(), Settings.getKeyboardLayouts()));
    }

    private void bindNetworkingService(Binder binder) {
        // Only a value that Boolean.parseBoolean reads as true, such as
        // -DmockCybersecurityBackend=TRUE, selects the simulated service; an absent property, or a
        // value such as yes, selects the NetStatistics one.
        if (Boolean.parseBoolean(System.getProperty(MOCK_CYBERSECURITY_BACKEND_PROPERTY, "false"))) {
            binder.bindClass(NetworkingService.class, SimulatedNetworkingService.class);
        } else {
            binder.bindClass(NetworkingService.class, NetworkingServiceNetStatistics.class);
        }
    }

    @Override
    public void load(Builder builder) {

        // The returned notifier is discarded, so this line is there only for the effect of having
        // the builder provide it.
        builder.get(FirmwareUpdateNotifier.class);
        // Each definition is fetched from the builder and added to the setup site as a panel
        // action, five in all.
        builder.get(SetupSite.class).addActionForPanel(builder.get(NetworkActionPanelDefinition.class));
        builder.get(SetupSite.class).addActionForPanel(builder.get(LanguageActionPanelDefinition.class));
        builder.get(SetupSite.class).addActionForPanel(builder.get(TimeActionPanelDefinition.class));
        builder.get(SetupSite.class).addActionForPanel(builder.get(SoftwareUpdateActionPanelDefinition.class));
        builder.get(SetupSite.class).addActionForPanel(builder.get(BackupRestoreActionPanelDefinition.class));

        // ControllerInterface is looked up each time an event fires, not when the listener is
        // registered.
        builder.get(EventManager.class).addStrongListener(ShutdownListener.class, new ShutdownListener() {
            @Override
            public void restartStarted() {
                // A restart only stops the running program, while a shutdown below sends power
                // off; both scripts end in a newline.
                builder.get(ControllerInterface.class).runScript("stop program\n");
            }

            @Override
            public void shutdownStarted() {
                builder.get(ControllerInterface.class).runScript("power off\n");
            }
        });
        
        // Runs last, after the panels and listener are in place, and validates the language and
        // keyboard layouts read from Settings once at load.
        builder.get(ChinaForChina.class).validateLanguageSelectionOnLoad(Settings.getLanguage(), Settings.getKeyboardLayouts());
    }
    
    /**
     * Returns a new map on each call whose only entry maps UpdatePanel to itself.
     */
    private static class SystemCardPanelMappedContribution implements CardPanelMappedContribution {

        @Override
        public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
            HashMap<Class<? extends CardPanel>, Class<? extends CardPanel>> result = new HashMap<Class<? extends CardPanel>, Class<? extends CardPanel>>();

            result.put(UpdatePanel.class, UpdatePanel.class);

            return result;
        }
    }
}
