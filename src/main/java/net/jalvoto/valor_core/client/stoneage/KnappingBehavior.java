package net.jalvoto.valor_core.client.stoneage;

import com.pockyl.diegesis.api.client.NodeView;
import com.pockyl.diegesis.api.client.StationBehavior;
import com.pockyl.diegesis.api.client.StationView;
import com.pockyl.diegesis.api.state.StationState;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.jalvoto.valor_core.stoneage.StoneAge;
import net.jalvoto.valor_core.stoneage.station.KnappingStation;
import net.jalvoto.valor_core.stoneage.station.StoneAgeStations;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Knapping station: a carried knappable item struck on the "core" stone plays a blow animation,
 * and the server is told at contact; the stone shrinks and turns per strike and hides once split.
 */
final class KnappingBehavior implements StationBehavior {
    /** Scale removed from the stone per strike. */
    private static final float SHRINK = 0.05F;

    /** Orientation of the stone after each strike, so that every strike shows a different facet. */
    private static final float[] TURNS = {0, 9, 3, 17, 20, 9, 16, 12};
    /**
     * Indexed in step with TURNS and must be as long; strikes past the last entry keep the last
     * orientation.
     */
    private static final float[] TILTS = {0, 2, -1.5F, 2.5F, -2, 2, -2.5F, 1.5F};

    /** Duration of the stone's scale and turn animations. */
    private static final float EASE = 0.12F;

    /** Height of the plane on which the carried flint follows the cursor. */
    private static final float CARRIED = 4.0F;

    /**
     * Height at which a blow lands, and the largest horizontal distance of the landing from the
     * stone's middle.
     */
    private static final float CONTACT = 1.6F;
    private static final float LANDING = 3.0F;

    /**
     * Seconds for the descent and for the return, so a whole blow takes 0.18 s.
     */
    private static final float DOWN = 0.06F;
    private static final float UP = 0.12F;

    private static final String CAPTION_TAKE = "valor_core.station.knapping.take";
    private static final String CAPTION_STRIKE = "valor_core.station.knapping.strike";
    private static final String CAPTION_NO_FLINT = "valor_core.station.knapping.no_flint";

    /** -1 while no blow is in progress, otherwise its progress in seconds. */
    private float tapTime = -1.0F;
    /**
     * Whether the current blow has reached contact, so its effect and action are sent once per
     * blow.
     */
    private boolean met;
    private final Vector3f tapFrom = new Vector3f();
    private final Vector3f contact = new Vector3f();
    /**
     * Current flint position, reused every frame to avoid allocation.
     */
    private final Vector3f at = new Vector3f();

    @Nullable
    private String captioned;

    KnappingBehavior(StationView view) {
        view.setInventoryFilter(stack -> stack.method_31573(StoneAge.KNAPPABLE));
    }

    @Override
    public void onSceneReady(StationView view) {
        // The stone is placed at the block's offset before its scale and turn are shown.
        followOffset(view);
        show(view);
    }

    @Override
    public void onOpen(StationView view) {
        tapTime = -1.0F;
        captioned = null;
        // Opening the station by use takes the held flint from the selected slot.
        class_746 player = class_310.method_1551().field_1724;
        // Slot stays -1 without a player; the player check below prevents using it.
        int slot = player == null ? -1 : player.method_31548().field_7545;
        if (player != null && view.openedByUse() && player.method_31548().method_5438(slot).method_31573(StoneAge.KNAPPABLE)) {
            view.takeFromInventory(slot);
        }
    }

    @Override
    public void onClose(StationView view) {
        tapTime = -1.0F;
        view.setCarriedHidden(false);
        // Hides the tap node so a blow cut short by closing does not stay visible.
        view.node("tap").ifPresent(tap -> tap.setVisible(false));
    }

    @Override
    public void onStateChanged(StationView view, StationState.Changes changes) {
        show(view);
    }

    @Override
    public boolean onItemClick(StationView view, String node, class_1799 stack, int button, boolean shift) {
        // Clicks on other nodes or with other items return false and are left to other handling.
        if ("core".equals(node) && stack.method_31573(StoneAge.KNAPPABLE)) {
            strike(view);
            return true;
        }
        return false;
    }

    @Override
    public void frame(StationView view, float delta) {
        // Animates a blow: the flint moves down onto the contact point, strikes there, then
        // eases back to the cursor. The blow ends early when the station loses focus or the
        // flint is no longer carried.
        NodeView tap = view.node("tap").orElse(null);
        if (tap == null || tapTime < 0.0F) {
            return;
        }
        if (!view.isFocused() || !carriesFlint()) {
            endTap(view, tap);
            return;
        }
        tapTime += delta;
        view.setCarriedHidden(true);
        tap.setVisible(true);
        // Descent eases in: halfway in time (p 0.5) the flint has covered a quarter of the way.
        if (tapTime < DOWN) {
            float p = tapTime / DOWN;
            tapFrom.lerp(contact, p * p, at);
        } else {
            // Contact fires once even when a large delta skips straight past DOWN.
            if (!met) {
                met = true;
                meet(view);
            }
            float p = Math.min(1.0F, (tapTime - DOWN) / UP);
            // Ease back to where the cursor points now.
            Vector3f hang = view.cursorOn(CARRIED).orElse(tapFrom);
            // Return eases out: at p 0.5 the flint is three quarters of the way back.
            contact.lerp(hang, 1.0F - (1.0F - p) * (1.0F - p), at);
            if (p >= 1.0F) {
                endTap(view, tap);
                return;
            }
        }
        tap.moveTo(at.x, at.y, at.z, 0.0F);
    }

