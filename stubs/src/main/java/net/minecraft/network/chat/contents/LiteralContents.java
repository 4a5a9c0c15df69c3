// Stand-in for Minecraft 1.20.1's LiteralContents.
package net.minecraft.network.chat.contents;

public record LiteralContents(String text) {
}
