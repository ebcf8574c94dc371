// Stand-in for Reskillable's Requirement: a skill and the level it must be at.
package net.bandit.reskillable.common.skills;

public class Requirement {
    public final String skill;
    public final int level;

    public Requirement(String skill, int level) {
        this.skill = skill;
        this.level = level;
    }

    @Override
    public String toString() {
        return skill + ":" + level;
    }
}
