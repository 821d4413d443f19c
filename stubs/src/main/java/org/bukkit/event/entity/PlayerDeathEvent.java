// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.inventory.ItemStack;

/**
 * Carries only drops; Bukkit's event also has the player.
 */
public record PlayerDeathEvent(List<ItemStack> drops) {
    public List<ItemStack> getDrops() {
        return drops;
    }
}
