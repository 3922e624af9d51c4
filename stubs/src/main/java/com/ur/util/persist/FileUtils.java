// Stand-in for the host application's file helpers.
package com.ur.util.persist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Throws NoSuchFileException when the file is absent.
     */
    public static Properties readPropertiesFromFile(String path) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(Path.of(path))) {
            properties.load(in);
        }
        return properties;
    }

    public static void writePropertiesToFile(String path, Properties properties) throws IOException {
        try (OutputStream out = Files.newOutputStream(Path.of(path))) {
            properties.store(out, null);
        }
    }

    /**
     * The whole text of the file; a null charset reads UTF-8.
     */
    public static String readFromFile(File file, Charset charset) throws IOException {
        return Files.readString(file.toPath(), charset == null ? StandardCharsets.UTF_8 : charset);
    }

    public static File createTempDir() throws IOException {
        return Files.createTempDirectory("urtmp").toFile();
    }
}
