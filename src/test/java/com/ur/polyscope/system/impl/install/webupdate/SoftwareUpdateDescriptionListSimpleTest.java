/*
 * Feeds buildFromScriptOutput seven lines of script output and checks that only lines with exactly
 * one ".urup" name and one "ver." followed by a version become update descriptions.
 */
package com.ur.polyscope.system.impl.install.webupdate;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.version.urversion.URVersion;

import java.util.List;

import org.junit.Test;

public class SoftwareUpdateDescriptionListSimpleTest {

    @Test
    public void keepsLinesWithOneUrupAndOneVerAndReadsDashedVersions() {
        // Only a and b survive: c names two .urup files, e has no "ver.", f has two, g has nothing
        // after "ver.", and the last names no package.
        List<SoftwareUpdateDescriptionSimple> list = SoftwareUpdateDescriptionListSimple.buildFromScriptOutput(
                "/u/a.urup Sample ver. 5.11.0\n"
                + "/u/b.urup Dashed ver. 5-12-1\n"
                + "/u/c.urup copy of d.urup ver. 5.1.0\n"
                + "/u/e.urup No version\n"
                + "/u/f.urup Twice ver. 5.1.0 ver. 5.2.0\n"
                + "/u/g.urup Empty ver. \n"
                + "no package ver. 5.1.0\n");
        assertEquals(2, list.size());
        assertEquals("/u/a.urup", list.get(0).getFilename());
        // The description is the rest of the line after the filename, version text included.
        assertEquals("Sample ver. 5.11.0", list.get(0).getDescription());
        assertEquals(new URVersion(5, 11, 0), list.get(0).getVersion());
        assertEquals("/u/b.urup", list.get(1).getFilename());
        // Dashes read like dots, so "5-12-1" becomes 5.12.1.
        assertEquals(new URVersion(5, 12, 1), list.get(1).getVersion());
    }
}
