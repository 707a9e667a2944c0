/*
 * Defines a protobuf-lite message with a header, title, subtitle, raw value and four list fields,
 * exposed through read-only getters. The runtime drives it through zzg, which returns the field
 * table, new instances, a builder and the shared default instance, and reads or stores a cached
 * initialization byte. The static block registers DEFAULT_INSTANCE with zzS so the runtime can
 * find it by class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeResult extends zzec implements zzfm {
   private static final BarcodeResult DEFAULT_INSTANCE = new BarcodeResult();
   private int bitField0;
   private zzcd header;
   /**
    * Starts at 2, a value no branch of zzg ever stores, so queries return 2 until a store sets it
    * to 0 or 1.
    */
   private byte memoizedIsInitialized = 2;
   private String title = "";
   private String subtitle = "";
   private zzek formats;
   private zzek points;
   private zzek contents;
   private zzek extras;
   private String rawValue = "";

   public BarcodeResult() {
      this.formats = zzO();
      this.points = zzO();
      this.contents = zzO();
      this.extras = zzO();
   }

   public static BarcodeResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Protobuf-lite runtime hook; the index selects the requested operation.
   @Override
   public final Object zzg(int method, Object arg0, Object arg1) {
      // Example: zzg(2, null, null) stores 0 and returns null, and a later zzg(1, …) returns that
      // 0. Any method value outside 1 to 6 falls into the same store branch.
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
         default:
            byte initialized;
            if (arg0 == null) {
               initialized = 0;
            } else {
               initialized = 1;
            }

            this.memoizedIsInitialized = initialized;
            return null;
         case 2:
            // The class entries in this table link fields to zzci, ResultStatus and zzcb.
            Object[] fieldInfo = new Object[]{"", "", "", "", "", zzci.class, "", ResultStatus.class, "", "", zzcb.class, ""};
            return zzR(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new BarcodeResult();
         case 4:
            return new BarcodeResultBuilder(2);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      // Static initializers run in source order, so DEFAULT_INSTANCE is already built when it is
      // registered here.
      zzS(BarcodeResult.class, DEFAULT_INSTANCE);
   }

   public zzek getFormats() {
      return formats;
   }

   public zzek getPoints() {
      return points;
   }

   public zzek getContents() {
      return contents;
   }

   public zzek getExtras() {
      return extras;
   }

   public String getTitle() {
      return title;
   }

   public String getSubtitle() {
      return subtitle;
   }

   /**
    * An unset header yields zzcd.zzb() instead of null.
    */
   public zzcd getHeader() {
      zzcd current = header;
      return current == null ? zzcd.zzb() : current;
   }

   /**
    * Returns the same shared object as getDefaultInstance.
    */
   public static BarcodeResult getInstance() {
      return DEFAULT_INSTANCE;
   }
}
