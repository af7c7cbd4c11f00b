// Stand-in for Minecraft's AdvancementHolder: an advancement by id, with the criteria its file names.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * Minecraft's holder carries the Advancement itself; this one keeps only its criteria names.
 */
public record AdvancementHolder(Identifier id, Set<String> criteria) {
}
