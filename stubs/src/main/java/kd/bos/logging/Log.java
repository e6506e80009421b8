/*
 * Stand-in for the host platform: a logger writing to java.util.logging. Each {} of the text
 * takes the next argument; a Throwable as the last argument is logged with its stack.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void info(String text, Object... args) {
        log(Level.INFO, text, args);
    }

    public void warn(String text, Object... args) {
        log(Level.WARNING, text, args);
    }

    public void error(String text, Object... args) {
        log(Level.SEVERE, text, args);
    }

    private void log(Level level, String text, Object... args) {
        if (!logger.isLoggable(level)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while ((at = text.indexOf("{}", from)) >= 0 && arg < args.length) {
            sb.append(text, from, at).append(args[arg++]);
            from = at + 2;
        }
        sb.append(text.substring(from));
        Throwable thrown = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        logger.log(level, sb.toString(), thrown);
    }
}
