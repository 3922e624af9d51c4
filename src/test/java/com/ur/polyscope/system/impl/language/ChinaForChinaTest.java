/*
 * Checks ChinaForChina's correction of language and keyboard under different robot.variant values,
 * then the language panel's reduced lists under variant 1. It also checks, in a separate JVM, that
 * a stored foreign language is corrected at start. Settings are written to gui.properties under
 * urcontrol.home, and the tests read that file back to see what was stored.
 */
package com.ur.polyscope.system.impl.language;

import static org.junit.Assert.*;

import com.ur.host.HostStart;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.system.impl.SeparateJvm;
import com.ur.polyscope.system.impl.Settings;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChinaForChinaTest {

    private static Path dir;

    @BeforeClass
    public static void home() throws Exception {
        dir = Files.createTempDirectory("china");
        System.setProperty("urcontrol.home", dir.toString());
    }

    /** Variant 1 allows only zh, zt and the en keyboard, correcting to zh and en; other variants change nothing. */
    @Test
    public void variantOneLimitsLanguageAndKeyboard() throws Exception {
        ChinaForChina china = new ChinaForChina(RobotIdentification::new);
        Settings.setLanguage(SupportedLanguage.de);
        Settings.setKeyboardLayout("de");
        // Under variant 0, German language and keyboard pass unchanged.
        System.setProperty("robot.variant", "0");
        china.validateLanguageSelectionOnSerialNumber(SupportedLanguage.de, KeyboardLayouts.de);
        assertEquals(SupportedLanguage.de, Settings.getLanguage());

        System.setProperty("robot.variant", "1");
        // An allowed pair, zt with the en keyboard, leaves the stored de settings as they are.
        china.validateLanguageSelectionOnSerialNumber(SupportedLanguage.zt, KeyboardLayouts.en);
        assertEquals(SupportedLanguage.de, Settings.getLanguage());
        assertEquals("de", Settings.getKeyboardLayout());
        // A disallowed pair under variant 1 is corrected in the stored file to language zh and
        // keyboard en.
        china.validateLanguageSelectionOnSerialNumber(SupportedLanguage.de, KeyboardLayouts.de);
        String stored = Files.readString(dir.resolve("gui.properties"));
        assertTrue(stored, stored.contains("language=zh") && stored.contains("KeyboardLayout=en"));

        // robot.variant is still 1 here, so the panel offers only two languages with zt second,
        // and only one keyboard.
        LanguageSelectPanel panel = HostStart.start().get(LanguageSelectPanel.class);
        assertEquals(2, panel.languageSelectorComboBox.getItemCount());
        assertEquals(SupportedLanguage.zt, panel.languageSelectorComboBox.getItemAt(1));
        assertEquals(1, panel.keyboardLayout.getItemCount());
        panel.languageSelectorComboBox.setSelectedItem(SupportedLanguage.zt);
        // With zt chosen, the English programming box stays usable.
        assertTrue(panel.englishProgrammingCheckBox.isEnabled());
    }

    @Test
    public void variantOneCorrectsAStoredLanguageAndRestartsOnStart() throws Exception {
        Path home = Files.createTempDirectory("china");
        Files.writeString(home.resolve("gui.properties"), "language=fr\nKeyboardLayout=fr\n");
        // Run in its own JVM because the start ends the process. Exit code 0 rather than
        // StartVariantOne's 1 shows that the start ended it itself after correcting the stored fr
        // settings.
        SeparateJvm jvm = SeparateJvm.run(StartVariantOne.class, home.toString());
        assertEquals(jvm.output, 0, jvm.exitCode);
        String stored = Files.readString(home.resolve("gui.properties"));
        assertTrue(stored, stored.contains("language=zh") && stored.contains("KeyboardLayout=en"));
    }

    public static class StartVariantOne {
        public static void main(String[] a) throws Exception {
            System.setProperty("urcontrol.home", a[0]);
            System.setProperty("robot.variant", "1");
            HostStart.start();
            // Reached only if the start returns without ending the process, which the test then
            // reports as exit code 1.
            System.exit(1);
        }
    }
}
