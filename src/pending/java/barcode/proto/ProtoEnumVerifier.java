/*
 * Implements the zzeg check that ResultStatus pairs with its code field, answering whether an int
 * is an accepted value.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class ProtoEnumVerifier implements zzeg {
   public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

   // Accepts only the enum values 0, 1 and 2.
   @Override
   public final boolean zza(int value) {
      // Each accepted value maps to a nonzero byte (0→1, 1→2, 2→3), the same mapping getStatus
      // applies; any other value maps to 0, which means rejection.
      byte mapped;
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               mapped = 0;
            } else {
               mapped = 3;
            }
         } else {
            mapped = 2;
         }
      } else {
         mapped = 1;
      }

      if (mapped != 0) {
         return true;
      } else {
         return false;
      }
   }
}
