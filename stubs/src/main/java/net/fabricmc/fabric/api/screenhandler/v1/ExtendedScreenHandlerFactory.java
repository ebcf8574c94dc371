// Stand-in for Fabric API's ExtendedScreenHandlerFactory: a screen handler factory that also sends opening data to the client.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    /** The data the client's handler is built from, encoded with the type's packet codec. */
    D getScreenOpeningData(class_3222 player);
}
