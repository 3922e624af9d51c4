/*
 * Decides from the robot's serial number variant whether the unit is a China build, and on such a
 * build forces the language and keyboard settings back into the allowed set. Both public entry
 * points run one shared check and differ only in what follows a correction: each saves the
 * settings, and the on-load entry also restarts the GUI so the forced choice takes effect. Outside
 * China nothing is changed or saved.
 */
package com.ur.polyscope.system.impl.language;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.system.impl.Settings;
import com.ur.polyscope.system.impl.internal.ShutdownManager;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChinaForChina {

    private static final int FOR_CHINA = 1;
    /**
     * A provider rather than the identification itself, so the serial number is fetched when a
     * check runs, not when this object is built.
     */
    private final Provider<RobotIdentification> provider;

    @Inject
    public ChinaForChina(final Provider<RobotIdentification> provider) {
        this.provider = provider;
    }

    public boolean isForOutsideChina() {
        return !isForChina();
    }

    private boolean isForChina() {
        // Calls provider.get() on every check, so each call reads the current identification and
        // nothing is cached.
        return provider.get().getSerialNumber().getVariant() == FOR_CHINA;
    }

    public void validateLanguageSelectionOnSerialNumber(final SupportedLanguage language, final KeyboardLayouts keyboard) {
        boolean hasChanges = validateLanguageSelection(language, keyboard);

        if (hasChanges) {
            Settings.saveSettings();
        }
    }

    public void validateLanguageSelectionOnLoad(final SupportedLanguage language, final KeyboardLayouts keyboard) {
        boolean hasChanges = validateLanguageSelection(language, keyboard);

        if (hasChanges) {
            Settings.saveSettings();
            ShutdownManager.restartGui();
        }
    }

    /**
     * Returns true if any setting was rewritten. On a China build zt is kept as a valid language.
     * For example, zt with any keyboard other than en resets only the keyboard and returns true.
     * Outside China neither branch runs and the result is false.
     */
    private boolean validateLanguageSelection(final SupportedLanguage language, final KeyboardLayouts keyboard) {
        boolean hasChanges = false;
        // If it's for China, only Chinese languages and the English keyboard are allowed
        if (isForChina() && language != SupportedLanguage.zh && language != SupportedLanguage.zt) {
            hasChanges = true;
            Settings.setLanguage(SupportedLanguage.zh);
        }

        if (isForChina() && keyboard != KeyboardLayouts.en) {
            hasChanges = true;
            Settings.setKeyboardLayout(KeyboardLayouts.en.name());
        }
        return hasChanges;
    }
}
