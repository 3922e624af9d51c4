/*
 * Takes shutdown requests from other parts of the program and queues each one on the Swing event
 * thread. A request becomes the power-off/reboot dialog, a forced power off, or a GUI restart with
 * or without the veto check. The constructor also registers a JVM shutdown hook. The hook reads
 * ShutdownManager.exitCode and tells ShutdownListener subscribers whether a GUI restart or a full
 * shutdown is under way. The singleton scope keeps the hook from being added more than once per
 * injector.
 */
package com.ur.polyscope.system.impl.internal;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.security.LockActionCreator;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.system.ShutdownListener;
import com.ur.polyscope.system.ShutdownService;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

@Singleton
public class ShutdownServiceImpl implements ShutdownService {
    private static final Logger LOG = LogFactory.createLogger(ShutdownManager.class);

    private final ShutdownAction shutdownAction;

    @Inject
    public ShutdownServiceImpl(ShutdownAction shutdownAction, Privileges privileges, LockActionCreator actionForPrivilegeDecorator) {

        // The action is taken through the same shutdown privilege lock as the menu entry.
        this.shutdownAction = (ShutdownAction) actionForPrivilegeDecorator
                .lockWithPrivilege(shutdownAction,
                        privileges.getPrivilege(LockableRestrictedPoint.SHUTDOWN));

        // The hook runs while the JVM exits. For example, restartGui sets exitCode to 0, so
        // listeners get restartStarted. An exit not made through ShutdownManager leaves -1, which
        // counts as a shutdown.
        Thread shutdownThread = new Thread(() -> {
            switch (ShutdownManager.exitCode) {
                case ShutdownManager.DEFAULT_EXIT_CODE:
                case ShutdownManager.REBOOT_ROBOT_CODE:
                case ShutdownManager.SW5_POWER_OFF_ROBOT_CODE:
                    notifyShutdown();
                    break;
                case ShutdownManager.RESTART_POLYSCOPE_CODE:
                    notifyRestart();
                    break;
                // Any other code is logged and treated as a shutdown.
                default:
                    LOG.warn("Unknown shutdown sequence initiated " + ShutdownManager.exitCode);
                    notifyShutdown();
            }
        });
        Runtime.getRuntime().addShutdownHook(shutdownThread);
    }

    private static void notifyShutdown() {
        EventNotificationService.notify(ShutdownListener.class, (ShutdownListener listener) -> listener.shutdownStarted());
    }

    private static void notifyRestart() {
        EventNotificationService.notify(ShutdownListener.class, (ShutdownListener listener) -> listener.restartStarted());
    }


    @Override
    public void requestShutdown() {
        // This opens the power-off/reboot dialog on the event thread. The null event is never read
        // by actionPerformed.
        SwingUtilities.invokeLater(() -> shutdownAction.actionPerformed(null));
    }

    /**
     * This powers off at once, without asking the vetoes or the user.
     */
    public void forceShutdown() {
        SwingUtilities.invokeLater(new ShutdownManager.ForceShutdown());
    }

    @Override
    public void requestRestartGui() {
        // This restarts the GUI without the veto check. requestGracefulRestartGUI is the variant
        // that asks the vetoes first.
        SwingUtilities.invokeLater(ShutdownManager::restartGui);
    }

    public void requestGracefulRestartGUI() {
        SwingUtilities.invokeLater(shutdownAction::gracefulRestartGUI);
    }
}
