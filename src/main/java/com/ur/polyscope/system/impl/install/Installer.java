package com.ur.polyscope.system.impl.install;

import com.ur.disk.Directories;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.polyscope.system.impl.install.webupdate.SoftwareUpdateDescriptionSimple;
import com.ur.polyscope.system.impl.internal.ShutdownManager;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.stream.Stream;

/**
 * Installs an update package: downloadData unpacks it into a temporary folder, start runs the
 * unpacked install script and reboots when it succeeds and a listener asks for it.
 */
public class Installer extends InstallerBase {

    private static final String INSTALL_SCRIPT = "install";

    private final SoftwareUpdateDescriptionSimple description;
    private final TextResource textResource;
    private final MessageDialogCreator messageDialogCreator;

    /**
     * Holds the unpacked package; null until downloadData has created it.
     */
    private File unpackDir;

    public Installer(SoftwareUpdateDescriptionSimple description, TextResource textResource, MessageDialogCreator messageDialogCreator) {
        this.description = description;
        this.textResource = textResource;
        this.messageDialogCreator = messageDialogCreator;
    }

    /**
     * Unpacks the package with `bash <file> --unpack <temp dir>` and waits for it. On success the
     * listeners get onDownloadComplete; on failure the temp dir is removed and they get onFailed
     * with the package's path.
     */
    public void downloadData() {
        final String path = description.getFilename();
        fireOnUpdate(0, "Unpacking");
        int returnVal;
        try {
            unpackDir = FileUtils.createTempDir();
            final BashScriptRunner runner = new BashScriptRunner("bash " + quote(path) + " --unpack " + quote(unpackDir.getCanonicalPath()));
            runner.execute();
            returnVal = runner.getReturnVal();
        } catch (IOException e) {
            Log.error("Failed to unpack " + path, e);
            returnVal = -1;
        }
        if (returnVal != 0) {
            Log.warning("Failed to unpack " + path + " (exit code " + returnVal + ")");
            abortInstallation();
            fireOnFailed(path);
            return;
        }
        fireOnUpdate(100, "Unpacked");
        fireOnDownloadComplete();
    }

    /**
     * Runs the unpacked install script on its own thread. Each line it prints is passed on as
     * progress.
     */
    @Override
    public void start() {
        new Thread(this::install, "InstallerThread").start();
    }

    private void install() {
        final StringBuilder output = new StringBuilder();
        int returnVal;
        fireOnUpdate(0, "Installing");
        try {
            final Process process = new ProcessBuilder("bash", new File(unpackDir, INSTALL_SCRIPT).getPath())
                    .directory(unpackDir)
                    .redirectErrorStream(true)
                    .start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                int lines = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    lines++;
                    // The script's length is unknown, so the bar approaches 100 with each line.
                    fireOnUpdate(100 * lines / (lines + 1), line);
                }
            }
            returnVal = process.waitFor();
        } catch (IOException e) {
            Log.error("Failed to run the install script", e);
            output.append(e).append('\n');
            returnVal = -1;
        } catch (InterruptedException e) {
            Log.error("Interrupted while waiting for the install script", e);
            Thread.currentThread().interrupt();
            returnVal = -1;
        }

        if (returnVal != 0) {
            fireOnUpdate(0, "Installation failed");
            showInstallError(output.toString());
            return;
        }
        fireOnUpdate(100, "Installation complete");
        fireOnComplete();
        if (fireRequestReboot()) {
            ShutdownManager.reboot();
        }
    }

    /**
     * Writes the install script's output to a file in the urcontrol folder and tells the user
     * where it is.
     */
    private void showInstallError(String output) {
        final File errorFile = new File(Directories.urcontrol(),
                "update-error-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log");
        try {
            Files.write(errorFile.toPath(), output.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.error("Failed to write " + errorFile, e);
        }
        messageDialogCreator.showMessageDialog(new DialogMessage(textResource.error(),
                textResource.updateScriptErrorOccured() + " " + textResource.errorFileHasBeenCreated(errorFile.getPath())),
                MessageDialogType.MESSAGE, null);
    }

    /**
     * Deletes the unpacked files.
     */
    @Override
    public void abortInstallation() {
        if (unpackDir == null) {
            return;
        }
        try (Stream<Path> paths = Files.walk(unpackDir.toPath())) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            Log.warning("Failed to delete " + unpackDir, e);
        }
    }

    private static String quote(String text) {
        return "'" + text.replace("'", "'\\''") + "'";
    }
}
