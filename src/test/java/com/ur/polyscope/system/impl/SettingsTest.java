/*
 * Checks Settings against files under a temporary urcontrol home. One stored gui.properties and
 * language file are loaded in this JVM, and the clamping of date style choices is checked. The
 * language-file fallback runs in separate JVMs, so each case reads its own home from a fresh
 * start.
 */
package com.ur.polyscope.system.impl;

import static org.junit.Assert.*;

import com.ur.swing.HourFormat;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.Region;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.swing.text.KeyboardLayoutHolder;
import com.ur.swing.units.UnitType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {

    private static Path dir;

    @BeforeClass
    public static void storeSettings() throws Exception {
        dir = Files.createTempDirectory("settings");
        // dateFormat=2 is DateFormat.MEDIUM; no hour format key is written.
        Files.writeString(dir.resolve("gui.properties"), "language=fr\nenglishProgramming=true\nunits=US\n"
                + "region=north_america\ndateFormat=2\nKeyboardLayout=de\n");
        // The language file says es, but gui.properties has a language key, so fr is expected.
        Files.writeString(dir.resolve("language"), "es");
        System.setProperty("urcontrol.home", dir.toString());
    }

    @Test
    public void loadsStoredSettingsAndSavesChanges() throws Exception {
        assertEquals(SupportedLanguage.fr, Settings.getLanguage());
        assertTrue(Settings.getIsUsingEnglishProgramming());
        assertEquals(UnitType.US, Settings.getUnits());
        assertEquals(Region.NORTH_AMERICA, Settings.getRegion());
        // No hour key is stored, so this checks what Settings settles on without one.
        assertEquals(HourFormat.HOUR_12, Settings.getHourFormatChoice());
        assertEquals(DateFormat.MEDIUM, Settings.getDateFormatStyleChoice());
        assertEquals(KeyboardLayouts.de, KeyboardLayoutHolder.getKeyboardLayout());

        Settings.setLanguage(SupportedLanguage.ja);
        Settings.saveSettings();
        assertTrue(Files.readString(dir.resolve("gui.properties")).contains("language=ja"));
        // Saving the language into gui.properties also removes the separate language file.
        assertFalse(Files.exists(dir.resolve("language")));
    }

    @Test
    public void keepsOnlyShortAndMediumDateStyles() {
        // Pairs of value set and value read back; FULL and the out-of-range 9 both come back as
        // LONG.
        int[][] styleAndKept = {{DateFormat.SHORT, DateFormat.SHORT}, {DateFormat.MEDIUM, DateFormat.MEDIUM},
                {DateFormat.FULL, DateFormat.LONG}, {9, DateFormat.LONG}};
        for (int[] each : styleAndKept) {
            Settings.setDateFormatStyleChoice(each[0]);
            assertEquals(each[1], Settings.getDateFormatStyleChoice());
        }
    }

    /** Without a language key the language file is read; "pe" in it turns English programming on. */
    @Test
    public void fallsBackToLanguageFile() throws Exception {
        // Each argument is the language file's content; the output is the printed language name
        // and English programming flag.
        assertTrue(load("de pe").contains("de true"));
        assertTrue(load("fr").contains("fr false"));
        // With no language file the result is en with English programming on.
        assertTrue(load(null).contains("en true"));
    }

    private static String load(String languageFile) throws Exception {
        Path home = Files.createTempDirectory("settings");
        if (languageFile != null) {
            Files.writeString(home.resolve("language"), languageFile);
        }
        SeparateJvm jvm = SeparateJvm.run(PrintLanguage.class, home.toString());
        // A nonzero exit means the child failed, and its output is then not checked.
        assertEquals(0, jvm.exitCode);
        return jvm.output;
    }

    public static class PrintLanguage {
        public static void main(String[] a) {
            // Set before Settings is first touched in this JVM, so it reads this home.
            System.setProperty("urcontrol.home", a[0]);
            System.out.println(Settings.getLanguage().name() + " " + Settings.getIsUsingEnglishProgramming());
        }
    }
}
