/*
 * Mutable three-int key with field-wise equals and a matching hashCode.
 */
package image.compress;

public final class TripleKey {
    public int x;
    public int y;
    public int z;
    public TripleKey(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripleKey other = (TripleKey) o;

        if (x != other.x) return false;
        if (y != other.y) return false;
        if (z != other.z) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: (1, 2, 3) hashes to (1*31+2)*31+3 = 1026, and int overflow wraps. The fields
        // must not change while the key is in a hash collection.
        int result = x;
        result = 31 * result + y;
        result = 31 * result + z;
        return result;
    }
}
