/*
 * Holds a pool size and an executor as an immutable value compared by both fields. The only
 * constructor sets them to 0 and null, so every instance equals every other and all share one hash
 * code.
 */
package concurrent;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public final class ThreadPoolConfig {
    public final int poolSize;
    public final Executor executor;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ThreadPoolConfig)) return false;
        ThreadPoolConfig other = (ThreadPoolConfig) o;
        return this.poolSize == other.poolSize && Objects.equal(this.executor, other.executor);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.poolSize, this.executor);
    }

    public ThreadPoolConfig() {
        this.poolSize = 0;
        this.executor = null;
    }
}
