/*
 * Defines a protobuf-lite message holding a label and a list of ScanSettingEntry items. It
 * declares no getters, so its fields are read and written through the runtime via zzg and the
 * default instance registered in the static block.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScanSettings extends zzec implements zzfm {
   private static final ScanSettings DEFAULT_INSTANCE = new ScanSettings();
   private int bitField0;
   private String label;
   private zzek items;

   /**
    * Both fields are set here, label to empty and items from zzO(), and this includes the default
    * instance.
    */
   public ScanSettings() {
      this.label = "";
      this.items = zzO();
   }

   public static ScanSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Protobuf-lite runtime hook; the index selects the requested operation.
   @Override
   public final Object zzg(int method, Object arg0, Object arg1) {
      // Method 1 always answers 1, so no initialization state is cached; method 2 and unlisted
      // values return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fieldInfo = new Object[]{"", "", "", ScanSettingEntry.class};
            return zzR(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ScanSettings();
         case 4:
            return new ScanSettingsBuilder(1);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   static {
      zzS(ScanSettings.class, DEFAULT_INSTANCE);
   }
}
