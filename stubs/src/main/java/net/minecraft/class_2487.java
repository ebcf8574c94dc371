// Stand-in for Minecraft's class_2487 (NbtCompound): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2487 {
    /** contains */
    public boolean method_10545(String arg0) { return false; }
    /** getByteArray */
    public byte[] method_10547(String arg0) { return null; }
    /** putFloat */
    public void method_10548(String arg0, float arg1) { }
    /** putDouble */
    public void method_10549(String arg0, double arg1) { }
    /** getInt */
    public int method_10550(String arg0) { return 0; }
    /** remove */
    public void method_10551(String arg0) { }
    /** getList */
    public class_2499 method_10554(String arg0, int arg1) { return null; }
    /** putBoolean */
    public void method_10556(String arg0, boolean arg1) { }
    /** getString */
    public String method_10558(String arg0) { return null; }
    /** getCompound */
    public class_2487 method_10562(String arg0) { return null; }
    /** put */
    public class_2520 method_10566(String arg0, class_2520 arg1) { return null; }
    /** putInt */
    public void method_10569(String arg0, int arg1) { }
    /** contains */
    public boolean method_10573(String arg0, int arg1) { return false; }
    /** getDouble */
    public double method_10574(String arg0) { return 0; }
    /** getBoolean */
    public boolean method_10577(String arg0) { return false; }
    /** get */
    public class_2520 method_10580(String arg0) { return null; }
    /** putString */
    public void method_10582(String arg0, String arg1) { }
    /** getFloat */
    public float method_10583(String arg0) { return 0; }
    /** getUuid */
    public java.util.UUID method_25926(String arg0) { return null; }
    /** putUuid */
    public void method_25927(String arg0, java.util.UUID arg1) { }
    /** containsUuid */
    public boolean method_25928(String arg0) { return false; }
}
