/*
 * STAND-IN for ADF's logger, which is not served: the members the libraries call, on
 * java.util.logging.
 */
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps a java.util.logging Logger named after the owner class, while ADF's ADFLogger extends
 * Logger, so Logger's own methods are absent here.
 */
public class ADFLogger {

    private final Logger logger;

    private ADFLogger(Logger logger) {
        this.logger = logger;
    }

    public static ADFLogger createADFLogger(Class<?> owner) {
        return new ADFLogger(Logger.getLogger(owner.getName()));
    }

    public boolean isFinest() {
        return logger.isLoggable(Level.FINEST);
    }

    public void finest(String message) {
        logger.finest(message);
    }

    public void finest(String message, Throwable thrown) {
        logger.log(Level.FINEST, message, thrown);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void info(String message, Throwable thrown) {
        logger.log(Level.INFO, message, thrown);
    }

    public void severe(String message) {
        logger.severe(message);
    }

    public void severe(String message, Throwable thrown) {
        logger.log(Level.SEVERE, message, thrown);
    }

    public void severe(Throwable thrown) {
        logger.log(Level.SEVERE, thrown.toString(), thrown);
    }
}
