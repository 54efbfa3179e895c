package com.fenlazo.util.android.time;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.fenlazo.util.android.persist.StickyBroadcastDataStorage;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * Clock that derives the current time from the Date header of HTTP responses.
 */
public class HttpServerClock implements Clock {
  private static HttpServerClock instance = new HttpServerClock();

  private ResponseTimeParser latestParser = null;
  private long lastServerTime = 0;
  private StickyBroadcastDataStorage storage = null;
  private Clock deviceClock = DeviceClock.getInstance();
  private static final Long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;
  private static final Long FIVE_SECONDS_MILLIS = 5 * 1000L;
  /**
   * Used when APP_TIME_HIGHEST_LATENCY_MILLIS is not configured; round trips at or above the limit
   * are ignored.
   */
  private static final Long DEFAULT_HIGHEST_LATENCY_MILLIS = 15 * 1000L;

  HttpServerClock() {
    super();
  }

  public static long getHighestLatencyMillis() {
    return Conf.getLong("APP_TIME_HIGHEST_LATENCY_MILLIS", DEFAULT_HIGHEST_LATENCY_MILLIS);
  }

  public static class ResponseTimeParser<T extends Object> implements ResponseHandler<T> {
    private ResponseHandler<T> delegate;
    private HttpServerClock clock;
    private long requestSentTime;
    private long responseReceivedTime;

    long clockOffset; // Added to elapsedRealtime() to get the server time.
    private long serverDate;
    private long simulatedLatency = 0;

    public ResponseTimeParser(ResponseHandler<T> delegateHandler, HttpServerClock parentClock) {
      super();
      delegate = delegateHandler;
      clock = parentClock;
      requestSentTime = clock.deviceClock.currentMillis();
    }

    // Reads the server date from the response. If the round trip is short enough, the clock
    // offset is computed and offered to the parent clock, then the delegate handles the response.
    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException,
        IOException {
      // Sleeps before the timestamps are taken, so the simulated delay counts toward the round
      // trip.
      if (simulatedLatency > 0) {
        try {
          Thread.currentThread().sleep(simulatedLatency); // simulate latency
        } catch (InterruptedException e) {
          Log.e("Unable to simulate network latency");
        }

      }
      long responseReceivedTimeBootTime = SystemClock.elapsedRealtime();
      this.responseReceivedTime = clock.deviceClock.currentMillis(); // Using clock.deviceClock to make sure the server clock doesn't depend on itself.
      this.serverDate = parseDateHeader(response);

      if (this.serverDate > 0) { // Not positive when the DATE header is missing or unparsable.
        long roundTripMillis = this.responseReceivedTime - requestSentTime;
        long highestLatency = getHighestLatencyMillis();
        // Rejects zero or negative round trips, which the device clock moving mid-request can
        // cause, and slow ones.
        if (0 < roundTripMillis && roundTripMillis < highestLatency) {
          // Half the round trip is assumed spent on the return leg. Example: date 10000, round
          // trip 400, elapsedRealtime 3000 gives offset 7200, so at elapsedRealtime 5000 the
          // server time is 12200.
          this.clockOffset = serverDate + (roundTripMillis/2) - responseReceivedTimeBootTime;
          // The accepted parser with the shortest round trip wins; the first one is taken
          // unconditionally.
          if (clock.latestParser == null) {
            clock.latestParser = this;
            clock.broadcastBootTime();
          } else {
            if (this.getRoundTripMillis() < clock.latestParser.getRoundTripMillis()) {
              clock.lastServerTime = clock.latestParser.clockOffset;
              clock.latestParser = this;
              clock.broadcastBootTime();
            }
          }
        }
      } 
      // The delegate runs whether or not a usable date was found.
      T result = delegate.handleResponse(response); // call delegate and grab return result
      this.delegate = null; // clear delegate
      return result; // return results
    }

    public final long getRoundTripMillis() {
      return responseReceivedTime - requestSentTime;
    }

    /**
     * Returns -1 when the header is absent or unparsable. A new formatter per call, since
     * SimpleDateFormat is not thread-safe; Locale.US so English day and month names parse on any
     * device locale.
     */
    private static long parseDateHeader(HttpResponse response) {
      long date = -1;
      try {
        final Header head = response.getFirstHeader("Date");
        if (head != null) {
          final String date_header = head.getValue();
          final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
          final Date result = format.parse(date_header);
          date = result.getTime();
        }
      } catch (ParseException e) {
        Log.e("parse exception when reading response header DATE");
      }
      return date;
    }
  }

  // Publishes the clock offset of the latest parser as a sticky broadcast.
  private void broadcastBootTime() {
    if (storage != null && latestParser != null) {
      long bootTime = latestParser.clockOffset;
      Bundle bundle = new Bundle();
      bundle.putLong("value_long", bootTime);
      synchronized (StickyBroadcastDataStorage.class) {
        // The action is prefixed with the package name, so each app uses its own broadcast.
        Intent intent = new Intent(storage.context.getPackageName()
            + ".ST.info.com.fenlazo.util.android.time.boot_time");
        intent.replaceExtras(bundle);
        storage.context.sendStickyBroadcast(intent);
      }
    }
  }

  @Override
  public final long currentMillis() {
    // The server time is kept as an offset from elapsedRealtime(), which is not affected by
    // changes to the device clock. It is used only when it differs from the device clock by
    // more than the configured margin; otherwise the device clock is returned.
    long result = deviceClock.currentMillis();
    long serverTime = (latestParser != null) ? latestParser.clockOffset : lastServerTime;
    // Zero means no server time is known.
    if (serverTime > 0) {
      long bootTimeMillis = serverTime + SystemClock.elapsedRealtime();
      long diffMillis = Math.abs(bootTimeMillis - result);

      // Example with the default margin of 30000: device 100000 and server 160000 differ by 60000,
      // so server time is returned; a 20000 gap keeps device time.
      if (diffMillis > Conf.getLong("APP_TIME_MARGIN_ERROR_MILLIS", 30000L)) {
        result = bootTimeMillis;
      }
    }

    return result;
  }
}
