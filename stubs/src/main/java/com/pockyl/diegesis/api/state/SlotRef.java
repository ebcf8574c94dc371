// Stand-in for Diegesis' SlotRef: names one item slot of a station (its group and index).
package com.pockyl.diegesis.api.state;

public record SlotRef(String group, int index) {

    public static SlotRef of(String group, int index) {
        return new SlotRef(group, index);
    }
}
