// Example host for the stand-in: loads the mod through fabric.mod.json and runs a console for one player.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;

public final class StandInServer {
    private static StandInServer instance;

    private final StringBuilder output = new StringBuilder();
    private final MinecraftServer server = new MinecraftServer(this::print);
    private final ServerLevel level = new ServerLevel(server);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ServerPlayer player;

    private StandInServer() {
    }

    /** Starts the one server of this JVM (the mod registers into static registries), or returns it; Champion is an operator. */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            instance.load();
            instance.server.getPlayerList().op(instance.join("Champion"));
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StandInServer host = start();
        host.print("Lines: /<command>, console /<command>, suggest <line>, tick [n], hold <item>, use [x y z], "
            + "attack <damage>, hurt, move <dx> <dz>, mode creative|survival, look, block <x> <y> <z>, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                host.run(line);
            }
        }
    }

    /** Reads fabric.mod.json, runs the main then the client entrypoints, registers the commands. */
    private void load() throws Exception {
        JsonObject mod;
        try (InputStream in = StandInServer.class.getResourceAsStream("/fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        print("Loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run here in the same JVM that then registers commands for a dedicated
        // server, whereas Fabric Loader runs client entrypoints only on a physical client.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry : EntityRendererRegistry.providers().entrySet()) {
            Identifier texture = texture(entry.getValue().create(new EntityRendererProvider.Context()));
            print(EntityType.getKey(entry.getKey()) + " renders with " + texture + " " + textureSize(texture));
        }
        // Here the callback fires once, at load, with an empty build context, whereas in the game
        // it fires each time the server builds its command tree, as on /reload.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() { }, Commands.CommandSelection.DEDICATED);
    }

    /** The texture a renderer draws with, as a client asks it. */
    public static <S> Identifier texture(EntityRenderer<?, S> renderer) {
        return renderer.getTextureLocation(renderer.createRenderState());
    }

    /** The PNG's size as found on the classpath, or "missing". */
    public static String textureSize(Identifier texture) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            BufferedImage image = in == null ? null : ImageIO.read(in);
            return image == null ? "missing" : image.getWidth() + "x" + image.getHeight();
        }
    }

    /** A fresh player at 0 64 0 in survival; the previous one leaves the server. */
    public ServerPlayer join(String name) {
        if (player != null) {
            player.discard();
            server.getPlayerList().remove(player);
        }
        player = new ServerPlayer(level, name);
        player.snapTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(player);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel level() {
        return level;
    }

    /** One server tick: the level's entities, then the end-of-tick listeners. */
    public void tick() {
        level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    /** Runs one console line and returns what it printed. */
    public String run(String line) {
        output.setLength(0);
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "console" -> command(line.trim().substring("console".length()).trim(), null);
                case "suggest" -> print("Suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(
                    line.substring(line.indexOf("suggest") + 8).replaceFirst("^/", ""), new CommandSourceStack(server, player)).getList()));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "hold" -> hold(words[1]);
                case "use" -> use(words.length == 4 ? new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null);
                case "attack" -> attack(Float.parseFloat(words[1]));
                case "hurt" -> hurt();
                case "move" -> player.setDeltaMovement(Double.parseDouble(words[1]), 0.0D, Double.parseDouble(words[2]));
                case "mode" -> player.setCreative(words[1].equals("creative"));
                case "look" -> look();
                case "block" -> print(String.valueOf(BuiltInRegistries.BLOCK.getKey(level.getBlockState(
                    new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))).getBlock())));
                default -> {
                    if (words[0].startsWith("/")) {
                        command(line.trim(), player);
                    } else {
                        print("Unknown line: " + line);
                    }
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            print("Can't do '" + line.trim() + "': " + e.getMessage());
        }
        return output.toString();
    }

    private void command(String line, ServerPlayer source) throws CommandSyntaxException {
        if (!line.startsWith("/")) {
            throw new CommandSyntaxException("a command starts with /");
        }
        dispatcher.execute(line.substring(1), new CommandSourceStack(server, source));
    }

    private void hold(String id) {
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && stack.getItem().toString().equals(id)) {
                inventory.setItem(i, player.getItemInHand(InteractionHand.MAIN_HAND));
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                print("Holding " + stack);
                return;
            }
        }
        print("No " + id + " in the inventory");
    }

    /** Right-click: useOn the top face of the block when given, and use when that passes. */
    private void use(BlockPos clicked) {
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (held.isEmpty()) {
            print("Nothing in hand");
        } else if (player.getCooldowns().isOnCooldown(held)) {
            print(held.getItem() + " is cooling down");
        } else {
            InteractionResult result = clicked == null ? InteractionResult.PASS
                : held.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, clicked, Direction.UP));
            if (result == InteractionResult.PASS) {
                result = held.getItem().use(level, player, InteractionHand.MAIN_HAND);
            }
            print("Used " + held.getItem() + ": " + result);
        }
    }

    private <T extends Entity> T nearest(Class<T> type) {
        return level.getAllEntities().stream()
            .filter(entity -> type.isInstance(entity) && entity != player && !(entity instanceof LivingEntity living && !living.isAlive()))
            .map(type::cast)
            .min(Comparator.comparingDouble(entity -> entity.distanceTo(player)))
            .orElseThrow(() -> new IllegalStateException("nothing near"));
    }

    private void attack(float damage) {
        LivingEntity target = nearest(LivingEntity.class);
        target.hurtServer(level, level.damageSources().mobAttack(player), damage);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!held.isEmpty()) {
            held.getItem().hurtEnemy(held, target, player);
        }
        print("You hit " + describe(target));
    }

    private void hurt() {
        Mob mob = nearest(Mob.class);
        mob.doHurtTarget(level, player);
        print(describe(mob) + " hits you: " + describe(player));
    }

    private void look() {
        print(describe(player) + (player.isCreative() ? ", creative" : ", survival") + ", moving " + player.getDeltaMovement());
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (!player.getInventory().getItem(i).isEmpty()) {
                print("  inventory: " + player.getInventory().getItem(i));
            }
        }
        player.getDropped().forEach(stack -> print("  dropped: " + stack));
        for (ServerBossEvent bar : player.getBossBars()) {
            print("  boss bar: " + bar.getName().getString() + " " + Math.round(bar.getProgress() * 100.0F) + "%");
        }
        print("  cooldowns: " + player.getCooldowns());
        for (Entity entity : level.getAllEntities()) {
            if (entity != player) {
                print(describe(entity));
            }
        }
    }

    private static String describe(Entity entity) {
        StringBuilder text = new StringBuilder(entity instanceof ServerPlayer player ? player.getScoreboardName() : String.valueOf(EntityType.getKey(entity.getType())));
        if (entity.hasCustomName()) {
            text.append(" '").append(entity.getCustomName().getString()).append("'");
        }
        text.append(" at ").append(entity.position());
        if (entity instanceof LivingEntity living) {
            text.append(", health ").append(living.getHealth()).append("/").append(living.getMaxHealth());
            living.getActiveEffects().forEach(effect -> text.append(", ").append(effect));
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!living.getItemBySlot(slot).isEmpty()) {
                    text.append(", ").append(slot).append(": ").append(living.getItemBySlot(slot));
                }
            }
        }
        if (entity.getRemainingFireTicks() > 0) {
            text.append(", burning");
        }
        return text.toString();
    }

    private void print(String line) {
        String plain = line.replaceAll("§.", "");
        output.append(plain).append('\n');
        System.out.println(plain);
    }
}
