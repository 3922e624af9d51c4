// Stand-in for the host application's bash script runner.
package com.ur.util.commandline;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs bash -c command. The process's standard error goes to the error stream; execute keeps its
 * standard output and exit code.
 */
public class BashScriptRunner implements ScriptRunner {

    private final String command;
    private final PrintStream errorStream;
    private final Map<String, String> envVars = new HashMap<>();
    private String output = "";
    private int returnVal = -1;

    public BashScriptRunner(String command) {
        this(command, System.err);
    }

    public BashScriptRunner(String command, PrintStream errorStream) {
        this.command = command;
        this.errorStream = errorStream;
    }

    public void addEnvVar(String name, String value) {
        envVars.put(name, value);
    }

    /**
     * Waits for the process. The exit code stays -1 when it could not be started or the wait was
     * interrupted.
     */
    @Override
    public void execute() {
        ProcessBuilder builder = new ProcessBuilder("bash", "-c", command);
        builder.environment().putAll(envVars);
        try {
            Process process = builder.start();
            Thread errorCopier = new Thread(() -> copy(process.getErrorStream()), "BashScriptRunner stderr");
            errorCopier.start();
            output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            returnVal = process.waitFor();
            errorCopier.join();
        } catch (IOException e) {
            errorStream.println("Could not run '" + command + "': " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs execute on a daemon thread and returns at once.
     */
    public void executeBackground() {
        Thread thread = new Thread(this::execute, "BashScriptRunner");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public String getOutputString() {
        return output;
    }

    @Override
    public int getReturnVal() {
        return returnVal;
    }

    private void copy(InputStream in) {
        try (in) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                errorStream.write(buffer, 0, read);
            }
            errorStream.flush();
        } catch (IOException e) {
            // the process is gone; nothing more to copy
        }
    }
}
