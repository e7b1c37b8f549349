/*
 * Registers the colosseum content with the game: three blocks with block items, a sound, seven
 * custom items, six zombie-based boss entity types and five spawn eggs. It also registers a
 * `/colosseum` command tree and an end-of-server-tick hook. Commands build a circular arena of
 * carved blocks around the player and start boss bouts, each an ArenaSession. The one active
 * session is ticked by `tickColosseum` until its boss dies or time runs out; a win records the
 * defeat per player and grants rewards. Defeats unlock later bosses, and an End of All win can
 * queue a King bout that starts on the same tick. Spawn eggs hatch bosses outside that flow and
 * track them with practice boss bars ticked by the same hook.
 */
package zalbera;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every registration below runs as a static field initializer when the class loads, in declaration
 * order, before `onInitialize` registers attributes, commands and the tick hook.
 */
public class TheEternalColosseum implements ModInitializer {
    /**
     * Namespace for every identifier built by `id()` and the name of the logger.
     */
    public static final String MOD_ID = "the-eternal-colosseum-o2ez4lrr";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Radius in blocks of the arena floor disk; the construction loops scan 5 blocks beyond it, a
     * 79×79 square of columns from -39 to +39.
     */
    private static final int ARENA_RADIUS = 34;
    /**
     * Radius of the inner pit; floor columns at distance up to 15 are smooth stone, and marble
     * lies beyond that.
     */
    private static final int PIT_RADIUS = 15;
    /**
     * Gates sit on the four axes at this distance, just inside the wall band, which begins beyond
     * distance 32.
     */
    private static final int GATE_DISTANCE = 31;
    /**
     * 20 ticks × 60 × 12 = 14400 ticks, twelve minutes at the normal 20 ticks per second, after
     * which a bout is forfeited.
     */
    private static final int SESSION_LIMIT_TICKS = 20 * 60 * 12;

    /**
     * Variable-range sound event registered under the same identifier it names.
     */
    public static final SoundEvent COLOSSEUM_ANNOUNCE = Registry.register(
        BuiltInRegistries.SOUND_EVENT,
        id("colosseum_announce"),
        SoundEvent.createVariableRangeEvent(id("colosseum_announce"))
    );

    /**
     * Copies the quartz block's behaviour with hardness 4 and blast resistance 18.
     */
    public static final Block COLOSSEUM_MARBLE = registerBlock(
        "colosseum_marble",
        BlockBehaviour.Properties.ofFullCopy(Blocks.QUARTZ_BLOCK).strength(4.0F, 18.0F)
    );

    /**
     * Copies obsidian with hardness 8 and blast resistance 1200.
     */
    public static final Block ENCHANTED_OBSIDIAN = registerBlock(
        "enchanted_obsidian",
        BlockBehaviour.Properties.ofFullCopy(Blocks.OBSIDIAN).strength(8.0F, 1200.0F)
    );

