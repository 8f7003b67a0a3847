/*
 * Gathers unrelated callback implementations behind one class, one method per library hook, with
 * the constructor's kind choosing the behaviour only in get(). The subtitle hooks j, a and f
 * accept the same eight MIME types, so a and f throw for any format j rejects. The logging hooks k
 * and l route java.util.logging levels through toAndroidLogPriority, while h and i report
 * profile-installer outcomes. The other methods stand alone: span-aware deletion around the
 * cursor, a last-location request, paired channel opening, one encoding step, component rewrapping
 * and static share and response helpers, with no state shared beyond kind.
 */
package app.bridge;

import android.location.Location;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.r_2;
import androidx.databinding.s_2;
import androidx.fragment.app.f1_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import b4.x_2;

import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideoContent;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.location.LastLocationRequest;
import com.google.firebase.components.ComponentRegistrar;

import db.c0_2;
import db.t_2;
import db.u_2;

import g5.i0_2;
import g5.j0;

import gb.z_2;

import app.http.TaskException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;

import m5.n;

import nl.t1_2;

import unnamed.StringFormatter;

import app.flags3.w1_2;

public final class Dispatcher implements androidx.databinding.e_2, androidx.preference.h_2, u_2, g5.d_2, z_2, eg.b, i7.b, hy.h_2, lg.a_2, n, mb.m_2, gw.a_2, q6.j_2, ih.m_2, rn.b {
   /**
    * Kind 28 is not a case in get(), so this instance takes get()'s default branch.
    */
   public static final Dispatcher DEFAULT_INSTANCE = new Dispatcher(28);
   public static Dispatcher sharedInstance;
   /**
    * Read only by get(): 13 builds the scheduling config and every other value returns the default
    * provider.
    */
   public final int kind;

   public Dispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * The second argument is discarded; only kind is kept.
    */
   public Dispatcher(int kind, Object ignored) {
      this.kind = kind;
   }

   /**
    * Both arguments are discarded and kind is fixed at 20.
    */
   public Dispatcher(w1_2 first, f1_2 second) {
      this.kind = 20;
   }

   /**
    * Tests the share content classes in a fixed order and returns the first match, so a class
    * assignable to several gets the earliest; unrecognised classes yield null.
    */
   public static pe.j_2 toShareMode(Class contentType) {
      if (ShareLinkContent.class.isAssignableFrom(contentType)) {
         return ze.h_2.SHARE_DIALOG;
      } else if (SharePhotoContent.class.isAssignableFrom(contentType)) {
         return ze.h_2.PHOTOS;
      } else if (ShareVideoContent.class.isAssignableFrom(contentType)) {
         return ze.h_2.VIDEO;
      } else if (ShareMediaContent.class.isAssignableFrom(contentType)) {
         return ze.h_2.MULTIMEDIA;
      } else if (ShareCameraEffectContent.class.isAssignableFrom(contentType)) {
         return ze.a_2.SHARE_CAMERA_EFFECT;
      } else {
         return ShareStoryContent.class.isAssignableFrom(contentType) ? ze.l_2.SHARE_STORY_ASSET : null;
      }
   }

