// Stand-in for the host application's properties with typed getters and change tracking.
package com.ur.util;

import java.util.Objects;
import java.util.Properties;

public class NiceProperties extends Properties {

    private boolean changed;

    /**
     * Starts as a copy of initial, without changes.
     */
    public NiceProperties(Properties initial) {
        putAll(initial);
    }

    /**
     * def when the key is absent or its value is not a number.
     */
    public int getInteger(String key, int def) {
        String value = getProperty(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        String value = getProperty(key);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    @Override
    public synchronized Object setProperty(String key, String value) {
        Object old = super.setProperty(key, value);
        if (!Objects.equals(old, value)) {
            changed = true;
        }
        return old;
    }

    /**
     * True once a setProperty has changed a value.
     */
    public boolean hasChanges() {
        return changed;
    }
}
