// Bukkit API stand-in for Hitman.
package org.bukkit;

public enum Sound { UI_BUTTON_CLICK, UI_TOAST_CHALLENGE_COMPLETE, ENTITY_ENDER_DRAGON_GROWL }
