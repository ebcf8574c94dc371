// Stand-in for Minecraft's class_1374 (EscapeDangerGoal): flees while hurt recently or burning (nothing walks here).
package net.minecraft;

import java.util.EnumSet;

public class class_1374 extends class_1352 {
    protected final class_1314 field_6549;
    protected final double field_6548;

    public class_1374(class_1314 mob, double speed) {
        this.field_6549 = mob;
        this.field_6548 = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /** isInDanger */
    protected boolean method_42611() {
        return field_6549.method_6065() != null || field_6549.method_40071() || field_6549.method_5809();
    }

    @Override
    public boolean method_6264() { return method_42611(); }

    /** start: asks the navigation for a spot away from the danger. */
    @Override
    public void method_6269() {
        class_243 away = field_6549.method_19538().method_1031(field_6549.method_59922().method_43048(11) - 5, 0, field_6549.method_59922().method_43048(11) - 5);
        field_6549.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, field_6548);
    }

    @Override
    public boolean method_6266() { return !field_6549.method_5942().method_6357(); }
}
