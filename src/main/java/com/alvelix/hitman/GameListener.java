/*
 * Enforces the hunt rules on player events while a round runs, reading the runner and gameStarted
 * fields that the Hitman plugin shares. Each handler returns at once when gameStarted is false. A
 * hunter's compass is aimed at the runner's position when clicked, cannot be dropped, is handed
 * back after respawn and is removed from death drops. The runner dying or quitting calls
 * onRunnerLost, which announces the result and ends the round.
 */
package com.alvelix.hitman;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GameListener implements Listener {
    public Hitman plugin;

    public GameListener(Hitman plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (!plugin.gameStarted) return;

        Player player = e.getPlayer();
        Action action = e.getAction();
        ItemStack item = e.getItem();

        // The runner is compared by reference, so the runner's own clicks never re-aim a compass.
        if (player == plugin.runner) {
            return;
        }

        if (e.hasItem() && item.getType() == Material.COMPASS) {
            // Only left-clicks on a block and right-clicks re-aim the compass; a left-click in the
            // air and physical triggers such as pressure plates are ignored.
            if (action != Action.LEFT_CLICK_BLOCK && action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
                return;
            }

            CompassMeta cmeta = (CompassMeta) item.getItemMeta();

            // With lodestone tracking off, the compass points at the stored location even though
            // no lodestone block is there. The location is a snapshot, so the hunter must click
            // again to follow a moving runner.
            cmeta.setLodestoneTracked(false);
            cmeta.setLodestone(plugin.runner.getLocation());

            // getItemMeta hands back a copy, so the edited meta only takes effect once it is
            // written back to the stack.
            item.setItemMeta(cmeta);

            player.sendMessage(ChatColor.GREEN + "Compass is now pointing to "
                            + plugin.runner.getName() + " (y = "
                            + (int) plugin.runner.getLocation().getY() + ")");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if (!plugin.gameStarted) return;

        if (plugin.runner == e.getPlayer()) {
            Bukkit.broadcastMessage(ChatColor.RED + "Game over! " +
                    "The runner left the game and lost.");

            plugin.onRunnerLost();
        }
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {
        if (!plugin.gameStarted) return;

        Player player = e.getPlayer();

        // Only hunters are blocked from dropping a compass; the runner drops items freely.
        if (player != plugin.runner) {
            if (e.getItemDrop().getItemStack().getType() == Material.COMPASS) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        if (!plugin.gameStarted) return;

        Player player = e.getPlayer();

        // Death clears potion effects, so glowing is applied again on respawn, and a new compass
        // goes into hotbar slot 8, the slot startGame uses.
        player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING,
                Integer.MAX_VALUE, 1, false, false, false));

        player.getInventory().setItem(8, new ItemStack(Material.COMPASS));
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        if (!plugin.gameStarted) return;

        Player player = e.getEntity();

        if (player == plugin.runner) {
            Bukkit.broadcastMessage(ChatColor.RED + "Game over! The runner died and lost.");
            plugin.onRunnerLost();
        } else {
            // Hunters' compasses are left out of the death drops, so nobody can pick them up;
            // onRespawn hands the hunter a new one.
            e.getDrops().removeIf(next -> next.getType() == Material.COMPASS);
        }
    }
}
