// Stand-in for the Bukkit 1.8.8 API (org.bukkit.enchantments.Enchantment): see README.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = make(0, "PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment PROTECTION_FIRE = make(1, "PROTECTION_FIRE", 4);
    public static final Enchantment PROTECTION_FALL = make(2, "PROTECTION_FALL", 4);
    public static final Enchantment PROTECTION_EXPLOSIONS = make(3, "PROTECTION_EXPLOSIONS", 4);
    public static final Enchantment PROTECTION_PROJECTILE = make(4, "PROTECTION_PROJECTILE", 4);
    public static final Enchantment OXYGEN = make(5, "OXYGEN", 3);
    public static final Enchantment WATER_WORKER = make(6, "WATER_WORKER", 1);
    public static final Enchantment THORNS = make(7, "THORNS", 3);
    public static final Enchantment DEPTH_STRIDER = make(8, "DEPTH_STRIDER", 3);
    public static final Enchantment DAMAGE_ALL = make(16, "DAMAGE_ALL", 5);
    public static final Enchantment DAMAGE_UNDEAD = make(17, "DAMAGE_UNDEAD", 5);
    public static final Enchantment DAMAGE_ARTHROPODS = make(18, "DAMAGE_ARTHROPODS", 5);
    public static final Enchantment KNOCKBACK = make(19, "KNOCKBACK", 2);
    public static final Enchantment FIRE_ASPECT = make(20, "FIRE_ASPECT", 2);
    public static final Enchantment LOOT_BONUS_MOBS = make(21, "LOOT_BONUS_MOBS", 3);
    public static final Enchantment DIG_SPEED = make(32, "DIG_SPEED", 5);
    public static final Enchantment SILK_TOUCH = make(33, "SILK_TOUCH", 1);
    public static final Enchantment DURABILITY = make(34, "DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = make(35, "LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = make(48, "ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_KNOCKBACK = make(49, "ARROW_KNOCKBACK", 2);
    public static final Enchantment ARROW_FIRE = make(50, "ARROW_FIRE", 1);
    public static final Enchantment ARROW_INFINITE = make(51, "ARROW_INFINITE", 1);
    public static final Enchantment LUCK = make(61, "LUCK", 3);
    public static final Enchantment LURE = make(62, "LURE", 3);

    private final int id;
    private final String name;
    private final int maxLevel;

    protected Enchantment(int id, String name, int maxLevel) { this.id = id; this.name = name; this.maxLevel = maxLevel; }

    /**
     * Each constant is registered by name as the class loads, with a fixed maximum level; in
     * Bukkit the constants are wrappers, and getByName finds only enchantments the server has
     * registered.
     */
    private static Enchantment make(int id, String name, int maxLevel) {
        Enchantment e = new Enchantment(id, name, maxLevel) {};
        BY_NAME.put(name, e);
        return e;
    }

    public String getName() { return name; }

    public int getMaxLevel() { return maxLevel; }

    public static Enchantment getByName(String name) { return name == null ? null : BY_NAME.get(name); }

    @Override
    public String toString() { return "Enchantment[" + id + ", " + name + "]"; }
}
