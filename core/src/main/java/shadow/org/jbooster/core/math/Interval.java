/*
 * Names the four open/closed combinations of an interval's two ends; Dates.DateHelper.between
 * switches on them.
 */
package shadow.org.jbooster.core.math;

public enum Interval {
    /**
     * 区间的最小值/最大值是否包括在目标范围内
     */
    LO_RO("左开右开"),
    LO_RC("左开右闭"),
    LC_RO("左闭右开"),
    LC_RC("左闭右闭");

    private String name;

    Interval(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
