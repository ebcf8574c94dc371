// Stand-in for Minecraft's class_1702 (HungerManager): a player's food level and saturation.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** getFoodLevel */
    public int method_7586() { return foodLevel; }
    /** setFoodLevel */
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    /** getSaturationLevel */
    public float method_7589() { return saturationLevel; }
    /** setSaturationLevel */
    public void method_7581(float saturationLevel) { this.saturationLevel = saturationLevel; }
    /** add */
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }
    /** isNotFull */
    public boolean method_7587() { return foodLevel < 20; }
}
