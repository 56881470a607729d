// Stand-in for FML's cpw.mods.fml.common.registry.GameRegistry: items by name and shaped 3x3 recipes.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class GameRegistry {
    /** Each registered item by its name. */
    public static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    public static final List<Recipe> recipes = new ArrayList<Recipe>();

    public static void registerItem(Item item, String name) {
        items.put(name, item);
    }

    /** The rows of the pattern, then each key character with its Item, Block or ItemStack. */
    public static void addRecipe(ItemStack output, Object... params) {
        Recipe recipe = new Recipe(output);
        int i = 0;
        while (params[i] instanceof String) {
            recipe.rows.add((String) params[i++]);
        }
        for (; i < params.length; i += 2) {
            recipe.keys.put((Character) params[i], params[i + 1]);
        }
        recipes.add(recipe);
    }

    /** The output of the first recipe that the nine cells (row by row; null is empty) make, or null. */
    public static ItemStack findOutput(Object... grid) {
        for (Recipe recipe : recipes) {
            if (recipe.matches(grid)) {
                return recipe.output;
            }
        }
        return null;
    }

    public static class Recipe {
        public final ItemStack output;
        final List<String> rows = new ArrayList<String>();
        final Map<Character, Object> keys = new HashMap<Character, Object>();

        Recipe(ItemStack output) {
            this.output = output;
        }

        /** An ItemStack key wants that item with that damage; an Item or Block key wants itself. */
        boolean matches(Object[] grid) {
            for (int cell = 0; cell < 9; cell++) {
                // Unlike vanilla crafting, a pattern here must be three rows of three and never
                // matches mirrored or shifted.
                Object key = keys.get(rows.get(cell / 3).charAt(cell % 3));
                Object given = grid[cell];
                boolean same = key instanceof ItemStack
                        ? given instanceof ItemStack && ((ItemStack) given).func_77973_b() == ((ItemStack) key).func_77973_b()
                                && ((ItemStack) given).func_77960_j() == ((ItemStack) key).func_77960_j()
                        : given == key;
                if (!same) {
                    return false;
                }
            }
            return true;
        }
    }
}
