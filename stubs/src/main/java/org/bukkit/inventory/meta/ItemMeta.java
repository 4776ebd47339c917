// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.meta.ItemMeta): see README.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
    boolean hasDisplayName();
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    List<String> getLore();
    void setLore(List<String> lore);
    boolean hasEnchants();
    Map<Enchantment, Integer> getEnchants();
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
