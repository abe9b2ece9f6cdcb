// Bukkit API stand-in for Hitman.
package org.bukkit.command;

public class Command {
}
