// Stand-in for Minecraft's class_3988 (MerchantEntity): a passive mob that trades.
package net.minecraft;

public abstract class class_3988 extends class_1314 {
    private class_1657 customer;

    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    /** getCustomer */
    public class_1657 method_8257() { return customer; }
    /** setCustomer */
    public void method_8259(class_1657 customer) { this.customer = customer; }
    /** hasCustomer */
    public boolean method_18009() { return customer != null; }
}
