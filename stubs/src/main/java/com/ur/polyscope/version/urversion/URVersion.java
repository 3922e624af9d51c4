// Stand-in for the host application's software version.
package com.ur.polyscope.version.urversion;

import java.util.Comparator;

/**
 * Ordered by major, then minor, then bugfix version.
 */
public class URVersion implements Comparable<URVersion> {

    private static final Comparator<URVersion> ORDER = Comparator.comparingInt(URVersion::getMajorVersion)
            .thenComparingInt(URVersion::getMinorVersion)
            .thenComparingInt(URVersion::getBugfixVersion);

    private final int major;
    private final int minor;
    private final int bugfix;

    public URVersion(int major, int minor, int bugfix) {
        this.major = major;
        this.minor = minor;
        this.bugfix = bugfix;
    }

    public int getMajorVersion() {
        return major;
    }

    public int getMinorVersion() {
        return minor;
    }

    public int getBugfixVersion() {
        return bugfix;
    }

    @Override
    public int compareTo(URVersion other) {
        return ORDER.compare(this, other);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof URVersion && compareTo((URVersion) obj) == 0;
    }

    @Override
    public int hashCode() {
        return (major * 31 + minor) * 31 + bugfix;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + bugfix;
    }
}
