package com.ur.polyscope.system.impl.install.webupdate;

import com.ur.polyscope.system.impl.install.FileLoad;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads an update file from a URL to a local file.
 */
public class FileDownload extends FileLoad {

    private final URL url;

    public FileDownload(URL url, File file) {
        super(file);
        this.url = url;
    }

    /**
     * Copies the URL's content to the file on its own thread.
     */
    public void start() {
        new Thread(this::download, "FileDownload_Thread").start();
    }

    private void download() {
        try (InputStream in = url.openStream()) {
            Files.copy(in, getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.error("Failed to download " + url, e);
        }
    }
}
