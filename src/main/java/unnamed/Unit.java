package unnamed;

/**
 * Descriptor for a unit.

 */

public final class Unit {
    public short code; // Internal unit identifier
    public byte level;
    public byte rank;
    public String title;
    public String description;
    public byte group;
    public short cost;
    public short power;
    public boolean flying;

    /**
     * Build a descriptor for a single unit option.
     * @param code unique unit code
     * @param level level value
     * @param rank rank value
     * @param title title text
     * @param description description text
     * @param group group value
     * @param cost cost value
     * @param power power value
     * @param flying flying flag
     */
    public Unit(short code, byte level, byte rank, String title, String description,
                byte group, short cost, short power, boolean flying) {
        this.code = (short) code;
        this.level = (byte) level;
        this.rank = (byte) rank;
        this.title = title;
        this.description = description;
        this.group = (byte) group;
        this.cost = (short) cost;
        this.power = (short) power;
        this.flying = flying;
    }

    /**
     * @return true when the level lies between 0 and 15
     */
    public final boolean isLowTier() {
        // The range is inclusive and read through main.GuardedAccessors.getLevel; negative levels
        // are excluded.
        boolean r = false;
        if (main.GuardedAccessors.getLevel(this) >= 0 && main.GuardedAccessors.getLevel(this) <= 15) {
            r = true;
        }
        return r;
    }

    /**
     * @return true when the level lies between 23 and 25
     */
    public final boolean isSpecialTier() {
        // Inclusive, so only 23, 24 and 25 qualify; this never overlaps isLowTier.
        boolean r = false;
        if (main.GuardedAccessors.getLevel(this) >= 23 && main.GuardedAccessors.getLevel(this) <= 25) {
            r = true;
        }
        return r;
    }

}
