/*
 * Gathers small callbacks in one class, with the kind a picking the branch where a method serves
 * more than one use. The methods cover a capture result check delegated to f0_2, cursor and
 * payload conversion for an event database, and JSON parsing of report entries. They also cover
 * device form factor detection, a default surface provider, turning a token response into a token
 * with a lifetime, and DNS lookup. Each method works alone, and none reads state other than a.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.JsonReader;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import collections.ReportList;
import encoders.StreamEncoder;
import encoding.PayloadEncoding;
import encoding.PayloadTransformer;
import helpers.SurfaceReleaser;
import messaging.MessageEncoding;
import okhttp3.Dns;
import payloads.EventPayload;
import platforminfo.LibraryVersions;
import reports.ReportJson;
import serialization.ReportEncoder;
import storage.EventDatabase;
import tokens.TokenClaims;

public final class k0_2 implements f0_2.e_2.a_2, androidx.camera.core.w0_2.d_2, EventDatabase.RowFunction, LibraryVersions.Extractor, SuccessContinuation, ReportJson.ObjectParser, PayloadTransformer, Dns {
   public final int a;

   public k0_2(int kind) {
      this.a = kind;
   }

   @Override
   public final boolean a(TotalCaptureResult result) {
      return f0_2.a(result, false);
   }

   @Override
   public final Object apply_2(Object obj) {
      switch(this.a) {
      case 3: {
         Cursor cursor = (Cursor) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         // Reads column 0 of the first row as a long; an empty cursor gives 0.
         return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
      }
      case 4: {
         Cursor cursor = (Cursor) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         ArrayList chunks = new ArrayList();
         int totalLength = 0;
         // Works in two passes: first collect each row's blob and total their lengths, then copy
         // the blobs in order. Rows of 3 and 5 bytes give an 8-byte array with the second blob
         // copied at offset 3, and no rows give an empty array.
         while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            totalLength += blob.length;
         }

         // Joins all row blobs into one array
         byte[] bytes = new byte[totalLength];
         int offset = 0;
         for (int i = 0; i < chunks.size(); i++) {
            byte[] chunk = (byte[]) chunks.get(i);
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
         }

         return bytes;
      }
      default: {
         EventPayload payload = (EventPayload) obj;
         payload.getClass();
         StreamEncoder encoder = MessageEncoding.ENCODER;
         encoder.getClass();
         ByteArrayOutputStream stream = new ByteArrayOutputStream();

         // An IOException is swallowed, so the returned array holds whatever the encoder wrote
         // before failing.
         try {
            encoder.encode(payload, stream);
         } catch (IOException e) {
         }

         return stream.toByteArray();
      }
      }
   }

   @Override
   public final Object b(JsonReader reader) throws IOException {
      switch(this.a) {
      case 7:
         return ReportJson.parseEntry(reader);
      default:
         ReportEncoder encoder = ReportJson.ENCODER;
         com.google.firebase.crashlytics.internal.model.q_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.q_2.a_2();
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            // Each key of the object fills one builder field. frames is parsed as an array of
            // frames and wrapped in a ReportList, and unknown keys are skipped.
            switch(name) {
            case "frames":
               ArrayList frames = new ArrayList();
               reader.beginArray();

               while(reader.hasNext()) {
                  frames.add(ReportJson.parseFrame(reader));
               }

               reader.endArray();
               builder.c = new ReportList<>(frames);
               break;
            case "name":
               String value = reader.nextString();
               if (value == null) {
                  throw new NullPointerException("Null name");
               }

               builder.a = value;
               break;
            case "importance":
               builder.b = reader.nextInt();
               break;
            default:
               reader.skipValue();
            }
         }

         reader.endObject();
         return builder.a();
      }
   }

   @Override
   public final String c(Context context) {
      // Features are checked in the order television, watch, automotive, embedded, and the first
      // match wins; a device with none gives an empty string.
      return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "")));
   }

   @Override
   public final void d(SurfaceRequest request) {
      // The texture uses name 0, is sized to the request's b size and is detached from its GL
      // context at once. Both the surface and the texture are passed to SurfaceReleaser with the
      // request.
      SurfaceTexture texture = new SurfaceTexture(0);
      texture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
      texture.detachFromGLContext();
      Surface surface = new Surface(texture);
      request.a(surface, kotlinx.coroutines.a0_2.E(), new SurfaceReleaser(surface, texture));
   }

   @Override
   public final Task then(Object obj) {
      com.google.firebase.appcheck.internal.a_2 response = (com.google.firebase.appcheck.internal.a_2) obj;
      int unusedDefault = com.google.firebase.appcheck.internal.b_2.d;
      Preconditions.checkNotNull(response);

      // Time to live in milliseconds; falls back to the token's own claims
      long timeToLive;
      try {
         // The b field is read as a number with its 's' characters removed, so "3600s" gives 3600
         // * 1000 = 3,600,000 ms. If it does not parse, the lifetime is exp minus iat from the
         // token's claims times 1000, so iat 100 and exp 3700 also give 3,600,000.
         timeToLive = (long)(Double.parseDouble(response.b.replace("s", "")) * 1000.0D);
      } catch (NumberFormatException e) {
         Map<String, Object> claims = TokenClaims.decode(response.a);
         long issuedAt = com.google.firebase.appcheck.internal.b_2.c("iat", claims);
         timeToLive = 1000L * (com.google.firebase.appcheck.internal.b_2.c("exp", claims) - issuedAt);
      }

      String token = response.a;
      // The token is stamped with the current wall-clock time next to its lifetime and returned as
      // an already completed task.
      return Tasks.forResult(new com.google.firebase.appcheck.internal.b_2(timeToLive, System.currentTimeMillis(), token));
   }

   @Override
   public final List lookup(String hostname) {
      return Dns.e(hostname);
   }
}
