// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.ShapedRecipe): see README.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private String[] rows = new String[0];
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) { this.result = result.clone(); }

    /**
     * Any shape is taken, whereas Bukkit requires one to three rows.
     */
    public ShapedRecipe shape(String... shape) { this.rows = shape.clone(); return this; }

    public ShapedRecipe setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); return this; }
}
