/*
 * Parses the text printed by a listing script into update descriptions. Each kept line names
 * exactly one .urup file, followed by text holding exactly one ver. marker and a version of three
 * numbers. Lines that do not match are skipped. Lines that match but fail to parse are logged and
 * skipped, so one bad line does not end the scan. The instance also keeps a separate list that is
 * filled only through addSimpleConfiguration.
 */
package com.ur.polyscope.system.impl.install.webupdate;

import com.ur.lang.StringUtils;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class SoftwareUpdateDescriptionListSimple
{
    private static final String FILE_NAME_EXTENSION = ".urup";
    private static final String VERSION_DELIMITER = "ver.";
    private static final String LINE_DELIMITER = "\n";

    private List<SoftwareUpdateDescriptionSimple> files = new ArrayList<SoftwareUpdateDescriptionSimple>();

    /**
     * For example, the line "/media/u/a.urup Update ver. 5-2-1" gives filename "/media/u/a.urup",
     * description "Update ver. 5-2-1", version text "5-2-1" and version 5.2.1.
     */
    public static List<SoftwareUpdateDescriptionSimple> buildFromScriptOutput(String outputLines) {
        List<SoftwareUpdateDescriptionSimple> result = new ArrayList<>();

        String[] lines = outputLines.split(LINE_DELIMITER);
        for (String line : lines) {
            try {
                if (StringUtils.numberOfOccurances(FILE_NAME_EXTENSION, line) == 1) {
                    int indexOfFileNameExtension = line.indexOf(FILE_NAME_EXTENSION);
                    // An index above zero requires a name before the extension, so a line that
                    // starts with .urup is skipped.
                    if (indexOfFileNameExtension > 0) {
                        String filename = line.substring(0, indexOfFileNameExtension + FILE_NAME_EXTENSION.length()).trim();
                        String description = line.substring(indexOfFileNameExtension + FILE_NAME_EXTENSION.length()).trim();

                        // The version is everything after the single marker, trimmed. A
                        // description with no marker or with two markers is dropped.
                        if (StringUtils.numberOfOccurances(VERSION_DELIMITER, description) == 1) {
                            String versionString = description.substring(description.indexOf(VERSION_DELIMITER) + VERSION_DELIMITER.length()).trim();
                            URVersion version = getVersion(versionString);
                            result.add(new SoftwareUpdateDescriptionSimple(filename, description, version));
                        }
                    }
                }
            } catch (Exception ex) {
                Log.error("", ex);
            }
        }
        return result;
    }

    /**
     * Dashes are treated like dots, so 5-2-1 and 5.2.1 give the same version.
     */
    private static URVersion getVersion(String versionString) {
        if (versionString.contains("-")) {
            versionString = versionString.replace("-", ".");
        }
        return getVersionWithoutDash(versionString);
    }

    private static URVersion getVersionWithoutDash(String versionString) {
        String[] split = versionString.split("\\.");
        int marketingMajor = Integer.parseInt(split[0]);
        int marketingMinor = Integer.parseInt(split[1]);
        int marketingPatch = Integer.parseInt(split[2]);

        return new URVersion(marketingMajor, marketingMinor,marketingPatch);
    }

    public List<SoftwareUpdateDescriptionSimple> getFiles()
    {
        return files;
    }

    public void addSimpleConfiguration(SoftwareUpdateDescriptionSimple softwareUpdateDescriptionSimple) {
        files.add(softwareUpdateDescriptionSimple);
    }
}
