// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem): see README.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Item meta: display name, lore and enchantments (plus the owner for skulls). */
public class CraftMetaItem implements ItemMeta, Cloneable {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public static CraftMetaItem forMaterial(Material type) {
        // Only skulls get their own meta type here, whereas CraftBukkit also gives written books,
        // leather armour and potions their own meta classes.
        return type == Material.SKULL_ITEM ? new CraftMetaSkull() : new CraftMetaItem();
    }

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { this.displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    @Override public boolean hasEnchants() { return !enchants.isEmpty(); }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        // Only the upper bound is checked; CraftBukkit also refuses levels below the enchantment's
        // start level unless ignoreLevelRestriction is set.
        if (!ignoreLevelRestriction && level > ench.getMaxLevel()) return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty(); }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem m = (CraftMetaItem) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants); }

    @Override
    public String toString() {
        return "meta{" + (displayName == null ? "" : "name=" + displayName) + (lore == null ? "" : " lore=" + lore)
                + (enchants.isEmpty() ? "" : " enchants=" + enchants) + "}";
    }

    /** Meta of a SKULL_ITEM. */
    public static class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
        private String owner;

        /**
         * Always accepts, whereas CraftBukkit returns false for a name longer than 16 characters.
         */
        @Override
        public boolean setOwner(String owner) { this.owner = owner; return true; }

        public String getOwner() { return owner; }

        @Override public boolean isEmpty() { return super.isEmpty() && owner == null; }
        @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }
        @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
        @Override public String toString() { return super.toString() + (owner == null ? "" : "{owner=" + owner + "}"); }
    }
}
