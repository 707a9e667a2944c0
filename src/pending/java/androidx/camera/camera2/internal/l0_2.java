/*
 * Groups callbacks chosen by kind a: list and capture result mappers, a query and cursor readers
 * for the event database's transport contexts, and JSON parsers for report entries. It also has an
 * installer-based version extractor, component factories and a continuation that always yields
 * 403. The methods share no state and each reads only a and its argument. The database branches
 * chain: kind 3 runs a query and maps its cursor with a new l0_2 of kind 4.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import components.Dependencies;
import components.Factory;
import core.AppHandle;
import encoding.PayloadEncoding;
import functions.Mapper;
import messaging.ServiceStarter;
import platform.PlatformInfo;
import platforminfo.LibraryVersions;
import priorities.PriorityMapping;
import reports.ReportJson;
import serialization.ReportEncoder;
import storage.EventDatabase;
import transport.DeliveryTarget;
import transport.DeliveryTargetData;

public final class l0_2 implements Mapper, EventDatabase.RowFunction, TextInputLayout.f_2, LibraryVersions.Extractor, ReportJson.ObjectParser, Continuation, Factory {
   public final int a;

   public l0_2(int kind) {
      this.a = kind;
   }

   @Override
   public Object apply_2(Object obj) {
      int kind = this.a;
      Long missing = null;
      boolean present = true;
      switch(kind) {
      case 0:
         // True when any element equals Boolean.TRUE; an empty list gives false.
         return ((List) obj).contains(Boolean.TRUE);
      case 1: {
         TotalCaptureResult result = (TotalCaptureResult) obj;
         int unusedFlag = f0_2.f_2.f;
         // The capture result is ignored here; this kind always gives false.
         return Boolean.FALSE;
      }
      case 3: {
         SQLiteDatabase database = (SQLiteDatabase) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         // Only transport contexts with at least one event are selected, each once through
         // distinct.
         return (List) EventDatabase.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new l0_2(4));
      }
      case 4: {
         Cursor cursor = (Cursor) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         ArrayList targets = new ArrayList();

         while(cursor.moveToNext()) {
            // Each row becomes a delivery target: backend name from column 1, priority mapped from
            // column 2, and extras Base64-decoded from column 3 or left null when absent. Column 0
            // is not read.
            DeliveryTargetData.Builder builder = DeliveryTarget.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            String extras = cursor.getString(3);
            builder.extras = extras == null ? null : Base64.decode(extras, 0);
            targets.add(builder.build());
         }

         return targets;
      }
      case 5: {
         Cursor cursor = (Cursor) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         // Works like kind 3 of k0_2, except that an empty cursor gives null rather than 0.
         return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : missing;
      }
      default: {
         Cursor cursor = (Cursor) obj;
         PayloadEncoding encoding = EventDatabase.ENCODING;
         // Any other kind, including 2, reports whether the cursor has any rows.
         return cursor.getCount() <= 0 ? false : present;
      }
      }
   }

   @Override
   public Object b(JsonReader reader) throws IOException {
      switch(this.a) {
      case 9: {
         ReportEncoder encoder = ReportJson.ENCODER;
         reader.beginObject();
         String filename = null;
         byte[] contents = null;

         // Keys other than filename and contents are skipped; contents is decoded from Base64 with
         // flag 2.
         while(reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            if (!name.equals("filename")) {
               if (!name.equals("contents")) {
                  reader.skipValue();
                  continue;
               }
               contents = Base64.decode(reader.nextString(), 2);
               if (contents == null) {
                  throw new NullPointerException("Null contents");
               }
               continue;
            }
            filename = reader.nextString();
            if (filename == null) {
               throw new NullPointerException("Null filename");
            }
         }

         reader.endObject();
         String missingProperties;
         // Both fields are required: a missing filename and missing contents are each named in the
         // IllegalStateException's message.
         if (filename == null) {
            missingProperties = " filename";
         } else {
            missingProperties = "";
         }

         if (contents == null) {
            missingProperties = y_2.h(missingProperties, " contents");
         }

         if (!missingProperties.isEmpty()) {
            throw new IllegalStateException(y_2.h("Missing required properties:", missingProperties));
         }

         return new com.google.firebase.crashlytics.internal.model.f_2(filename, contents);
      }
      default: {
         ReportEncoder encoder = ReportJson.ENCODER;
         com.google.firebase.crashlytics.internal.model.n_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.n_2.a_2();
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            // uuid is Base64-decoded and turned into a string with the charset
            // CrashlyticsReport.a. size and baseAddress are read as longs, and other keys are
            // skipped.
            switch(name) {
            case "name":
               String value = reader.nextString();
               if (value == null) {
                  throw new NullPointerException("Null name");
               }

               builder.c = value;
               continue;
            case "size":
               builder.b = reader.nextLong();
               continue;
            case "uuid":
               byte[] uuid = Base64.decode(reader.nextString(), 2);
               builder.d = new String(uuid, CrashlyticsReport.a);
               continue;
            case "baseAddress":
               builder.a = reader.nextLong();
               continue;
            default:
               reader.skipValue();
               continue;
            }
         }

         reader.endObject();
         return builder.a();
      }
      }
   }

   @Override
   public String c(Context context) {
      String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      String version;
      // Without an installer package name the result is an empty string; otherwise
      // FirebaseCommonRegistrar.a maps that name.
      if (installerPackageName != null) {
         version = FirebaseCommonRegistrar.a(installerPackageName);
      } else {
         version = "";
      }
      return version;
   }

   @Override
   public Object f(Dependencies dependencies) {
      switch(this.a) {
      case 0:
         // Kind 0 builds d_2 from the app handle and a provider of platform info; any other kind
         // delegates to FirebaseInstallationsRegistrar.a.
         return new com.google.firebase.appcheck.internal.d_2(dependencies.get(AppHandle.class), dependencies.getProvider(PlatformInfo.class));
      default:
         return FirebaseInstallationsRegistrar.a(dependencies);
      }
   }

   @Override
   public Object then(Task task) {
      Object lock = ServiceStarter.LOCK;
      // The task is not inspected. j0_2.then uses this as the mapping after starting a service, so
      // that chain always ends with 403.
      return 403;
   }
}
