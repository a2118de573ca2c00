/*
 * Stores per-option values for a request, falls back to each option's default when no value was
 * set, and serves as a cache key.
 */
package app.http;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Typed option values; digest, equality and hash code are all based on the stored values.
 */
public final class Options implements Key {

	private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

	/**
	 * The unchecked cast holds because set pairs each Option<T> with a T, and putAll copies
	 * entries from another Options that keeps the same pairing.
	 */
	@SuppressWarnings("unchecked")
	private static <T> void updateDigestEntry(Option<T> option, Object value, MessageDigest messageDigest) {
		option.update((T) value, messageDigest);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest digest) {
		for (int i = 0; i < values.size(); i++) {
			Option<?> key = values.keyAt(i);
			Object value = values.valueAt(i);
			updateDigestEntry(key, value, digest);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(Option<T> option) {
		// containsKey separates an option explicitly set to null, which returns null, from one
		// never set, which returns the option's default.
		return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
	}

	public void putAll(Options options) {
		// The cast selects the SimpleArrayMap overload of putAll, and values from the other
		// Options overwrite entries already present.
		values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
	}

	public <T> Options set(Option<T> option, T value) {
		values.put(option, value);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Options) {
			Options other = (Options) o;
			return values.equals(other.values);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return "Options{" + "values=" + values + '}';
	}
}
