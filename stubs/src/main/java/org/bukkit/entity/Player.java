// Bukkit API stand-in for Hitman.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
    private final PrintStream out;
    private final String name;
    private Location location;
    public final PlayerInventory inventory = new PlayerInventory();
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public double health = 20;
    public int foodLevel = 20, level, fireTicks;
    public float saturation = 5, fallDistance, exp;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean flying;
    public Scoreboard scoreboard = new Scoreboard();
    public Location bedSpawnLocation;

    public Player(PrintStream out, String name, Location location) {
        this.out = out;
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }
    public void sendMessage(String message) { receive("chat", message); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { receive("title", title + " / " + subtitle); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { receive("sound", sound.name()); }
    public Spigot spigot() { return new Spigot(); }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /**
     * Always succeeds and fires no PlayerTeleportEvent, unlike Bukkit.
     */
    public boolean teleport(Location location) { this.location = location.clone(); return true; }
    public PlayerInventory getInventory() { return inventory; }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    /**
     * No range check here, while Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
    public void setExp(float exp) { this.exp = exp; }
    public void setLevel(int level) { this.level = level; }
    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    /**
     * Ignores force and throws on null, while Bukkit clears the spawn point when given null.
     */
    public void setBedSpawnLocation(Location location, boolean force) { bedSpawnLocation = location.clone(); }

    private void receive(String kind, String text) { out.println(name + " " + kind + ": " + text); }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            receive(type.name().toLowerCase(), BaseComponent.toPlainText(components));
        }
    }
}
