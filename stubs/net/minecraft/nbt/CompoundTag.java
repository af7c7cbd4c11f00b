// Stand-in for Minecraft's CompoundTag: named numbers.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Only numbers are held, where Minecraft's CompoundTag also holds strings, lists and nested tags.
 */
public record CompoundTag(Map<String, Number> values) {
    public CompoundTag() {
        this(new HashMap<>());
    }

    public int getIntOr(String key, int defaultValue) {
        Number value = values.get(key);
        return value == null ? defaultValue : value.intValue();
    }

    public long getLongOr(String key, long defaultValue) {
        Number value = values.get(key);
        return value == null ? defaultValue : value.longValue();
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public CompoundTag copy() {
        return new CompoundTag(new HashMap<>(values));
    }
}
