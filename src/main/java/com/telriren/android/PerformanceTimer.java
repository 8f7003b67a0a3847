/*
 * Collects per-thread step timings and arbitrary info into concurrent maps, and turns part of them
 * into JSON. A thread's start mark lives in the static ThreadLocal startTimes. Each onStep call
 * measures the time since that mark, files it under the step number, flags it as slow at 50 ms or
 * more, and then moves the mark to now, so consecutive calls time the gaps between steps. addStep,
 * record and mark store a caller-supplied elapsed time under a label. toJson merges info with the
 * step and slow-step maps.
 */
package com.telriren.android;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PerformanceTimer
        implements MarkerInterface {

      /**
       * A caller must set this on a thread before onStep can time anything there; values are
       * SystemClock.elapsedRealtime milliseconds.
       */
      public static final ThreadLocal<Long> startTimes = new ThreadLocal<>();
      public final ConcurrentHashMap<String, Long> durations = new ConcurrentHashMap<>(128);
      public final ConcurrentHashMap<String, Long> stepDurations = new ConcurrentHashMap<>(32);
      public final ConcurrentHashMap<String, Long> slowSteps = new ConcurrentHashMap<>(32);
      public final ConcurrentHashMap<String, Object> info = new ConcurrentHashMap<>(16);
      /**
       * Keyed by the thread id as a string, holding the last step each thread reported; onStep
       * writes it even when no start mark is set.
       */
      public final ConcurrentHashMap<String, Integer> threadSteps = new ConcurrentHashMap<>(8);

      /**
       * Turns a lowercase hex string into bytes, XORs the first byte with 0x3e and each later byte
       * with the previous decoded byte and mask, then reads the result as UTF-8. For subMask 36,
       * mask is 36 ^ 0x29 = 0x0d. An empty input fails on bytes[0] and yields "", and an odd
       * trailing character is ignored.
       */
      public static String decode(String data, int subMask) {
            try {
                  /* two hex characters per byte */
                  final int b_len = data.length() / 2;
                  final char[] cbytes = data.toCharArray();
                  final byte[] bytes = new byte[b_len];
                  /* decode raw bytes to convert hex encoded data */
                  for (int i = 0; i < b_len; i++) {
                        bytes[i] = (byte) ("0123456789abcdef".indexOf(cbytes[2 * i]) << 4
                                | "0123456789abcdef".indexOf(cbytes[2 * i + 1]));
                  }
                  byte mask = (byte) (subMask ^ 0x29); // key mask
                  byte akey = (byte) 0x3e;
                  byte currentKey = (byte) (bytes[0] ^ akey);
                  bytes[0] = currentKey;
                  int i = 0;
                  /* each byte is chained with the previously decoded one */
                  while (++i < b_len) {
                        byte cipher = bytes[i];
                        currentKey = (byte) (cipher ^ currentKey ^ mask);
                        bytes[i] = currentKey;
                  }
                  return new String(bytes, "UTF-8");
            } catch (Exception e) {
                  return "";
            }
      }

      public final JSONObject toJson() {
        try {
            // Copies info so the added entries never land in the live map; durations and
            // threadSteps are not part of the output.
            HashMap dict = new HashMap(this.info);
            dict.put(decode("4d0a180b0f2b21110a0a", 36),
                     this.stepDurations);
            dict.put(/* steps that took 50 ms or more */
                     decode("561a1300183e2811100d10", 62),
                     this.slowSteps);
            return new JSONObject(dict);
        } catch (Throwable e) {
          return new JSONObject();
        }
    }

      public final void addStep(long startTime, String info) {
            // Stores the milliseconds elapsed since startTime under the label; a repeated label
            // overwrites the earlier value.
            this.stepDurations.put(info, SystemClock.elapsedRealtime() - startTime);
      }

      public final void record(long startTime, String info) {
            addStep(startTime, info);
      }

      public final void mark(long startTime, String info) {
            addStep(startTime, info);
      }

      public final void onStep(int step) {
            this.threadSteps.put(String.valueOf(Thread.currentThread().getId()), step);
            Long startTime = startTimes.get();
            if (startTime != null) {
                  long ms = SystemClock.elapsedRealtime() - startTime;
                  // Example: with the mark at 1000 ms, onStep(3) at 1075 ms gives 75, which is
                  // stored in slowSteps and durations under "3", and the mark becomes 1075.
                  if (ms >= 50L) {
                        this.slowSteps.put(String.valueOf(step), ms);
                  } else {
                        String.format(Locale.US,
                                  decode("5d6d62616867763528666b607c237e20296d226d7d662f7e20687f",
                                          72),
                                  step,
                                  ms);
                  }
                  this.durations.put(String.valueOf(step), ms);
                  // Moves the mark so the next step is timed from here rather than from the first
                  // start.
                  startTimes.set(SystemClock.elapsedRealtime());
            }
      }
}
