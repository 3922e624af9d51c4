/*
 * Accepts a version only when its major number lies within an inclusive range. With both bounds at
 * 5, only major version 5 passes.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import com.ur.polyscope.version.urversion.URVersion;

public class VersionComplianceCheckerImpl implements VersionComplianceChecker {

    private static final int MIN_ALLOWED_MAJOR_VERSION = 5;
    private static final int MAX_ALLOWED_MAJOR_VERSION = 5;

    
    public boolean isVersionAllowed(URVersion versionToTest) {
        final int majorVersion = versionToTest.getMajorVersion();
        
        // Example: major 5 returns true, while major 4 or major 6 returns false.
        return majorVersion >= MIN_ALLOWED_MAJOR_VERSION && majorVersion <= MAX_ALLOWED_MAJOR_VERSION;
    }

}
