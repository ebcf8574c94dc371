package net.jalvoto.valor_core.client.smith;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_5134;
import net.minecraft.class_5481;
import net.minecraft.class_9285;
import net.jalvoto.valor_core.client.CoinText;
import net.jalvoto.valor_core.client.ui.GuiParts;
import net.jalvoto.valor_core.client.ui.ItemFacts;
import net.jalvoto.valor_core.client.ui.Portrait;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.gear.BoughtGear;
import net.jalvoto.valor_core.inscription.Inscription;
import net.jalvoto.valor_core.inscription.InscriptionItem;
import net.jalvoto.valor_core.inscription.Inscriptions;
import net.jalvoto.valor_core.smith.SmithMenu;
import net.jalvoto.valor_core.smith.SmithViewPayload;
import net.jalvoto.valor_core.smith.Smithing;
import net.jalvoto.valor_core.smith.Upgrades;

import org.jetbrains.annotations.Nullable;

/**
 * The smith's screen.
 *
 * A piece of gear is laid on the bench and worked through one of three tabs \u2014 Upgrade, Inscribe or
 * Repair \u2014 while the slip below shows the money at hand and what the work will cost.
 */
public final class SmithScreen extends class_465<SmithMenu> {

    private static final class_2960 SMITH = class_2960.method_60655("valor_core", "smith");

    // Layout, within an image 362 wide and 232 tall.
    private static final int PAD_X = 9;
    private static final int PAD_Y = 8;

    /** The well on the left rail that holds the smith's portrait, see {@link #method_25394}. */
    private static final int RAIL_W = 64, WINDOW_Y = 20, WINDOW_H = 56;
    private static final int TAB_H = 16;
    private static final int TABS_Y = WINDOW_Y + WINDOW_H + 5;

    /** The counter the work is laid on. */
    private static final int COUNTER_X = 80, COUNTER_Y = 8;
    private static final int COUNTER_W = 273, COUNTER_H = 132;

    private static final int IN_X = 89, IN_W = 255, IN_BOTTOM = 131;
    private static final int TEXT_X = IN_X + 23;
    private static final int CONTENT_Y = 44;

    private static final int ROWS_Y = 66, ROW_H = 14;

    /** The slip \u2014 the coin and what it will cost \u2014 kept apart from the work. */
    private static final int SLIP_X = 178, SLIP_Y = 150, SLIP_W = 175, SLIP_H = 75;

    /** Where text on the slip starts and how wide it runs. */
    private static final int SLIP_IN_X = SLIP_X, SLIP_IN_W = SLIP_W;

    private static final int BUTTON_H = 18, BUTTON_W = 66;
    private static final int BUTTON_Y = SLIP_Y + SLIP_H - BUTTON_H;

    private static final int ACTION_X = SLIP_X + SLIP_W - BUTTON_W;
    private static final int REMOVE_X = ACTION_X - BUTTON_W - 4;

    /** The money line, with the costs and then the note below it. */
    private static final int MONEY_Y = SLIP_Y + 1;
    private static final int COST_Y = MONEY_Y + 12;
    private static final int NOTE_Y = COST_Y + 12;

    // Colours kept as names, not numbers.
    private static final int ROW_PICKED = 0x40E6D687;
    private static final int ROW_HOVER = 0x30ffffff;
    private static final int ROW_PLAIN = 0x18ffffff;
    private static final int PIP_DONE = 0xFFCFA85B;
    private static final int PIP_NEXT = 0xFF6897A1;
    private static final int PIP_LATER = 0xFF303738;

    private final SmithModel model;

