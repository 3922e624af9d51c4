// Stand-in for the host application's start: runs the bundle's Activator in Apache Felix, binds and
// loads its ServicesBinders through the injection container, opens the window, serves the
// dashboard and hands robot messages from standard input to their consumers.
package com.ur.host;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.GuiceContainer;
import com.ur.injection.ServicesBinder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.SerialNumberListener;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.system.impl.Activator;
import com.ur.swing.CardHost;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.view.constants.comm.RobotMessageType;

import com.google.inject.Module;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class HostStart {

    private HostStart() {
    }

    public static void main(String[] args) throws Exception {
        GuiceContainer container = start();
        SwingUtilities.invokeAndWait(() -> openWindow(container));
        ServerSocket server = new ServerSocket(Integer.getInteger("dashboard.port", 29999), 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> serveDashboard(container, server), "Dashboard server").start();
        readRobotMessages(container);
    }

    /**
     * Runs the Activator in a Felix framework, takes the ServicesBinders back from its context,
     * binds and loads each one, then reports the robot identification to every listener.
     */
    public static GuiceContainer start(Module... overrides) throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        Felix framework = new Felix(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        new Activator().start(context);

        List<ServicesBinder> binders = new ArrayList<>();
        for (ServiceReference<ServicesBinder> reference : context.getServiceReferences(ServicesBinder.class, null)) {
            binders.add(context.getService(reference));
        }
        GuiceContainer container = new GuiceContainer(overrides);
        binders.forEach(binder -> binder.bind(container));
        // The host holds its ShutdownService from the start; creating it registers the bundle's
        // shutdown hook, which tells the ShutdownListeners on every exit, a restart during load too.
        container.get(ShutdownService.class);
        binders.forEach(binder -> binder.load(container));
        RobotIdentification identification = container.get(RobotIdentification.class);
        container.getExtensions(SerialNumberListener.class).forEach(listener -> listener.serialNumberChanged(identification));
        return container;
    }

    private static void openWindow(GuiceContainer container) {
        JMenu menu = new JMenu("Menu");
        List<MenuExtension.MenuContribution> contributions = new ArrayList<>();
        container.getExtensions(MenuExtension.class).forEach(extension -> contributions.add(extension.create()));
        contributions.sort(Comparator.comparing(MenuExtension.MenuContribution::isLast));
        contributions.forEach(contribution -> menu.add(new JMenuItem(contribution.getAction())));

        JPanel about = new JPanel(new GridLayout(0, 2, 10, 5));
        List<VerticalPlacementExtension.PlacementContribution> placements = new ArrayList<>();
        container.getExtensions(VerticalPlacementExtension.class).forEach(extension -> placements.add(extension.create()));
        placements.sort(Comparator.comparingInt(VerticalPlacementExtension.PlacementContribution::getPosition));
        for (VerticalPlacementExtension.PlacementContribution placement : placements) {
            about.add(new JLabel(String.valueOf(placement.getComponent().getClientProperty("title"))));
            about.add(placement.getComponent());
        }

        JFrame frame = new JFrame("Robot");
        JDialog aboutBox = new JDialog(frame, "About");
        aboutBox.add(about);
        // Packed again when a label's text changes while shown, so a refreshed IP address and status fit.
        placements.forEach(placement -> placement.getComponent().addPropertyChangeListener("text", e -> {
            if (aboutBox.isVisible()) {
                aboutBox.pack();
            }
        }));
        JMenuItem aboutItem = new JMenuItem("About");
        // Packed when shown, so the labels' texts set since the window opened fit.
        aboutItem.addActionListener(e -> {
            aboutBox.pack();
            aboutBox.setVisible(true);
        });
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        menuBar.add(new JMenu("Help")).add(aboutItem);

        CardHost cards = container.get(CardHost.class);
        JButton back = new JButton("Back");
        back.addActionListener(e -> cards.back());
        cards.show(SetupPanel.class, null);

        frame.setJMenuBar(menuBar);
        frame.add(back, BorderLayout.NORTH);
        frame.add(cards.getView(), BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1024, 768);
        frame.setVisible(true);
    }

    /**
     * A line in, a line out: each line goes to the action whose command it starts with.
     */
    private static void serveDashboard(GuiceContainer container, ServerSocket server) {
        while (true) {
            try {
                Socket socket = server.accept();
                new Thread(() -> answer(container, socket), "Dashboard client").start();
            } catch (Exception e) {
                System.err.println("Dashboard server: " + e);
                return;
            }
        }
    }

    private static void answer(GuiceContainer container, Socket socket) {
        try (Socket client = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                String reply = "Could not understand: '" + line + "'";
                for (DashBoardAction action : container.getExtensions(DashBoardAction.class)) {
                    if (line.trim().startsWith(((DashBoardAction.Base) action).getCommand())) {
                        reply = action.execute(line.trim());
                        break;
                    }
                }
                out.println(reply);
            }
        } catch (Exception e) {
            System.err.println("Dashboard client: " + e);
        }
    }

    /**
     * Each line is "<RobotMessageType> <text>"; the text goes to the consumers bound under that key.
     */
    private static void readRobotMessages(GuiceContainer container) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] parts = line.trim().split("\\s+", 2);
            try {
                RobotMessageType type = RobotMessageType.valueOf(parts[0]);
                String text = parts.length > 1 ? parts[1] : "";
                container.getExtensions(type, RobotMessageConsumer.class).forEach(consumer -> consumer.consume(text));
            } catch (IllegalArgumentException e) {
                System.err.println("Unknown robot message type: " + parts[0]);
            }
        }
    }
}
