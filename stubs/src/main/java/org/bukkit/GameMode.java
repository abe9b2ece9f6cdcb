// Bukkit API stand-in for Hitman.
package org.bukkit;

public enum GameMode { SURVIVAL }
