/*
 * Starts the host once with a fresh home and checks the language panel's live behaviour in this
 * process. It then runs the apply-and-restart path in a child JVM, because the button ends the
 * process. button reads ApplyAndRestartPanel's private restartNowButton by reflection, and
 * LanguageSelectPanel is passed to it as such a panel.
 */
package com.ur.polyscope.system.impl.language;

import static org.junit.Assert.*;

import com.ur.host.HostStart;
import com.ur.polyscope.system.impl.ApplyAndRestartPanel;
import com.ur.polyscope.system.impl.SeparateJvm;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanguageSelectPanelTest {

    private static Path dir;
    private static LanguageSelectPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("language");
        System.setProperty("urcontrol.home", dir.toString());
        panel = HostStart.start().get(LanguageSelectPanel.class);
    }

    /** The button follows whether the choice differs from the stored settings; the keyboard is stored at once. */
    @Test
    public void choicesEnableTheButtonAndKeyboardIsStoredAtOnce() throws Exception {
        // With an untouched home, entering leaves the choice equal to the stored settings, so the
        // button starts off.
        panel.enter(null);
        assertFalse(button(panel).isEnabled());
        panel.languageSelectorComboBox.setSelectedItem(SupportedLanguage.fr);
        assertTrue(button(panel).isEnabled());
        assertTrue(panel.englishProgrammingCheckBox.isEnabled() && !panel.englishProgrammingCheckBox.isSelected());
        // Choosing us selects US units and forces English programming on and locked, unlike fr.
        panel.languageSelectorComboBox.setSelectedItem(SupportedLanguage.us);
        assertTrue(panel.radioUnitsUS.isSelected() && panel.englishProgrammingCheckBox.isSelected());
        assertFalse(panel.englishProgrammingCheckBox.isEnabled());
        panel.languageSelectorComboBox.setSelectedItem(SupportedLanguage.en);
        // Going back to en turns the button off again, so en matches what the fresh home holds.
        assertFalse(button(panel).isEnabled());

        // A keyboard choice reaches gui.properties without pressing the button.
        panel.keyboardLayout.setSelectedItem(KeyboardLayouts.fr);
        assertTrue(Files.readString(dir.resolve("gui.properties")).contains("KeyboardLayout=fr"));
    }

    @Test
    public void applyAndRestartStoresTheChoicesAndRestarts() throws Exception {
        Path home = Files.createTempDirectory("language");
        // The region is stored as north_america first, so finding region=global afterwards shows
        // that applying rewrote it.
        Files.writeString(home.resolve("gui.properties"), "region=north_america\n");
        SeparateJvm jvm = SeparateJvm.run(ApplyAndRestart.class, home.toString());
        assertEquals(jvm.output, 0, jvm.exitCode);
        // The child's output must show that the controller was told to stop the program.
        assertTrue(jvm.output, jvm.output.contains("controller: stop program"));
        String stored = Files.readString(home.resolve("gui.properties"));
        for (String each : new String[] {"language=de", "units=US", "region=global", "englishProgramming=true"}) {
            assertTrue(stored, stored.contains(each));
        }
    }

    static JButton button(ApplyAndRestartPanel panel) throws Exception {
        // The field is looked up on ApplyAndRestartPanel because getDeclaredField sees only fields
        // declared by that exact class, and setAccessible opens the private field.
        Field field = ApplyAndRestartPanel.class.getDeclaredField("restartNowButton");
        field.setAccessible(true);
        return (JButton) field.get(panel);
    }

    public static class ApplyAndRestart {
        public static void main(String[] a) throws Exception {
            System.setProperty("urcontrol.home", a[0]);
            LanguageSelectPanel panel = HostStart.start().get(LanguageSelectPanel.class);
            panel.languageSelectorComboBox.setSelectedItem(SupportedLanguage.de);
            panel.englishProgrammingCheckBox.setSelected(true);
            panel.radioUnitsUS.doClick();
            button(panel).doClick();
            // Keeps the child alive for ten seconds while the click's stop, store and restart take
            // effect.
            Thread.sleep(10000);
        }
    }
}
