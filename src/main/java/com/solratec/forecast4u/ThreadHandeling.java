/*
 * Uncaught-exception handler that only prints the throwable's stack trace, nothing more.
 */
package com.solratec.forecast4u;

public class ThreadHandeling implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
    }

}
