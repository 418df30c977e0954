// Stand-in for the loader's class net.minecraftforge.common.util.LazyOptional: a handler made on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public synchronized Optional<T> resolve() {
        if (supplier != null && value == null) {
            value = supplier.get();
        }
        return isPresent() ? Optional.of(value) : Optional.empty();
    }

    public void invalidate() {
        // Notifies no listeners; the loader's invalidate runs those added with addListener.
        supplier = null;
        value = null;
    }
}
