// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.inventory.InventoryType): see README.
package org.bukkit.event.inventory;

public enum InventoryType {
    /**
     * Only three of Bukkit's inventory types exist here.
     */
    CHEST(27, "Chest"), PLAYER(36, "Player"), ENDER_CHEST(27, "Ender Chest");

    private final int size;
    private final String title;

    InventoryType(int size, String title) { this.size = size; this.title = title; }

    public int getDefaultSize() { return size; }

    public String getDefaultTitle() { return title; }
}
