// Stand-in for Minecraft's TagKey: a named tag; it holds its members, which are facts of the game's data.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class TagKey<T> {
    private final Identifier location;
    private final Set<T> members = new HashSet<>();

    private TagKey(Identifier location) {
        this.location = location;
    }

    static <T> TagKey<T> create(String path) {
        return new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", path));
    }

    public boolean contains(T value) {
        return members.contains(value);
    }

    public void add(T value) {
        members.add(value);
    }
}
