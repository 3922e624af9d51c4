/*
 * Keeps the GUI preferences (language, region, English programming, hour and date format, units
 * and keyboard layout) in static fields backed by gui.properties in the controller's configuration
 * directory. getProperties reads the file lazily on the first call from any accessor, derives the
 * cached fields and pushes units and keyboard layout into their global holders. Setters update
 * both the cached value and the properties object. Only setKeyboardLayout writes the file itself;
 * other changes reach disk when saveSettings is called. A separate language file is read only as a
 * fallback and is deleted once the language is saved in the properties.
 */
package com.ur.polyscope.system.impl;

import com.ur.disk.Directories;
import com.ur.lang.StringUtils;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.valueobjects.converters.Units;
import com.ur.swing.HourFormat;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.text.KeyboardLayoutHolder;
import com.ur.swing.units.UnitType;
import com.ur.util.NiceProperties;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class Settings {

    private static final String LANGUAGE = "language";
    private static final String ENGLISH_PROGRAMMING="englishProgramming";
    private static final String REGION = "region";
    private static final String UNITS_KEY = "units";
    private static final String DATE_FORMAT = "dateFormat";
    private static final String HOUR_FORMAT = "hourFormat";

    private static final String SETTINGS_FILENAME = "gui.properties";
    /**
     * Falls back to dummy when the USER environment variable is unset. It must be declared above
     * the path constant below, whose loader logs it.
     */
    private static final String USER = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
    /**
     * Computed once during class initialisation, so the directory is fixed for the life of the
     * class.
     */
    private static final String CONFIGURATION_AND_SETTINGS_PATH = loadConfigurationAndSettingsPath();
    private static final String LOAD_IMAGES_PATH = "loadImagesPath";
    /**
     * DateFormat.LONG; used when no dateFormat is stored and for any rejected style.
     */
    private static final int DEFAULT_DATE_FORMAT = DateFormat.LONG;
    private static final String KEYBOARD_LAYOUT="KeyboardLayout";

    private static NiceProperties properties;
    private static HourFormat hourFormatChoice;
    private static int dateFormatStyleChoice;
    private static UnitType units;
    private static LanguageConfiguration languageSettings;

    private static NiceProperties getProperties() {
        if (properties == null) {
            // Assigned before the loading steps below because loadLanguage and the setters call
            // getProperties again; with the field already set, those calls return this object
            // instead of reading the file once more.
            properties = new NiceProperties(readPropertiesFile(SETTINGS_FILENAME));
            System.setProperty("urcontrol.home", Directories.urcontrol().getPath());

            // Must come before the region and hour format steps, which dereference
            // languageSettings.
            loadLanguage();

            if (properties.containsKey(REGION)) {
                // Underscores are stripped before lookup, so a stored value with underscores names
                // the same region as one written without them.
                String regionStr = properties.getProperty(REGION, LanguageConfiguration.Region.GLOBAL.getName()).replace("_", "");
                languageSettings.setRegion(LanguageConfiguration.Region.getRegion(regionStr));
            }

            if (properties.containsKey(HOUR_FORMAT)) {
                String hourFormatStr = properties.getProperty(HOUR_FORMAT, "");
                setHourFormat(HourFormat.getHourFormat(hourFormatStr));
            } else {
                // With no stored hour format, the region's default applies, which is why the
                // region is read first.
                setHourFormat(languageSettings.getRegion().getDefaultHourFormat());
            }

            dateFormatStyleChoice = properties.getInteger(DATE_FORMAT, DEFAULT_DATE_FORMAT);
            setUnits(UnitType.getUnitType(properties.getProperty(UNITS_KEY, "")));

            // Pushes the stored layout, or en when absent, into KeyboardLayoutHolder at load.
            updateKeyboardLayoutHolder(properties.getProperty(KEYBOARD_LAYOUT, "en"));
            // Published as a system property, defaulting to the Pictures folder under the home
            // directory.
            System.setProperty(LOAD_IMAGES_PATH, properties.getProperty(LOAD_IMAGES_PATH, Directories.home() + "/Pictures/"));
        }
        return properties;
    }

    public static HourFormat getHourFormatChoice() {
        getProperties();
        return hourFormatChoice;
    }

    public static SimpleDateFormat getTimeDisplayFormat() {
        getProperties();
        return new SimpleDateFormat(hourFormatChoice.getDisplayString());
    }

    /**
     * Only SHORT and MEDIUM are kept. Any other value, LONG included, becomes
     * DEFAULT_DATE_FORMAT (LONG).
     */
    public static void setDateFormatStyleChoice(int dateStyle) {
        getProperties();
        if (dateStyle == DateFormat.SHORT || dateStyle == DateFormat.MEDIUM) {
            dateFormatStyleChoice = dateStyle;
        } else {
            // catch bogus values from gui
            dateFormatStyleChoice = DEFAULT_DATE_FORMAT;
        }
        // The corrected value is what gets stored, so FULL (0) is written as 1, which is LONG.
        getProperties().setProperty(DATE_FORMAT, dateFormatStyleChoice + "");
    }

    public static int getDateFormatStyleChoice() {
        getProperties();
        return dateFormatStyleChoice;
    }

    public static DateFormat getDateFormat() {
        getProperties();
        return DateFormat.getDateInstance(dateFormatStyleChoice, getLanguageSettings().getLanguage().getLocale());
    }

    public static LanguageConfiguration.SupportedLanguage getLanguage() {
        getProperties();
        return getLanguageSettings().getLanguage();
    }

    public static LanguageConfiguration.Region getRegion() {
        getProperties();
        return getLanguageSettings().getRegion();
    }

    public static boolean getIsUsingEnglishProgramming() {
        getProperties();
        return getLanguageSettings().isUsingEnglishProgramming();
    }

    public static void setUseEnglishProgramming(boolean useEnglishProgrammingState) {
        getLanguageSettings().setUseEnglishProgramming(useEnglishProgrammingState);
        getProperties().setProperty(ENGLISH_PROGRAMMING, useEnglishProgrammingState + "");
    }

    private static void updateKeyboardLayoutHolder(String keyboardLayout) {
        KeyboardLayoutHolder.setKeyboardLayout(KeyboardLayouts.valueOf(keyboardLayout));
    }

    public static void setKeyboardLayout(String keyboardLayout) {
        getProperties().setProperty(KEYBOARD_LAYOUT, keyboardLayout);

        // The holder is updated from the value just stored, read back through getKeyboardLayout,
        // and the file is written at once.
        updateKeyboardLayoutHolder(getKeyboardLayout());
        saveSettings();
    }

    public static KeyboardLayouts getKeyboardLayouts() {
        return KeyboardLayouts.valueOf(getKeyboardLayout());
    }

    public static String getKeyboardLayout() {
        return getProperties().getProperty(KEYBOARD_LAYOUT, "en");
    }

    private static LanguageConfiguration getLanguageSettings() {
        if (languageSettings == null) {
            getProperties(); // it is the common first call to load and init the properties.
        }
        return languageSettings;
    }

    public static void setHourFormat(HourFormat hourFormat) {
        hourFormatChoice = hourFormat;
        getProperties().setProperty(HOUR_FORMAT, hourFormat.name().toLowerCase());
    }

    public static void setUnits(UnitType units) {
        getProperties().setProperty(UNITS_KEY, units.name());

        Settings.units = units;
        // Any unit type that is not US maps to METRIC for the value-object converters, while the
        // swing Units holder receives the type unchanged.
        com.ur.polyscope.valueobjects.converters.UnitType unitType = units.isUS() ? com.ur.polyscope.valueobjects.converters.UnitType.US : com.ur.polyscope.valueobjects.converters.UnitType.METRIC;
        Units.setUnitType(unitType);
        com.ur.swing.units.Units.setUnitType(units);
    }

    public static void setRegion(LanguageConfiguration.Region region) {
        getLanguageSettings().setRegion(region);
        getProperties().setProperty(REGION, region.getName());
    }

    public static void setLanguage(LanguageConfiguration.SupportedLanguage language) {
        getProperties().setProperty(LANGUAGE, language.getLanguageName());
        getLanguageSettings().setLanguage(language);
    }

    public static UnitType getUnits() {
        // units is assigned only by setUnits, which getProperties calls, so null means nothing has
        // loaded or set it yet.
        if (units == null) {
            getProperties();
        }
        return units;
    }

    private static String loadConfigurationAndSettingsPath() {
        Log.info("Robot controller user = " + USER);
        String configSettingsPath = Directories.urcontrol().getPath();
        Log.info("Configuration and settings files path: " + configSettingsPath);

        return configSettingsPath;
    }

    private static void loadLanguage() {
        try {
            // The null default marks the property as absent, which is what enables the fallback
            // file below.
            String language = getProperties().getProperty(LANGUAGE, null);
            
            LanguageConfiguration.SupportedLanguage supportedLanguage = LanguageConfiguration.SupportedLanguage.getLanguage(language);
            
            // When the stored language is en or us, English programming is on unless the
            // englishProgramming property says otherwise.
            boolean isImplicitEnglishProgramming = supportedLanguage == LanguageConfiguration.SupportedLanguage.en || supportedLanguage == LanguageConfiguration.SupportedLanguage.us;
            
            boolean englishProgramming = getProperties().getBoolean(ENGLISH_PROGRAMMING, isImplicitEnglishProgramming);

            // If the property is not present, fall back to the separate language file in the same folder.
            if (language == null && new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + LANGUAGE).exists()) {
                language = FileUtils.readFromFile(new File(CONFIGURATION_AND_SETTINGS_PATH + File.separator + LANGUAGE), null);
                // For the fallback file, English programming is on exactly when its text contains
                // pe, replacing the value worked out above.
                englishProgramming = language.contains("pe");
            }

            // Null or blank text becomes an empty string, so the lookup below never receives null.
            if (StringUtils.isNullOrOnlyWhitespace(language)) {
                language = "";
            }

            languageSettings = new LanguageConfiguration(LanguageConfiguration.SupportedLanguage.getLanguage(language),
                    LanguageConfiguration.Region.GLOBAL, englishProgramming);

        } catch (Exception e) {
            // Any failure, such as an unreadable fallback file, still leaves default language
            // settings in place for the later loading steps.
            languageSettings = new LanguageConfiguration();
            Log.warning("Failed to load language file: Possibly corrupted or empty");
        }
    }

    private static Properties readPropertiesFile(String fileName) {
        Properties properties;
        String fileNameAndPath = CONFIGURATION_AND_SETTINGS_PATH
                + File.separator + fileName;
        try {
            properties = FileUtils.readPropertiesFromFile(fileNameAndPath);
        } catch (NoSuchFileException e) {
            properties = new Properties();
        } catch (IOException ex) {
            Log.error("Error while reading configuration file," + " '"
                            + fileNameAndPath + "'" + ": ", ex);
            properties = new Properties();
        }
        return properties;
    }

    public static void saveSettings() {
        try {

            if(properties.hasChanges()) {
                FileUtils.writePropertiesToFile(CONFIGURATION_AND_SETTINGS_PATH
                        + File.separator + SETTINGS_FILENAME, properties);

                // Once the language is held in gui.properties, the separate language file is
                // deleted, so loadLanguage no longer falls back to it.
                if (getProperties().containsKey(LANGUAGE)) {
                    new File(CONFIGURATION_AND_SETTINGS_PATH
                            + File.separator + LANGUAGE).delete();
                }
            }

        } catch (IOException ex) {
            Log.warning("Error while saving configuration file," + " '"
                    + CONFIGURATION_AND_SETTINGS_PATH + File.separator
                    + SETTINGS_FILENAME + "'" + ": ", ex);
        }
    }
    
    /**
     * Mirrors the stored English-programming setting into the feature toggle of the same key; this
     * reads the settings file if it has not been read yet.
     */
    public static void setupIsUsingEnglishProgramming() {
        if(Settings.getIsUsingEnglishProgramming()) {
            FeatureToggle.activateFeature(ENGLISH_PROGRAMMING);
        } else {
            FeatureToggle.deactivateFeature(ENGLISH_PROGRAMMING);
        }
    }
}
