package me.syvano.deathdropscleanup;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Clears a dead player's drops, so none of their items is left on the ground.
 */
public class OnPlayerDeathEvent implements Listener {

    public OnPlayerDeathEvent(DeathDropsCleanup plugin) {}

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        event.getDrops().clear();
    }
}
