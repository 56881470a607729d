/*
 * Picks a numeric id for the Starlight Thrust enchantment from a config file and creates the
 * enchantment with it. The config default is the first free slot found by searching upward from
 * 186 and wrapping around. A configured id that is taken or out of range is swapped for a free one
 * and written back. MiiMod runs init in preInit before items and recipes, so starlightThrust is
 * set before MiiRecipes reads it.
 */
package com.telsanor;

import java.io.File;

import net.minecraft.enchantment.Enchantment;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public final class MiiEnchantments {
    public static Enchantment starlightThrust;

    private MiiEnchantments() {}

    public static void init(File configFile) {
        Configuration config = new Configuration(configFile);
        config.load();

        Property idProperty = config.get("enchantments", "starlightThrustId", findFreeId(186), "Enchantment ID for Starlight Thrust. Forge 1.7.10 requires numeric enchantment IDs.");
        int requestedId = idProperty.getInt();
        int actualId = findUsableId(requestedId);
        // The replacement is stored in the property, so the saved file records the id actually
        // used.
        if (actualId != requestedId) {
            idProperty.set(actualId);
        }

        starlightThrust = new EnchantmentStarlightThrust(actualId);

        // The file is written only when a default was added or an id was replaced.
        if (config.hasChanged()) {
            config.save();
        }
    }

    private static int findUsableId(int requestedId) {
        if (isFree(requestedId)) {
            return requestedId;
        }
        // A negative request starts the search at 0. For example, -3 searches from 0 upward.
        return findFreeId(Math.max(0, requestedId));
    }

    // Searches upward from start, then wraps around to the lower IDs.
    private static int findFreeId(int start) {
        for (int id = Math.max(0, start); id < Enchantment.field_77331_b.length; id++) {
            if (isFree(id)) {
                return id;
            }
        }
        // If 186 and every slot above it are filled, this pass checks 0 to 185 before the
        // exception is thrown.
        for (int id = 0; id < start && id < Enchantment.field_77331_b.length; id++) {
            if (isFree(id)) {
                return id;
            }
        }
        throw new IllegalStateException("No free enchantment ID is available for Starlight Thrust.");
    }

    private static boolean isFree(int id) {
        // Ids outside the array count as not free, which keeps the lookup in bounds.
        return id >= 0 && id < Enchantment.field_77331_b.length && Enchantment.field_77331_b[id] == null;
    }
}
