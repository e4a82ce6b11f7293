/*
 * Stand-in for a Paper server (stubs/): no Minecraft server or client runs here. It loads one
 * plugin as a server does (plugin.yml, a class loader over the jar, the declared commands,
 * onEnable), serves the sample recipes, one online player and the console, and reads console
 * lines: commands, tab completion, typing into the open dialog's inputs and pressing its buttons.
 * What the plugin shows the player is printed as plain text, icons as their sprite or head name.
 */
package standin;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.body.ItemDialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.input.TextDialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.kyori.adventure.dialog.DialogLike;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ObjectComponent;
import net.kyori.adventure.text.flattener.ComponentFlattener;
import net.kyori.adventure.text.object.PlayerHeadObjectContents;
import net.kyori.adventure.text.object.SpriteObjectContents;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server {
    /** Plain text, with a sprite shown as [atlas;sprite] and a head as [head name]. */
    private static final PlainTextComponentSerializer PLAIN = PlainTextComponentSerializer.builder()
            .flattener(ComponentFlattener.basic().toBuilder().mapper(ObjectComponent.class, StandInServer::icon).build())
            .build();

    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PrintStream out;
    private final StandInPlayer player = new StandInPlayer("Alex");
    private final Sender console = new Sender("CONSOLE");

    private StandInServer(PrintStream out) {
        this.out = out;
    }

    /** Takes the plugin jar as its argument, then one console line at a time until stop. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        StandInServer server = start(Path.of(args[0]), System.out);
        System.out.println("Alex is online. Type /<command> [args], console /<command> [args], tab /<command> [args],"
                + " type <key> <text>, click <n> or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        System.out.println("Server stopped.");
    }

    /**
     * Loads the plugin at path, a jar or a classes folder, as plugin.yml describes it and enables it.
     * The running server is set in Bukkit first, so the plugin can reach it while enabling.
     */
    public static StandInServer start(Path plugin, PrintStream out) throws Exception {
        StandInServer server = new StandInServer(out);
        Bukkit.setServer(server);
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toUri().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> descriptor;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            descriptor = new Yaml().load(in);
        }
        String name = (String) descriptor.get("name");
        out.println("Enabling " + name + " v" + descriptor.get("version"));
        ((Map<?, ?>) descriptor.getOrDefault("commands", Map.of()))
                .keySet().forEach(command -> server.commands.put((String) command, new PluginCommand()));
        JavaPlugin instance = loader.loadClass((String) descriptor.get("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        instance.initialize(Logger.getLogger(name), Map.copyOf(server.commands));
        instance.onEnable();
        server.runTasks();
        return server;
    }

    @Override
    public Iterator<Recipe> recipeIterator() {
        return SampleRecipes.all().iterator();
    }

    @Override
    public Scheduler getScheduler() {
        return (plugin, task) -> tasks.add(task);
    }

    public StandInPlayer player() {
        return player;
    }

    public Sender console() {
        return console;
    }

    public Map<String, PluginCommand> commands() {
        return commands;
    }

    /**
     * Runs one console line, then every queued task, including the tasks those tasks queue. As on
     * a server, a failing task is logged and the rest still run.
     */
    public void handle(String line) {
        String[] words = line.stripLeading().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "console" -> command(console, rest, false);
            case "tab" -> command(player, rest, true);
            case "type" -> player.type(rest);
            case "click" -> player.click(rest);
            default -> command(player, line.strip(), false);
        }
        runTasks();
    }

    private void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            try {
                task.run();
            } catch (RuntimeException e) {
                out.println("[WARN] A scheduled task failed: " + e);
            }
        }
    }

    /**
     * Tab completion keeps a trailing empty argument, so "tab /recipe " completes from nothing;
     * a command run drops extra spaces.
     */
    private void command(Sender sender, String text, boolean tab) {
        if (text.isEmpty()) {
            return;
        }
        if (!text.startsWith("/")) {
            out.println("Unknown input: " + text);
            return;
        }
        String[] parts = tab ? text.substring(1).split(" ", -1) : text.substring(1).strip().split(" +");
        PluginCommand command = commands.get(parts[0]);
        if (command == null) {
            out.println("Unknown command: /" + parts[0]);
            return;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (tab) {
            List<String> completions = command.tabComplete(sender, parts[0], args);
            out.println("[tab] " + (completions.isEmpty() ? "(none)" : String.join(", ", completions)));
        } else {
            command.execute(sender, parts[0], args);
        }
    }

    private static String icon(ObjectComponent component) {
        if (component.contents() instanceof SpriteObjectContents sprite) {
            return "[" + sprite.atlas().asString() + ";" + sprite.sprite().asString() + "]";
        }
        return "[head " + ((PlayerHeadObjectContents) component.contents()).name() + "]";
    }

    private static String plain(Component component) {
        return PLAIN.serialize(component);
    }

    /** The console or a player: every message is kept and printed with its colour. */
    public class Sender implements CommandSender {
        final String name;
        private final List<Component> messages = new ArrayList<>();

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(Component message) {
            messages.add(message);
            out.println("[chat to " + name + "] " + (message.color() == null ? "" : "(" + message.color() + ") ")
                    + plain(message));
        }

        public List<Component> messages() {
            return messages;
        }
    }

    /** The one online player. Typed input values belong to the dialog on screen and reset with it. */
    public final class StandInPlayer extends Sender implements Player {
        private final UUID id;
        private final Map<String, String> typed = new HashMap<>();
        private @Nullable Dialog dialog;
        private int inventoryCloses;

        StandInPlayer(String name) {
            super(name);
            this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void closeInventory() {
            inventoryCloses++;
            out.println("[" + name + "] inventory closed");
        }

        @Override
        public PlayerHeadObjectContents.SkinSource getPlayerProfile() {
            return head -> head.name(name).id(id);
        }

        @Override
        public void showDialog(DialogLike shown) {
            dialog = (Dialog) shown;
            typed.clear();
            out.println("[dialog for " + name + "] " + plain(dialog.base().title()));
            for (DialogBody body : dialog.base().body()) {
                out.println("  " + (body instanceof ItemDialogBody item ? "item " + item.item().getType()
                        : plain(((DialogBody.PlainMessage) body).contents())));
            }
            for (DialogInput input : dialog.base().inputs()) {
                out.println("  input " + input.key() + " = \"" + value((TextDialogInput) input) + "\"");
            }
            DialogType.MultiAction type = (DialogType.MultiAction) dialog.type();
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < type.actions().size(); i++) {
                ActionButton button = type.actions().get(i);
                rows.append(i % type.columns() == 0 ? "\n  " : "  |  ").append(i + 1).append(") ").append(plain(button.label()));
                if (button.tooltip() != null) {
                    rows.append(" {").append(plain(button.tooltip()).replace("\n", " / ")).append('}');
                }
                if (button.action() == null) {
                    rows.append(" (not clickable)");
                }
            }
            out.println("  buttons:" + rows);
        }

        public @Nullable Dialog dialog() {
            return dialog;
        }

        public int inventoryCloses() {
            return inventoryCloses;
        }

        private String value(TextDialogInput input) {
            return typed.getOrDefault(input.key(), input.initial());
        }

        private void type(String keyAndText) {
            String[] parts = keyAndText.split(" ", 2);
            if (dialog == null || dialog.base().inputs().stream().noneMatch(input -> input.key().equals(parts[0]))) {
                out.println("No input " + parts[0] + " in the open dialog.");
                return;
            }
            typed.put(parts[0], parts.length > 1 ? parts[1] : "");
            out.println("[input] " + parts[0] + " = \"" + typed.get(parts[0]) + "\"");
        }

        /** Presses button n (from 1) with every input's value, typed or initial, in the response. */
        private void click(String number) {
            List<ActionButton> buttons = dialog == null ? List.of() : ((DialogType.MultiAction) dialog.type()).actions();
            int n;
            try {
                n = Integer.parseInt(number.strip());
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n < 1 || n > buttons.size()) {
                out.println("No button " + number + " in the open dialog.");
            } else if (buttons.get(n - 1).action() instanceof DialogAction.CustomClick click) {
                Map<String, String> values = new HashMap<>();
                for (DialogInput input : dialog.base().inputs()) {
                    values.put(input.key(), value((TextDialogInput) input));
                }
                click.callback().accept(values::get, this);
            } else {
                out.println("Button " + n + " is not clickable.");
            }
        }
    }
}
