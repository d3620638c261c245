package app.schedule;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * Container class for a value and a timestamp.
 * <p>
 * It's immutable and its toString, hashCode and equals methods
 * honor the contained value as well.
 */
public final class TimedValue<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    /**
     * value may be null and unit must be non-null. time is not checked, so zero and negative
     * values are kept.
     */
    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * @return the {@code time} value in the provided {@code unit}.
     */
    public long getTime() {
        return time;
    }

    /**
     * @return the contained value
     */
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TimedValue) {
            TimedValue<?> r = (TimedValue<?>) o;

            return ObjectHelper.equals(value, r.value)
                    && time == r.time
                    && ObjectHelper.equals(unit, r.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int v = value != null ? value.hashCode() : 0;
        // Combines value, time and unit, the same three fields equals compares. A null value
        // hashes as 0.
        return (v * 31 + (int) (time ^ (time >>> 31))) * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
