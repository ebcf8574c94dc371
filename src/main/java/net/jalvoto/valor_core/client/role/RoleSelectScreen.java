package net.jalvoto.valor_core.client.role;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3936;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5481;
import net.minecraft.class_7919;
import net.jalvoto.rpgdialogue.client.PortraitWindow;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.client.ui.GuiParts;
import net.jalvoto.valor_core.role.RoleGear;
import net.jalvoto.valor_core.role.RoleOffers;
import net.jalvoto.valor_core.role.RoleSelectMenu;
import net.jalvoto.valor_core.role.RoleTrainers;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Where the player chooses their role. One card per offer shows a figure in the role's starting
 * gear, and the pane below tells what the selected role brings and what taking it costs.
 */
@Environment(EnvType.CLIENT)
public final class RoleSelectScreen extends class_437 implements class_3936<RoleSelectMenu> {
    private static final int TEXT = 0xF7F5F2;
    private static final int SOFT = 0xD8D8D8;
    private static final int DIM = 0xB5B1AC;
    private static final int HEADING = 0xE6D687;
    private static final int LOST = 0xCC6652;
    private static final int KEPT = 0xB8D9D5;

    private static final int MAX_WIDTH = 400;
    private static final int MARGIN = 6;
    private static final int INSET = 9;
    private static final int TITLE = 11;
    private static final int CARD_GAP = 3;
    private static final int CARD_MIN = 70;
    private static final int CARD_MAX = 132;
    private static final int PLATE = 13;
    private static final int RIM = 2;
    private static final float FIGURE = 0.86F;
    private static final float TALL = 1.8F;
    /** The figure is turned a little to one side, its head a little further. */
    private static final float BODY_YAW = -42f;
    private static final float HEAD_YAW = 20f;
    /** Over the figure, so a card can be dimmed to mean it is not chosen. */
    private static final int SHADE = 0x59000000;
    private static final int SHADE_HOVER = 0x26000000;

    private static final int LABEL_GAP = 8;
    private static final int LINE = 10;
    private static final int GLYPH = 9;
    private static final int SPACE = 3;
    private static final int SECTION = 5;

    /** What a detail row shows: a line of text, the specializations, or the starting items. */
    private enum Kind { TEXT, SPECS, STARTER }

    /**
     * A row with a label that is null starts at the left edge; any label that is not null, even
     * empty text, indents the row to the label column.
     */
    private record Row(Kind kind, class_2561 label, class_5481 text, int colour) {
        int height() {
            return kind == Kind.STARTER ? LINE * 2 : LINE;
        }
    }

    /** A hoverable area and what it shows: a text tooltip, or an item's own when there is a stack. */
    private record Tip(int x, int y, int width, int height, class_2561 text, class_1799 stack) {}

    private record Details(List<Row> facts, List<Row> later) {
        /** The facts, a rule with a gap on each side, then the consequences. */
        int height() {
            // For example, three fact rows and two later rows give 30 + 5 * 2 + 1 + 20 - 1 = 60
            // pixels. This must stay in step with the spacing that the drawing code uses.
            return rows(facts) + SECTION * 2 + 1 + rows(later) - 1;
        }

        private static int rows(List<Row> rows) {
            return rows.stream().mapToInt(Row::height).sum();
        }
    }

    private static final int BUTTON_WIDTH = 90;
    private static final int CHOOSE_WIDTH = 130;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 5;
    /** Ticks before the choice can be made, so it is not made by accident. */
    private static final int SETTLE = 10;

    private final RoleSelectMenu menu;
    private final RoleOffers shown;
    private final List<RoleOffers.Offer> offers;
    private final List<Mannequin> figures = new ArrayList<>();
    private final List<Details> details = new ArrayList<>();
    private final List<Tip> tips = new ArrayList<>();

    private int selected;

    private int left;
    private int top;
    private int panelWidth;
    private int panelHeight;
    private int cardsY;
    private int cardWidth;
    private int cardHeight;
    private int paneY;
    private int paneHeight;
    private int labels;
    private int ticks;
    private class_4185 choose;

