/*
 * Decides whether a URVersion is permitted; each implementation supplies the rule.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import com.ur.polyscope.version.urversion.URVersion;

public interface VersionComplianceChecker {
    
    boolean isVersionAllowed(URVersion versionToTest);
}
