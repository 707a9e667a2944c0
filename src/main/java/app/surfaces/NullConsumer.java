package app.surfaces;

import androidx.core.util.Consumer;

public final class NullConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T value) {
        // The value is ignored.
    }
}
