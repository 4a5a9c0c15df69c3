// Stand-in for the dedicated server's entry point: a console running each input line as the op player Dev's command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws IOException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        // Nothing is loaded from disk and no network listener starts, unlike the game's server
        // entry point.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer dev = server.addPlayer("Dev", 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Server started; commands run as Dev");
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank())
                continue;
            int seen = dev.getChat().size();
            System.out.println("> " + line);
            server.m_129892_().m_230957_(dev.createCommandSourceStack(), line);
            dev.getChat().subList(seen, dev.getChat().size()).forEach(System.out::println);
        }
    }
}
