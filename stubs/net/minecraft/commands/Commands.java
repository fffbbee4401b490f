// Minecraft stand-in: keeps each command and runs none.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> performed = new ArrayList<>();

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        performed.add(command);
    }
}
