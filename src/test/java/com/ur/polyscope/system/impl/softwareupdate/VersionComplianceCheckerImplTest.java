/*
 * Checks isVersionAllowed at both edges of major version 5: 4.99.99 and 6.0.0 are refused, while
 * 5.0.0 and 5.99.99 are accepted.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.version.urversion.URVersion;

import org.junit.Test;

public class VersionComplianceCheckerImplTest {

    @Test
    public void allowsMajorFiveOnly() {
        VersionComplianceChecker checker = new VersionComplianceCheckerImpl();
        assertFalse(checker.isVersionAllowed(new URVersion(4, 99, 99)));
        assertTrue(checker.isVersionAllowed(new URVersion(5, 0, 0)));
        assertTrue(checker.isVersionAllowed(new URVersion(5, 99, 99)));
        assertFalse(checker.isVersionAllowed(new URVersion(6, 0, 0)));
    }
}