    private static void meet(StationView view) {
        // Effect and server action are sent at contact, not at the click.
        view.shareEffect(KnappingStation.STRUCK, "core", new class_2487());
        view.sendAction("strike", new class_2487());
    }

    private void endTap(StationView view, NodeView tap) {
        tapTime = -1.0F;
        tap.setVisible(false);
        view.setCarriedHidden(false);
    }

    @Override
    public void tick(StationView view) {
        if (view.isFocused()) {
            caption(view);
        }
    }

    @Override
    public boolean holdsBlock(StationView view) {
        return split(view);
    }

    private void strike(StationView view) {
        // No new blow once the stone is split or while one is still in progress.
        if (split(view) || tapTime >= 0.0F) {
            return;
        }
        // The blow starts at the cursor and lands below it, kept within LANDING of the
        // stone's middle.
        Vector3f middle = stoneMiddle(view);
        // Without a cursor hit the blow starts straight above the stone's middle.
        tapFrom.set(view.cursorOn(CARRIED).orElse(new Vector3f(middle.x, CARRIED, middle.z)));
        float dx = tapFrom.x - middle.x;
        float dz = tapFrom.z - middle.z;
        float reach = (float) Math.sqrt(dx * dx + dz * dz);
        // Clamps the landing: a cursor 6 off in x and 0 in z gives reach 6, so dx becomes 3; a
        // reach of 0 never enters, avoiding division by zero.
        if (reach > LANDING) {
            dx = dx / reach * LANDING;
            dz = dz / reach * LANDING;
        }
        contact.set(middle.x + dx, CONTACT, middle.z + dz);
        at.set(tapFrom);
        met = false;
        tapTime = 0.0F;
    }

    /** The stone's position in scene space, or the scene's centre when it has no node. */
    private static Vector3f stoneMiddle(StationView view) {
        // Fallback is the middle of a 16-unit scene.
        return view.node("core").map(NodeView::scenePosition).orElse(new Vector3f(8.0F, 0.0F, 8.0F));
    }

    private void caption(StationView view) {
        // Priority: no caption once split, then strike while carrying, take while flint is in the
        // inventory, else no flint.
        String now = split(view) ? null
                : carriesFlint() ? CAPTION_STRIKE : hasFlint() ? CAPTION_TAKE : CAPTION_NO_FLINT;
        // Null-safe comparison so an unchanged caption, including none, is not resent.
        if (now == null ? captioned == null : now.equals(captioned)) {
            return;
        }
        captioned = now;
        view.showCaption(now == null ? null : class_2561.method_43471(now), 0.0F);
    }

    private static boolean carriesFlint() {
        class_746 player = class_310.method_1551().field_1724;
        return player != null && player.field_7512.method_34255().method_31573(StoneAge.KNAPPABLE);
    }

    private static boolean hasFlint() {
        class_746 player = class_310.method_1551().field_1724;
        // Counts the carried item as well as the inventory.
        return player != null && (carriesFlint() || player.method_31548().method_7382(StoneAge.KNAPPABLE));
    }

    /** Whether the stone has taken enough strikes to split. */
    private static boolean split(StationView view) {
        return KnappingStation.split(view.state().getControl("strikes"));
    }

    private static void show(StationView view) {
        int strikes = (int) view.state().getControl("strikes");
        // Clamps the facet index so strikes beyond the table reuse the last entry.
        int turned = Math.min(strikes, TURNS.length - 1);
        view.node("core").ifPresent(core -> {
            core.setVisible(!KnappingStation.split(strikes));
            core.scaleTo(1.0F - SHRINK * strikes, EASE);
            // Each strike turns the stone to a different facet.
            core.rotateTo(TILTS[turned], TURNS[turned], 0.0F, EASE);
        });
    }

    private static void followOffset(StationView view) {
        // Block offset is scaled by 16 from blocks to scene units and rotated by the station's yaw
        // plus turn: at 90°, x 1 becomes px 0, pz -1.
        class_243 offset = view.level().method_8320(view.pos()).method_26226(view.level(), view.pos());
        double radians = Math.toRadians(StoneAgeStations.sceneYaw(view.facing()) + view.turn());
        double x = offset.field_1352 * 16.0;
        double z = offset.field_1350 * 16.0;
        float px = (float) (x * Math.cos(radians) + z * Math.sin(radians));
        float pz = (float) (-x * Math.sin(radians) + z * Math.cos(radians));
        view.node("core").ifPresent(core -> core.moveTo(px, 0.0F, pz, 0.0F));
        // Camera moves with the stone so the view stays centred on it.
        view.moveCamera(px, 0.0F, pz);
    }
}
