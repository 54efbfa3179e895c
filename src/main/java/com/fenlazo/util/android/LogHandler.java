/*
 * Routes java.util.logging records to Android's log. install opens the level filter fully, adds
 * one handler to the root logger and sets the root level to INFO. publish then filters each record
 * and maps its level to an Android priority. It formats the record as the message plus any stack
 * trace and prints it with the logger name as the tag.
 */
package com.fenlazo.util.android;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Installs a java.util.logging handler which directly maps logging levels in Java to logging levels on Android.
 */
public class LogHandler extends Handler
{
	/**
	 * Bounds read by LogFilter; install sets them before the handler is attached, so the filter
	 * never sees their zero defaults.
	 */
	private static int minLevel;
	private static int maxLevel;

	private final static Formatter formatter = new Formatter()
	{
		@Override
		public final String format(LogRecord record)
		{
			String message;

			Throwable throwable = record.getThrown();
			if (throwable != null)
			{
				StringWriter stringWriter = new StringWriter();
				PrintWriter printWriter = new PrintWriter(stringWriter);
				// getMessage returns the raw text, without parameter substitution.
				stringWriter.write(record.getMessage());
				stringWriter.write("\n");
				throwable.printStackTrace(printWriter);
				printWriter.flush();
				message = stringWriter.toString();
            }
			else
			{
				message = record.getMessage ();
			}

			return message;
		}
	};

	private final static LogFilter filter = new LogFilter ();

	private static final int severeLevel  = Level.SEVERE.intValue();
	private static final int warningLevel = Level.WARNING.intValue();
	private static final int infoLevel    = Level.INFO.intValue();
	private static final int configLevel  = Level.CONFIG.intValue();
	private static final int fineLevel    = Level.FINE.intValue();
	private static final int finerLevel   = Level.FINER.intValue();
	private static final int finestLevel  = Level.FINEST.intValue();

	private LogHandler()
	{
		this.setFormatter(formatter);
	}

	public static void install()
	{
		// ALL and OFF are the lowest and highest int levels, so the filter accepts every record;
		// it is the root level INFO that drops FINE and below from loggers inheriting it.
		minLevel = Level.ALL.intValue();
		maxLevel = Level.OFF.intValue();

		Logger rootLogger = Logger.getLogger("");
		// Each call adds another handler, so calling install twice prints every record twice.
		rootLogger.addHandler(new LogHandler());

		rootLogger.setLevel(Level.INFO);
	}

	/**
	 * Nothing is buffered or held open, so close and flush have nothing to do.
	 */
	@Override
	public void close()
	{
	}

	@Override
	public void flush()
	{
	}

	@Override
	public void publish(LogRecord record)
    {
		if (!filter.isLoggable(record))
			return;

		int intLevel =  record.getLevel().intValue();

		// Thresholds are tested from the highest down: WARNING (900) gives WARN, CONFIG (700)
		// gives DEBUG, and FINE (500) falls through to VERBOSE.
		int logLevel = Log.VERBOSE;
		if (intLevel >= severeLevel)
		{
			logLevel = Log.ERROR;
		}
		else if (intLevel >= warningLevel)
		{
			logLevel = Log.WARN;
		}
		else if (intLevel >= infoLevel)
		{
			logLevel = Log.INFO;
		}
		else if (intLevel >= configLevel)
		{
			logLevel = Log.DEBUG;
		}

		String loggerName = record.getLoggerName();
		// A failure while formatting or printing is reported under the LogHandler tag instead of
		// reaching the code that logged the record.
		try
		{
			Log.println(logLevel, loggerName, getFormatter().format(record));
		}
		catch (RuntimeException runtimeException)
		{
			Log.e("LogHandler", "Error logging message.", runtimeException);
		}

		return;
    }

	public static class LogFilter implements Filter
	{
		public boolean isLoggable (LogRecord record)
		{
			int intLevel =  record.getLevel().intValue();

			if (intLevel >= minLevel && intLevel <= maxLevel )
			{
				return true;
            }

			return false;
        }
    }
}
