// Stand-in for JEI's IRecipeType: a kind of recipe, by id.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    static <T> IRecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        Identifier uid = Identifier.fromNamespaceAndPath(namespace, path);
        // recipeClass is ignored here, unlike JEI, whose recipe types keep it.
        return () -> uid;
    }

    Identifier getUid();
}
