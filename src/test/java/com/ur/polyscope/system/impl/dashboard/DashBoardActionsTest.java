/*
 * Exercises the bundle's dashboard actions. robotmode runs in-process against the controller
 * interface, and reboot and shutdown run in child JVMs, since those end the process. For the child
 * JVMs, the exit code, reply and script output are checked together.
 */
package com.ur.polyscope.system.impl.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.host.HostStart;
import com.ur.injection.GuiceContainer;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.system.impl.SeparateJvm;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class DashBoardActionsTest {

    @BeforeClass
    public static void freshHome() throws Exception {
        System.setProperty("urcontrol.home", Files.createTempDirectory("urcontrol").toString());
    }

    @Test
    public void robotmodeRepliesTheControllersCurrentMode() throws Exception {
        GuiceContainer container = HostStart.start();
        // The freshly started controller reports RUNNING; after a power off script it reports
        // POWER_OFF.
        assertEquals("Robotmode: RUNNING", execute(container, "robotmode"));
        container.get(ControllerInterface.class).runScript("power off");
        assertEquals("Robotmode: POWER_OFF", execute(container, "robotmode"));
    }

    @Test
    public void rebootPolyscopeRestartsTheGuiAndStopsTheProgram() throws Exception {
        assertExit("reboot polyscope", 0, "WILL BE REBOOTED", "controller: stop program");
    }

    @Test
    public void shutdownPowersOffTheRobot() throws Exception {
        // 387 % 256 is 131, the code the parent sees.
        assertExit("shutdown", 387 % 256, "Shutting down", "controller: power off");
    }

    private static void assertExit(String line, int exitCode, String reply, String script) throws Exception {
        SeparateJvm jvm = SeparateJvm.run(Dashboard.class, line);
        assertEquals(jvm.output, exitCode, jvm.exitCode);
        // The reply must be followed by a newline; the script text can appear anywhere.
        assertTrue(jvm.output, jvm.output.contains(reply + "\n") && jvm.output.contains(script));
    }

    /**
     * Executes the line with the action the start's dashboard server picks for it.
     */
    static String execute(GuiceContainer container, String line) {
        // The first action whose command is a prefix of the line wins; the cast needs each action
        // tested to be a DashBoardAction.Base, and get throws if none matches.
        return container.getExtensions(DashBoardAction.class).stream()
                .filter(action -> line.startsWith(((DashBoardAction.Base) action).getCommand()))
                .findFirst().get().execute(line);
    }

    public static class Dashboard {
        public static void main(String[] args) throws Exception {
            System.out.println(execute(HostStart.start(), args[0]));
            // If the action has not ended the process within 20 seconds, exit code 99 fails the
            // exit code check.
            Thread.sleep(20000);
            System.exit(99);
        }
    }
}
