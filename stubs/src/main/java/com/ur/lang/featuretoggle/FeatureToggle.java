// Stand-in for the host application's feature toggles.
package com.ur.lang.featuretoggle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names listed, comma-separated, in the system property featureToggles start active.
 */
public final class FeatureToggle {

    private static final Set<String> ACTIVE = ConcurrentHashMap.newKeySet();

    static {
        for (String name : System.getProperty("featureToggles", "").split(",")) {
            if (!name.trim().isEmpty()) {
                ACTIVE.add(name.trim());
            }
        }
    }

    private FeatureToggle() {
    }

    public static boolean isActive(String name) {
        return ACTIVE.contains(name);
    }

    public static void activateFeature(String name) {
        ACTIVE.add(name);
    }

    public static void deactivateFeature(String name) {
        ACTIVE.remove(name);
    }
}
