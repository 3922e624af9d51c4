/*
 * Starts the full host in-process and checks what the bundle registers. It compares the setup
 * site's panel classes in exact order, shows each panel once, and then compares the menu, vertical
 * placement and dashboard extensions against exact sets of classes. A temporary urcontrol home is
 * set once before the test, so startup reads no existing files.
 */
package com.ur.polyscope.system.impl;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;
import static org.junit.Assert.assertEquals;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.polyscope.system.impl.backuprestore.BackupRestorePanel;
import com.ur.polyscope.system.impl.dashboard.RebootAction;
import com.ur.polyscope.system.impl.dashboard.RobotModeAction;
import com.ur.polyscope.system.impl.dashboard.ShutdownPolyScopeAction;
import com.ur.polyscope.system.impl.internal.ShutdownMenuExtension;
import com.ur.polyscope.system.impl.language.LanguageSelectPanel;
import com.ur.polyscope.system.impl.network.internal.DisplayHostNameExtension;
import com.ur.polyscope.system.impl.network.internal.DisplayIPAddressExtension;
import com.ur.polyscope.system.impl.network.internal.NetworkingPanel;
import com.ur.polyscope.system.impl.softwareupdate.SoftwareUpdatePanel;
import com.ur.polyscope.system.impl.time.SetTimePanel;
import com.ur.swing.CardHost;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class BundleStartTest {

    @BeforeClass
    public static void freshHome() throws Exception {
        // Set before HostStart.start runs, so everything the start reads or writes under the home
        // lands in an empty folder.
        System.setProperty("urcontrol.home", Files.createTempDirectory("urcontrol").toString());
    }

    /**
     * The Activator run in Felix, then bind and load, gives the five setup panels in order (each
     * opens) and the bundle's menu, about-box and dashboard contributions.
     */
    @Test
    public void startHoldsTheBundlesPanelsAndContributions() throws Exception {
        GuiceContainer container = HostStart.start();
        List<Class<?>> panels = container.get(SetupSite.class).getActionPanelDefinitions().stream()
                .map(ActionPanelDefinition::getPanelClass).collect(toList());
        // List equality, so both the order and the count of panels are checked.
        assertEquals(Arrays.asList(NetworkingPanel.class, LanguageSelectPanel.class, SetTimePanel.class,
                SoftwareUpdatePanel.class, BackupRestorePanel.class), panels);
        CardHost cards = container.get(CardHost.class);
        // Each panel is shown with a null parameter; any exception thrown while opening it fails
        // the test.
        container.get(SetupSite.class).getActionPanelDefinitions().forEach(d -> cards.show(d.getPanelClass(), null));

        // Set equality ignores order but fails on any missing or extra extension class.
        assertEquals(Set.of(ShutdownMenuExtension.class), classes(container.getExtensions(MenuExtension.class)));
        assertEquals(Set.of(DisplayHostNameExtension.class, DisplayIPAddressExtension.class),
                classes(container.getExtensions(VerticalPlacementExtension.class)));
        assertEquals(Set.of(RobotModeAction.class, ShutdownPolyScopeAction.class, RebootAction.class),
                classes(container.getExtensions(DashBoardAction.class)));
    }

    private static Set<Class<?>> classes(Set<?> extensions) {
        // Maps each extension to its class; two extensions of one class collapse to one entry.
        return extensions.stream().map(Object::getClass).collect(toSet());
    }
}
