/*
 * Writes a fake .urup package as a shell script, hands it to an Installer, runs downloadData and
 * checks the listener events and what becomes of the unpack folder. The script first writes its
 * second argument, the folder it is asked to unpack into, to the file "where", so the test can
 * find that folder afterwards. unpack sets pkg and installer, so each test calls it before
 * anything else.
 */
package com.ur.polyscope.system.impl.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.system.impl.install.webupdate.SoftwareUpdateDescriptionSimple;
import com.ur.polyscope.version.urversion.URVersion;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Unpacks packages made here; start() is not run in-process since it reboots.
 */
public class InstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private File pkg;
    private Installer installer;

    /** Unpacks a package that notes its target folder in "where" and then runs body; returns that folder. */
    private File unpack(String body) throws Exception {
        pkg = tmp.newFile("p.urup");
        File where = new File(tmp.getRoot(), "where");
        // $2 is double-quoted so a folder path with spaces stays one word, and the where path is
        // single-quoted for the same reason.
        Files.writeString(pkg.toPath(), "echo \"$2\" > '" + where + "'\n" + body + "\n");
        installer = new Installer(new SoftwareUpdateDescriptionSimple(pkg.getPath(), "", new URVersion(5, 11, 0)), null, null);
        installer.addInstallerListener(new InstallerListener() {
            public void onComplete(InstallerBase i) { events.add("complete"); }
            public void onUpdate(int completeness, String state, InstallerBase i) { events.add("update " + completeness); }
            public void onFailed(String path) { events.add("failed " + path); }
            // Returning false declines both reboot and restart requests.
            public boolean requestReboot(InstallerBase i) { return false; }
            public boolean requestRestart(InstallerBase i) { return false; }
            public void onDownloadComplete(InstallerBase i) { events.add("downloaded"); }
        });
        // The assertions read events right after this call, so they rely on the unpack and its
        // callbacks finishing before downloadData returns.
        installer.downloadData();
        return new File(Files.readString(where.toPath()).trim());
    }

    @Test
    public void unpackSuccessKeepsTheFilesUntilAbort() throws Exception {
        // The body drops an install file into the unpack folder, and a clean exit gives progress
        // 0, then 100, then "downloaded".
        File dir = unpack("echo 'echo hi' > \"$2/install\"");
        assertEquals(Arrays.asList("update 0", "update 100", "downloaded"), events);
        assertTrue(new File(dir, "install").isFile());
        // Aborting after a successful unpack removes the folder the package filled.
        installer.abortInstallation();
        assertFalse(dir.exists());
    }

    @Test
    public void unpackFailureNamesThePackageAndRemovesTheFolder() throws Exception {
        // exit 3 fails the unpack after a file was written, so the check shows the folder is
        // removed even when it is not empty and that the failure reports the package path.
        File dir = unpack("touch \"$2/partial\"; exit 3");
        assertEquals(Arrays.asList("update 0", "failed " + pkg.getPath()), events);
        assertFalse(dir.exists());
    }
}
