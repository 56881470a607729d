// Stand-in for Minecraft 1.7.10's net.minecraft.item.EnumAction.
package net.minecraft.item;

public enum EnumAction {
    none
}
