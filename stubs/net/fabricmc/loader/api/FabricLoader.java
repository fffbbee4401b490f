// Fabric Loader stand-in: creates the entry points that /fabric.mod.json names.
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

public class FabricLoader {
    /**
     * Returns a new loader on each call, unlike Fabric's one shared instance.
     */
    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (var name : JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return entrypoints;
    }
}
