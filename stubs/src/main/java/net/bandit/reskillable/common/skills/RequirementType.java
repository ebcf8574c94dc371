// Stand-in for Reskillable's RequirementType: what a skill requirement locks (using, attacking, crafting).
package net.bandit.reskillable.common.skills;

public enum RequirementType {
    USE,
    ATTACK,
    CRAFT
}
