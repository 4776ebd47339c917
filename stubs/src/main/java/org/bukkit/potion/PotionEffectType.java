// Stand-in for the Bukkit 1.8.8 API (org.bukkit.potion.PotionEffectType): see README.
package org.bukkit.potion;

/**
 * Only ids 1 to 19 are defined here, with no lookup by id or name; Bukkit 1.8.8 also has WITHER
 * through SATURATION (ids 20 to 23), plus getById, getByName and values.
 */
public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = make(1, "SPEED");
    public static final PotionEffectType SLOW = make(2, "SLOW");
    public static final PotionEffectType FAST_DIGGING = make(3, "FAST_DIGGING");
    public static final PotionEffectType SLOW_DIGGING = make(4, "SLOW_DIGGING");
    public static final PotionEffectType INCREASE_DAMAGE = make(5, "INCREASE_DAMAGE");
    public static final PotionEffectType HEAL = make(6, "HEAL");
    public static final PotionEffectType HARM = make(7, "HARM");
    public static final PotionEffectType JUMP = make(8, "JUMP");
    public static final PotionEffectType CONFUSION = make(9, "CONFUSION");
    public static final PotionEffectType REGENERATION = make(10, "REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = make(11, "DAMAGE_RESISTANCE");
    public static final PotionEffectType FIRE_RESISTANCE = make(12, "FIRE_RESISTANCE");
    public static final PotionEffectType WATER_BREATHING = make(13, "WATER_BREATHING");
    public static final PotionEffectType INVISIBILITY = make(14, "INVISIBILITY");
    public static final PotionEffectType BLINDNESS = make(15, "BLINDNESS");
    public static final PotionEffectType NIGHT_VISION = make(16, "NIGHT_VISION");
    public static final PotionEffectType HUNGER = make(17, "HUNGER");
    public static final PotionEffectType WEAKNESS = make(18, "WEAKNESS");
    public static final PotionEffectType POISON = make(19, "POISON");

    private final int id;
    private final String name;

    protected PotionEffectType(int id, String name) { this.id = id; this.name = name; }

    private static PotionEffectType make(int id, String name) { return new PotionEffectType(id, name) {}; }

    public String getName() { return name; }

    @Override
    public String toString() { return "PotionEffectType[" + id + ", " + name + "]"; }
}
