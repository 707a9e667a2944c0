/*
 * Value type whose instances all compare equal to each other, share one hash and print as the
 * origin.
 */
package app.barcode.encode;

public class ZeroPoint {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ZeroPoint)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // floatToIntBits(0.0F) is 0, so the hash is 0 * 31 + 0 = 0.
      int result = Float.floatToIntBits(0.0F);
      result = result * 31 + Float.floatToIntBits(0.0F);
      return result;
   }

   @Override
   public final String toString() {
      return "(0.0,0.0)";
   }
}