    /**
     * Copies deepslate with hardness 5 and blast resistance 30.
     */
    public static final Block PHANTOM_CROWD_STONE = registerBlock(
        "phantom_crowd_stone",
        BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).strength(5.0F, 30.0F)
    );

    public static final Item COLOSSEUM_SIGIL = registerItem(
        "colosseum_sigil",
        new ColosseumSigilItem(itemProperties("colosseum_sigil").stacksTo(1))
    );

    /**
     * Uses the netherite chestplate armor properties, so it equips in the chest slot that
     * IroncladPlateItem checks for its effect.
     */
    public static final Item IRONCLAD_PLATE = registerItem(
        "ironclad_plate",
        new IroncladPlateItem(itemProperties("ironclad_plate").humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.CHESTPLATE))
    );

    /**
     * Durability 1200 is spent one point per hit in `MomentumWeaponItem.hurtEnemy`.
     */
    public static final Item GLADIATORS_MOMENTUM = registerItem(
        "gladiators_momentum",
        new MomentumWeaponItem(itemProperties("gladiators_momentum").stacksTo(1).durability(1200))
    );

    public static final Item VEILCLOAK = registerItem(
        "veilcloak",
        new VeilcloakItem(itemProperties("veilcloak").stacksTo(1))
    );

    public static final Item SHADOWFANG_DAGGERS = registerItem(
        "shadowfang_daggers",
        new ShadowfangDaggersItem(itemProperties("shadowfang_daggers").stacksTo(1).durability(900))
    );

    public static final Item BEASTHEART_TOTEM = registerItem(
        "beastheart_totem",
        new BeastheartTotemItem(itemProperties("beastheart_totem").stacksTo(1))
    );

    public static final Item EMPERORS_TUSKS = registerItem(
        "emperors_tusks",
        new EmperorsTusksItem(itemProperties("emperors_tusks").stacksTo(1).durability(1000))
    );

    /**
     * All six types build ColosseumBossEntity instances; the constructor derives the boss kind
     * from which of these types it was given, and width and height set the hitbox.
     */
    public static final EntityType<ColosseumBossEntity> TITUS_IRONCLAD = registerBossEntity("titus_ironclad", 1.2F, 2.6F);
    public static final EntityType<ColosseumBossEntity> NYXARA = registerBossEntity("nyxara", 0.7F, 2.0F);
    public static final EntityType<ColosseumBossEntity> THAL_VORGATH = registerBossEntity("thal_vorgath", 1.5F, 2.8F);
    public static final EntityType<ColosseumBossEntity> ARENA_ETERNAL = registerBossEntity("arena_eternal", 2.0F, 4.0F);
    public static final EntityType<ColosseumBossEntity> END_OF_ALL = registerBossEntity("end_of_all", 2.1F, 4.2F);
    public static final EntityType<ColosseumBossEntity> KING = registerBossEntity("king", 2.15F, 4.4F);

    /**
     * The spawn eggs read the boss entity types during static initialization, so these
     * declarations must stay below the entity types; declared earlier, they would see the fields
     * still null.
     */
    public static final Item TITUS_IRONCLAD_SPAWN_EGG = registerItem(
        "titus_ironclad_spawn_egg",
        new ColosseumBossSpawnEggItem(BossKind.TITUS, spawnEggProperties("titus_ironclad_spawn_egg", TITUS_IRONCLAD))
    );
    public static final Item NYXARA_SPAWN_EGG = registerItem(
        "nyxara_spawn_egg",
        new ColosseumBossSpawnEggItem(BossKind.NYXARA, spawnEggProperties("nyxara_spawn_egg", NYXARA))
    );
    public static final Item THAL_VORGATH_SPAWN_EGG = registerItem(
        "thal_vorgath_spawn_egg",
        new ColosseumBossSpawnEggItem(BossKind.THAL, spawnEggProperties("thal_vorgath_spawn_egg", THAL_VORGATH))
    );
    public static final Item ARENA_ETERNAL_SPAWN_EGG = registerItem(
        "arena_eternal_spawn_egg",
        new ColosseumBossSpawnEggItem(BossKind.ARENA_ETERNAL, spawnEggProperties("arena_eternal_spawn_egg", ARENA_ETERNAL))
    );
    public static final Item END_OF_ALL_SPAWN_EGG = registerItem(
        "end_of_all_spawn_egg",
        new ColosseumBossSpawnEggItem(BossKind.END_OF_ALL, spawnEggProperties("end_of_all_spawn_egg", END_OF_ALL))
    );

    /**
     * Set of boss kinds each player UUID has defeated, written only by `finishVictory` and read by
     * `startBoss` and `scheduleKingIfThisWasFinalBoss`; the shown code keeps it only in memory.
     */
    private static final Map<UUID, EnumSet<BossKind>> DEFEATED_BY_PLAYER = new HashMap<>();
    /** Boss bars for bosses hatched from spawn eggs. */
    private static final List<PracticeBossBar> PRACTICE_BOSS_BARS = new ArrayList<>();
    /**
     * At most one bout runs server-wide; `startBoss` refuses while this is non-null, and the tick
     * hook clears or replaces it when the session's tick returns false.
     */
    private static ArenaSession activeSession;
    /**
     * King bout queued when an End of All win completes the earlier four victories; the tick hook
     * promotes it to the active session on the tick it is set.
     */
    private static ArenaSession pendingKingSession;

    /** Registers boss attributes, commands, and the server tick hook. */
    @Override
    public void onInitialize() {
        // Each boss type needs default attributes registered before any instance spawns; the
        // health values match `BossKind.health`, which `initializeBossForSpectacle` writes again
        // as the base max health.
        FabricDefaultAttributeRegistry.register(TITUS_IRONCLAD, ColosseumBossEntity.createBossAttributes(115.0D, 0.23D, 9.0D));
        FabricDefaultAttributeRegistry.register(NYXARA, ColosseumBossEntity.createBossAttributes(85.0D, 0.32D, 6.0D));
        FabricDefaultAttributeRegistry.register(THAL_VORGATH, ColosseumBossEntity.createBossAttributes(150.0D, 0.27D, 10.0D));
        FabricDefaultAttributeRegistry.register(ARENA_ETERNAL, ColosseumBossEntity.createBossAttributes(230.0D, 0.20D, 12.0D));
        FabricDefaultAttributeRegistry.register(END_OF_ALL, ColosseumBossEntity.createBossAttributes(260.0D, 0.22D, 13.0D));
        FabricDefaultAttributeRegistry.register(KING, ColosseumBossEntity.createBossAttributes(340.0D, 0.24D, 15.0D));

        registerCommands();
        // Hooks the end of every server tick, which drives both the arena session and the practice
        // boss bars.
        ServerTickEvents.END_SERVER_TICK.register(TheEternalColosseum::tickColosseum);

        LOGGER.info("The Eternal Colosseum awakens. Let the phantom crowds roar!");
    }

    /** Builds identifiers rooted in this mod's unique namespace. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /** Creates item properties with the namespaced item key Minecraft requires. */
    private static Item.Properties itemProperties(String path) {
        // The item key must be in the properties before the Item is constructed, and it matches
        // the key later used by `registerItem` for the same path.
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(path)));
    }

    /** Builds properties for a boss spawn egg summoning its matching entity. */
    private static Item.Properties spawnEggProperties(String path, EntityType<?> type) {
        // The entity-data tag names the same type as its key, and `TypedEntityData` attaches it as
        // the stack's ENTITY_DATA component, tying the egg to its boss type.
        CompoundTag tag = new CompoundTag();
        tag.putString("id", EntityType.getKey(type).toString());
        return itemProperties(path).component(DataComponents.ENTITY_DATA, TypedEntityData.of(type, tag));
    }

    /** Registers an item under this mod's namespace. */
    private static Item registerItem(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceKey.create(Registries.ITEM, id(path)), item);
    }

    /** Registers a colosseum block and its matching block item in one place. */
    private static Block registerBlock(String path, BlockBehaviour.Properties properties) {
        // The block and its item share one path in separate registries; the block is registered
        // first because the BlockItem wraps the registered instance.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id(path));
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey, new Block(properties.setId(blockKey)));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(path));
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey)));
        return block;
    }

    /** Registers one custom boss entity type with the given hitbox size. */
    private static EntityType<ColosseumBossEntity> registerBossEntity(String path, float width, float height) {
        // The same identifier serves as registry name and as the key passed to `build`; tracking
        // range 12 is counted in chunks.
        Identifier entityId = id(path);
        ResourceKey<EntityType<?>> entityKey = ResourceKey.create(Registries.ENTITY_TYPE, entityId);
        return Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            entityId,
            EntityType.Builder.of(ColosseumBossEntity::new, MobCategory.MONSTER)
                .sized(width, height)
                .clientTrackingRange(12)
                .build(entityKey)
        );
    }

    /** Registers the `/colosseum` command tree. */
    private static void registerCommands() {
        // Brigadier hides a node's whole subtree when its requirement fails, so `build fire` is
        // gated by the gamemaster level on `build`; `start`, `reset` and `status` carry no
        // requirement.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            Commands.literal("colosseum")
                .then(Commands.literal("build").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(context -> buildArena(context.getSource()))
                    .then(Commands.literal("fire").executes(context -> buildFireArena(context.getSource()))))
                .then(Commands.literal("build_fire").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(context -> buildFireArena(context.getSource())))
                .then(Commands.literal("start")
                    .then(Commands.argument("boss", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // Suggests each kind's id; `byId` also accepts the lowercased enum
                            // name.
                            for (BossKind kind : BossKind.values()) {
                                builder.suggest(kind.id);
                            }
                            return builder.buildFuture();
                        })
                        .executes(context -> startBoss(context.getSource(), StringArgumentType.getString(context, "boss")))))
                .then(Commands.literal("reset").executes(context -> resetArena(context.getSource())))
                .then(Commands.literal("rewards").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(context -> grantAllRewards(context.getSource())))
                .then(Commands.literal("eggs").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(context -> grantSpawnEggs(context.getSource())))
                .then(Commands.literal("status").executes(context -> status(context.getSource())))
        ));
    }

    /** Builds a fresh colosseum around the player and hands over a Sigil. */
    private static int buildArena(CommandSourceStack source) {
        // `getPlayer` yields null for non-player sources such as the console, so in-world commands
        // stop here with a failure.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.literal("The Colosseum demands a champion in-world."));
            return 0;
        }
        ServerLevel level = player.level();
        // The arena's floor layer replaces the block under the player's feet, so the player ends
        // up standing on the new floor.
        BlockPos center = player.blockPosition().offset(0, -1, 0);
        // Building overwrites every block in the scanned square without saving it, then any
        // running session is torn down with no rewards, so its boss and minions vanish.
        constructArena(level, center);
        give(player, new ItemStack(COLOSSEUM_SIGIL));
        if (activeSession != null) {
            activeSession.cleanup(false);
        }
        activeSession = null;
        source.sendSuccess(() -> Component.literal("§6THE ETERNAL COLOSSEUM RISES! §fUse /colosseum start <boss>, or right-click the Sigil."), true);
        announce(level, center, "FOUNDATIONS OF MARBLE, BEDROCK, AND HUNGER: THE ARENA AWAKENS!");
        return 1;
    }

    /** Builds the Fire Colosseum used for the End of All bout. */
    private static int buildFireArena(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.literal("The Colosseum of Fire demands a champion in-world."));
            return 0;
        }
        ServerLevel level = player.level();
        // Same flow as `buildArena`, using the fire overlay; the message points to `end_of_all`,
        // which `start` only allows after the earlier unlocks.
        BlockPos center = player.blockPosition().offset(0, -1, 0);
        constructFireArena(level, center);
        give(player, new ItemStack(COLOSSEUM_SIGIL));
        if (activeSession != null) {
            activeSession.cleanup(false);
        }
        activeSession = null;
        source.sendSuccess(() -> Component.literal("§cTHE COLOSSEUM OF FIRE IGNITES! §fUse /colosseum start end_of_all after conquering the original final boss."), true);
        announce(level, center, "THE COLOSSEUM OF FIRE OPENS ITS BURNING GATES!");
        return 1;
    }

    /** Starts a boss bout, enforcing the unlock order for the later champions. */
    private static int startBoss(CommandSourceStack source, String rawBoss) {
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.literal("A battle needs a flesh-and-blood witness."));
            return 0;
        }
        // Matching ignores case, e.g. "Arena_Eternal" resolves to ARENA_ETERNAL.
        Optional<BossKind> maybeKind = BossKind.byId(rawBoss);
        if (maybeKind.isEmpty()) {
            source.sendFailure(Component.literal("Unknown champion. Choose titus, nyxara, thal, arena_eternal, end_of_all, or king."));
            return 0;
        }
        BossKind kind = maybeKind.get();
        // Unlock checks run before the busy check, so a locked boss fails with its unlock message
        // even while a bout is active. Example: a player with Titus, Nyxara, Thal and Arena
        // Eternal defeated may start end_of_all, but king still fails until End of All is also in
        // the set.
        if (kind == BossKind.ARENA_ETERNAL || kind == BossKind.END_OF_ALL || kind == BossKind.KING) {
            // An unknown player gets an empty set that is never stored, so all three later bosses
            // are refused.
            EnumSet<BossKind> defeated = DEFEATED_BY_PLAYER.getOrDefault(player.getUUID(), EnumSet.noneOf(BossKind.class));
            if (!defeated.contains(BossKind.TITUS)
                || !defeated.contains(BossKind.NYXARA)
                || !defeated.contains(BossKind.THAL)) {
                source.sendFailure(Component.literal("§5The Arena Eternal is still inviolable. Defeat Titus, Nyxara, and Thal'Vorgath first."));
                return 0;
            }
            if (kind == BossKind.END_OF_ALL && !defeated.contains(BossKind.ARENA_ETERNAL)) {
                source.sendFailure(Component.literal("§4The END of All will not descend until The Arena Eternal has fallen."));
                return 0;
            }
            if (kind == BossKind.KING && (!defeated.contains(BossKind.ARENA_ETERNAL) || !defeated.contains(BossKind.END_OF_ALL))) {
                source.sendFailure(Component.literal("§6The King will not take the throne until every prior boss has fallen."));
                return 0;
            }
        }
        if (activeSession != null) {
            source.sendFailure(Component.literal("The sands are already drinking destiny. Reset or finish the current spectacle."));
            return 0;
        }
        ServerLevel level = player.level();
        // The bout is anchored under the starting player, who also becomes the owner who receives
        // rewards and defeat records.
        BlockPos center = player.blockPosition().offset(0, -1, 0);
        // `start` rebuilds the arena at this center before spawning, so a bout never depends on an
        // earlier build command.
        activeSession = ArenaSession.create(level, center, player, kind);
        activeSession.start();
        return 1;
    }

    /** Clears the active session's spawned entities and boss bar, and drops any pending King bout. */
    private static int resetArena(CommandSourceStack source) {
        // `cleanup(false)` hides the boss bar and discards every entity the session spawned; the
        // world blocks stay as built.
        if (activeSession != null) {
            activeSession.cleanup(false);
            activeSession = null;
        }
        pendingKingSession = null;
        source.sendSuccess(() -> Component.literal("§7The sands are swept. The crowd waits, ravenous."), true);
        return 1;
    }

    /** Grants the relic sets of every boss before the King. */
    private static int grantAllRewards(CommandSourceStack source) {
        // A non-player source returns 0 with no message. Defeats are not recorded here, so these
        // rewards do not unlock any boss.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            return 0;
        }
        // Covers every kind except KING, whose set comes only from winning that bout.
        giveRewardSet(player, BossKind.TITUS);
        giveRewardSet(player, BossKind.NYXARA);
        giveRewardSet(player, BossKind.THAL);
        giveRewardSet(player, BossKind.ARENA_ETERNAL);
        giveRewardSet(player, BossKind.END_OF_ALL);
        source.sendSuccess(() -> Component.literal("§6The vaults groan open. Claim the relics, champion."), true);
        return 1;
    }

    /** Grants all five boss spawn eggs so you can place custom bosses into any arena for practice. */
    private static int grantSpawnEggs(CommandSourceStack source) {
        // Only five eggs exist; KING has no spawn egg item.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.literal("The vault eggs must be placed in mortal hands."));
            return 0;
        }
        give(player, new ItemStack(TITUS_IRONCLAD_SPAWN_EGG));
        give(player, new ItemStack(NYXARA_SPAWN_EGG));
        give(player, new ItemStack(THAL_VORGATH_SPAWN_EGG));
        give(player, new ItemStack(ARENA_ETERNAL_SPAWN_EGG));
        give(player, new ItemStack(END_OF_ALL_SPAWN_EGG));
        source.sendSuccess(() -> Component.literal("§6The hatching vault opens! §eFive champion spawn eggs are yours for practice or spectacle."), true);
        return 1;
    }

    /** Reports the current colosseum encounter's champion, phase, and arena anchor. */
    private static int status(CommandSourceStack source) {
        if (activeSession == null) {
            source.sendSuccess(() -> Component.literal("§7No bout is active. The crowd murmurs in dreadful anticipation."), false);
        } else {
            // `statusLine` reports the boss, phase, elapsed seconds and anchor of the running
            // session.
            source.sendSuccess(() -> Component.literal(activeSession.statusLine()), false);
        }
        return 1;
    }

    /** Advances the active battle once per server tick. */
    private static void tickColosseum(MinecraftServer server) {
        // A false return means the bout ended by victory or forfeit. When that last tick also
        // queued a King bout, it becomes active and `start` builds the arena and spawns the King
        // on this same server tick.
        if (activeSession != null && !activeSession.tick()) {
            if (pendingKingSession != null) {
                activeSession = pendingKingSession;
                pendingKingSession = null;
                activeSession.start();
            } else {
                activeSession = null;
            }
        }
        // `removeIf` calls each bar's `tick`, so this one pass both advances the bars and drops
        // the ones whose boss is gone.
        PRACTICE_BOSS_BARS.removeIf(bar -> !bar.tick());
    }

    /** Carves the circular arena, gates, tiers, lightning rods, and obsidian inner rings. */
    private static void constructArena(ServerLevel level, BlockPos center) {
        // Each column's Euclidean distance from the center picks its layers. Example: (15, 0) at
        // distance 15 is pit smooth stone; (16, 0) is marble with enchanted obsidian one block up,
        // because 15 < 16 < 17.
        for (int x = -ARENA_RADIUS - 5; x <= ARENA_RADIUS + 5; x++) {
            for (int z = -ARENA_RADIUS - 5; z <= ARENA_RADIUS + 5; z++) {
                double distance = Math.sqrt((x * x) + (z * z));
                BlockPos base = center.offset(x, 0, z);
                if (distance <= ARENA_RADIUS) {
                    // Flag 3 makes each placement notify neighbours and send the change to
                    // clients.
                    level.setBlock(base, distance <= PIT_RADIUS ? Blocks.SMOOTH_STONE.defaultBlockState() : COLOSSEUM_MARBLE.defaultBlockState(), 3);
                    if (distance > PIT_RADIUS && distance < PIT_RADIUS + 2) {
                        level.setBlock(base.above(), ENCHANTED_OBSIDIAN.defaultBlockState(), 3);
                    }
                }
                // Columns at distance in (32, 35] get a five-high wall alternating marble at odd
                // heights and crowd stone at even heights. Columns beyond 34 get no floor block,
                // so the ground under the outer edge of the wall stays as it was.
                if (distance > ARENA_RADIUS - 2 && distance <= ARENA_RADIUS + 1) {
                    for (int y = 1; y <= 5; y++) {
                        level.setBlock(base.above(y), y % 2 == 0 ? PHANTOM_CROWD_STONE.defaultBlockState() : COLOSSEUM_MARBLE.defaultBlockState(), 3);
                    }
                }
                // Outer stands at distance in (35, 39] are built only on columns where |x| or |z|
                // is a multiple of 3, giving a slab at height 2 with crowd stone above.
                if (distance > ARENA_RADIUS + 1 && distance <= ARENA_RADIUS + 5 && (Math.abs(x) % 3 == 0 || Math.abs(z) % 3 == 0)) {
                    level.setBlock(base.above(2), Blocks.QUARTZ_SLAB.defaultBlockState(), 3);
                    level.setBlock(base.above(3), PHANTOM_CROWD_STONE.defaultBlockState(), 3);
                }
            }
        }

        for (BlockPos gate : gates(center)) {
            // Gates on the x axis open across z, and the other two open across x. Each gets a
            // five-wide, four-high air gap, and iron bars are placed afterwards in the center
            // column so the clearing does not erase them.
            boolean eastWest = Math.abs(gate.getX() - center.getX()) > Math.abs(gate.getZ() - center.getZ());
            for (int across = -2; across <= 2; across++) {
                for (int dy = 1; dy <= 4; dy++) {
                    level.setBlock(gate.offset(eastWest ? 0 : across, dy, eastWest ? across : 0), Blocks.AIR.defaultBlockState(), 3);
                }
            }
            level.setBlock(gate.above(), Blocks.IRON_BARS.defaultBlockState(), 3);
            level.setBlock(gate.above(2), Blocks.IRON_BARS.defaultBlockState(), 3);
        }

        // Sixteen lightning rods on obsidian posts, 22.5 degrees apart at radius 21. Example: i =
        // 0 gives (21, 0); i = 4 gives cos ≈ 0 and sin = 1, so (0, 21).
        for (int i = 0; i < 16; i++) {
            double angle = (Math.PI * 2.0D * i) / 16.0D;
            int x = Mth.floor(Math.cos(angle) * (PIT_RADIUS + 6));
            int z = Mth.floor(Math.sin(angle) * (PIT_RADIUS + 6));
            level.setBlock(center.offset(x, 1, z), ENCHANTED_OBSIDIAN.defaultBlockState(), 3);
            level.setBlock(center.offset(x, 2, z), Blocks.LIGHTNING_ROD.defaultBlockState(), 3);
        }
    }

    /** Builds the base arena, then overlays the fire theme with lava, magma, and fire braziers. */
    private static void constructFireArena(ServerLevel level, BlockPos center) {
        // The base arena is built first, and the loops below then overwrite its pit, part of the
        // marble ring and the wall; the outer stands and rods keep the base look.
        constructArena(level, center);
        for (int x = -ARENA_RADIUS - 5; x <= ARENA_RADIUS + 5; x++) {
            for (int z = -ARENA_RADIUS - 5; z <= ARENA_RADIUS + 5; z++) {
                double distance = Math.sqrt((x * x) + (z * z));
                BlockPos base = center.offset(x, 0, z);
                // Distance up to 12 becomes blackstone. The 12 to 15 band alternates by distance
                // mod 3: distance 12.5 gives 0.5, so magma, while 14 gives 2, so basalt.
                if (distance <= PIT_RADIUS - 3) {
                    level.setBlock(base, Blocks.POLISHED_BLACKSTONE.defaultBlockState(), 3);
                } else if (distance <= PIT_RADIUS) {
                    level.setBlock(base, (distance % 3.0D) < 1.0D ? Blocks.MAGMA_BLOCK.defaultBlockState() : Blocks.BASALT.defaultBlockState(), 3);
                }
                // Lava replaces floor blocks in the 17 to 20 band where |x + z| is a multiple of
                // 9, e.g. (18, 0) gives 18 mod 9 = 0.
                if (distance > PIT_RADIUS + 2 && distance < PIT_RADIUS + 5 && Math.abs(x + z) % 9 == 0) {
                    level.setBlock(base, Blocks.LAVA.defaultBlockState(), 3);
                }
                if (distance > ARENA_RADIUS - 2 && distance <= ARENA_RADIUS + 1) {
                    for (int y = 1; y <= 5; y++) {
                        level.setBlock(base.above(y), y % 2 == 0 ? Blocks.NETHER_BRICKS.defaultBlockState() : Blocks.RED_NETHER_BRICKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        // Twelve braziers 30 degrees apart at radius 24, each crying obsidian with fire on top and
        // a single burst of flame particles.
        for (int i = 0; i < 12; i++) {
            double angle = (Math.PI * 2.0D * i) / 12.0D;
            int x = Mth.floor(Math.cos(angle) * (PIT_RADIUS + 9));
            int z = Mth.floor(Math.sin(angle) * (PIT_RADIUS + 9));
            BlockPos brazier = center.offset(x, 1, z);
            level.setBlock(brazier, Blocks.CRYING_OBSIDIAN.defaultBlockState(), 3);
            level.setBlock(brazier.above(), Blocks.FIRE.defaultBlockState(), 3);
            level.sendParticles(ParticleTypes.FLAME, brazier.getX() + 0.5D, brazier.getY() + 1.5D, brazier.getZ() + 0.5D, 25, 0.35D, 0.35D, 0.35D, 0.02D);
        }
        // Lava sits at the top of each gate's cleared opening, with crying obsidian above it.
        for (BlockPos gate : gates(center)) {
            level.setBlock(gate.above(4), Blocks.LAVA.defaultBlockState(), 3);
            level.setBlock(gate.above(5), Blocks.CRYING_OBSIDIAN.defaultBlockState(), 3);
        }
    }

    /** Sends a dramatic announcer line to nearby players and plays a fanfare. */
    private static void announce(ServerLevel level, BlockPos center, String words) {
        // A null player in `playSound` lets everyone in range hear it. Chat goes only to players
        // whose block position is within the squared distance 12000 (about 109.5 blocks) of the
        // center.
        level.playSound(null, center, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.MASTER, 1.2F, 0.75F);
        for (ServerPlayer player : level.players()) {
            if (player.blockPosition().distSqr(center) < PracticeBossBar.TRACKING_RADIUS_SQR) {
                player.sendSystemMessage(Component.literal("§6§lTHE ETERNAL COLOSSEUM: §r§e" + words));
            }
        }
    }

    /** Returns the four entrance points through which minions appear. */
    private static List<BlockPos> gates(BlockPos center) {
        // List order is east, west, south, north; hazard and wave code picks gates by index mod 4.
        // Example: hazardIndex 3 with two picks gives indices 3 and 0, north then east.
        return List.of(
            center.offset(GATE_DISTANCE, 1, 0),
            center.offset(-GATE_DISTANCE, 1, 0),
            center.offset(0, 1, GATE_DISTANCE),
            center.offset(0, 1, -GATE_DISTANCE)
        );
    }

    /** Adds an item to the inventory, dropping it if the inventory is full. */
    private static void give(ServerPlayer player, ItemStack stack) {
        // `Inventory.add` returns false when the stack did not fully fit, and what is left of it
        // is dropped at the player.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    /** Gives the reward set for one boss victory. */
    private static void giveRewardSet(ServerPlayer player, BossKind kind) {
        // KING's set repeats a Sigil, so every boss from Arena Eternal onward hands out a fresh
        // Sigil.
        switch (kind) {
            case TITUS -> {
                give(player, new ItemStack(IRONCLAD_PLATE));
                give(player, new ItemStack(GLADIATORS_MOMENTUM));
                give(player, new ItemStack(COLOSSEUM_MARBLE, 64));
            }
            case NYXARA -> {
                give(player, new ItemStack(VEILCLOAK));
                give(player, new ItemStack(SHADOWFANG_DAGGERS));
                give(player, new ItemStack(PHANTOM_CROWD_STONE, 64));
            }
            case THAL -> {
                give(player, new ItemStack(BEASTHEART_TOTEM));
                give(player, new ItemStack(EMPERORS_TUSKS));
                give(player, new ItemStack(ENCHANTED_OBSIDIAN, 32));
            }
            case ARENA_ETERNAL -> {
                give(player, new ItemStack(COLOSSEUM_SIGIL));
                give(player, new ItemStack(ENCHANTED_OBSIDIAN, 64));
                give(player, new ItemStack(PHANTOM_CROWD_STONE, 64));
                give(player, new ItemStack(COLOSSEUM_MARBLE, 64));
            }
            case END_OF_ALL -> {
                give(player, new ItemStack(COLOSSEUM_SIGIL));
                give(player, new ItemStack(ENCHANTED_OBSIDIAN, 64));
                give(player, new ItemStack(PHANTOM_CROWD_STONE, 64));
                give(player, new ItemStack(COLOSSEUM_MARBLE, 64));
                give(player, new ItemStack(Items.NETHERITE_INGOT, 4));
                give(player, new ItemStack(Items.DRAGON_BREATH, 8));
            }
            case KING -> {
                give(player, new ItemStack(COLOSSEUM_SIGIL));
                give(player, new ItemStack(Items.NETHERITE_BLOCK, 2));
                give(player, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 3));
                give(player, new ItemStack(ENCHANTED_OBSIDIAN, 64));
            }
        }
    }

    /** Returns whether every boss before the King has been defeated. */
    private static boolean allPreKingBossesDefeated(EnumSet<BossKind> defeated) {
        return defeated.contains(BossKind.TITUS)
            && defeated.contains(BossKind.NYXARA)
            && defeated.contains(BossKind.THAL)
            && defeated.contains(BossKind.ARENA_ETERNAL)
            && defeated.contains(BossKind.END_OF_ALL);
    }

    /** Returns the concrete entity type for each playable colosseum champion. */
    private static EntityType<ColosseumBossEntity> entityTypeFor(BossKind kind) {
        // The switch covers every constant; adding a BossKind without a case here stops
        // compilation.
        return switch (kind) {
            case TITUS -> TITUS_IRONCLAD;
            case NYXARA -> NYXARA;
            case THAL -> THAL_VORGATH;
            case ARENA_ETERNAL -> ARENA_ETERNAL;
            case END_OF_ALL -> END_OF_ALL;
            case KING -> KING;
        };
    }

    /** Infers the boss kind from the entity type, defaulting to Titus. */
    private static BossKind bossKindForEntityType(EntityType<?> entityType) {
        // TITUS_IRONCLAD and any type not listed fall through to TITUS.
        if (entityType == NYXARA) {
            return BossKind.NYXARA;
        }
        if (entityType == THAL_VORGATH) {
            return BossKind.THAL;
        }
        if (entityType == ARENA_ETERNAL) {
            return BossKind.ARENA_ETERNAL;
        }
        if (entityType == END_OF_ALL) {
            return BossKind.END_OF_ALL;
        }
        if (entityType == KING) {
            return BossKind.KING;
        }
        return BossKind.TITUS;
    }

    /** Applies fighter identity, name, gear, and health so hand-placed bosses feel finished. */
    private static void initializeBossForSpectacle(ColosseumBossEntity boss, BossKind kind) {
        boss.setBossKind(kind);
        boss.setCustomName(Component.literal(kind.displayName));
        boss.setCustomNameVisible(true);
        // Persistence keeps the boss from despawning when players move away during a long bout.
        boss.setPersistenceRequired();
        ArenaSession.outfitBoss(boss, kind);
        // The max health base is raised before `setHealth`, because the health value is capped at
        // the current maximum.
        boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(kind.health);
        boss.setHealth(kind.health);
    }

    /** Adds a boss bar when someone hatches a boss outside the formal /colosseum start flow. */
    private static void trackPracticeBossBar(ServerLevel level, ColosseumBossEntity boss, BossKind kind) {
        // Ended bars are pruned first, and the new bar is added after pruning, so it gets its
        // first tick from the next server tick.
        PRACTICE_BOSS_BARS.removeIf(bar -> !bar.tick());
        PRACTICE_BOSS_BARS.add(new PracticeBossBar(level, boss.getUUID(), boss.blockPosition(), kind));
    }

    /**
     * Each kind carries its command id, its name for the name tag and bars, its title for the
     * session bar and announcement, and the max health applied by `initializeBossForSpectacle`.
     */
    public enum BossKind {
        TITUS("titus", "Titus Ironclad", "The Unbreakable Gladiator", 115.0F),
        NYXARA("nyxara", "Nyxara", "The Shadow Weaver", 85.0F),
        THAL("thal", "Thal'Vorgath", "The Beast Emperor", 150.0F),
        ARENA_ETERNAL("arena_eternal", "The Arena Eternal", "Final Boss: The Living Colosseum", 230.0F),
        END_OF_ALL("end_of_all", "The END of All", "Fire Colosseum Apocalypse", 260.0F),
        KING("king", "The King", "Sovereign of Every Fallen Champion", 340.0F);

        final String id;
        final String displayName;
        final String title;
        final float health;

        BossKind(String id, String displayName, String title, float health) {
            this.id = id;
            this.displayName = displayName;
            this.title = title;
            this.health = health;
        }

        /** Converts a forgiving command argument like `arena_eternal` into a boss kind. */
        static Optional<BossKind> byId(String id) {
            // Uses the root locale so case folding gives the same result on every system language.
            String normalized = id.toLowerCase(Locale.ROOT);
            for (BossKind kind : values()) {
                if (kind.id.equals(normalized) || kind.name().toLowerCase(Locale.ROOT).equals(normalized)) {
                    return Optional.of(kind);
                }
            }
            return Optional.empty();
        }
    }

    /**
     * A spawn egg that hatches a Colosseum boss for practice outside the command bouts.
     *
     * The boss is placed where the egg is used and gets a practice boss bar.
     */
    public static class ColosseumBossSpawnEggItem extends SpawnEggItem {
        /**
         * Fixed per egg; it picks the entity type, name, gear and health instead of any entity
         * data on the stack.
         */
        private final BossKind kind;

        public ColosseumBossSpawnEggItem(BossKind kind, Item.Properties properties) {
            super(properties);
            this.kind = kind;
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            Level level = context.getLevel();
            // On the client this only reports success; spawning, bars and egg consumption happen
            // on the server.
            if (level instanceof ServerLevel serverLevel) {
                ItemStack stack = context.getItemInHand();
                Player player = context.getPlayer();
                // The boss spawns in the block next to the clicked face, e.g. clicking the top of
                // a block at y 64 places it at y 65.
                BlockPos spawnPos = context.getClickedPos().relative(context.getClickedFace());
                ColosseumBossEntity boss = entityTypeFor(kind).create(serverLevel, EntitySpawnReason.SPAWN_ITEM_USE);
                // Returning FAIL here leaves the egg unconsumed.
                if (boss == null) {
                    return InteractionResult.FAIL;
                }
                boss.snapTo(
                    spawnPos.getX() + 0.5D,
                    spawnPos.getY(),
                    spawnPos.getZ() + 0.5D,
                    player == null ? 0.0F : player.getYRot(),
                    0.0F
                );
                // `finalizeSpawn` runs before the spectacle setup, so the name, gear and health
                // set next are what the boss keeps.
                boss.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(spawnPos), EntitySpawnReason.SPAWN_ITEM_USE, null);
                initializeBossForSpectacle(boss, kind);
                // Added to the world before the bar is tracked, so the bar's lookups by UUID can
                // find it.
                serverLevel.addFreshEntity(boss);
                trackPracticeBossBar(serverLevel, boss, kind);
                serverLevel.sendParticles(
                    kind == BossKind.END_OF_ALL ? ParticleTypes.LAVA : ParticleTypes.SOUL_FIRE_FLAME,
                    spawnPos.getX() + 0.5D,
                    spawnPos.getY() + 1.0D,
                    spawnPos.getZ() + 0.5D,
                    60,
                    0.6D,
                    0.8D,
                    0.6D,
                    0.03D
                );
                announce(serverLevel, spawnPos, kind.displayName.toUpperCase(Locale.ROOT) + " IS HATCHED FOR PRACTICE AND SPECTACLE!");
                // Creative players keep the egg; a null player also consumes nothing.
                if (player != null && !player.isCreative()) {
                    stack.shrink(1);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * Shows a boss bar for boss-egg practice without starting the sealed championship bout.
     *
     * Mirrors the hatched boss's health into a ServerBossEvent shown to nearby players.
     */
    public static final class PracticeBossBar {
        /**
         * Squared block distance of 12000, about 109.5 blocks, also used by `announce` for chat
         * range.
         */
        private static final double TRACKING_RADIUS_SQR = 12000.0D;
        private final ServerLevel level;
        private final UUID bossId;
        private final BossKind kind;
        private final ServerBossEvent bossBar;
        private BlockPos anchor;
        /**
         * Counts calls to `tick`, which include the extra calls made when a new bar is tracked.
         */
        private int age;

        private PracticeBossBar(ServerLevel level, UUID bossId, BlockPos anchor, BossKind kind) {
            this.level = level;
            this.bossId = bossId;
            this.anchor = anchor;
            this.kind = kind;
            // The construction title is replaced on the first tick by the shorter "— Practice"
            // name.
            this.bossBar = new ServerBossEvent(
                UUID.randomUUID(),
                Component.literal(kind.displayName + " — Practice Spectacle"),
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
            );
        }

        /** Keeps the bar attached while the practice boss lives; returns false once the spectacle ends. */
        private boolean tick() {
            age++;
            Entity entity = level.getEntity(bossId);
            // Progress and anchor update every tick while the boss is found and alive. Viewers
            // within range are added and those outside are removed on the first tick and every 40
            // ticks after, so the bar follows a boss that wanders.
            if (entity instanceof LivingEntity boss && boss.isAlive()) {
                anchor = boss.blockPosition();
                bossBar.setProgress(Mth.clamp(boss.getHealth() / boss.getMaxHealth(), 0.0F, 1.0F));
                bossBar.setName(Component.literal(kind.displayName + " — Practice"));
                if (age == 1 || age % 40 == 0) {
                    for (ServerPlayer player : level.players()) {
                        if (player.blockPosition().distSqr(anchor) < TRACKING_RADIUS_SQR) {
                            bossBar.addPlayer(player);
                        } else {
                            bossBar.removePlayer(player);
                        }
                    }
                }
                return true;
            }
            // Once the boss is dead or no longer found, every viewer is removed and false tells
            // the caller to drop this bar.
            bossBar.removeAllPlayers();
            return false;
        }
    }

    /**
     * One bout: built by `create`, started by `start`, then ticked every server tick until `tick`
     * returns false. It remembers the anchor, owner UUID and kind, plus the UUIDs of everything it
     * spawned so that `cleanup` can remove them.
     */
    public static final class ArenaSession {
        private final ServerLevel level;
        private final BlockPos center;
        private final UUID ownerId;
        private final BossKind kind;
        /**
         * Holds the boss, gate minions, hazard summons and rain arrows, all discarded by `cleanup`
         * if still present.
         */
        private final List<UUID> spawned = new ArrayList<>();
        private final ServerBossEvent bossBar;
        private UUID bossId;
        private int age;
        /**
         * Starts at 1 and is recomputed from boss health every tick.
         */
        private int phase = 1;
        /**
         * Incremented once per hazard pulse. It drives pulse alternation, gate rotation and angle
         * offsets, and is also read by the gate waves.
         */
        private int hazardIndex;

        private ArenaSession(ServerLevel level, BlockPos center, UUID ownerId, BossKind kind) {
            this.level = level;
            this.center = center;
            this.ownerId = ownerId;
            this.kind = kind;
            this.bossBar = new ServerBossEvent(
                UUID.randomUUID(),
                Component.literal(kind.displayName + " — " + kind.title),
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
            );
        }

        /**
         * Only the owner's UUID is kept, so the owner may log out; rewards look them up again when
         * the bout ends.
         */
        static ArenaSession create(ServerLevel level, BlockPos center, ServerPlayer owner, BossKind kind) {
            return new ArenaSession(level, center, owner.getUUID(), kind);
        }

        /** Builds a fresh board, spawns the champion, and shows the boss bar to nearby players. */
        void start() {
            // The arena is rebuilt on every start, so a King bout queued after End of All rebuilds
            // the base arena over the fire one at the same center.
            if (kind == BossKind.END_OF_ALL) {
                constructFireArena(level, center);
            } else {
                constructArena(level, center);
            }
            // Constructed directly instead of through the spawn-egg path, so no `finalizeSpawn`
            // runs; the boss appears one block above the floor surface at the center.
            ColosseumBossEntity boss = new ColosseumBossEntity(entityTypeFor(kind), level);
            initializeBossForSpectacle(boss, kind);
            boss.snapTo(center.getX() + 0.5D, center.getY() + 2.0D, center.getZ() + 0.5D, 0.0F, 0.0F);
            level.addFreshEntity(boss);
            bossId = boss.getUUID();
            spawned.add(bossId);
            // Only players already in the box see the bar now; `tick` adds newcomers every 40
            // ticks, and viewers are not removed until cleanup.
            for (ServerPlayer player : nearbyPlayers()) {
                bossBar.addPlayer(player);
            }
            announce(level, center, "LET " + kind.displayName.toUpperCase(Locale.ROOT) + " ENTER THE SANDS! " + kind.title.toUpperCase(Locale.ROOT) + "!");
        }

        /** Runs phase changes, arena traps, minion waves, and victory checks. */
        boolean tick() {
            age++;
            Entity bossEntity = level.getEntity(bossId);
            // A boss that is no longer found in the level or no longer alive counts as defeated,
            // so rewards follow and false ends the session.
            if (!(bossEntity instanceof LivingEntity boss) || !boss.isAlive()) {
                scheduleKingIfThisWasFinalBoss();
                finishVictory();
                return false;
            }

            updateBossBar(boss);
            // After 14400 ticks the bout is forfeited: spawned entities are removed with no defeat
            // recorded and no rewards.
            if (age > SESSION_LIMIT_TICKS) {
                announce(level, center, "THE CROWD GROWS IMPATIENT. THE BOUT IS FORFEIT!");
                cleanup(false);
                return false;
            }

            // Phase follows current health. Example: at ratio 0.5 every boss is in phase 2; at 0.3
            // Arena Eternal, End of All and King enter phase 3 while the first three stay in 2. A
            // boss that heals can drop back a phase, and each change runs `transformArena` again.
            float healthRatio = boss.getHealth() / boss.getMaxHealth();
            int desiredPhase = healthRatio < 0.33F && (kind == BossKind.ARENA_ETERNAL || kind == BossKind.END_OF_ALL || kind == BossKind.KING)
                ? 3
                : healthRatio < 0.55F ? 2 : 1;
            if (desiredPhase != phase) {
                phase = desiredPhase;
                transformArena();
            }

            // Every 40 ticks (2 s) the bar is offered to players in the box. Hazards pulse every
            // 100 ticks (5 s) and gate waves every 320 ticks (16 s).
            if (age % 40 == 0) {
                for (ServerPlayer player : nearbyPlayers()) {
                    bossBar.addPlayer(player);
                }
            }
            if (age % 100 == 0) {
                pulseHazard(boss);
            }
            if (age % 320 == 0) {
                summonFromGates();
            }
            return true;
        }

        /** Renders live diagnostics for command feedback. */
        String statusLine() {
            // Age is shown in whole seconds, e.g. 250 ticks reads as 12s.
            return "§6" + kind.displayName + " §7phase " + phase + ", age " + (age / 20) + "s, anchor " + center.toShortString();
        }

        private void updateBossBar(LivingEntity boss) {
            bossBar.setProgress(Mth.clamp(boss.getHealth() / boss.getMaxHealth(), 0.0F, 1.0F));
            bossBar.setName(Component.literal(kind.displayName + " — Phase " + phase));
        }

        /**
         * Queues the King only for an online owner whose End of All bout just ended and who
         * already holds the four earlier defeats; End of All itself is added afterwards by
         * `finishVictory`, and this check does not need it.
         */
        private void scheduleKingIfThisWasFinalBoss() {
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerId);
            if (owner == null || kind != BossKind.END_OF_ALL) {
                return;
            }
            EnumSet<BossKind> defeated = DEFEATED_BY_PLAYER.getOrDefault(ownerId, EnumSet.noneOf(BossKind.class));
            if (defeated.contains(BossKind.TITUS) && defeated.contains(BossKind.NYXARA)
                && defeated.contains(BossKind.THAL) && defeated.contains(BossKind.ARENA_ETERNAL)) {
                pendingKingSession = create(level, center, owner, BossKind.KING);
                announce(level, center, "EVERY CHAMPION HAS FALLEN! BEND THE KNEE OR BREAK: THE KING ENTERS THE SANDS!");
            }
        }

        /** Applies signature gear for each champion's command bout and colosseum spawn eggs. */
        private static void outfitBoss(ColosseumBossEntity boss, BossKind kind) {
            switch (kind) {
                case TITUS -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.NETHERITE_HELMET));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.NETHERITE_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.NETHERITE_LEGGINGS));
                    boss.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.NETHERITE_BOOTS));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
                }
                case NYXARA -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CARVED_PUMPKIN));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
                    boss.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.ENDER_PEARL));
                }
                case THAL -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.SKELETON_SKULL));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.GOLDEN_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_AXE));
                }
                case ARENA_ETERNAL -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.OBSIDIAN));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.MACE));
                }
                case END_OF_ALL -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DRAGON_HEAD));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.NETHERITE_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.NETHERITE_LEGGINGS));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_AXE));
                    boss.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.BLAZE_ROD));
                }
                case KING -> {
                    boss.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
                    boss.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.NETHERITE_CHESTPLATE));
                    boss.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.GOLDEN_LEGGINGS));
                    boss.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.NETHERITE_BOOTS));
                    boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
                    boss.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(COLOSSEUM_SIGIL));
                }
            }
        }

        /** Announces the new phase and raises a ring of platforms around the center. */
        private void transformArena() {
            // Twelve platforms at radius 12 + 5 × phase, raised phase blocks above the center and
            // rotated phase radians. Example: phase 2 gives radius 22 at height 2, and the first
            // platform at 2 rad lands at about (−10, 20).
            announce(level, center, kind == BossKind.END_OF_ALL ? "PHASE " + phase + "! FIRE AND END-STONE GRIND THE WORLD TO ASH!" : "PHASE " + phase + "! THE ARENA REARRANGES ITS TEETH!");
            for (int i = 0; i < 12; i++) {
                double angle = (Math.PI * 2.0D * i) / 12.0D + phase;
                BlockPos platform = center.offset(Mth.floor(Math.cos(angle) * (12 + phase * 5)), phase, Mth.floor(Math.sin(angle) * (12 + phase * 5)));
                level.setBlock(platform, kind == BossKind.END_OF_ALL ? Blocks.END_STONE_BRICKS.defaultBlockState() : ENCHANTED_OBSIDIAN.defaultBlockState(), 3);
                if (kind == BossKind.END_OF_ALL) {
                    level.sendParticles(ParticleTypes.FLAME, platform.getX() + 0.5D, platform.getY() + 1.0D, platform.getZ() + 0.5D, 12, 0.3D, 0.4D, 0.3D, 0.02D);
                } else {
                    level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, platform.getX() + 0.5D, platform.getY() + 1.0D, platform.getZ() + 0.5D, 12, 0.3D, 0.4D, 0.3D, 0.02D);
                }
            }
        }

        /** Executes each champion's distinctive battlefield ability roughly every five seconds. */
        private void pulseHazard(LivingEntity boss) {
            // Incremented before the dispatch, so the first pulse sees 1; Titus therefore slams on
            // pulses 3, 6, 9, first at age 300 ticks.
            hazardIndex++;
            switch (kind) {
                case TITUS -> titusHazard(boss);
                case NYXARA -> nyxaraHazard(boss);
                case THAL -> thalHazard(boss);
                case ARENA_ETERNAL -> arenaEternalHazard(boss);
                case END_OF_ALL -> endOfAllHazard(boss);
                case KING -> kingHazard(boss);
            }
        }

        /** Titus slams nearby players every third pulse and raises dripstone spikes otherwise. */
        private void titusHazard(LivingEntity boss) {
            // Slam damage is 4 + 1.25 × phase (5.25 in phase 1, 6.5 in phase 2) to players within
            // 14 blocks of the boss, each pushed out with strength 0.9 + 0.25 × phase.
            if (hazardIndex % 3 == 0) {
                announce(level, center, "COLOSSEUM SLAM! BRACE, OR BE BROKEN!");
                for (ServerPlayer player : nearbyPlayers()) {
                    if (player.distanceTo(boss) < 14.0F) {
                        player.hurtServer(level, level.damageSources().mobAttack(boss), 4.0F + phase * 1.25F);
                        pushAway(player, boss.position(), 0.9D + (phase * 0.25D), 0.35D);
                    }
                }
            } else {
                // Five dripstone spikes 72 degrees apart at radii 7 to 11. The pattern turns
                // hazardIndex radians each pulse, so spikes pile up in new spots over time.
                for (int i = 0; i < 5; i++) {
                    double angle = hazardIndex + ((Math.PI * 2.0D * i) / 5.0D);
                    BlockPos spike = center.offset(Mth.floor(Math.cos(angle) * (7 + i)), 1, Mth.floor(Math.sin(angle) * (7 + i)));
                    level.setBlock(spike, Blocks.POINTED_DRIPSTONE.defaultBlockState(), 3);
                    level.sendParticles(ParticleTypes.CRIT, spike.getX() + 0.5D, spike.getY() + 0.7D, spike.getZ() + 0.5D, 7, 0.1D, 0.5D, 0.1D, 0.08D);
                }
            }
        }

        /** Nyxara darkens sight or passes the crowd's judgment, teleports, and summons reflections from phase two. */
        private void nyxaraHazard(LivingEntity boss) {
            // Phase 1 gives 45 ticks of Darkness to every player in the box. In later phases each
            // player has a 1 in 3 roll for Weakness and otherwise gets Speed II for 100 ticks.
            for (ServerPlayer player : nearbyPlayers()) {
                if (phase == 1) {
                    player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 45, 0));
                } else if (level.getRandom().nextInt(3) == 0) {
                    player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
                    player.sendSystemMessage(Component.literal("§5Crowd's Judgment condemns your blade!"));
                } else {
                    player.addEffect(new MobEffectInstance(MobEffects.SPEED, 100, 1));
                    player.sendSystemMessage(Component.literal("§dCrowd's Judgment blesses your feet!"));
                }
            }
            // `nextInt(25) - 12` gives offsets from −12 to 12, so the boss jumps within a 25×25
            // square two blocks above the center level.
            BlockPos mirror = center.offset(level.getRandom().nextInt(25) - 12, 2, level.getRandom().nextInt(25) - 12);
            boss.teleportTo(mirror.getX() + 0.5D, mirror.getY(), mirror.getZ() + 0.5D);
            level.sendParticles(ParticleTypes.PORTAL, mirror.getX() + 0.5D, mirror.getY(), mirror.getZ() + 0.5D, 80, 0.8D, 1.2D, 0.8D, 0.08D);
            if (phase >= 2) {
                summonMinion(EntityType.VEX, mirror, "Nyxara's Reflection");
            }
        }

        /** Thal'Vorgath summons a gate stampede, then cracks the floor into lava in later phases. */
        private void thalHazard(LivingEntity boss) {
            // From phase 2 three random floor columns within ±12 become lava. Two hoglins come
            // from consecutive gates, e.g. pulse 4 uses gates 0 and 1, and players within 12
            // blocks are pushed away.
            announce(level, center, phase == 1 ? "BEAST TIDE! RUN WITH THE STAMPEDE OR BENEATH IT!" : "THE PIT CRACKS! LAVA HUNGERS BELOW!");
            if (phase >= 2) {
                for (int i = 0; i < 3; i++) {
                    level.setBlock(center.offset(level.getRandom().nextInt(25) - 12, 0, level.getRandom().nextInt(25) - 12), Blocks.LAVA.defaultBlockState(), 3);
                }
            }
            List<BlockPos> gateList = gates(center);
            for (int i = 0; i < 2; i++) {
                summonMinion(EntityType.HOGLIN, gateList.get((hazardIndex + i) % gateList.size()), "Colosseum Beast");
            }
            for (ServerPlayer player : nearbyPlayers()) {
                if (player.distanceTo(boss) < 12.0F) {
                    pushAway(player, boss.position(), 0.75D, 0.25D);
                }
            }
        }

        /** The Arena Eternal shifts walls, levitates players, and rains arrows in the final phase. */
        private void arenaEternalHazard(LivingEntity boss) {
            announce(level, center, switch (phase) {
                case 1 -> "THE WALLS MOVE!";
                case 2 -> "GRAVITY IS A TOY IN MY STONE HANDS!";
                default -> "ARROWS FROM EVERY STAND! THE CROWD BECOMES A STORM!";
            });
            // Phase 1 places a seven-block obsidian wall one block up, on the south side at z + 10
            // on even pulses and the north side at z − 10 on odd ones.
            if (phase == 1) {
                for (int i = -3; i <= 3; i++) {
                    level.setBlock(center.offset(i, 1, hazardIndex % 2 == 0 ? 10 : -10), ENCHANTED_OBSIDIAN.defaultBlockState(), 3);
                }
            } else if (phase == 2) {
                for (ServerPlayer player : nearbyPlayers()) {
                    player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 28, 0));
                }
            } else {
                for (ServerPlayer player : nearbyPlayers()) {
                    // Phase 3 spawns one arrow 8 blocks above each player, pitched straight down
                    // at 1.3 blocks per tick, and records it for cleanup.
                    Entity arrow = EntityType.ARROW.create(level, EntitySpawnReason.TRIGGERED);
                    if (arrow != null) {
                        arrow.snapTo(player.getX(), player.getY() + 8.0D, player.getZ(), 0.0F, 90.0F);
                        arrow.setDeltaMovement(0.0D, -1.3D, 0.0D);
                        level.addFreshEntity(arrow);
                        spawned.add(arrow.getUUID());
                    }
                }
            }
        }

        /** The King slows and repels nearby players, calls royal guards, and raises obsidian decrees in phase three. */
        private void kingHazard(LivingEntity boss) {
            announce(level, center, switch (phase) {
                case 1 -> "THE KING RAISES HIS CROWN! OLD CHAMPIONS ANSWER!";
                case 2 -> "ROYAL DECREE: KNEEL IN SHADOW AND FIRE!";
                default -> "THE THRONE SHATTERS! EVERY TRAP SINGS!";
            });
            // Players within 16 blocks get 45 ticks of Slowness and a push of 0.55 + 0.15 × phase.
            if (phase >= 1) {
                for (ServerPlayer player : nearbyPlayers()) {
                    if (player.distanceTo(boss) < 16.0F) {
                        player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 45, 0));
                        pushAway(player, boss.position(), 0.55D + (phase * 0.15D), 0.25D);
                    }
                }
            }
            // The King has no branch in `summonFromGates`, so these guards, one per pulse from
            // phase 2 from gate hazardIndex mod 4, are its only reinforcements.
            if (phase >= 2) {
                List<BlockPos> gateList = gates(center);
                summonMinion(EntityType.WITHER_SKELETON, gateList.get(hazardIndex % gateList.size()), "King's Royal Guard");
            }
            // Four obsidian blocks 90 degrees apart at radius 13, turned hazardIndex radians each
            // pulse.
            if (phase >= 3) {
                for (int i = 0; i < 4; i++) {
                    double angle = hazardIndex + (i * Math.PI * 0.5D);
                    BlockPos decree = center.offset(Mth.floor(Math.cos(angle) * 13.0D), 1, Mth.floor(Math.sin(angle) * 13.0D));
                    level.setBlock(decree, ENCHANTED_OBSIDIAN.defaultBlockState(), 3);
                    level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, decree.getX() + 0.5D, decree.getY() + 1.0D, decree.getZ() + 0.5D, 20, 0.35D, 0.5D, 0.35D, 0.04D);
                }
            }
        }

        /** The End of All sets rings of flame, then adds darkness and levitation in later phases. */
        private void endOfAllHazard(LivingEntity boss) {
            announce(level, center, switch (phase) {
                case 1 -> "THE COLOSSEUM OF FIRE BREATHES!";
                case 2 -> "THE END OPENS INSIDE THE FLAMES!";
                default -> "THE END OF ALL FALLS NOW!";
            });
            // The ring has 6 + phase points at radius 8 + 4 × phase, turning 0.7 rad per pulse and
            // alternating magma and fire at floor level. Example: phase 2 gives 8 points on radius
            // 16.
            for (int i = 0; i < 6 + phase; i++) {
                double angle = (hazardIndex * 0.7D) + ((Math.PI * 2.0D * i) / (6 + phase));
                BlockPos fissure = center.offset(Mth.floor(Math.cos(angle) * (8 + phase * 4)), 0, Mth.floor(Math.sin(angle) * (8 + phase * 4)));
                level.setBlock(fissure, i % 2 == 0 ? Blocks.MAGMA_BLOCK.defaultBlockState() : Blocks.FIRE.defaultBlockState(), 3);
                level.sendParticles(ParticleTypes.LAVA, fissure.getX() + 0.5D, fissure.getY() + 1.0D, fissure.getZ() + 0.5D, 8, 0.25D, 0.3D, 0.25D, 0.01D);
            }
            // Within 18 blocks players burn for 3 + phase seconds and get Wither for 35 + 10 ×
            // phase ticks. Darkness in phase 2 and above and levitation in phase 3 reach everyone
            // in the box.
            for (ServerPlayer player : nearbyPlayers()) {
                if (player.distanceTo(boss) < 18.0F) {
                    player.igniteForSeconds(3.0F + phase);
                    player.addEffect(new MobEffectInstance(MobEffects.WITHER, 35 + phase * 10, 0));
                }
                if (phase >= 2) {
                    player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 55, 0));
                }
                if (phase >= 3) {
                    player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 18, 0));
                }
            }
            if (phase >= 2) {
                // `nextInt(23) - 11` places the enderman within ±11 of the center, one block up.
                summonMinion(EntityType.ENDERMAN, center.offset(level.getRandom().nextInt(23) - 11, 1, level.getRandom().nextInt(23) - 11), "End-Flame Harbinger");
            }
        }

        /** Periodic reinforcements from the gates, themed per champion and phase. */
        private void summonFromGates() {
            List<BlockPos> gateList = gates(center);
            // Titus sends gladiators only from phase 2; Arena Eternal and End of All switch minion
            // type after phase 1. Because hazardIndex advances every 100 ticks, successive waves
            // come from different gates.
            if (kind == BossKind.TITUS && phase >= 2) {
                for (int i = 0; i < 2; i++) {
                    summonMinion(EntityType.SKELETON, gateList.get((hazardIndex + i) % gateList.size()), "Spectral Gladiator");
                }
            } else if (kind == BossKind.NYXARA) {
                summonMinion(EntityType.VEX, gateList.get(hazardIndex % gateList.size()), "Shadow Reflection");
            } else if (kind == BossKind.THAL) {
                for (int i = 0; i < 2; i++) {
                    summonMinion(EntityType.ZOMBIE, gateList.get((hazardIndex + i) % gateList.size()), "Beast-Touched Thrall");
                }
            } else if (kind == BossKind.ARENA_ETERNAL) {
                for (int i = 0; i < 2; i++) {
                    summonMinion(phase == 1 ? EntityType.SKELETON : EntityType.VEX, gateList.get((hazardIndex + i) % gateList.size()), "Living Stand");
                }
            } else if (kind == BossKind.END_OF_ALL) {
                for (int i = 0; i < 2; i++) {
                    summonMinion(phase == 1 ? EntityType.BLAZE : EntityType.WITHER_SKELETON, gateList.get((hazardIndex + i) % gateList.size()), phase == 1 ? "Fire Colosseum Cinder" : "End-of-All Reaper");
                }
            }
        }

        /**
         * Spawns the minion 0.3 above the gate block's center, names it, makes mobs persistent so
         * they stay until cleanup, and records its UUID; a null from `create` skips the spawn
         * entirely.
         */
        private void summonMinion(EntityType<? extends Entity> type, BlockPos pos, String name) {
            Entity entity = type.create(level, EntitySpawnReason.TRIGGERED);
            if (entity == null) {
                return;
            }
            entity.snapTo(pos.getX() + 0.5D, pos.getY() + 0.3D, pos.getZ() + 0.5D, 0.0F, 0.0F);
            entity.setCustomName(Component.literal(name));
            if (entity instanceof Mob mob) {
                mob.setPersistenceRequired();
            }
            level.addFreshEntity(entity);
            spawned.add(entity.getUUID());
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 40, 0.5D, 0.7D, 0.5D, 0.02D);
        }

        private List<ServerPlayer> nearbyPlayers() {
            // The unit box at the center block grows 70 blocks horizontally and 35 vertically each
            // way, a 141×71×141 region; this differs from the spherical chat range of `announce`.
            return level.getEntitiesOfClass(ServerPlayer.class, new AABB(center).inflate(70.0D, 35.0D, 70.0D));
        }

        /**
         * The defeat is recorded and rewards given only if the owner is online on this tick; the
         * announcement and cleanup happen either way.
         */
        private void finishVictory() {
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerId);
            if (owner != null) {
                DEFEATED_BY_PLAYER.computeIfAbsent(ownerId, id -> EnumSet.noneOf(BossKind.class)).add(kind);
                giveRewardSet(owner, kind);
                owner.sendSystemMessage(Component.literal("§6VICTORY! §eThe Eternal Colosseum crowns you over " + kind.displayName + "."));
            }
            announce(level, center, kind.displayName.toUpperCase(Locale.ROOT) + " HAS FALLEN! LET REWARDS RAIN LIKE GOLDEN THUNDER!");
            cleanup(true);
        }

        /**
         * Hides the bar from all viewers and discards each tracked entity still found, skipping
         * players.
         */
        private void cleanup(boolean victory) {
            bossBar.removeAllPlayers();
            for (UUID uuid : spawned) {
                Entity entity = level.getEntity(uuid);
                if (entity != null && !(entity instanceof ServerPlayer)) {
                    entity.discard();
                }
            }
        }

        private static void pushAway(Entity entity, Vec3 from, double strength, double lift) {
            // The direction from `from` to the entity is normalized, scaled and lifted. Example:
            // strength 0.9 and lift 0.35 add 0.9 outward and 0.35 upward to the current velocity.
            // Setting `hurtMarked` makes the server send the new velocity to the player's client.
            Vec3 push = entity.position().subtract(from).normalize().scale(strength).add(0.0D, lift, 0.0D);
            entity.setDeltaMovement(entity.getDeltaMovement().add(push));
            entity.hurtMarked = true;
        }
    }

    /**
     * Shared zombie base for every champion.
     *
     * On-hit effects vary by boss kind.
     */
    public static class ColosseumBossEntity extends Zombie {
        /**
         * Replaced in the constructor by the kind matching the entity type, and again by
         * `setBossKind` when the spectacle setup runs.
         */
        private BossKind bossKind = BossKind.TITUS;

        public ColosseumBossEntity(EntityType<? extends Zombie> entityType, Level level) {
            super(entityType, level);
            // Field initializers run before this line, so the type-derived kind wins over the
            // TITUS default.
            bossKind = bossKindForEntityType(entityType);
            // Experience dropped on death.
            this.xpReward = 80;
        }

        /** Creates the stat block used by all championship bosses. */
        public static AttributeSupplier.Builder createBossAttributes(double health, double speed, double damage) {
            // Starts from the zombie attribute set and overrides health, speed and damage per
            // boss, with knockback resistance 0.55 and follow range 40 for all.
            return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.ATTACK_DAMAGE, damage)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.55D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
        }

        public BossKind getBossKind() {
            return bossKind;
        }

        public void setBossKind(BossKind bossKind) {
            this.bossKind = bossKind;
        }

        @Override
        public void tick() {
            super.tick();
            // Runs once, on the first server-side tick, so bosses created without
            // `initializeBossForSpectacle` still get name, gear and persistence; a name already
            // set is kept.
            if (!this.level().isClientSide() && this.tickCount == 1) {
                prepareSpawnedBoss();
            }
        }

        /** Some spawn paths omit our initializer; give every live boss its identity and armor immediately. */
        private void prepareSpawnedBoss() {
            if (!hasCustomName()) {
                setCustomName(Component.literal(bossKind.displayName));
                setCustomNameVisible(true);
            }
            ArenaSession.outfitBoss(this, bossKind);
            setPersistenceRequired();
        }

        /**
         * Returning false keeps the zombie-based bosses from burning in daylight.
         */
        protected boolean isSunSensitive() {
            return false;
        }

        @Override
        public boolean doHurtTarget(ServerLevel serverLevel, Entity target) {
            // Extra effects apply only when the base attack landed on a living target. Titus gives
            // Slowness II and the others Slowness I, for 30 ticks. Thal adds knockback along the
            // line between boss and target, and End of All burns for 4 seconds and adds 45 ticks
            // of Wither.
            boolean hit = super.doHurtTarget(serverLevel, target);
            if (hit && target instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 30, bossKind == BossKind.TITUS ? 1 : 0));
                if (bossKind == BossKind.NYXARA) {
                    living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 25, 0));
                }
                if (bossKind == BossKind.THAL) {
                    living.knockback(0.65D, this.getX() - target.getX(), this.getZ() - target.getZ());
                }
                if (bossKind == BossKind.END_OF_ALL) {
                    living.igniteForSeconds(4.0F);
                    living.addEffect(new MobEffectInstance(MobEffects.WITHER, 45, 0));
                }
            }
            return hit;
        }
    }

    /** Builds the Colosseum around the user when used in-world. */
    public static class ColosseumSigilItem extends Item {
        public ColosseumSigilItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // Builds only the base arena, never the fire one, and leaves any active session
            // untouched; the 200-tick (10 s) cooldown is set on the used stack.
            if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
                BlockPos center = serverPlayer.blockPosition().offset(0, -1, 0);
                constructArena(serverLevel, center);
                serverPlayer.sendSystemMessage(Component.literal("§6I RISE AROUND YOU, CHAMPION! Use /colosseum start titus to begin the first ordeal."));
                announce(serverLevel, center, "THE SIGIL HAS STRUCK THE SAND. THE ARENA ANSWERS!");
                serverPlayer.getCooldowns().addCooldown(player.getItemInHand(hand), 200);
            }
            return InteractionResult.SUCCESS;
        }
    }

    /** Chest plating that converts movement speed into resistance. */
    public static class IroncladPlateItem extends Item {
        public IroncladPlateItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, EquipmentSlot slot) {
            // Works only in the chest slot, while horizontal speed per tick exceeds 0.08.
            // Amplifier is speed × 8 truncated and capped at 2: 0.1 gives Resistance I, 0.2 gives
            // 1.6, so Resistance II. The effect is ambient with no particles.
            if (owner instanceof LivingEntity living && slot == EquipmentSlot.CHEST) {
                double speed = living.getDeltaMovement().horizontalDistance();
                if (speed > 0.08D) {
                    living.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 40, Mth.clamp((int) (speed * 8.0D), 0, 2), true, false));
                }
            }
        }
    }

    /** Momentum weapon that grants strength and speed on each hit. */
    public static class MomentumWeaponItem extends Item {
        public MomentumWeaponItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public void hurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
            attacker.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 80, 1));
            attacker.addEffect(new MobEffectInstance(MobEffects.SPEED, 80, 0));
            itemStack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        }
    }

    /** Cloak that grants invisibility and speed, but only while the user is moving (or in creative). */
    public static class VeilcloakItem extends Item {
        public VeilcloakItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            if (level instanceof ServerLevel) {
                // Needs horizontal speed above 0.08 per tick unless in creative. On success it
                // grants 120 ticks of Invisibility and Speed II and sets a 300-tick (15 s)
                // cooldown; a failed attempt sets no cooldown.
                double speed = player.getDeltaMovement().horizontalDistance();
                if (speed > 0.08D || player.isCreative()) {
                    player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 120, 0));
                    player.addEffect(new MobEffectInstance(MobEffects.SPEED, 120, 1));
                    player.getCooldowns().addCooldown(player.getItemInHand(hand), 300);
                    player.sendSystemMessage(Component.literal("§5Veilcloak: shadows crown your sprint."));
                } else {
                    player.sendSystemMessage(Component.literal("§7The Veilcloak demands motion. Run, then vanish."));
                }
            }
            return InteractionResult.SUCCESS;
        }
    }

    /** Paired blades rewarded for defeating Nyxara; they wither targets and speed up the wielder. */
    public static class ShadowfangDaggersItem extends Item {
        public ShadowfangDaggersItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public void hurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
            mob.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 0));
            attacker.addEffect(new MobEffectInstance(MobEffects.SPEED, 60, 1));
            itemStack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        }
    }

    /** Totem that summons three empowered wolves. */
    public static class BeastheartTotemItem extends Item {
        public BeastheartTotemItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            if (level instanceof ServerLevel serverLevel) {
                // Three wolves appear side by side at x offsets −1, 0 and +1, 1.5 blocks toward
                // positive z. No owner is set here, and each gets Strength II and Resistance II
                // for 900 ticks, matching the 45-second cooldown.
                for (int i = 0; i < 3; i++) {
                    Wolf wolf = EntityType.WOLF.create(serverLevel, EntitySpawnReason.TRIGGERED);
                    if (wolf != null) {
                        wolf.snapTo(player.getX() + (i - 1.0D), player.getY(), player.getZ() + 1.5D, player.getYRot(), 0.0F);
                        wolf.setCustomName(Component.literal("Beastheart Ally"));
                        wolf.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 900, 1));
                        wolf.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 900, 1));
                        serverLevel.addFreshEntity(wolf);
                    }
                }
                player.getCooldowns().addCooldown(player.getItemInHand(hand), 900);
                player.sendSystemMessage(Component.literal("§2Beastheart Totem: allies leap from the imperial roar!"));
            }
            return InteractionResult.SUCCESS;
        }
    }

    /** Dash item representing Thal'Vorgath's charging rage. */
    public static class EmperorsTusksItem extends Item {
        public EmperorsTusksItem(Item.Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The velocity change runs on both client and server, so the dash feels immediate. It
            // adds 1.8 × the horizontal look direction plus 0.35 upward; Resistance II, the
            // 160-tick cooldown and the message are server-only.
            Vec3 look = player.getLookAngle().normalize();
            player.setDeltaMovement(player.getDeltaMovement().add(look.x * 1.8D, 0.35D, look.z * 1.8D));
            player.hurtMarked = true;
            if (level instanceof ServerLevel) {
                player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 60, 1));
                player.getCooldowns().addCooldown(player.getItemInHand(hand), 160);
                player.sendSystemMessage(Component.literal("§6Emperor's Tusks: CHARGE!"));
            }
            return InteractionResult.SUCCESS;
        }
    }
}
