// Stand-in for Minecraft's class_759 (HeldItemRenderer): first-person held items; keeps the equip progress per hand.
package net.minecraft;

public class class_759 {
    /** equipProgressMainHand */
    private float field_4043;
    /** equipProgressOffHand */
    private float field_4052;

    /** resetEquipProgress */
    public void method_3215(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.field_4043 = 0.0F;
        } else {
            this.field_4052 = 0.0F;
        }
    }

    /** renderItem: nothing is drawn. */
    public void method_3233(class_1309 entity, class_1799 stack, class_811 renderMode, boolean leftHanded,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
