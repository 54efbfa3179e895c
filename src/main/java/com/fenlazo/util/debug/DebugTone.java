/*
 * Synthesizes short tunes into a 16-bit PCM buffer and plays them once through a static
 * AudioTrack. A static block fills two 1024-entry one-period tables: a three-harmonic sine and a
 * pulse wave. ToneThread first sums the durations to size the buffer. It then renders each
 * note/duration pair after the header, looking the note up in TONE_FREQUENCIES, blending the two
 * tables by note number and fading the tail. Finally it plays the buffer at 22050 Hz and releases
 * the track. run() reads notes, so that field must be set before the thread starts.
 */
package com.fenlazo.util.debug;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class DebugTone {
  public static boolean enabled = false;

  private static final class ToneControl {
  }

  /**
   * Indexed directly by a note byte and read as a frequency in hertz; a note whose entry is zero,
   * or whose index is past the end, is rendered as silence for its full duration.
   */
  public static float TONE_FREQUENCIES[] = {
      // 0Hz.
      0, 0, 0, 0,
      0, 0, 0, 0,
      0, 0, 0, 0,

      16.35f, 17.32f, 18.35f, 19.45f, 20.6f, 21.83f, 23.12f, 24.5f, 25.96f, 27.5f, 29.14f, 30.87f,
      32.7f, 34.65f, 36.71f, 38.89f, 41.2f, 43.65f, 46.25f, 49.0f, 51.91f, 55.0f, 58.27f, 61.74f,
      65.41f, 69.3f, 73.42f, 77.78f, 82.41f, 87.31f, 92.5f, 98.0f, 103.83f, 110.0f, 116.54f,
      123.47f, 130.81f, 138.59f, 146.83f, 155.56f, 164.81f, 174.61f, 185.0f, 196.0f, 207.65f,
      220.0f, 233.08f, 246.94f, 261.63f, 277.18f, 293.66f, 311.13f, 329.63f, 349.23f, 369.99f,
      392.0f, 415.3f, 440.0f, 466.16f, 493.88f, 523.25f, 554.37f, 587.33f, 622.25f, 659.26f,
      698.46f, 739.99f, 783.99f, 830.61f, 880.0f, 932.33f, 987.77f, 1046.5f, 1108.73f, 1174.66f,
      1244.51f, 1318.51f, 1396.91f, 1479.98f, 1567.98f, 1661.22f, 1760.0f, 1864.66f, 1975.53f,
      2093.0f, 2217.46f, 2349.32f, 2489.02f, 2637.02f, 2793.83f, 2959.96f, 3135.96f, 3322.44f,
      3520.0f, 3729.31f, 3951.07f, 4186.01f, 4434.92f, 4698.64f, 4978.03f,

  };

  /**
   * One waveform period spread over 1024 entries; ToneThread turns the running sample phase into
   * an index here.
   */
  private static final short SINE_TABLE[] = new short[1024];
  private static final short SQUARE_TABLE[] = new short[1024];

  static {
    // Harmonics 1 to 3 get amplitudes 50000/2, 50000/4 and 50000/8, that is 25000, 12500 and 6250;
    // these add up to 43750 and the summed wave can peak above 32767, which is why the value is
    // clamped before rounding.
    final int NR_HARMONICS = 3;
    for (int N = 0; N < 1024; N++) {
      // Create a set of harmonics on the sine wave.
      double val = 0;
      for (int n = 0; n < NR_HARMONICS; n++) {
        int H = n + 1;
        double A = 50000.0 / (1 << H);
        val += A * Math.sin(2 * Math.PI * H * (double) N / 1024);
      }
      val = Math.min(val, 32767);
      val = Math.max(val, -32767);
      SINE_TABLE[N] = (short) Math.rint(val);
    }
    // Entries 0 to 409 are +32767 and 512 to 921 are -32767, while the other 102 entries of each
    // half are zero, so each half-period is high or low for 410 of its 512 entries.
    for (int n = 0; n < 410; n++) { // Square means on longer than off.
      SQUARE_TABLE[n] = 32767;
      SQUARE_TABLE[n + 1024 / 2] = -32767;
    }
    for (int n = 410; n < 1024 / 2; n++) {
      SQUARE_TABLE[n] = 0;
      SQUARE_TABLE[n + 1024 / 2] = 0;
    }

  }

  private static int samp = 0;

  private final static byte[] EMPTY_BYTES = {};
  /**
   * Only its length is used by ToneThread: that many leading bytes of notes are skipped before the
   * first note/duration pair.
   */
  private static byte[] HEADER_BYTES = new byte[] { 0, 1, 0, 60, 0, 64 };
  // Note and duration pairs.
  private final static byte[][] MELODIES = { { 69, 1, 70, 1, 69, 1, 70, 1, 69, 1, 70, 1, 69, 1, 70, 1, 69, 1, 70, 1, 69, 1, 70, 1, 69, 1, 70,
      1, 69, 1, 70, 1, },

      { 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, 69, 1, 76, 1, },
      { 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, 69, 1, 81, 1, },
      { 65, 2, 65, 2, 65, 2, 65, 2, 65, 2, 65, 2, 65, 2, 65, 2, },
      { 69, 1, 81, 1, 93, 1, 105, 1, 69, 1, 81, 1, 93, 1, 105, 1, 69, 1, 81, 1, 93, 1, 105, 1, 69, 1, 81, 1, 93, 1, 105, 1, },

      { 69, 1, 70, 1, 71, 1, 72, 1, 73, 1, 74, 1, 75, 1, 76, 1, 77, 1, 78, 1, 79, 1, 80, 1, 81, 1, 82, 1, 83, 1, 84, 1, },
      { 69, 1, 71, 1, 73, 1, 75, 1, 79, 1, 81, 1, 83, 1, 85, 1, 83, 1, 81, 1, 79, 1, 77, 1, 75, 1, 73, 1, 71, 1, 69, 1, },
      { 84, 1, 83, 1, 82, 1, 81, 1, 80, 1, 79, 1, 78, 1, 77, 1, 76, 1, 75, 1, 74, 1, 73, 1, 72, 1, 71, 1, 69, 1, },
      { 84, 1, 90, 1, 32, 1, 127, 1, 67, 1, 79, 1, 102, 1, 91, 1, 21, 1, 29, 1, 71, 1, 71, 1, 43, 1, 2, 1, 44, 1, },
      { 0x44, 0x10, },

      { 0x44, 0x08, 0x44, 0x08, },

      { 0x44, 0x06, 0x46, 0x06, 0x048, 0x06, },
      { 0x44, 0x08, 0x4b, 0x08, },

      { 0x45, 1, 0x47, 1, 0x49, 1, 0x4b, 1, 0x4f, 1, 0x51, 1, 0x53, 1, 0x55, 1, 0x55, 1, 0x45, 1, 0x47, 1, 0x49, 1, 0x4b, 1, 0x4f, 1, 0x51, 1,
          0x53, 1, 0x55, 1, },

      { 0x53, 1, 0x51, 1, 0x4f, 1, 0x4d, 1, 0x4b, 1, 0x49, 1, 0x47, 1, 0x45, 1, 0x045, 1, 0x53, 1, 0x51, 1, 0x4f, 1, 0x4d, 1, 0x4b, 1, 0x49, 1,
          0x47, 1, 0x45, 1, },

      { 75, 9, 69, 3, 69, 3, 71, 6, 69, 6, 73, 9, 75, 9, },

      { 71, 8, 73, 4, 75, 4, 71, 8, 78, 16, },

      { 60, 16, 60, 8, 62, 16, 60, 16, 65, 16, 64, 16, },

      { 60, 8, 62, 8, 64, 8, 65, 8, 67, 8, 69, 8, 71, 8, 72, 8, }, { 72, 8, 71, 8, 69, 8, 67, 8, 65, 8, 64, 8, 62, 8, 60, 8, },
      { 60, 16, 63, 8, 65, 8, 0, 8, 66, 24, 67, 8, 70, 16, 72, 8, },

      { 72, 16, 70, 8, 67, 8, 0, 8, 66, 24, 65, 8, 63, 16, 60, 8, },

      { 40, 24, 44, 15, 47, 9, 0, 3, 45, 24, 49, 15, 52, 9, 0, 3, },

      { 40, 0x10,
          40, 0x08, 43, 0x10, 0, 0x08, 40, 0x10, 40, 0x08, 43, 0x10, 0, 0x08, 40, 0x10, 40, 0x08, 43, 0x28, 0, 0x08, 40, 0x18, },
      { 63, 24, 75, 24, 74, 12, 70, 6, 72, 6, 74, 12, 75, 12, },
      { 76, 6, 75, 6, 76, 6, 75, 6, 76, 6, 71, 6, 74, 6, 72, 6, 69, 2, 45, 6, 52, 8, 57, 8, },

      { 62, 6, 67, 6, 71, 6, 74, 12, 71, 6, 74, 18, },
      { 41, 18, 45, 18, 48, 18, 50, 18, 51, 18, 50, 18, 48, 18, 45, 18, },

      { 41, 12, 45, 6, 48, 12, 50, 6, 51, 12, 50, 6, 48, 12, 45, 6, }, {

          54, 6, 0, 6, 57, 9, 54, 6, 54, 3, 59, 6, 54, 6, 52, 6, 54, 6, 0, 6, 61, 9, 54, 6, 54, 3, 62, 6, 61, 6, 57, 6, 54, 6, 61, 6, 66, 6, 54,
              3, 52, 6, 52, 3, 49, 6, 56, 6, 54, 18, },

      { 54, 6, 0, 6, 57, 9, 54, 6, 54, 3, 59, 6, 54, 6, 52, 6, },

      { 62, 3, 63, 3, 64, 6, 72, 12, 64, 6, 72, 12, 64, 6, 72, 18, 72, 6, 74, 6, 75, 6, 76, 6, 72, 6, 74, 6, 76, 12, 71, 6, 74, 6, 72, 18, }, {
          62, 3, 63, 3, 64, 6, 72, 12, 64, 6, 72, 12, 64, 6, 72, 18, }, {

          67, 36, 76, 18, 67, 12, 72, 12, 76, 12, 68, 36, },
      { 71, 18, 71, 3, 71, 3, 71, 6, 73, 6, 74, 6, 76, 6, 73, 12, 69, 18, 74, 12, 76, 3, 74, 3, 73, 3, 71, 3, 72, 4, 71, 4, 69, 4, 67, 6, 62,
          6, 64, 24, },

      { 71, 18, 71, 3, 71, 3, 71, 6, 73, 6, 74, 6, 76, 6, 73, 12, 69, 18, },
      { 62, 6, 0, 6, 62, 6, 67, 6, 71, 6, 67, 6, 62, 6, 0, 6, 62, 6, 67, 6, 71, 6, 67, 6, 62, 6, 0, 6, 62, 6, 67, 6, 71, 6, 67, 6, 62, 6, 0, 6,
          67, 6, 71, 6, 0, 6, 67, 6, },

      { 62, 12, 62, 6, 67, 18, 62, 12, 67, 6, 71, 18, },
      { 65, 24, 69, 12, 72, 12, 79, 6, 77, 6, 79, 6, 77, 24, 0, 6, 79, 6, 77, 6, 79, 6, 77, 24, 0, 6, 74, 12, 72, 24, },

      { 67, 6, 65, 6, 65, 18, 0, 12, 69, 6, 71, 6, 73, 6, 74, 6, 76, 6, 77, 6, 76, 6, 74, 6, 74, 18, },

      { 76, 12, 76, 12, 77, 18, 76, 6, 76, 12, 74, 18, 0, 6, 76, 6, 74, 6, 74, 12, 72, 24, },
      { 73, 12, 73, 12, 73, 12, 73, 12, 71, 12, 69, 12, 73, 12, 71, 12, 69, 12, 73, 12, 71, 18, 69, 6, 73, 12, 71, 12, 69, 12, 73, 24, 73, 12,
          76, 12, 74, 12, 73, 12, 69, 24, },
      { 73, 12, 73, 12, 73, 12, 73, 12, 71, 12, 69, 12, 73, 12, 71, 12, 69, 12, 73, 12, 71, 18, },

      { 65, 36, 70, 24, 66, 12, 69, 24, 67, 12, 67, 36, },
      { 72, 6, 74, 6, 76, 12, 74, 6, 72, 6, 71, 12, 69, 6, 67, 6, 67, 6, 69, 6, 69, 24, },

      { 46, 18, 48, 6, 49, 12, 46, 12, 52, 24, },
      { 46, 18, 48, 6, 49, 12, 46, 12, 52, 3, 51, 3, 52, 3, 51, 3, 52, 3, 51, 3, 52, 3, 51, 3, 52, 6, },

      { 60, 18, 64, 12, 66, 12, 69, 6, 67, 18, 64, 12, 60, 12, 57, 6, 54, 6, 54, 6, 54, 6, 55, 6, },
      { 35, 0xc, 0, 6, 38, 6, 39, 6, 47, 12, 45, 18, 0, 6, 42, 6, 45, 6, 49, 12, 47, 18, 0, 6, 45, 6, 47, 6, 52, 12, 51, 12, 47, 12, 44, 12, 44,
          6, 45, 12, },

      { 35, 12, 0, 6, 38, 6, 39, 6, 47, 12, 45, 18, },
      { 35, 12, 0, 6, 38, 6, 39, 18, 0, 6, 42, 12, 42, 6, 44, 12, 45, 18 },
      { 72, 21, 0, 3, 67, 6, 69, 6, 70, 6, 69, 6, 70, 9, 0, 3, 69, 9, 0, 3, 64, 6, 65, 6, 67, 6, 67, 6, 64, 9, 0, 3, 63, 9, 0, 3, 64, 6, 65, 6,
          63, 9, 0, 3, 64, 9, 0, 3, 60, 9, 0, 3, 58, 18 },
      { 72, 21, 0, 3, 67, 6, 69, 6, 70, 6, 69, 6, 70, 9, 0, 3, 69, 9, 0, 3, 67, 18 },
      { 81, 12, 83, 12, 79, 12, 67, 12, 74, 24 },
      { 79, 24, 82, 21, 82, 3, 75, 12, 77, 12, 79, 12, 75, 12, 77, 12, 77, 9, 77, 3, 77, 12, 79, 6, 77, 6, 75, 6, 75, 3, 77, 3, 79, 6, 75, 6,
          77, 24 },
      { 79, 24, 82, 21, 82, 3, 75, 12, 77, 12, 79, 12, 75, 12 },

  };

  private static class ToneThread extends Thread {
    byte notes[];

    @Override
    public void run() {
      // An odd trailing byte is dropped so every note read has a duration after it.
      int ntnum = notes.length;
      
      if ((ntnum & 1) == 1)
        ntnum -= 1;
      int off = HEADER_BYTES.length;

      int songlen = 0; // Sum of the note durations.
      {
        // This first pass sums durations over the same pairs the render pass visits, so the buffer
        // has room for every note.
        int i = off;
        while (i < ntnum) {
          i++; // Skip the note.
          songlen += notes[i++];
        }
      }
      // Each duration unit is 320 samples, plus 44100/16 = 2756 samples of trailing silence;
      // durations summing to 32 give 10240 + 2756 = 12996 samples.
      int total_samples = 320 * songlen + 44100 / 16;
      short[] sbuff = new short[total_samples];
      int sindex = 0;

      {
        // Every pass consumes one pair and advances sindex by exactly tlen in each branch, so
        // sindex ends at 320 * songlen, inside the buffer.
        for (int ni = off; ni < ntnum;) {
          // p is the following pair's note, or stays -1 after the last pair, so the last note is
          // never treated as repeated.
          byte n = -1, p = -1, d = 0;
          if (ni < ntnum)
            n = notes[ni++];
          if (ni < ntnum)
            d = notes[ni++];
          if (ni < ntnum)
            p = notes[ni];

          // 320 samples is about 14.5 ms at the 22050 Hz playback rate.
          final int tbase = 320;
          int tlen = tbase * d;

          if ((n < TONE_FREQUENCIES.length) && (TONE_FREQUENCIES[n] != 0)) {
            /*
             * Render the tone into the buffer at full gain, then fade it out linearly
             * between d_hi_begin and d_end, followed by silence.
             */

            final float step = TONE_FREQUENCIES[n] / (44100f / 2048);
            int d_end;
            int d_hi_begin;
            // Durations other than 1 or 2 fade out before the note ends. With d = 6, tlen is 1920;
            // if the next note differs, full gain lasts to 1620 and the fade runs to 1900, leaving
            // 20 silent samples.
            if (d != 1 && d != 2) {
              // A repeated note gets a longer release gap.
              if (n == p) {
                // A repeated next note gets a 500-sample fade and an 80-sample gap: with d = 6 the
                // fade runs from 1340 to 1840.
                d_end = tlen - 80;
                d_hi_begin = tlen - 500 - 80;
              } else {
                d_end = tlen - 20;
                d_hi_begin = tlen - 280 - 20;
              }
            } else { // Durations of 1 or 2 play without decay.
              d_end = tlen;
              d_hi_begin = tlen;
            }

            // These clamps matter for d = 0, where tlen is 0 and both bounds would be negative;
            // they are pinned to 0 and the sample loop does not run.
            if (d_hi_begin > tlen)
              d_hi_begin = tlen;
            if (d_end > tlen)
              d_end = tlen;
            if (d_hi_begin < 0)
              d_hi_begin = 0;
            if (d_end < 0)
              d_end = 0;
            // Fade length in samples, kept at least 1 so the division below never divides by zero
            // when both bounds are equal.
            float lolen = d_end - d_hi_begin;
            if (lolen < 1)
              lolen = 1;
            for (int slen = 0; slen < tlen; ++slen) {
              // step is f * 2048 / 44100, that is f * 1024 / 22050 table entries per sample, so
              // the table is traversed f times per second at 22050 Hz; the modulo wraps the phase
              // back into the table.
              int xptr = (int) (slen * step) % 1024;
              short xs = SINE_TABLE[xptr]; // Sine.
              short xq = SQUARE_TABLE[xptr]; // Square.

              {
                // Blends square into sine by note number: notes at or below 35 are pure square, 79
                // and above pure sine, and note 57 gives N = 22, an even mix of both.
                int N = n - 35; // Square to sine at this difference.
                if (N < 0)
                  N = 0;
                if (N > 44)
                  N = 44;
                // N is range [0,44].
                xs = (short) (((44 - N) * xq + xs * N) / 44);
              }

              // Samples after d_end stay at the array's initial zero, but the index still advances
              // so later notes stay aligned.
              if (slen > d_end)
                ++sindex;
              else if (slen > d_hi_begin) {
                // Going down from xs to 0.
                float E = (d_end - slen) / lolen;
                // E falls from just under 1 to 0 across the fade; with d = 6 and a different next
                // note, slen 1760 gives E = (1900 - 1760) / 280 = 0.5.
                sbuff[sindex++] = (short) (xs * E);

              } else
                sbuff[sindex++] = xs;
            }
          } else
            sindex += tlen;
        }

      }

      AudioTrack audo = null;
      try {
        // The buffer size is in bytes, two per 16-bit mono sample; in MODE_STATIC the whole clip
        // is written before play() starts it.
        audo = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, 2 * total_samples, AudioTrack.MODE_STATIC);
        audo.write(sbuff, 0, total_samples);
        // play() returns at once, so the following sleep of total_samples * 1000 / 22050 ms, 589
        // ms for 12996 samples, keeps the track alive until the clip ends.
        audo.play();
        // Wait for the clip to finish before releasing the track.
        Thread.sleep(total_samples * 1000L / 22050);
      } catch (IllegalStateException e) { // No AudioTrack available.
        Log.d("Can't play sound: " + e.getMessage());
      } catch (InterruptedException e) {
        // Restores the interrupt flag that the sleep cleared, so code owning the thread can still
        // see it; the finally block releases the track either way.
        Thread.currentThread().interrupt();
      } finally {
        if (audo != null)
          audo.release();
      }
    } // Run.

  } // ToneThread

}