    public SmithScreen(SmithMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.model = new SmithModel(menu, inventory);
        this.field_2792 = SmithMenu.WIDTH;
        this.field_2779 = SmithMenu.HEIGHT;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_37432() {
        model.tick();
    }

    void update(SmithViewPayload view) {
        if (model.answer(view)) {
            field_22787.method_1483().method_4873(class_1109.method_4757(class_3417.field_14624.comp_349(), 0.7F, 0.6F));
        }
    }

    // ---- Rendering -----------------------------------------------------------------------------------------

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // The nearest smith, drawn inset in the well.
        if (smith() instanceof class_1309 smithing) {
            Portrait.draw(graphics, smithing,
                    field_2776 + PAD_X + 2, field_2800 + WINDOW_Y + 2,
                    field_2776 + PAD_X + RAIL_W - 2, field_2800 + WINDOW_Y + WINDOW_H - 2,
                    true);
        }

        method_2380(graphics, mouseX, mouseY);
        rowTooltip(graphics, mouseX, mouseY);
        materialTooltip(graphics, mouseX, mouseY);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_52752(graphics);
        method_2389(graphics, partialTick, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        int left = field_2776;
        int top = field_2800;
        // Background parts take absolute positions, so every coordinate here adds left and top;
        // the text drawn from method_2388 uses the same layout constants without that offset.
        GuiParts.stone(graphics, left, top, field_2792, field_2779);

        // The counter the work is laid on.
        GuiParts.pane(graphics, left + COUNTER_X, top + COUNTER_Y, COUNTER_W, COUNTER_H);
        // The well the smith's portrait stands in.
        GuiParts.well(graphics, left + PAD_X, top + WINDOW_Y, RAIL_W, WINDOW_H);

        // Where the items lie on the bench.
        for (class_1735 slot : field_2797.field_7761) {
            // Drawn one pixel up and left of the slot position, so the plate frames the item
            // square.
            if (slot.method_7682()) GuiParts.slot(graphics, left + slot.field_7873 - 1, top + slot.field_7872 - 1);
        }

        // The tabs down the rail, the open one drawn as lit.
        for (SmithModel.Tab tab : SmithModel.Tab.values()) {
            int y = top + tabY(tab);
            boolean open = model.tab() == tab;
            // The open tab is always passed as hovered, which is what draws it lit.
            boolean hover = open || inside(mouseX, mouseY, left + PAD_X, y, RAIL_W, TAB_H);
            GuiParts.button(graphics, field_22793, class_2561.method_43471("valor_core.smith.tab." + tab.key),
                    left + PAD_X, y, RAIL_W, TAB_H, true, hover);
        }

        // The action sits at the foot of the slip.
        GuiParts.button(graphics, field_22793, model.actionLabel(), left + ACTION_X, top + BUTTON_Y,
                BUTTON_W, BUTTON_H, model.actionActive(), inside(mouseX, mouseY, left + ACTION_X, top + BUTTON_Y, BUTTON_W, BUTTON_H));

        if (model.tab() == SmithModel.Tab.INSCRIBE) {
            GuiParts.button(graphics, field_22793, model.removeLabel(), left + REMOVE_X, top + BUTTON_Y,
                    BUTTON_W, BUTTON_H, model.removeActive(), inside(mouseX, mouseY, left + REMOVE_X, top + BUTTON_Y, BUTTON_W, BUTTON_H));
            // Row boxes go in the background so the row text from inscribeTab is written over
            // them.
            rowsBg(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void method_2385(class_332 graphics, class_1735 slot) {
        // Slots being dragged over keep the vanilla look; the rest are drawn as stone plates.
        if (field_2794 && field_2793.contains(slot)) {
            super.method_2385(graphics, slot);
            return;
        }
        // Same one-pixel offset as the plates in method_2389, without left/top, because positions
        // here are relative to the image.
        GuiParts.item(graphics, field_22793, slot.method_7677(), slot.field_7873 - 1, slot.field_7872 - 1, null);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // The title runs across the top of the rail.
        graphics.method_51439(field_22793, field_22785, PAD_X, 8, 0, false);

        gearLines(graphics);
        switch (model.tab()) {
            case UPGRADE -> upgradeTab(graphics);
            case INSCRIBE -> inscribeTab(graphics);
            case REPAIR -> repairTab(graphics);
        }
        slip(graphics);
    }

    // ---- What is on the bench ------------------------------------------------------------------------------

    /**
     * The gear on the bench, always shown.
     *
     * Its name is set down, and beneath it either the rest of the name or how many inscriptions it holds
     * against its slots.
     */
    private void gearLines(class_332 graphics) {
        class_1799 gear = model.gear();
        GuiParts.divider(graphics, IN_X, 39, IN_W);
        if (gear.method_7960()) {
            // IN_BOTTOM - 109 is y 22, near where the name would sit (17 and 27).
            lines(graphics, class_2561.method_43471("valor_core.smith.gear.empty"), TEXT_X, IN_BOTTOM - 109, IN_W - 23, 0xB5B1AC, 1);
            return;
        }

        // Names are wrapped to 232 pixels (255 - 23) and at most two lines are shown; when the
        // name takes two, the inscription summary is left off.
        List<class_5481> name = field_22793.method_1728(ItemFacts.name(gear), IN_W - 23);
        graphics.method_51430(field_22793, name.get(0), TEXT_X, CONTENT_Y - 27, 0xF7F5F2, false);
        if (name.size() > 1) {
            graphics.method_51430(field_22793, name.get(1), TEXT_X, CONTENT_Y - 17, 0xF7F5F2, false);
        } else {
            graphics.method_51439(field_22793, class_2561.method_43469("valor_core.smith.gear.summary",
                    Inscriptions.count(gear), Smithing.slots(gear)), TEXT_X, CONTENT_Y - 17, 0xB5B1AC, false);
        }
    }

    // ---- Upgrade ------------------------------------------------------------------------------------------

    /**
     * The upgrade on offer: the step, the five marks and what each stands for, and the stats as they
     * stand and as they will stand.
     */
    private void upgradeTab(class_332 graphics) {
        class_1799 gear = model.gear();
        if (gear.method_7960()) return;

        int level = Upgrades.level(gear);
        // Any level of five or more counts as full, so the marks and step text never go past five.
        boolean full = level >= 5;
        Optional<class_2561> refusal = Smithing.upgradeRefusal(gear);

        int y = CONTENT_Y;
        // Below the top level a refusal replaces the whole tab; at the top level it becomes the
        // step text instead.
        if (refusal.isPresent() && !full) {
            lines(graphics, refusal.get(), IN_X, y, IN_W, 0xCC6652, 2);
            return;
        }

        // The step, or at the top level the reason it goes no further.
        int next = full ? 5 : level + 1;
        class_2561 step = full
                ? refusal.orElse(class_2561.method_43473())
                : class_2561.method_43469("valor_core.smith.upgrade.step", level, next);
        graphics.method_51439(field_22793, step, IN_X, y, full ? 0xE6D687 : 0xF7F5F2, false);

        Upgrades.Kind kind = Upgrades.kind(gear);
        if (kind != null) {
            class_2561 effect = class_2561.method_43469("valor_core.smith.tooltip.upgrade",
                    next, class_2561.method_43469("valor_core.smith.upgrade." + kind.key, kind.percent(next)));
            graphics.method_51439(field_22793, effect, IN_X + IN_W - field_22793.method_27525(effect), y, 0xE6D687, false);
        }
        // Layout runs down from y 44: step at 44, marks at 57, stats from 79.
        y += 13;

        pips(graphics, gear, level, full, y);
        y += 22;

        // Only as many stats as fit above the bottom, leaving room for the slots line if there is one.
        int slots = Smithing.slots(gear);
        int nextSlots = model.slotsAt(next);
        boolean slotLine = !full && nextSlots > slots;
        // Each stat takes 20 pixels. From y 79: (131 + 4 - 79 - 10) / 20 = 2 with the slots line,
        // and 56 / 20 = 2 without it.
        int fits = (IN_BOTTOM + 4 - y - (slotLine ? 10 : 0)) / 20;
        y = stats(graphics, next, y, fits);

        if (slotLine) {
            graphics.method_51439(field_22793,
                    class_2561.method_43469("valor_core.smith.upgrade.slots", slots, nextSlots),
                    IN_X, y, 0xB8D9D5, false);
        }
    }

    /**
     * Five marks, one for each upgrade level: reached, next, or still to come.
     */
    private void pips(class_332 graphics, class_1799 gear, int level, boolean full, int y) {
        Upgrades.Kind kind = Upgrades.kind(gear);
        int gap = 3;
        // (255 - 12) / 5 = 48 wide after rounding down, so the five marks span 252 pixels and
        // leave 3 spare on the right.
        int width = (IN_W - gap * 4) / 5;
        for (int i = 0; i < 5; i++) {
            int x = IN_X + i * (width + gap);
            // Marks are zero-based against a one-based level: at level 2, marks 0 and 1 are
            // reached and mark 2 is next.
            boolean done = i < level;
            boolean next = i == level && !full;

            graphics.method_25294(x, y, x + width, y + 5, 0xFF000000);
            graphics.method_25294(x + 1, y + 1, x + width - 1, y + 4,
                    done ? PIP_DONE : next ? PIP_NEXT : PIP_LATER);

            // The label under each mark.
            if (kind != null) {
                // Marks are labelled +1 to +5.
                String mark = "+" + (i + 1) + "  " + kind.percent(i + 1) + "%";
                graphics.method_51433(field_22793, mark,
                        x + (width - field_22793.method_1727(mark)) / 2, y + 8,
                        done ? 0xE6D687 : next ? 0xB8D9D5 : 0xB5B1AC, false);
            }
        }
    }

    /**
     * The stats, as they stand and as they will stand, with a bar under each.
     *
     * Draws at most {@code room} of them and returns the y below the last.
     */
    private int stats(class_332 graphics, int at, int y, int room) {
        // With no player, a base of 1.0 is used.
        double base = field_22787.field_1724 == null ? 1.0D : field_22787.field_1724.method_45326(class_5134.field_23721);
        List<Upgrades.Stat> stats = model.stats(at, base);

        for (int i = 0; i < Math.min(room, stats.size()); i++) {
            Upgrades.Stat stat = stats.get(i);
            class_2561 name = class_2561.method_43471(stat.attribute().comp_349().method_26830());
            String change = change(stat);

            graphics.method_51439(field_22793, name, IN_X, y, 0xB5B1AC, false);
            // The change is right-aligned against the edge of the work area.
            graphics.method_51433(field_22793, change, IN_X + IN_W - field_22793.method_1727(change), y,
                    stat.then() > stat.now() ? 0xE6D687 : 0xD8D8D8, false);

            // The bar shows the value as a share of its scale: 100 for percentages.
            double full = stat.percent()
                    ? 100.0
                    : ItemFacts.scale(stat.attribute(), stat.then());
            GuiParts.bar(graphics, IN_X, y + 10 + 1, IN_W, stat.then() / full, stat.now() / full);

            y += 20;
        }
        return y;
    }

    private static String change(Upgrades.Stat stat) {
        String sign = stat.percent() ? "%" : "";
        String now = class_9285.field_49329.format(stat.now()) + sign;
        // Values closer than one millionth are treated as unchanged, so rounding noise doesn't
        // show "5 to 5".
        if (Math.abs(stat.then() - stat.now()) < 1.0E-6) return now;
        return now + " to " + class_9285.field_49329.format(stat.then()) + sign;
    }

    // ---- Inscribe ------------------------------------------------------------------------------------------

    /**
     * The inscription on the bench, the gear's inscription slots below it, and what the picked one does.
     */
    private void inscribeTab(class_332 graphics) {
        int width = IN_W - 23;
        SmithModel.Status status = model.status();

        // The inscription as it stands, and whether it fits.
        if (status == null) {
            lines(graphics, class_2561.method_43471("valor_core.smith.inscription.empty"), TEXT_X, CONTENT_Y + 4, width, 0xB5B1AC, 1);
        } else {
            List<class_5481> name = field_22793.method_1728(ItemFacts.name(model.inscription()), width);
            graphics.method_51430(field_22793, name.get(0), TEXT_X, CONTENT_Y - 1, 0xF7F5F2, false);
            lines(graphics, status.text(), TEXT_X, CONTENT_Y + 9, width,
                    status.fits() ? 0xB8D9D5 : 0xCC6652, 1);
        }

        // One row per slot: what is written there, or that it is locked or empty.
        List<SmithModel.Row> rows = model.rows();
        for (int i = 0; i < rows.size(); i++) {
            SmithModel.Row row = rows.get(i);
            int mark = row.written() == null
                    ? 0xB5B1AC
                    : row.written().enchantment().method_40226(model.selected()) ? 0xE6D687 : 0xF7F5F2;
            // A row with nothing written is locked when opensAt is above zero and empty otherwise.
            class_2561 text = row.written() != null
                    ? Inscriptions.name(row.written().enchantment(), row.written().level())
                    : row.opensAt() > 0
                    ? class_2561.method_43469("valor_core.smith.slot.locked", row.opensAt())
                    : class_2561.method_43471("valor_core.smith.slot.empty");
            // Rows start at y 66 and are 14 apart, so row 3 starts at 108.
            lines(graphics, text, IN_X + 5, rowY(i) + 3, IN_W - 10, mark, 1);
        }

        // What the picked one does, beneath the list, or else what the one on the bench does.
        Inscription picked = null;
        // There is no break, so if several rows match the selection, the last one wins.
        for (SmithModel.Row row : rows) {
            if (row.written() != null && row.written().enchantment().method_40226(model.selected())) {
                picked = new Inscription(row.written().enchantment(), row.written().level());
            }
        }
        if (picked == null) {
            picked = Inscriptions.of(model.inscription()).orElse(null);
        }
        if (picked != null) {
            // Even with no rows, one row's height is kept clear, so the text starts at 66 + 14 + 4
            // = 84.
            int y = rowY(Math.max(rows.size(), 1)) + 4;
            class_2561 text = class_2561.method_43470(String.join(" ",
                    InscriptionItem.description(picked.enchantment()).stream().map(class_2561::getString).toList()));
            // Lines 10 apart, as many as reach IN_BOTTOM - 8. With three rows, y is 112 and (123 -
            // 112) / 10 + 1 gives two lines.
            lines(graphics, text, IN_X, y, IN_W, 0xB5B1AC, (IN_BOTTOM - 8 - y) / 10 + 1);
        }
    }

    /**
     * The box behind each row: plain, lighter under the mouse, tinted when it is the picked one.
     */
    private void rowsBg(class_332 graphics, int mouseX, int mouseY) {
        List<SmithModel.Row> rows = model.rows();
        for (int i = 0; i < rows.size(); i++) {
            SmithModel.Row row = rows.get(i);
            int x = field_2776 + IN_X;
            int y = field_2800 + rowY(i);
            boolean picked = row.written() != null && row.written().enchantment().method_40226(model.selected());
            // Only rows with something written take hover, matching which rows are clickable and
            // get a tooltip.
            boolean hover = row.written() != null && inside(mouseX, mouseY, x, y, IN_W, ROW_H - 1);

            int fill = picked ? ROW_PICKED : hover ? ROW_HOVER : ROW_PLAIN;
            // The box is ROW_H - 1 tall, leaving one-pixel gaps between rows.
            graphics.method_25294(x, y, x + IN_W, y + ROW_H - 1, fill);
        }
    }

    // ---- Repair -------------------------------------------------------------------------------------------

    /**
     * The durability as it is and as the repair will leave it.
     */
    private void repairTab(class_332 graphics) {
        class_1799 gear = model.gear();
        if (gear.method_7960()) return;

        int y = CONTENT_Y;

        // What is left, and what the repair will leave.
        if (gear.method_7963()) {
            int left = gear.method_7936() - gear.method_7919();
            graphics.method_51439(field_22793, class_2561.method_43469("valor_core.smith.repair.durability",
                    left, gear.method_7936()), IN_X, y, 0xF7F5F2, false);
            y += 13;

            // Setting the top byte makes the durability colour fully opaque, whatever alpha it
            // came with.
            int colour = 0xFF000000 | gear.method_31580();
            durability(graphics, y, (double) left / gear.method_7936(), colour);
            y += 11;

            // The after-repair line is shown only when the gear is damaged and the repair is
            // allowed.
            if (left < gear.method_7936() && Smithing.repairRefusal(gear).isEmpty()) {
                graphics.method_51439(field_22793, class_2561.method_43469("valor_core.smith.repair.after",
                        gear.method_7936(), gear.method_7936()), IN_X, y, 0xB8D9D5, false);
                y += 13;
                durability(graphics, y, 1.0D, 0xFFB8D9D5);
                y += 11;
            }
        }

        // The refusal comes after the bars, so the durability still shows when repair is refused.
        Optional<class_2561> refusal = Smithing.repairRefusal(gear);
        if (refusal.isPresent()) {
            lines(graphics, refusal.get(), IN_X, y, IN_W, 0xCC6652, 2);
            return;
        }

        // Bought gear that has been upgraded gets a note of its own.
        if (gear.method_31573(BoughtGear.TAG) && Upgrades.level(gear) > 0) {
            lines(graphics, class_2561.method_43471("valor_core.smith.repair.upgraded"), IN_X, y, IN_W, 0xB5B1AC, 2);
        }
    }

    private static void durability(class_332 graphics, int y, double amount, int colour) {
        int h = 6;
        // The fill is within the one-pixel border, 253 pixels at most; half durability rounds
        // 126.5 to 127.
        int filled = (int) Math.round((IN_W - 2) * amount);
        graphics.method_25294(IN_X, y, IN_X + IN_W, y + h, 0xFF000000);
        graphics.method_25294(IN_X + 1, y + 1, IN_X + IN_W - 1, y + h - 1, 0xFF303738);
        graphics.method_25294(IN_X + 1, y + 1, IN_X + 1 + filled, y + h - 1, colour);
    }

    // ---- The slip \u2014 the coin, what the work will cost, and a note ---------------------------------------

    /**
     * The money at hand, the cost of the work when it is priced and allowed, and below that either the
     * model's latest message or its hint, each kept to three lines.
     */
    private void slip(class_332 graphics) {
        // Slip rows: money at y 151, costs at 163, notes from 175. Three note lines end at 205,
        // just above the buttons at 207.
        CoinText.draw(graphics, field_22793, model.view().money(), SLIP_IN_X, MONEY_Y, 0, false);

        // The cost, shown only when the work would be allowed.
        if (model.priced() && !model.gear().method_7960()) {
            switch (model.tab()) {
                case UPGRADE -> {
                    if (Smithing.upgradeRefusal(model.gear()).isEmpty()) {
                        cost(graphics, model.view().upgradeCoins(), model.view().material());
                    }
                }
                case REPAIR -> {
                    if (Smithing.repairRefusal(model.gear()).isEmpty()) {
                        cost(graphics, model.view().repairCoins(), class_1799.field_8037);
                    }
                }
                // Inscribing shows no cost line.
                default -> {
                }
            }
        }

        // A message in green or red by how it went, else the hint.
        class_2561 message = model.message();
        if (message != null) {
            // Messages take the place of the hint while the model holds one.
            lines(graphics, message, SLIP_IN_X, NOTE_Y, SLIP_IN_W,
                    model.messageGood() ? 0x14403B : 0x5C1A10, 3);
        } else {
            lines(graphics, model.hint(), SLIP_IN_X, NOTE_Y, SLIP_IN_W, 0x303738, 3);
        }
    }

    /**
     * The coin and the material the work calls for, each turning red when there is not enough.
     */
    private void cost(class_332 graphics, long coins, class_1799 material) {
        graphics.method_51439(field_22793, class_2561.method_43471("valor_core.smith.costs"), SLIP_IN_X, COST_Y, 0x303738, false);
        // Costs are right-aligned to the slip's edge at x 353, the same edge materialTooltip
        // measures from.
        int right = SLIP_IN_X + SLIP_IN_W;

        int coinsX = CoinText.width(field_22793, coins);
        CoinText.draw(graphics, field_22793, coins,
                right - coinsX, COST_Y, coins > model.view().money() ? 0x5C1A10 : 0, false);

        // The material, counted against how much is at hand, laid to the left of its coin.
        if (!material.method_7960()) {
            boolean have = model.have(material) >= material.method_7947();
            String count = "\u00d7" + material.method_7947();
            // From the right: the coins, an 8-pixel gap, the count, then an 18-pixel icon.
            // materialTooltip repeats this sum, so the two must change together.
            int x = right - coinsX - 8 - field_22793.method_1727(count);
            graphics.method_51433(field_22793, count, x, COST_Y, have ? 0x000000 : 0x5C1A10, false);
            // The icon is drawn for a single item; the count is the text beside it.
            GuiParts.item(graphics, field_22793, material.method_46651(1), x - 18, COST_Y - 5, null);
        }
    }

    // ---- Tooltips ------------------------------------------------------------------------------------------

    private void rowTooltip(class_332 graphics, int mouseX, int mouseY) {
        if (model.tab() != SmithModel.Tab.INSCRIBE) return;
        List<SmithModel.Row> rows = model.rows();
        for (int i = 0; i < rows.size(); i++) {
            Smithing.Written written = rows.get(i).written();
            // Only rows with something written have a tooltip.
            if (written == null || !inside(mouseX, mouseY, field_2776 + IN_X, field_2800 + rowY(i), IN_W, ROW_H - 1)) continue;

            List<class_2561> lines = new ArrayList<>();
            lines.add(Inscriptions.name(written.enchantment(), written.level()));
            lines.addAll(InscriptionItem.description(written.enchantment()));
            lines.add(class_2561.method_43471("valor_core.smith.row.hint").method_54663(0xB5B1AC));
            graphics.method_51434(field_22793, lines, mouseX, mouseY);
        }
    }

    private void materialTooltip(class_332 graphics, int mouseX, int mouseY) {
        class_1799 material = model.view().material();
        // This holds the same conditions as cost for the upgrade tab, except the refusal check.
        if (model.tab() != SmithModel.Tab.UPGRADE || material.method_7960() || !model.priced()) return;

        int right = field_2776 + SLIP_X + SLIP_W;
        String count = "\u00d7" + material.method_7947();
        // The same x as the icon in cost, plus the screen offset.
        int x = right - CoinText.width(field_22793, model.view().upgradeCoins()) - 8 - field_22793.method_1727(count) - 18;
        // The hit box covers the icon and the count, 18 pixels tall from 5 above the cost line.
        if (inside(mouseX, mouseY, x, field_2800 + COST_Y - 5, 18 + field_22793.method_1727(count), 18)) {
            graphics.method_51434(field_22793, List.of(material.method_7964(),
                    class_2561.method_43469("valor_core.smith.have", model.have(material)).method_54663(0xB5B1AC)), mouseX, mouseY);
        }
    }

    // ---- Input ---------------------------------------------------------------------------------------------

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (SmithModel.Tab tab : SmithModel.Tab.values()) {
                if (inside(mouseX, mouseY, field_2776 + PAD_X, field_2800 + tabY(tab), RAIL_W, TAB_H)) {
                    // A click on a tab is taken even when model.open returns false; it just makes
                    // no sound.
                    if (model.open(tab)) click();
                    return true;
                }
            }

            if (inside(mouseX, mouseY, field_2776 + ACTION_X, field_2800 + BUTTON_Y, BUTTON_W, BUTTON_H)) {
                if (model.actionActive()) {
                    click();
                    model.act();
                }
                // A click on the action button is taken even when it is inactive, so it never
                // falls through to super.
                return true;
            }

            if (model.tab() == SmithModel.Tab.INSCRIBE) {
                if (inside(mouseX, mouseY, field_2776 + REMOVE_X, field_2800 + BUTTON_Y, BUTTON_W, BUTTON_H)) {
                    if (model.removeActive()) {
                        click();
                        model.remove();
                    }
                    return true;
                }
                List<SmithModel.Row> rows = model.rows();
                for (int i = 0; i < rows.size(); i++) {
                    Smithing.Written written = rows.get(i).written();
                    if (written != null && inside(mouseX, mouseY, field_2776 + IN_X, field_2800 + rowY(i), IN_W, ROW_H - 1)) {
                        // Picking sounds every time, even if the row was already picked.
                        model.pick(written.id());
                        click();
                        return true;
                    }
                }
            }
        }
        // Other buttons and clicks outside these areas go to super.
        return super.method_25402(mouseX, mouseY, button);
    }

    private void click() {
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * The nearest smith within sixteen blocks of the player, drawn in the well; null if there is none.
     *
     * Looked up each frame rather than kept, so no reference is held.
     */
    private @Nullable class_1297 smith() {
        if (field_22787.field_1687 == null || field_22787.field_1724 == null) return null;

        class_1297 nearest = null;
        // Distances are compared squared: 16 * 16 = 256 is sixteen blocks.
        double distance = 16.0D * 16.0D;
        for (class_1297 entity : field_22787.field_1687.method_18112()) {
            if (!(entity instanceof KeepPersonEntity smithing) || !SMITH.equals(smithing.job())) continue;
            double away = entity.method_5858(field_22787.field_1724);
            // Strictly less, so on a tie the first found is kept.
            if (away < distance) {
                distance = away;
                nearest = entity;
            }
        }
        return nearest;
    }

    // ---- Layout --------------------------------------------------------------------------------------------

    private static int tabY(SmithModel.Tab tab) {
        // Tabs stand 19 apart from y 81: 81, 100 and 119 in declared order.
        return TABS_Y + tab.ordinal() * (TAB_H + 3);
    }

    private static int rowY(int row) {
        return ROWS_Y + row * ROW_H;
    }

    /**
     * Up to {@code max} lines of {@code text}, wrapped to {@code width}; anything past that is left off.
     */
    private void lines(class_332 graphics, class_2561 text, int x, int y, int width, int colour, int max) {
        List<class_5481> lines = field_22793.method_1728(text, width);
        for (int i = 0; i < Math.min(max, lines.size()); i++) {
            // Wrapped lines are 10 pixels apart.
            graphics.method_51430(field_22793, lines.get(i), x, y + i * 10, colour, false);
        }
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are half-open, so boxes that share an edge never both claim the pixel on it.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
