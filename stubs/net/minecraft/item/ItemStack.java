// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemStack.
package net.minecraft.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.entity.EntityLivingBase;

public class ItemStack {
    /** Each domain's lang file, read once. */
    private static final Map<String, Properties> LANGS = new HashMap<String, Properties>();

    private final Item item;
    private int damage;
    public int field_77994_a;
    /** Enchantment id to level, as an anvil or enchanting table would put them on the stack. */
    public final Map<Integer, Integer> enchantments = new HashMap<Integer, Integer>();
    /** What an enchanted book carries, to be put on another item. */
    public final Map<Integer, Integer> storedEnchantments = new HashMap<Integer, Integer>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int damage) {
        this.damage = damage;
    }

    public int func_77958_k() {
        return item.maxDamage;
    }

    public boolean func_77951_h() {
        return item.maxDamage > 0 && damage > 0;
    }

    /** Wears the stack; worn past its maximum, one of it breaks. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (item.maxDamage <= 0) {
            return;
        }
        // Unbreaking and creative mode spare no wear here, unlike the game.
        damage += amount;
        if (damage > item.maxDamage) {
            field_77994_a--;
            damage = 0;
        }
    }

    public String func_82833_r() {
        String texture = item.textureName == null ? "minecraft:" : item.textureName;
        // Only the texture's domain is searched here, whereas the game looks the key up in every
        // loaded lang file.
        return translate(texture.substring(0, texture.indexOf(':')), "item." + item.unlocalizedName + ".name");
    }

    /** Looks a key up in the domain's assets/DOMAIN/lang/en_US.lang on the classpath; the key itself when missing. */
    public static String translate(String domain, String key) {
        Properties lang = LANGS.get(domain);
        if (lang == null) {
            lang = new Properties();
            try (InputStream in = ItemStack.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang")) {
                if (in != null) {
                    lang.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            LANGS.put(domain, lang);
        }
        return lang.getProperty(key, key);
    }
}
