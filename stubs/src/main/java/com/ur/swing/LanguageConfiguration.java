// Stand-in for the host application's language configuration.
package com.ur.swing;

import java.util.Locale;

/**
 * GUI language, region and whether programs are written in English.
 */
public class LanguageConfiguration {

    private SupportedLanguage language;
    private Region region;
    private boolean useEnglishProgramming;

    public LanguageConfiguration() {
        this(SupportedLanguage.en, Region.GLOBAL, true);
    }

    public LanguageConfiguration(SupportedLanguage language, Region region, boolean useEnglishProgramming) {
        this.language = language;
        this.region = region;
        this.useEnglishProgramming = useEnglishProgramming;
    }

    public SupportedLanguage getLanguage() {
        return language;
    }

    public void setLanguage(SupportedLanguage language) {
        this.language = language;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public boolean isUsingEnglishProgramming() {
        return useEnglishProgramming;
    }

    public void setUseEnglishProgramming(boolean useEnglishProgramming) {
        this.useEnglishProgramming = useEnglishProgramming;
    }

    public enum SupportedLanguage {
        en(Locale.ENGLISH, "English"),
        us(Locale.US, "English (US)"),
        de(Locale.GERMAN, "Deutsch"),
        fr(Locale.FRENCH, "Français"),
        es(new Locale("es"), "Español"),
        ja(Locale.JAPANESE, "日本語"),
        zh(Locale.SIMPLIFIED_CHINESE, "简体中文"),
        zt(Locale.TRADITIONAL_CHINESE, "繁體中文");

        private final Locale locale;
        private final String displayName;

        SupportedLanguage(Locale locale, String displayName) {
            this.locale = locale;
            this.displayName = displayName;
        }

        public Locale getLocale() {
            return locale;
        }

        /**
         * The form stored in the settings and read back by getLanguage.
         */
        public String getLanguageName() {
            return name();
        }

        /**
         * The language named by the leading letters of the text (so "de pe" gives de); en when
         * the text is null, blank or names no language.
         */
        public static SupportedLanguage getLanguage(String text) {
            if (text == null) {
                return en;
            }
            String trimmed = text.trim();
            int end = 0;
            while (end < trimmed.length() && Character.isLetter(trimmed.charAt(end))) {
                end++;
            }
            String name = trimmed.substring(0, end);
            for (SupportedLanguage each : values()) {
                if (each.name().equalsIgnoreCase(name)) {
                    return each;
                }
            }
            return en;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    public enum Region {
        GLOBAL("global", HourFormat.HOUR_24),
        NORTH_AMERICA("north_america", HourFormat.HOUR_12),
        CHINA("china", HourFormat.HOUR_24);

        private final String name;
        private final HourFormat defaultHourFormat;

        Region(String name, HourFormat defaultHourFormat) {
            this.name = name;
            this.defaultHourFormat = defaultHourFormat;
        }

        public String getName() {
            return name;
        }

        public HourFormat getDefaultHourFormat() {
            return defaultHourFormat;
        }

        /**
         * Matches getName() with underscores removed, ignoring case; GLOBAL when none matches.
         */
        public static Region getRegion(String text) {
            for (Region each : values()) {
                if (each.name.replace("_", "").equalsIgnoreCase(text)) {
                    return each;
                }
            }
            return GLOBAL;
        }
    }
}
