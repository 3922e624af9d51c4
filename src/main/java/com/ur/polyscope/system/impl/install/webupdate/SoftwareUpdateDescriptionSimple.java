/*
 * Holds a package's file name, description and version as parsed from script output. It sorts by
 * version and displays only the last path segment of the file name.
 */
package com.ur.polyscope.system.impl.install.webupdate;

import com.ur.polyscope.version.urversion.URVersion;

public class SoftwareUpdateDescriptionSimple implements Comparable<SoftwareUpdateDescriptionSimple> {
    private String filename;
    private String description;
    private URVersion version;

    public SoftwareUpdateDescriptionSimple(String filename, String description, URVersion version) {
        this.filename = filename;
        this.description = description;
        this.version = version;
    }

    public String getFilename() {
        return filename;
    }

    public String getDescription() {
        return description;
    }

    public URVersion getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // For example, "/media/u/a.urup" displays as "a.urup", and a name with no slash displays
        // unchanged.
        if (filename.contains("/")) {
            return filename.substring(filename.lastIndexOf("/") + 1);
        }
        return filename;
    }

    /**
     * The file name and description are ignored, so equal versions compare as 0.
     */
    @Override
    public int compareTo(SoftwareUpdateDescriptionSimple otherSoftwareUpdateDescription) {
        return version.compareTo(otherSoftwareUpdateDescription.getVersion());
    }
}
