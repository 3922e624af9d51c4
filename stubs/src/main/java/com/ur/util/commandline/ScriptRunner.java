// Stand-in for the host application's script runner.
package com.ur.util.commandline;

public interface ScriptRunner {
    void execute();

    String getOutputString();

    int getReturnVal();
}