   // Widens a surrounding-text deletion around a collapsed cursor so that touched spans are removed whole.
   public static boolean deleteSpansInSelection(d4.b inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
      // Negative lengths or a null editable reject the request before any lookup, and nothing is
      // deleted.
      if (editable != null && beforeLength >= 0 && afterLength >= 0) {
         int start = Selection.getSelectionStart(editable);
         int end = Selection.getSelectionEnd(editable);
         // Only a collapsed cursor qualifies; a real selection, or a missing one (-1), returns
         // false.
         if (start != -1 && end != -1 && start == end) {
            int deleteEnd;
            // Counts code points instead of chars: a surrogate pair counts once, so with "a" and
            // an emoji before a cursor at 3, beforeLength 1 moves start to 1 rather than 2.
            if (inCodePoints) {
               int remainingBefore = Math.max(beforeLength, 0);
               int length = editable.length();
               findStart: {
                  // Walking backwards, a low surrogate sets pendingLowSurrogate and the char
                  // before it must be a high surrogate; any unpaired surrogate falls through to
                  // start = -1.
                  if (start >= 0 && length >= start && remainingBefore >= 0) {
                     invalidStart:
                     while (true) {
                        boolean pendingLowSurrogate = false;
                        while (true) {
                           if (remainingBefore == 0) {
                              break findStart;
                           }

                           // Running past the text start is clamped to 0 unless half a pair is
                           // pending, which counts as invalid.
                           if (--start < 0) {
                              if (pendingLowSurrogate) {
                                 break invalidStart;
                              }

                              start = 0;
                              break findStart;
                           }

                           char ch = editable.charAt(start);
                           if (pendingLowSurrogate) {
                              if (!Character.isHighSurrogate(ch)) {
                                 break invalidStart;
                              }

                              --remainingBefore;
                              // Breaking to the outer loop clears pendingLowSurrogate before the
                              // next code point is read.
                              break;
                           }

                           if (!Character.isSurrogate(ch)) {
                              --remainingBefore;
                              continue;
                           }

                           if (Character.isHighSurrogate(ch)) {
                              break invalidStart;
                           }

                           pendingLowSurrogate = true;
                        }
                     }
                  }

                  // Reached only through invalidStart or bad bounds; -1 makes the method return
                  // false below.
                  start = -1;
               }

               // The forward walk mirrors the backward one: a high surrogate must be followed by a
               // low one, and a stray low surrogate is invalid.
               int remainingAfter = Math.max(afterLength, 0);
               // Holds the text length as the walk's bound until the count runs out; if the end of
               // text comes first, it stays at the length, clamping the range.
               deleteEnd = editable.length();
               findEnd: {
                  if (end >= 0 && deleteEnd >= end && remainingAfter >= 0) {
                     invalidEnd:
                     while (true) {
                        boolean pendingHighSurrogate = false;
                        while (true) {
                           if (remainingAfter == 0) {
                              deleteEnd = end;
                              break findEnd;
                           }

                           if (end >= deleteEnd) {
                              if (pendingHighSurrogate) {
                                 break invalidEnd;
                              }

                              break findEnd;
                           }

                           char ch = editable.charAt(end);
                           if (pendingHighSurrogate) {
                              if (!Character.isLowSurrogate(ch)) {
                                 break invalidEnd;
                              }

                              --remainingAfter;
                              ++end;
                              break;
                           }

                           if (!Character.isSurrogate(ch)) {
                              --remainingAfter;
                              ++end;
                              continue;
                           }

                           if (Character.isLowSurrogate(ch)) {
                              break invalidEnd;
                           }

                           // The high surrogate is consumed here, but remainingAfter drops only
                           // once its low half is confirmed.
                           ++end;
                           pendingHighSurrogate = true;
                        }
                     }
                  }

                  deleteEnd = -1;
               }

               // Any unpaired surrogate on either side cancels the whole deletion.
               if (start == -1 || deleteEnd == -1) {
                  return false;
               }
            } else {
               // Char counts are clamped to the text: a cursor at 5 with beforeLength 10 gives
               // start 0.
               start = Math.max(start - beforeLength, 0);
               deleteEnd = Math.min(end + afterLength, editable.length());
            }

            // Spans of type x_2 overlapping the range decide everything; with none, nothing is
            // deleted and false is returned.
            x_2[] spans = (x_2[])editable.getSpans(start, deleteEnd, x_2.class);
            if (spans != null && spans.length > 0) {
               for (x_2 span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // Stretches the range to cover each overlapping span completely, so a span cut
                  // at either edge is still deleted whole.
                  start = Math.min(spanStart, start);
                  deleteEnd = Math.max(spanEnd, deleteEnd);
               }

               // Clamps again, since span bounds feed the range directly.
               int from = Math.max(start, 0);
               int to = Math.min(deleteEnd, editable.length());
               // The delete sits inside one batch edit on the connection.
               inputConnection.beginBatchEdit();
               editable.delete(from, to);
               inputConnection.endBatchEdit();
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Always sets "success"; "data", the error keys and the response-info keys appear only when
    * their argument is non-null, and missing strings become "".
    */
   public static HashMap buildResponseMap(boolean success, byte[] data, TaskException error, Map responseInfo) {
      HashMap result = new HashMap<>();
      result.put("success", success);
      if (data != null) {
         result.put("data", data);
      }

      if (error != null) {
         result.put("errorCode", error.getErrorCode());
         String message = error.getMessage();
         result.put("message", message == null ? "" : message);
      }

      if (responseInfo != null) {
         String statusCode = (String)responseInfo.get("httpStatusCode");
         // A missing status becomes 0, while a non-numeric one makes Integer.parseInt throw
         // NumberFormatException.
         result.put("httpStatusCode", statusCode != null ? Integer.parseInt(statusCode) : 0);
         String etag = (String)responseInfo.get("x-etag");
         result.put("x-etag", etag == null ? "" : etag);
         String host = (String)responseInfo.get("host");
         result.put("host", host != null ? host : "");
      }

      return result;
   }

   /**
    * Maps java.util.logging thresholds onto Android priorities 2 to 6 (VERBOSE to ERROR): FINER
    * 400 gives 2, FINE 500 and CONFIG 700 give 3, INFO 800 gives 4, WARNING 900 gives 5, and
    * SEVERE 1000 or higher gives 6.
    */
   public static int toAndroidLogPriority(Level level) {
      int value = level.intValue();
      if (value < 800) {
         if (value < 500) {
            return 2;
         } else {
            return 3;
         }
      } else if (value < 900) {
         return 4;
      } else if (value < 1000) {
         return 5;
      } else {
         return 6;
      }
   }

   public static final CharSequence toCharSequence(Object value) {
      // Null throws NullPointerException; a CharSequence is returned as is and anything else
      // through toString().
      Objects.requireNonNull(value);
      return (CharSequence)(value instanceof CharSequence ? value : value.toString());
   }

   @Override
   public t_2 A(db.z_2 factory) {
      return new c0_2(factory.a(db.j_2.class, InputStream.class), 1);
   }

   @Override
   public androidx.databinding.t_2 D(s_2 binding, int localFieldId, ReferenceQueue queue) {
      return new r_2(binding, localFieldId, queue).a;
   }

   @Override
   public void G(MediaMetadataRetriever retriever, Object descriptor) {
      // The descriptor must be a ParcelFileDescriptor, or the cast throws ClassCastException.
      retriever.setDataSource(((ParcelFileDescriptor)descriptor).getFileDescriptor());
   }

   @Override
   public int a(androidx.media3.common.b format) {
      String mimeType = format.m;
      if (mimeType != null) {
         switch (mimeType) {
            case "application/dvbsubs":
            case "application/pgs":
            case "application/x-mp4-vtt":
               return 2;
            case "text/vtt":
               return 1;
            case "application/x-quicktime-tx3g":
               return 2;
            case "text/x-ssa":
            case "application/x-subrip":
            case "application/ttml+xml":
               return 1;
         }
      }

      throw new IllegalArgumentException(StringFormatter.builderOf("Unsupported MIME type: ", mimeType).toString());
   }

   @Override
   public void accept(Object client, Object completion) {
      try {
         aj.h_2 completionSource = (aj.h_2)completion;
         qi.h_2 locationClient = (qi.h_2)client;
         // The same request object serves all three paths, chosen by which feature
         // locationClient.A reports.
         LastLocationRequest request = new LastLocationRequest(Long.MAX_VALUE, 0, false, null);
         if (locationClient.A(ti.d_2.b)) {
            com.google.android.gms.internal.measurement.x_2 service = (qi.r_2)locationClient.q();
            qi.d_2 callback = new qi.d_2(1, completionSource);
            zzee listener = new zzee(4, null, callback, null, null);
            Parcel data = service.f0();
            qi.b.b(data, request);
            qi.b.b(data, listener);
            // Both feature-gated paths complete completionSource later through the callback; only
            // the last path completes it inline.
            service.g0(data, 90);
         } else if (locationClient.A(ti.d_2.a)) {
            com.google.android.gms.internal.measurement.x_2 service = (qi.r_2)locationClient.q();
            qi.d_2 callback = new qi.d_2(1, completionSource);
            Parcel data = service.f0();
            qi.b.b(data, request);
            data.writeStrongBinder(callback);
            service.g0(data, 82);
         } else {
            com.google.android.gms.internal.measurement.x_2 service = (qi.r_2)locationClient.q();
            Parcel data = service.f0();
            Parcel reply = Parcel.obtain();

            // The reply is recycled here only on a RuntimeException; on success it is still needed
            // to read the Location and is recycled afterwards, while data is recycled on every
            // outcome.
            try {
               service.b_3.transact(7, data, reply, 0);
               reply.readException();
            } catch (RuntimeException e) {
               reply.recycle();
               throw e;
            } finally {
               data.recycle();
            }

            Location location = (Location)qi.b.a(reply, Location.CREATOR);
            reply.recycle();
            completionSource.b(location);
         }
      } catch (Throwable thrown) {
         // Any Throwable, checked ones included, leaves this method unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public long b() {
      // Uses elapsedRealtime, which counts from boot including deep sleep and is not changed by
      // wall-clock adjustments.
      return SystemClock.elapsedRealtime();
   }

   @Override
   public long c() {
      // Together with e() and next(), this never yields an element: next() reports false and both
      // readers throw.
      throw new NoSuchElementException();
   }

   @Override
   public CharSequence d(Preference preference) {
      ListPreference listPreference = (ListPreference)preference;
      CharSequence[] entries = listPreference.m;
      int index = listPreference.i(listPreference.o);
      // Falls back to a string resource when the current value has no entry or its entry is empty;
      // otherwise the entry becomes the summary.
      if (TextUtils.isEmpty(index >= 0 && entries != null ? entries[index] : null)) {
         return listPreference.a.getString(2131886697);
      } else {
         index = listPreference.i(listPreference.o);
         CharSequence summary = null;
         if (index >= 0 && entries != null) {
            summary = entries[index];
         }

         return summary;
      }
   }

   @Override
   public long e() {
      throw new NoSuchElementException();
   }

   @Override
   public q6.l_2 f(androidx.media3.common.b format) {
      // Chooses a new parser for the MIME type, passing format.p to the dvbsubs, tx3g and ssa
      // parsers; types outside j()'s list throw.
      String mimeType = format.m;
      List initializationData = format.p;
      if (mimeType != null) {
         switch (mimeType) {
            case "application/dvbsubs":
               return new s6.h_2(initializationData);
            case "application/pgs":
               return new lu.l_2(8);
            case "application/x-mp4-vtt":
               return new y6.a_2();
            case "text/vtt":
               return new w1_2(19);
            case "application/x-quicktime-tx3g":
               return new x6.a_2(initializationData);
            case "text/x-ssa":
               return new u6.a_2(initializationData);
            case "application/x-subrip":
               return new v6.a_2();
            case "application/ttml+xml":
               return new w6.e_2();
         }
      }

      throw new IllegalArgumentException(StringFormatter.builderOf("Unsupported MIME type: ", mimeType).toString());
   }

   // Packs two leading digits into one codeword; otherwise writes a latch or the current character.
   @Override
   public void g(rn.c_2 context) {
      // Reads from context.d and advances it by the number of characters consumed: two for a digit
      // pair, one for a single character, none after a mode latch.
      String message = context.a;
      int position = context.d;
      int length = message.length();
      int digitCount;
      if (position < length) {
         char ch = message.charAt(position);
         digitCount = 0;
         // Counts the run of digits starting at the current position; only whether it reaches two
         // matters below.
         while (t1_2.B(ch) && position < length) {
            ++digitCount;
            if (++position < length) {
               ch = message.charAt(position);
            }
         }
      } else {
         digitCount = 0;
      }

      if (digitCount >= 2) {
         int first = message.charAt(context.d);
         int second = message.charAt(context.d + 1);
         if (t1_2.B((char)first) && t1_2.B((char)second)) {
            // Subtracting 48 turns '0' to '9' into 0 to 9, so "42" writes 4*10 + 2 + 130 = 172 as
            // a single codeword.
            first -= 48;
            second -= 48;
            context.d((char)(second + first * 10 + 130));
            context.d += 2;
         } else {
            throw new IllegalArgumentException("not digits: " + (char)first + (char)second);
         }
      } else {
         int current = context.a();
         // A non-zero mode writes that mode's latch char and sets context.e without consuming
         // input, so the next step encodes under the new mode.
         int mode = t1_2.H(message, context.d, 0);
         if (mode != 0) {
            if (mode != 1) {
               if (mode != 2) {
                  if (mode != 3) {
                     if (mode != 4) {
                        if (mode == 5) {
                           context.d('ç');
                           context.e = 5;
                        } else {
                           throw new IllegalStateException("Illegal mode: " + mode);
                        }
                     } else {
                        context.d('ð');
                        context.e = 4;
                     }
                  } else {
                     context.d('î');
                     context.e = 3;
                  }
               } else {
                  context.d('ï');
                  context.e = 2;
               }
            } else {
               context.d('æ');
               context.e = 1;
            }
         } else if (t1_2.C((char)current)) {
            // Characters for which t1_2.C holds take two codewords, 'ë' then the value minus 127,
            // so 200 writes 'ë' then 73.
            context.d('ë');
            context.d((char)(current - 127));
            ++context.d;
         } else {
            // Other characters are written as their value plus one, so 'A' (65) becomes 66.
            context.d((char)(current + 1));
            ++context.d;
         }
      }

   }

   @Override
   public Object get() {
      switch (this.kind) {
         case 13:
            // Builds a config for exactly three priorities: DEFAULT and HIGHEST with no flags,
            // VERY_LOW requiring DEVICE_IDLE; the first values are 30000, 1000 and 86400000, the
            // second 86400000 each time.
            io.sentry.hints.i_2 clock = new io.sentry.hints.i_2(0);
            HashMap<zf.d_2, ig.b> configs = new HashMap<>();
            Set flags = Collections.EMPTY_SET;
            if (flags == null) {
               throw new NullPointerException("Null flags");
            } else {
               ig.b config = new ig.b(30000L, 86400000L, flags);
               configs.put(zf.d_2.DEFAULT, config);
               if (flags == null) {
                  throw new NullPointerException("Null flags");
               } else {
                  config = new ig.b(1000L, 86400000L, flags);
                  configs.put(zf.d_2.HIGHEST, config);
                  if (flags == null) {
                     throw new NullPointerException("Null flags");
                  } else {
                     ig.c_2[] idleFlags = new ig.c_2[]{ig.c_2.DEVICE_IDLE};
                     flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                     if (flags == null) {
                        throw new NullPointerException("Null flags");
                     } else {
                        config = new ig.b(86400000L, 86400000L, flags);
                        configs.put(zf.d_2.VERY_LOW, config);
                        // Fails fast if zf.d_2 declares a priority that has no entry above.
                        if (configs.keySet().size() < zf.d_2.values().length) {
                           throw new IllegalStateException("Not all priorities have been configured");
                        } else {
                           new HashMap<>();
                           return new ig.a_2(clock, configs);
                        }
                     }
                  }
               }
            }
         default:
            // Every kind other than 13, including 28, returns the same call's provider after
            // handing it to com.bumptech.glide.c_2.f.
            nm.a_2 provider = nm.a_2.e();
            com.bumptech.glide.c_2.f(provider);
            return provider;
      }
   }

   @Override
   public void h() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void i(int code, Object data) {
      String result;
      switch (code) {
         case 1:
            result = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            result = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            result = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            result = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            result = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            result = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            // Code 9 and unknown codes log an empty message at debug level.
            result = "";
            break;
         case 10:
            result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 go to the error log with data as the throwable, so for them data must be
      // a Throwable or null, or the cast fails.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", result);
      } else {
         Log.e("ProfileInstaller", result, (Throwable)data);
      }

   }

   @Override
   public boolean j(androidx.media3.common.b format) {
      String mimeType = format.m;
      return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
   }

   @Override
   public void k(Level level, String message, Throwable throwable) {
      // OFF is dropped; any other level is converted by toAndroidLogPriority, so WARNING prints at
      // priority 5.
      if (level != Level.OFF) {
         // The stack trace is appended after a newline to the same message, so one log entry
         // carries both.
         Log.println(toAndroidLogPriority(level), "EventBus", StringFormatter.builderOf(message, "\n").append(Log.getStackTraceString(throwable)).toString());
      }

   }

   @Override
   public void l(Level level, String message) {
      if (level != Level.OFF) {
         Log.println(toAndroidLogPriority(level), "EventBus", message);
      }

   }

   @Override
   public g5.e_2 m(int port) throws s4.c0_2 {
      j0 firstChannel = new j0();
      j0 secondChannel = new j0();
      boolean evenPort = false;

      try {
         // Opens the first channel from a spec built with 0 and reads its local port, and the
         // second channel takes the adjacent port.
         s4.k_2 spec = ys.a_2.o(0);
         firstChannel.a.i(spec);
         int localPort = firstChannel.getLocalPort();
         if (localPort % 2 == 0) {
            evenPort = true;
         }

         // An even local port 5004 pairs with 5005 and the first channel is returned; an odd 5005
         // pairs with 5004 and the second is returned, so the returned channel always holds the
         // even port and links the other through b_3.
         s4.k_2 pairedSpec = ys.a_2.o(evenPort ? localPort + 1 : localPort - 1);
         secondChannel.a.i(pairedSpec);
         if (evenPort) {
            firstChannel.b_3 = secondChannel;
            return firstChannel;
         }

         secondChannel.b_3 = firstChannel;
         return secondChannel;
      } catch (IOException e) {
         // Both channels go to xd.m_2.g before the IOException is rethrown, including one that was
         // never bound.
         xd.m_2.g(firstChannel);
         xd.m_2.g(secondChannel);
         throw e;
      }
   }

   @Override
   public g5.d_2 n() {
      // Each call returns a new i0_2 instance.
      return new i0_2();
   }

   @Override
   public boolean next() {
      return false;
   }

   public List wrapComponents(ComponentRegistrar registrar) {
      ArrayList components = new ArrayList<>();

      // Keeps the registrar's order; components without a name are added unchanged.
      for (el.c_2 component : (List<el.c_2>)registrar.getComponents()) {
         String name = component.a;
         if (name != null) {
            ae.d_2 factory = new ae.d_2(name, component);
            // Rebuilt with the same fields except the sixth, which becomes an ae.d_2 holding the
            // name and the original component.
            component = new el.c_2(name, component.b, component.c, component.d, component.e, factory, component.g);
         }

         components.add(component);
      }

      return components;
   }

   @Override
   public void z(MediaExtractor extractor, Object descriptor) throws IOException {
      // As in G, the descriptor must be a ParcelFileDescriptor.
      extractor.setDataSource(((ParcelFileDescriptor)descriptor).getFileDescriptor());
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
