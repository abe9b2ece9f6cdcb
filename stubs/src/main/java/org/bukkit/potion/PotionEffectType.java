// Bukkit API stand-in for Hitman.
package org.bukkit.potion;

public enum PotionEffectType { DAMAGE_RESISTANCE, GLOWING, BLINDNESS, SLOW, JUMP }
