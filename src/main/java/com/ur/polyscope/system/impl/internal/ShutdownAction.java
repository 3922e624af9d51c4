/*
 * A menu action that lets the user choose between powering off and rebooting the robot, and that
 * also offers a GUI restart. Each choice runs on its own thread. Before acting, each ShutdownVeto
 * is asked in turn, and a single refusal cancels the step without any message. The vetoes are
 * sorted by class name once, in the constructor, so they are always asked in the same order. The
 * exit itself goes through ShutdownManager, whose exit code the shutdown hook in
 * ShutdownServiceImpl reads.
 */
package com.ur.polyscope.system.impl.internal;

import com.ur.polyscope.settings.SetupPanel;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.system.impl.ImageResource;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.dialog.OptionDialogListener;
import com.ur.swing.dialog.OptionMessage;
import com.ur.swing.dialog.OptionsDialogCreator;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ShutdownAction extends ShowScreenActionImpl {

    public static final String SHUTDOWN_ACTION = "shutdown.ShutdownAction";

    /**
     * The injected set is copied into a list so that it can be sorted.
     */
    private final List<ShutdownVeto> shutdownVeto;
    private TextResource textResource;

    private final OptionsDialogCreator dialogCreator;

    @Inject
    public ShutdownAction(Set<ShutdownVeto> shutdownVeto, TextResource textResource, OptionsDialogCreator dialogCreator) {
        super(SetupPanel.class, null, true);
        this.shutdownVeto = new ArrayList<>(shutdownVeto);
        this.textResource = textResource;
        // A set has no fixed order, so sorting by class name fixes the order in which vetoes are
        // asked.
        Collections.sort(this.shutdownVeto, new Comparator<ShutdownVeto>() {
            @Override
            public int compare(ShutdownVeto item1, ShutdownVeto item2) {
                return item1.getClass().toString().compareTo(item2.getClass().toString());
            }
        });
        this.dialogCreator = dialogCreator;
        putValue(NAME, textResource.shutdownRobot());
        putValue("InternalName", SHUTDOWN_ACTION);
        initValues();
    }

    private void initValues() {
        putValue(SMALL_ICON, ImageResource.powerWhite());
        putValue("SelectedSmallIcon", ImageResource.powerBlack());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
    }

    /**
     * The event is never read, which lets ShutdownServiceImpl call this with null.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        OptionMessage optionMessage = new OptionMessageProvider(textResource).selectShutdownOrRestart();
        OptionDialogListener optionDialogListener = new OptionDialogListener() {
            @Override
            public void onOption1Clicked() {
                    new Thread("Shutdown Thread") {
                        public void run() {
                            if (isReadyToShutdown())
                                ShutdownManager.shutdown();
                        }
                    }.start();
            }

            @Override
            public void onOption2Clicked() {
                new Thread("Shutdown Thread") {
                    public void run() {
                        if (isReadyToShutdown())
                            ShutdownManager.reboot();
                    }
                }.start();
            }
        };
        dialogCreator.showOptionMessageDialog(optionMessage, optionDialogListener);
    }

    /**
     * This restarts only the GUI, after the same veto check. Unlike calling
     * ShutdownManager.restartGui directly, it can be refused.
     */
    public void gracefulRestartGUI() {
        new Thread("Restart GUI Thread") {
            public void run() {
                if (isReadyToShutdown())
                    ShutdownManager.restartGui();
            }
        }.start();
    }

    /**
     * The loop stops at the first veto that refuses. With no vetoes it returns true.
     */
    private boolean isReadyToShutdown() {
        for (ShutdownVeto each : shutdownVeto)
            if (!each.canShutdown())
                return false;
        return true;
    }
}
