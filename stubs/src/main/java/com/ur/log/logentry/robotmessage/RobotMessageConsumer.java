// Stand-in for the host application's robot message consumer.
package com.ur.log.logentry.robotmessage;

public interface RobotMessageConsumer {
    void consume(String message);
}