    public RoleSelectScreen(RoleSelectMenu menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.menu = menu;
        this.shown = menu.offers();
        this.offers = shown.offers();
        // Start on the offer the menu names first, clamped into the list.
        this.selected = Math.max(0, Math.min(offers.size() - 1, menu.offers().first()));
    }

    @Override
    public RoleSelectMenu method_17577() {
        return menu;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        // At least one, so the card width division below never divides by zero when there are no
        // offers.
        int count = Math.max(1, offers.size());

        panelWidth = Math.min(MAX_WIDTH, field_22789 - 8);
        int innerWidth = panelWidth - MARGIN * 2;
        // For example, a 400 wide panel gives 388 inside, and three cards get (388 - 6) / 3 = 127
        // each. Leftover pixels from the division stay at the right.
        cardWidth = (innerWidth - CARD_GAP * (count - 1)) / count;

        // Labels share one column, as wide as the widest of them.
        int textWidth = innerWidth - INSET * 2;
        class_2561 gear = class_2561.method_43471("valor_core.role.select.gear");
        class_2561 specs = class_2561.method_43471("valor_core.role.select.specializations");
        class_2561 starter = class_2561.method_43471("valor_core.role.select.starter");
        labels = Math.max(field_22793.method_27525(gear),
                Math.max(field_22793.method_27525(specs), field_22793.method_27525(starter))) + LABEL_GAP;

        // Rebuilt on every init, because the wrapping depends on the window width.
        details.clear();
        int tallest = 0;
        for (RoleOffers.Offer offer : offers) {
            Details built = details(offer, gear, specs, starter, textWidth);
            details.add(built);
            tallest = Math.max(tallest, built.height());
        }
        // The pane is sized to the tallest offer, so it keeps its size when the highlight moves.
        paneHeight = INSET + tallest + INSET;

        // Everything but the cards, which is 51 pixels plus the pane. The cards get what is left,
        // up to CARD_MAX.
        int fixed = MARGIN + TITLE + CARD_GAP + paneHeight + BUTTON_GAP + BUTTON_HEIGHT + MARGIN;
        cardHeight = Math.min(CARD_MAX, field_22790 - 4 - fixed);
        if (cardHeight < CARD_MIN) {
            // A window this short cannot hold the cards. They are clamped, and it is logged so
            // there is at least something to look for.
            ValorCore.LOGGER.warn("Role choice needs {} more pixels of height, the GUI is {} high",
                    CARD_MIN - cardHeight, field_22790);
            cardHeight = CARD_MIN;
        }
        panelHeight = fixed + cardHeight;

        left = (field_22789 - panelWidth) / 2;
        // Kept at least 2 pixels from the top, so a panel taller than the window overflows at the
        // bottom, not the top.
        top = Math.max(2, (field_22790 - panelHeight) / 2);
        cardsY = top + MARGIN + TITLE;
        paneY = cardsY + cardHeight + CARD_GAP;

        // One figure per card, each wearing its role's starting gear.
        if (figures.isEmpty() && field_22787.field_1687 != null && field_22787.field_1724 != null) {
            for (RoleOffers.Offer offer : offers) {
                Mannequin figure = new Mannequin(field_22787.field_1687, field_22787.field_1724);
                figure.equip(offer.starter());
                figures.add(figure);
            }
        }

        int buttonsY = paneY + paneHeight + BUTTON_GAP;
        int centre = left + panelWidth / 2;
        int total = BUTTON_WIDTH + MARGIN + CHOOSE_WIDTH;
        // The two buttons and the gap between them are 226 wide, centred under the panel.
        int start = centre - total / 2;

        method_37063(class_4185.method_46430(
                class_2561.method_43471("valor_core.role.select.back"), b -> method_25419())
                .method_46434(start, buttonsY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());

        // The label starts empty and is set by button() right after, which needs choose assigned
        // first.
        this.choose = method_37063(class_4185.method_46430(class_2561.method_43473(),
                        b -> choose())
                .method_46434(start + BUTTON_WIDTH + MARGIN, buttonsY, CHOOSE_WIDTH, BUTTON_HEIGHT)
                .method_46431());
        button();
    }

    private static String key(RoleOffers.Offer offer, String suffix) {
        class_2960 role = offer.role();
        // For example, a role with namespace "mod" and path "mage" and the suffix "gear" gives
        // "role.mod.mage.gear".
        return "role." + role.method_12836() + "." + role.method_12832() + "." + suffix;
    }

    /** Whether the offer under the highlight may be taken at all. */
    private boolean canTake() {
        if (offers.isEmpty()) {
            return false;
        }
        RoleOffers.Offer offer = offers.get(selected);
        // A role already held cannot be taken again, and one that costs more than is carried
        // cannot be taken.
        return !shown.own(offer) && shown.affordable(offer);
    }

    /** Labels the button for the offer under the highlight, and closes it when there is none to take. */
    private void button() {
        if (offers.isEmpty()) {
            choose.field_22763 = false;
            return;
        }
        RoleOffers.Offer offer = offers.get(selected);
        class_2561 name = RoleGear.nameOf(offer.role());
        boolean own = shown.own(offer);
        choose.method_25355(own
                ? class_2561.method_43471("valor_core.role.select.own")
                : class_2561.method_43469(shown.change() ? "valor_core.role.select.change"
                : "valor_core.role.select.choose", name));

        // Saying why the button is closed is more use than just dimming it.
        choose.method_47400(own || shown.affordable(offer) ? null
                : class_7919.method_47407(
                        class_2561.method_43471("valor_core.role.select.poor")));

        // Closed until the screen has settled, and while there is nothing to take.
        choose.field_22763 = ticks >= SETTLE && canTake();
    }

    /**
     * Lays out one offer's details as rows: what the role is and brings, then what choosing it
     * costs or will cost.
     */
    private Details details(RoleOffers.Offer offer, class_2561 gear, class_2561 specs, class_2561 starter, int width) {
        List<Row> facts = new ArrayList<>();

        // Optional: the party line appears only when its translation exists, and it is wrapped to
        // the full width without a label.
        if (class_1074.method_4663(key(offer, "party"))) {
            for (class_5481 line : field_22793.method_1728(
                    class_2561.method_43471(key(offer, "party")), width)) {
                facts.add(new Row(Kind.TEXT, null, line, SOFT));
            }
        }

        if (class_1074.method_4663(key(offer, "gear"))) {
            List<class_5481> lines = field_22793.method_1728(
                    class_2561.method_43471(key(offer, "gear")), width - labels);
            for (int i = 0; i < lines.size(); i++) {
                facts.add(new Row(Kind.TEXT, i == 0 ? gear : class_2561.method_43473(), lines.get(i), TEXT));
            }
        }

        // Only the first two specializations are drawn, so a role with fewer gets no row at all.
        if (offer.specializations().size() >= 2) {
            facts.add(new Row(Kind.SPECS, specs, null, TEXT));
        }

        if (!offer.starter().isEmpty()) {
            facts.add(new Row(Kind.STARTER, starter, null, TEXT));
        }

        List<Row> later = new ArrayList<>();
        if (shown.own(offer)) {
            text(later, class_2561.method_43471("valor_core.role.select.own.note"), SOFT, width);
        } else if (shown.change()) {
            text(later, class_2561.method_43469("valor_core.role.select.cost",
                    RoleTrainers.coins(offer.cost()), RoleTrainers.coins(shown.carried())),
                    shown.affordable(offer) ? TEXT : LOST, width);
            text(later, class_2561.method_43469("valor_core.role.select.lost",
                    shown.talents(), shown.statLevels()), LOST, width);
            text(later, class_2561.method_43469("valor_core.role.select.old_gear",
                    RoleGear.nameOf(shown.from().get())), LOST, width);
            text(later, class_2561.method_43471("valor_core.role.select.kept"), KEPT, width);
        } else {
            // A first choice: say what changing role later will cost.
            class_2561 cost = offer.laterMin() == offer.laterMax()
                    ? RoleTrainers.coins(offer.laterMin())
                    : class_2561.method_43469("valor_core.role.select.later.range",
                            RoleTrainers.coins(offer.laterMin()), RoleTrainers.coins(offer.laterMax()));
            text(later, class_2561.method_43469("valor_core.role.select.later", cost), DIM, width);
        }

        return new Details(facts, later);
    }

    private void text(List<Row> rows, class_2561 text, int colour, int width) {
        for (class_5481 line : field_22793.method_1728(text, width)) {
            rows.add(new Row(Kind.TEXT, null, line, colour));
        }
    }

    /** Moves the highlight to another offer, with a click sound. */
    private void select(int index) {
        // Moves past either end and reselecting the current card do nothing, so the arrow keys
        // stop at the ends without wrapping and without a sound.
        if (index < 0 || index >= offers.size() || index == selected) {
            return;
        }
        selected = index;
        button();
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    private void choose() {
        // Checked again here, not only through the button being active.
        if (ticks < SETTLE || !canTake() || field_22787 == null || field_22787.field_1761 == null) {
            return;
        }
        choose.field_22763 = false; // One click, one choice.
        // The index into the offer list is what is sent, so the receiving side must see the offers
        // in the same order.
        field_22787.field_1761.method_2900(menu.field_7763, selected);
    }

    /** The left edge of a card. */
    private int cardX(int index) {
        // For example, card 2 with 127 wide cards starts at left + 6 + 2 * 130.
        return left + MARGIN + index * (cardWidth + CARD_GAP);
    }

    private int cardAt(double mouseX, double mouseY) {
        // The gaps between cards and anything above or below the strip give -1.
        if (mouseY < cardsY || mouseY >= cardsY + cardHeight) {
            return -1;
        }
        for (int i = 0; i < offers.size(); i++) {
            if (mouseX >= cardX(i) && mouseX < cardX(i) + cardWidth) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A left click on a card selects it.
        if (button == 0 && cardAt(mouseX, mouseY) >= 0) {
            select(cardAt(mouseX, mouseY));
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // The arrow keys or two configured keys move the highlight, one card at a time.
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT || field_22787.field_1690.field_1913.method_1417(key, scanCode)) {
            select(selected - 1);
            return true;
        }
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT || field_22787.field_1690.field_1849.method_1417(key, scanCode)) {
            select(selected + 1);
            return true;
        }
        // A third configured key also closes the screen.
        if (field_22787.field_1690.field_1822.method_1417(key, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    public void method_25393() {
        // The button opens on the exact tick the wait ends. Before that, button() keeps it closed.
        if (++ticks == SETTLE && choose != null) {
            choose.field_22763 = canTake();
        }
        // Closes as soon as the player is missing or either of the two checks on it fails.
        if (field_22787.field_1724 == null || !field_22787.field_1724.method_5805() || field_22787.field_1724.method_31481()) {
            method_25419();
        }
    }

    @Override
    public void method_25419() {
        // Close the menu on the player's side as well.
        if (field_22787.field_1724 != null) {
            field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_52752(graphics);
        GuiParts.stone(graphics, left, top, panelWidth, panelHeight);
        GuiParts.pane(graphics, left + MARGIN, paneY, panelWidth - MARGIN * 2, paneHeight);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // The title is drawn in colour 0 without a shadow.
        graphics.method_51439(field_22793, field_22785, left + MARGIN + 1, top + MARGIN, 0, false);

        // Tips are cleared and refilled on every frame by the drawing below, so hover areas always
        // match what was last drawn.
        tips.clear();
        int hovered = cardAt(mouseX, mouseY);
        for (int i = 0; i < offers.size(); i++) {
            card(graphics, i, i == hovered);
        }

        if (!offers.isEmpty()) {
            // details was filled in the same order as offers, so the two share the selected index.
            details(graphics, offers.get(selected), details.get(selected));
        }

        for (Tip tip : tips) {
            if (mouseX >= tip.x && mouseX < tip.x + tip.width && mouseY >= tip.y && mouseY < tip.y + tip.height) {
                if (tip.stack.method_7960()) {
                    // A text tip is wrapped; an item shows its own tooltip.
                    graphics.method_51447(field_22793, field_22793.method_1728(tip.text, 200), mouseX, mouseY);
                } else {
                    graphics.method_51446(field_22793, tip.stack, mouseX, mouseY);
                }
            }
        }
    }

    private void card(class_332 graphics, int index, boolean hovered) {
        RoleOffers.Offer offer = offers.get(index);
        boolean chosen = index == selected;
        int x = cardX(index);
        int y = cardsY;
        int w = cardWidth;
        int h = cardHeight;

        GuiParts.well(graphics, x, y, w, h);

        int inX = x + RIM;
        int inY = y + RIM;
        int inW = w - RIM * 2;
        // For example, a 132 high card leaves 132 - 4 - 13 = 115 pixels for the figure, with the
        // name plate below.
        int figureH = h - RIM * 2 - PLATE;

        // Figures exist only when a world and player were there to copy.
        if (index < figures.size()) {
            figure(graphics, figures.get(index), inX, inY, inX + inW, inY + figureH);
        }

        // The role's emblem in the top left corner.
        if (!offer.emblem().method_7960()) {
            graphics.method_51427(offer.emblem(), inX + 1, inY + 1);
        }

        // Cards not chosen are shaded, less so under the mouse.
        if (!chosen) {
            // Only the figure area is shaded. The name plate shows the state through its text
            // colour.
            GuiParts.cover(graphics, inX, inY, inW, figureH, hovered ? SHADE_HOVER : SHADE);
        }

        int plateY = inY + figureH;
        GuiParts.divider(graphics, inX, plateY, inW);
        class_2561 name = RoleGear.nameOf(offer.role());
        graphics.method_27535(field_22793, name, x + (w - field_22793.method_27525(name)) / 2,
                plateY + 3,
                chosen ? TEXT : hovered ? SOFT : DIM);

        // A frame marks the chosen card.
        if (chosen) {
            // The frame covers the whole inside of the card, plate included.
            frame(graphics, inX, inY, inW, h - RIM * 2, 0xFFF7F5F2);
        }
    }

    /** A one pixel frame, lifted above what is drawn under it. */
    private static void frame(class_332 graphics, int x, int y, int w, int h, int argb) {
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0, 0, 260);
        graphics.method_25294(x, y, x + w, y + 1, argb);
        graphics.method_25294(x, y + h - 1, x + w, y + h, argb);
        graphics.method_25294(x, y + 1, x + 1, y + h - 1, argb);
        graphics.method_25294(x + w - 1, y + 1, x + w, y + h - 1, argb);
        graphics.method_51448().method_22909();
    }

    /**
     * Draws a figure into a card. Drawing is scissored to the card, so a figure taller than its
     * space is cut off.
     */
    private void figure(class_332 graphics, Mannequin figure, int x1, int y1, int x2, int y2) {
        int height = y2 - y1;
        // For example, 115 pixels gives 115 * 0.86 / 1.8, which is about 54.9 pixels per block.
        float scale = height * FIGURE / TALL;

        // The body is turned to 138 degrees and the head to 158. Each current and previous value
        // is set, so nothing turns between frames.
        figure.field_6283 = 180f + BODY_YAW;
        figure.field_6220 = figure.field_6283;
        figure.method_36456(figure.field_6283);
        figure.field_5982 = figure.field_6283;
        figure.field_6241 = figure.field_6283 + HEAD_YAW;
        figure.field_6259 = figure.field_6241;
        figure.method_36457(0f);
        figure.field_6004 = 0f;

        Vector3f middle = new Vector3f(0f, TALL / 2f, 0f);
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        // The finally block always removes the scissor and resets the PortraitWindow flag, even if
        // drawing throws. Otherwise later drawing would stay clipped.
        try {
            PortraitWindow.drawing(true);
            graphics.method_44379(x1, y1, x2, y2);
            // The figure's anchor sits at 52 percent of the card height.
            class_490.method_48472(graphics, (x1 + x2) / 2f, y1 + height * 0.52f, scale,
                    middle, pose, null, figure);
        } finally {
            graphics.method_44380();
            PortraitWindow.drawing(false);
        }
    }

    private void details(class_332 graphics, RoleOffers.Offer offer, Details details) {
        int x = left + MARGIN + INSET;
        int y = paneY + INSET;

        y = rows(graphics, offer, details.facts(), x, y);
        // The gap, the one pixel rule and the second gap must match Details.height().
        y += SECTION;

        GuiParts.divider(graphics, x, y, panelWidth - MARGIN * 2 - INSET * 2);
        y += 1 + SECTION;

        rows(graphics, offer, details.later(), x, y);
    }

    /** Labelled rows put their content in a column after the labels, unlabelled ones start at the edge. */
    private int rows(class_332 graphics, RoleOffers.Offer offer, List<Row> rows, int x, int y) {
        for (Row row : rows) {
            boolean labelled = row.label() != null;
            int textX = labelled ? x + labels : x;

            switch (row.kind()) {
                case TEXT -> {
                    if (labelled) {
                        graphics.method_27535(field_22793, row.label(), x, y, HEADING);
                    }
                    graphics.method_35720(field_22793, row.text(), textX, y, row.colour());
                }
                case SPECS -> {
                    graphics.method_27535(field_22793, row.label(), x, y, HEADING);
                    specs(graphics, offer, textX, y);
                }
                case STARTER -> {
                    // The label is centred beside the row of slots.
                    graphics.method_27535(field_22793, row.label(), x, y + (LINE * 2 - GLYPH) / 2, HEADING);
                    starter(graphics, offer, textX, y);
                }
            }
            y += row.height();
        }
        return y;
    }

    /** The two specializations of a role, each with its own tooltip. */
    private void specs(class_332 graphics, RoleOffers.Offer offer, int x, int y) {
        List<class_2960> ids = offer.specializations();
        // At least two are present, because the SPECS row is only added when there are two or
        // more.
        class_2561 first = specName(ids.get(0));
        class_2561 second = specName(ids.get(1));

        // Each draw returns the x where the next text continues.
        int at = graphics.method_27535(field_22793, first, x, y, TEXT);
        // The hover area starts one pixel above the text and is one line high.
        tips.add(new Tip(x, y - 1, field_22793.method_27525(first), LINE,
                specTip(offer, ids.get(0), first), class_1799.field_8037));

        at = graphics.method_27535(field_22793, class_2561.method_43471("valor_core.role.or"), at, y, TEXT);
        graphics.method_27535(field_22793, second, at, y, TEXT);
        tips.add(new Tip(at, y - 1, field_22793.method_27525(second), LINE,
                specTip(offer, ids.get(1), second), class_1799.field_8037));
    }

    private void starter(class_332 graphics, RoleOffers.Offer offer, int x, int y) {
        for (class_1799 stack : offer.starter()) {
            GuiParts.slot(graphics, x, y);
            GuiParts.item(graphics, field_22793, stack, x, y, null);
            // Each hover area is 18 by 18, and slots are 20 apart, so a 2 pixel gap lies between
            // them.
            tips.add(new Tip(x, y, 18, 18, class_2561.method_43473(), stack));
            x += 20;
        }
    }

    private static class_2561 specName(class_2960 id) {
        return class_2561.method_43471("specialization." + id.method_12836() + "." + id.method_12832());
    }

    /** The talent's description when there is one, otherwise the name. */
    private static class_2561 specTip(RoleOffers.Offer offer, class_2960 id, class_2561 name) {
        class_2960 role = offer.role();
        // For example, role "mod:mage" with specialization path "fire" gives
        // "skill.mod.talents.mage_fire.description". The specialization's namespace is not used.
        String node = "skill." + role.method_12836() + ".talents." + role.method_12832()
                + "_" + id.method_12832() + ".description";
        return class_1074.method_4663(node) ? class_2561.method_43471(node) : name;
    }
}
