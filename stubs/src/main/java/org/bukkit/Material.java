// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Material): see README.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Block and item kinds with their legacy numeric ids (only those the plug-in reaches). */
public enum Material {
    /**
     * Many ids that Bukkit 1.8.8 defines are absent here, so getMaterial and matchMaterial give
     * null for them where Bukkit returns a material.
     */
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8), STATIONARY_WATER(9),
    LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18),
    SPONGE(19), GLASS(20), LAPIS_ORE(21), LAPIS_BLOCK(22), SANDSTONE(24), WOOL(35), YELLOW_FLOWER(37), RED_ROSE(38),
    GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48), OBSIDIAN(49), TORCH(50),
    MOB_SPAWNER(52), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), SIGN_POST(63),
    WALL_SIGN(68), ICE(79), SNOW_BLOCK(80), CACTUS(81), CLAY(82), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88),
    GLOWSTONE(89), SMOOTH_BRICK(98), NETHER_BRICK(112), ENDER_STONE(121), EMERALD_BLOCK(133), SKULL(144),
    REDSTONE_BLOCK(152), QUARTZ_BLOCK(155), COAL_BLOCK(173),
    IRON_SPADE(256), IRON_PICKAXE(257), IRON_AXE(258), FLINT_AND_STEEL(259), APPLE(260), BOW(261), ARROW(262), COAL(263),
    DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267), WOOD_SWORD(268), WOOD_SPADE(269),
    WOOD_PICKAXE(270), WOOD_AXE(271), STONE_SWORD(272), STONE_SPADE(273), STONE_PICKAXE(274), STONE_AXE(275),
    DIAMOND_SWORD(276), DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279), STICK(280), BOWL(281),
    GOLD_SWORD(283), GOLD_SPADE(284), GOLD_PICKAXE(285), GOLD_AXE(286), STRING(287), FEATHER(288), WHEAT(296),
    BREAD(297), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
    CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), IRON_HELMET(306),
    IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
    DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316),
    GOLD_BOOTS(317), FLINT(318), PORK(319), GRILLED_PORK(320), GOLDEN_APPLE(322), SIGN(323), REDSTONE(331),
    SNOW_BALL(332), LEATHER(334), PAPER(339), BOOK(340), SLIME_BALL(341), EGG(344), COMPASS(345), FISHING_ROD(346),
    WATCH(347), COOKED_FISH(350), BONE(352), COOKIE(357), COOKED_BEEF(364), COOKED_CHICKEN(366), ROTTEN_FLESH(367),
    ENDER_PEARL(368), BLAZE_ROD(369), GHAST_TEAR(370), GOLD_NUGGET(371), SPIDER_EYE(375), BLAZE_POWDER(377),
    MAGMA_CREAM(378), EYE_OF_ENDER(381), MONSTER_EGG(383), EXP_BOTTLE(384), EMERALD(388), ITEM_FRAME(389),
    SKULL_ITEM(397), NETHER_STAR(399), ARMOR_STAND(416);

    private static final Map<Integer, Material> BY_ID = new HashMap<>();
    private static final Map<String, Material> BY_NAME = new HashMap<>();
    static {
        for (Material m : values()) { BY_ID.put(m.id, m); BY_NAME.put(m.name(), m); }
    }

    private final int id;

    Material(int id) { this.id = id; }

    /** True for blocks (legacy ids below 256). */
    public boolean isBlock() { return id < 256; }

    public static Material getMaterial(int id) { return BY_ID.get(id); }

    /** A material by name (any case, spaces as underscores) or by legacy numeric id; null if none. */
    public static Material matchMaterial(String name) {
        if (name == null) throw new IllegalArgumentException("Name cannot be null");
        String s = name.trim();
        if (!s.isEmpty() && s.chars().allMatch(Character::isDigit)) {
            try { return getMaterial(Integer.parseInt(s)); } catch (NumberFormatException e) { return null; }
        }
        // Unlike Bukkit 1.8.8, this stub trims the name and strips a leading "minecraft:", so
        // "minecraft:stone" gives STONE here where Bukkit gives null.
        s = s.toUpperCase().replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        return BY_NAME.get(s);
    }
}
