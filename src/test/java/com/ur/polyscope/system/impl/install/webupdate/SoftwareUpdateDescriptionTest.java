/*
 * Writes a shell-script package into a temporary directory whose name and file name hold spaces.
 * It builds a SoftwareUpdateDescription from a small XML document that names a tar file, and
 * checks that retrieveConfiguration runs the package and hands back the tar the script wrote.
 */
package com.ur.polyscope.system.impl.install.webupdate;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class SoftwareUpdateDescriptionTest {

    /** A .urup file is unpacked by its whole path, spaces and all, and its tar file handed on. */
    @Test
    public void unpacksAUrupFileWhosePathHoldsSpaces() throws Exception {
        Path pkg = Files.createTempDirectory("update dir").resolve("my update.urup");
        // The script writes the tar named in the XML into the folder given as its second argument,
        // so the file's text shows that the package really ran.
        Files.writeString(pkg, "echo unpacked > \"$2/description-test.tar\"\n");
        // The version attributes give 5.11.0, and the tarfile element is the name
        // retrieveConfiguration is expected to look for.
        String xml = "<update><version major='5' minor='11' build='0'/><tarfile>description-test.tar</tarfile><title>U</title></update>";
        SoftwareUpdateDescription description = new SoftwareUpdateDescription(new XMLElement(DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement()));
        // These point the description at the package and mark it as a .urup file, the case that is
        // unpacked by its whole path.
        description.setAsFile(pkg.toString());
        description.setIsUrupFile(true);
        File tar = description.retrieveConfiguration().getFile();
        assertEquals("unpacked", Files.readString(tar.toPath()).trim());
        // The tar is deleted so later runs start without it.
        tar.delete();
    }
}
