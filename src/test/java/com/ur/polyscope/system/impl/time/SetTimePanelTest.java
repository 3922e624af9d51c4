package com.ur.polyscope.system.impl.time;

import static org.junit.Assert.*;

import com.ur.host.HostStart;
import com.ur.polyscope.system.impl.Settings;
import com.ur.swing.HourFormat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class SetTimePanelTest {

    private static Path dir;
    private static SetTimePanel panel;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("time");
        // Set before the host starts, so the controller folder, and with it the gui.properties
        // read below, is this temporary directory rather than .urcontrol in the user's home.
        System.setProperty("urcontrol.home", dir.toString());
        panel = HostStart.start().get(SetTimePanel.class);
    }

    @Test
    public void applyStoresHourFormatAndDateStyle() throws Exception {
        panel.enter(null);
        panel.radio12Hour.doClick();
        panel.dateFormatComboBox.setSelectedItem(DateFormat.SHORT);
        panel.applySettingsPerformed();
        assertEquals(HourFormat.HOUR_12, Settings.getHourFormatChoice());
        assertEquals(DateFormat.SHORT, Settings.getDateFormatStyleChoice());
        String stored = Files.readString(dir.resolve("gui.properties"));
        // DateFormat.SHORT is 3, so the date style is stored as its number.
        assertTrue(stored.contains("hourFormat=hour_12") && stored.contains("dateFormat=3"));
    }

    @Test
    public void setDateAndTimeRunTheClockCommand() throws Exception {
        // Never set this machine's clock: the clock stand-in must come first on PATH.
        assertTrue(System.getenv("PATH").split(":")[0].endsWith("stubs/bin"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        panel.dateSpinner.setValue(format.parse("2031-05-06 01:02:03"));
        panel.timeSpinner.setValue(format.parse("2020-01-01 13:14:15"));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            panel.setDateButton.doClick();
            panel.setTimeButton.doClick();
        } finally {
            System.setErr(err);
        }
        // The time button keeps today's date and takes only 13:14:15 from its spinner, so its
        // 2020-01-01 part is not expected; the date check stops after 2031-05-06 and a space.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(log.toString(), log.toString().contains("date stand-in: clock set to 2031-05-06 "));
        assertTrue(log.toString(), log.toString().contains("date stand-in: clock set to " + today + " 13:14:15"));
    }
}
