package com.ur.polyscope.system.impl;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a new JVM with this test's class path and urcontrol folder, for the paths
 * that end in ShutdownManager's System.exit. The exit code is the one the shell sees (modulo 256).
 */
public final class SeparateJvm {

    public final int exitCode;
    public final String output;

    private SeparateJvm(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    public static SeparateJvm run(Class<?> mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.awt.headless=true",
                "-Durcontrol.home=" + System.getProperty("urcontrol.home"),
                mainClass.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new SeparateJvm(process.waitFor(), output);
    }
}
